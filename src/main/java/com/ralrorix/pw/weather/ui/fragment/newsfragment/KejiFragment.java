/*
 * Sends a request for the "keji" key when its view is created and hands the result to a
 * NewsAdapter. The recyclerView field links the two steps: onCreateView fills it, and
 * onNewsSuccess gives it a vertical LinearLayoutManager, a view cache sized to the data and the
 * adapter. A failure or a null list leaves the view as it was.
 */
package com.ralrorix.pw.weather.ui.fragment.newsfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.entity.News;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnNewsListener;
import com.ralrorix.pw.weather.ui.adapter.NewsAdapter;
import com.ralrorix.pw.weather.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Displays the "keji" list. getContentId returns the shared layout whose recyclerView this class
 * looks up.
 */
public class KejiFragment extends BaseFragment implements OnNewsListener {
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // Must be assigned before the request below starts, since the success callback reads this
        // field.
        mRecyclerView= view.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestnewsForPointCity("keji",this);
        return view;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_child;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> datas) {
        if (datas != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);

            newsAdapter=new NewsAdapter(getContext(),datas);
            // With 8 items, up to 8 off-screen rows are held in the cache and shown again without
            // rebinding.
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }

    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }

    /**
     * Adds no teardown of its own beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
