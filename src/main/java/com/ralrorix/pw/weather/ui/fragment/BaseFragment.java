/*
 * Base for the app's fragments: onCreateView inflates the layout named by getContentId, and
 * onViewCreated binds annotated fields to that root. It then runs four empty hooks in a fixed
 * order (data, widgets, clicks, logic), which subclasses override.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础 Fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 布局文件中的根布局
     */
    private View root = null;

    /**
     * 解绑器
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(getContentId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before the hooks, so subclass fields annotated with BindView are set when
        // initData uses them.
        unbinder = ButterKnife.bind(this, root);
        initData(savedInstanceState);//初始化相关数据
        initWidget();//初始化组件

        initClick();//实现点击事件

        processLogic();//处理相关逻辑
    }

    /**
     * 获取布局文件的id
     *
     * @return layoutId
     */
    public abstract int getContentId();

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
