/*
 * Loads the "guonei" news list and displays it top to bottom in the recyclerView from the
 * superclass view. onCreateView stores that view and sends the request with this fragment as the
 * listener, and onNewsSuccess later installs a layout manager and adapter on it. Each success
 * builds a fresh manager and adapter, replacing whatever the previous response set up.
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

public class GuoneiFragment extends BaseFragment implements OnNewsListener{
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView= view.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestnewsForPointCity("guonei",this);
        return view;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_child;
    }



    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> datas) {
        // A null list returns without touching the view; an empty list still installs an adapter
        // with zero rows and a cache size of 0.
        if (datas != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);

            newsAdapter=new NewsAdapter(getContext(),datas);
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }

    /**
     * errCode and errMsg are dropped, and the list keeps its prior state.
     */
    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
