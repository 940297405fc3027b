/*
 * Displays "tiyu" news in a vertical list. The view comes from the superclass; onCreateView keeps
 * its recyclerView and starts the fetch, naming this fragment as the listener. On success a fresh
 * LinearLayoutManager and NewsAdapter are attached, replacing any from an earlier reply; on
 * failure nothing happens.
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

public class TiyuFragment extends BaseFragment implements OnNewsListener{
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // The superclass view must contain R.id.recyclerView, because onNewsSuccess uses this
        // field unchecked.
        mRecyclerView=view.findViewById(R.id.recyclerView);
        // A fetch starts each time the view is created.
        RequestManager.getInstance().requestnewsForPointCity("tiyu",this);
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
            // The cache size equals the list length: 25 items allow up to 25 off-screen rows to be
            // reused without rebinding.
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
