/*
 * Callback pair delivering a list of News.ResultBean.Data items, or an error code and message.
 */
package com.ralrorix.pw.weather.listener;

import com.ralrorix.pw.weather.entity.News;

import java.util.List;

public interface OnNewsListener {
    void onNewsSuccess(List<News.ResultBean.Data> newsList);
    void onNewsFail(int errorCode, String msg);
}
