/*
 * Loads news under the key "yule" and lists it vertically. The recyclerView taken from the
 * superclass view in onCreateView is what onNewsSuccess later configures, so creating the view
 * must precede any reply. Each successful reply swaps in a new layout manager and adapter; a
 * failed one leaves the screen unchanged.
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

public class YuleFragment extends BaseFragment implements OnNewsListener{
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView= view.findViewById(R.id.recyclerView);
        // Runs on each view creation, so a rebuilt view requests the list again.
        RequestManager.getInstance().requestnewsForPointCity("yule",this);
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
            // One cache slot per item: 6 items keep up to 6 off-screen rows available without
            // rebinding.
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }
    @Override

    public void onNewsFail(int errCode, String errMsg) {

    }

    /**
     * Delegates only; there is no extra teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
