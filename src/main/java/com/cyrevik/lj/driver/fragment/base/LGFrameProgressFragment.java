/*
 * Wraps a subclass's layout inside a ProgressLayout so the fragment can switch between a loading
 * view, its content and an error text. onCreateView inflates the wrapper, adds the subclass layout
 * from getContainerView() to it and switches to loading. It then returns whatever
 * onDisposeContainerView makes of the wrapper. Each show method does nothing while mProgressLayout
 * is null.
 */
package com.cyrevik.lj.driver.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevik.lj.driver.R;
import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.widget.ProgressLayout;

/**
 * 异常界面处理 子Fragment继承
 *
 */
public abstract class LGFrameProgressFragment extends LGFrameBaseFragment {

    public ProgressLayout mProgressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mProgressLayout = (ProgressLayout) inflater.inflate(R.layout.lg_frame_fragment_progress, null);
        // Inflating against container without attaching keeps the XML root's layout params, which
        // the addView call below then uses.
        View chlidView = LayoutInflater.from(getApplicationContext()).inflate(getContainerView(), container, false);
        mProgressLayout.addView(chlidView);
        // The view starts in the loading state until a subclass calls showContent or showError.
        showProgress();
        return onDisposeContainerView(mProgressLayout, container);
    }

    public boolean checkIsFinsih() {
        // True when the fragment has no activity or that activity is finishing; async callbacks
        // check it before touching views.
        return getActivity() == null || getActivity().isFinishing();
    }

    public void showContent() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    /**
     * 显示错误信息
     */
    public void showError(String errorMsg) {
        if (mProgressLayout != null) {
            mProgressLayout.showErrorText(errorMsg);
        }
    }

    /**
     * 显示进度，加载
     */
    public void showProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showProgress();
        }
    }

    /**
     * 点击错误刷新背景
     *
     * @param drawableId
     */
    public void setErrorDrawable(int drawableId) {
        if (mProgressLayout != null) {
            mProgressLayout.setErrorDrawable(drawableId);
        }
    }
}
