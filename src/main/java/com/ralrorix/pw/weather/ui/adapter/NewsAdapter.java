/*
 * Shows news items as rows with a title, an author, up to three thumbnails loaded through Glide
 * and, on even positions, an information-flow ad in the row's frame. Tapping a row opens
 * NewsWebActivity with the item's url. onBindViewHolder fills the text and calls setGlide for the
 * images and the ad. It also saves the holder and position it last bound, and the handler reads
 * these to run setGlide again when it receives message 1. Those two fields are the state shared
 * between binding and the handler.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.helper.InformationFlowHelper;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.entity.News;
import com.ralrorix.pw.weather.ui.activity.NewsWebActivity;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * The holder from the most recent bind, read by mHandler.
     */
    private ViewHolder holderRef;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNews_title, mNews_author_name;
        private ImageView mNews_iv1, mNews_iv2, mNews_iv3;
        private LinearLayout mLl_news;
        private FrameLayout mADLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            mNews_title = view.findViewById(R.id.tv_news_title);
            mNews_author_name = view.findViewById(R.id.tv_author_name);
            mNews_iv1 = view.findViewById(R.id.iv_news_1);
            mNews_iv2 = view.findViewById(R.id.iv_news_2);
            mNews_iv3 = view.findViewById(R.id.iv_news_3);
            mLl_news = view.findViewById(R.id.ll_news);
            mADLayout = view.findViewById(R.id.frame_ad);
        }
    }

    /**
     * The caller's list is used as is, not copied.
     */
    private List<News.ResultBean.Data> mNewsList;


    public NewsAdapter(Context context, List<News.ResultBean.Data> newsList) {
        this.context = context;
        mNewsList = newsList;
        Logger.outPut("debug", mNewsList.size() + "zzzzzz");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Records this bind as the latest, so a later handler message refreshes this holder at
        // this position.
        holderRef = holder;
        type = position;

        setGlide(holder, position);

        Logger.outPut("debug", "type=" + type);

        holder.mNews_title.setText(mNewsList.get(position).getTitle());
        holder.mNews_author_name.setText(mNewsList.get(position).getAuthor_name());

        holder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects the item, and its url is read when
                // the tap happens.
                Intent intent = new Intent(context, NewsWebActivity.class);
                intent.putExtra("url", mNewsList.get(position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Each of the three thumbnail urls is checked for null on its own. The second and third image
     * views are shown only when their url is present, and the ad step runs last.
     */
    public void setGlide(@NonNull ViewHolder holder, int position) {
        Logger.outPut("debug", "" + mNewsList.get(position).getThumbnail_pic_s());
        Logger.outPut("debug", "" + mNewsList.get(position).getThumbnail_pic_s02());
        Logger.outPut("debug", "" + mNewsList.get(position).getThumbnail_pic_s03());

        if (mNewsList.get(position).getThumbnail_pic_s() != null) {
            // Images are cached on disk but kept out of Glide's memory cache. The first image
            // view's visibility is never changed; a null url clears the recycled view's picture.
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv1);
        } else {
            Glide.with(context).clear(holder.mNews_iv1);
        }

        // GONE collapses a missing second or third image, so rows with fewer pictures take less
        // width.
        if (mNewsList.get(position).getThumbnail_pic_s02() != null) {
            holder.mNews_iv2.setVisibility(View.VISIBLE);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s02())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv2);
        } else {

            holder.mNews_iv2.setVisibility(View.GONE);

        }

        if (mNewsList.get(position).getThumbnail_pic_s03() != null) {
            holder.mNews_iv3.setVisibility(View.VISIBLE);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s03())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv3);
        } else {

            holder.mNews_iv3.setVisibility(View.GONE);

        }

        // an information-flow ad on the first item and every other even item
        if (position == 0) {
            // Positions 0, 2, 4 and so on request an ad, with the screen width converted from
            // pixels to dp as its width; odd positions make no request.
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0, activity);
        } else if (position % 2 == 0) {
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0, activity);
        }

    }

    @Override
    public int getItemCount() {

        return mNewsList.size();

    }

    /**
     * Despite its name, holds the position of the most recent bind and is paired with holderRef.
     */
    private int type;

    /**
     * Built with the looper of the thread that creates the adapter. Message 1 reloads images and
     * the ad for the last bound row, and every message then goes to the base handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setGlide(holderRef, type);
            }
            super.handleMessage(msg);
        }
    };
}
