/*
 * Requests news for the key "guoji" when its view is built and fills a vertical list once the data
 * arrives. The recyclerView field, found in the view from the superclass, carries state from
 * onCreateView to the success callback, so creation must come first. A null result or a failure
 * leaves the list untouched.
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

public class GuojiFragment extends BaseFragment implements OnNewsListener{
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // The superclass view must contain R.id.recyclerView, because onNewsSuccess uses this
        // field without a check.
        mRecyclerView=view.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestnewsForPointCity("guoji",this);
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
            // The cache size tracks the item count: 12 items keep up to 12 off-screen rows ready
            // without rebinding.
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }

    }

    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
