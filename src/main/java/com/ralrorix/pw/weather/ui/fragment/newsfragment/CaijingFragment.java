/*
 * Fetches news items for the key "caijing" and shows them as a vertical list. onCreateView locates
 * the recyclerView in the superclass view and starts the request with this fragment as the
 * listener, and the result comes back through onNewsSuccess or onNewsFail. onNewsSuccess writes to
 * the field set in onCreateView, so the view must exist before a response is delivered.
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

public class CaijingFragment extends BaseFragment implements OnNewsListener {
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView= view.findViewById(R.id.recyclerView);
        // Runs every time the view is created, so a recreated view fetches the list again.
        RequestManager.getInstance().requestnewsForPointCity("caijing",this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
            // Caches one detached row per item: with 20 items, up to 20 off-screen rows are reused
            // without rebinding.
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }

    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }
}
