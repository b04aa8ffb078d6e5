/*
 * Base activity that adds itself to AppManager when created and removes itself when destroyed, and
 * builds its screen from the subclass layout. onCreate inflates getContainerView() and passes it
 * to onDisposeContainerView. That method may wrap the layout under a GeneralToolBar titled by
 * getHeaderTitle(), sets it as the content, runs ButterKnife injection and then calls initViews().
 * Injection has to follow setContentView so the views exist, and initViews() runs last so that
 * injected fields are already filled.
 */
package com.lg.common.libary.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.lg.common.libary.util.AppManager;
import com.lg.common.libary.widget.GeneralToolBar;

import butterknife.ButterKnife;

/**
 * Activity 基类：子类给出布局 getContainerView() 并在 initViews() 中初始化；
 * 需要时在布局上方加标题栏，注入 @InjectView 控件，并加入 AppManager
 */
public abstract class LGFrameBaseActivity extends FragmentActivity {

    /**
     * Set only when isShowToolBar() is true; otherwise getToolBar() returns null.
     */
    private GeneralToolBar mToolBar;

    /**
     * Layout resource id inflated in onCreate when autoContent is true.
     */
    protected abstract int getContainerView();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, true);
    }

    /**
     * @param autoContent true 时由基类加载 getContainerView() 作为界面；false 时子类自己调用 onDisposeContainerView
     */
    protected void onCreate(Bundle savedInstanceState, boolean autoContent) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        if (autoContent) {
            // The layout is inflated with a null parent, so the layout params on its root element
            // are not applied.
            onDisposeContainerView(LayoutInflater.from(this).inflate(getContainerView(), null));
        }
    }

    /**
     * 把 content 设为界面（需要时加标题栏），再注入控件并调用 initViews()
     */
    protected void onDisposeContainerView(View content) {
        View root = content;
        if (isShowToolBar()) {
            mToolBar = new GeneralToolBar(this);
            mToolBar.setTitle(getHeaderTitle());
            root = mToolBar.wrap(content);
        }
        setContentView(root);
        ButterKnife.inject(this);
        initViews();
    }

    public boolean isShowToolBar() {
        return true;
    }

    public String getHeaderTitle() {
        return "";
    }

    public GeneralToolBar getToolBar() {
        return mToolBar;
    }

    public void showContent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
