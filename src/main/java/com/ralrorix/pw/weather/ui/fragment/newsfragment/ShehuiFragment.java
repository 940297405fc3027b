/*
 * Fetches and lists news for the key "shehui". onCreateView looks up the recyclerView in the
 * superclass view and asks RequestManager for the data, registering this fragment for the reply;
 * onNewsSuccess then attaches a vertical layout manager and a new adapter. Because the field is
 * set only in onCreateView, the reply has to come after the view is built.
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

public class ShehuiFragment extends BaseFragment implements OnNewsListener{
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView= view.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestnewsForPointCity("shehui",this);
        return view;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_child;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> datas) {
        // Null data is skipped, while an empty list produces an adapter with no rows.
        if (datas != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);

            newsAdapter=new NewsAdapter(getContext(),datas);
            // Sizing the cache to the item count means 15 items keep up to 15 detached rows for
            // reuse without rebinding.
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }

    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
