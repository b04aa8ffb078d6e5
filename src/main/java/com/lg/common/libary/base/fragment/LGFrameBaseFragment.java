/*
 * Base fragment that inflates the subclass layout against the container without attaching it, may
 * place a GeneralToolBar above it, and then calls initViews with the final root. Unlike the
 * activity base, it does no view injection, so subclasses look up views from the root they
 * receive. It also provides an application context that still works while detached, and a key hook
 * that LGFrameFragmentActivity calls.
 */
package com.lg.common.libary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.widget.GeneralToolBar;

/**
 * Fragment 基类：子类给出布局 getContainerView() 并在 initViews(root) 中初始化；需要时在布局上方加标题栏
 */
public abstract class LGFrameBaseFragment extends Fragment {

    private GeneralToolBar mToolBar;

    protected abstract int getContainerView();

    protected abstract void initViews(View root);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(getContainerView(), container, false);
        return onDisposeContainerView(content, container);
    }

    /**
     * 需要时给 content 加上标题栏，调用 initViews(root)，返回 Fragment 的根布局
     */
    protected View onDisposeContainerView(View content, ViewGroup container) {
        View root = content;
        // Reset on every view rebuild, so an old toolbar is not returned once isShowToolBar()
        // gives false.
        mToolBar = null;
        if (isShowToolBar()) {
            mToolBar = new GeneralToolBar(getActivity());
            mToolBar.setTitle(getHeaderTitle());
            root = mToolBar.wrap(content);
        }
        // When a toolbar is present, root is the wrapper column, and id lookups inside initViews
        // still reach the content views nested in it.
        initViews(root);
        return root;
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

    public Context getApplicationContext() {
        // While the fragment is detached getActivity() is null, so the application singleton is
        // used instead.
        return getActivity() == null ? LGCommonApplication.getInstance() : getActivity().getApplicationContext();
    }

    /**
     * 宿主 Activity 转来的按键，返回 true 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
