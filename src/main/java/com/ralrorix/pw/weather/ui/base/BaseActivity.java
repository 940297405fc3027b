/*
 * Fixes the start-up order for the app's activities. onCreate sets the layout id that the subclass
 * returns, binds its views with ButterKnife, and then calls four hooks that do nothing by default.
 * onDestroy releases the bindings. Subclasses supply the layout id and override only the hooks
 * they need.
 */
package com.ralrorix.pw.weather.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础 Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 解绑器
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because ButterKnife looks up the views in
        // it.
        setContentView(getContentId());
        // Binding happens before initData, so subclasses may use their @BindView fields there. The
        // hooks then always run in this order: initData, initWidget, initClick, processLogic.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);//初始化相关数据
        initWidget();//初始化组件

        initClick();//实现点击事件

        processLogic();//处理相关逻辑
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after unbinding keeps unbind from running twice; the generated unbind
        // throws on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The bindings are released before the superclass tears the activity down.
        super.onDestroy();
    }

    /**
     * 获取布局文件的id
     *
     * @return layoutId
     */
    protected abstract int getContentId();

    /**
     * 初始化相关数据
     *
     * @param savedInstanceState 保存的实例状态
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化组件
     */
    protected void initWidget() {
    }

    /**
     * 实现相关点击事件
     */
    protected void initClick() {
    }

    /**
     * 处理相关逻辑
     */
    protected void processLogic() {
    }

}
