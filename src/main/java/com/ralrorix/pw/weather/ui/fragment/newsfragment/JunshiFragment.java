/*
 * Shows the "junshi" news category as a vertical list. The request leaves from onCreateView with
 * this fragment registered as the listener, and onNewsSuccess binds the returned items to the
 * recyclerView that onCreateView looked up. That field is the only link between the two, so a
 * response must not arrive before the view exists.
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

public class JunshiFragment extends BaseFragment implements OnNewsListener{
    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView= view.findViewById(R.id.recyclerView);
        // Issued on every view creation, so a destroyed and rebuilt view triggers a new fetch.
        RequestManager.getInstance().requestnewsForPointCity("junshi",this);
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
            // One cached off-screen row per item: 30 items let up to 30 rows scrolled away come
            // back without rebinding.
            mRecyclerView.setItemViewCacheSize(datas.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }

    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }

    /**
     * Only delegates to the superclass; the fields keep their references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
