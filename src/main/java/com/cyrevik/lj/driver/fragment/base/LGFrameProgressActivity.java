/*
 * Wraps a subclass's layout inside a ProgressLayout so the activity can switch between a loading
 * view, its content and an error text. onCreate inflates the wrapper, inflates the layout from
 * getContainerView() into it at full size, passes the wrapper to onDisposeContainerView and starts
 * in the loading state. Each show method does nothing while mProgressLayout is null.
 */
package com.cyrevik.lj.driver.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevik.lj.driver.R;
import com.lg.common.libary.base.LGFrameBaseActivity;
import com.lg.common.libary.widget.ProgressLayout;

/**
 * 异常界面处理 子Activity继承
 *
 */
public abstract class LGFrameProgressActivity extends LGFrameBaseActivity {

    public ProgressLayout mProgressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, false);
        mProgressLayout = (ProgressLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.lg_frame_fragment_progress, null);
        View chlidView = LayoutInflater.from(getApplicationContext()).inflate(getContainerView(), null);
        // The child was inflated without a parent, so its XML root layout params were dropped;
        // MATCH_PARENT in both directions makes it fill the wrapper.
        mProgressLayout.addView(chlidView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onDisposeContainerView(mProgressLayout);
        // The screen opens in the loading state until the subclass calls showContent or showError.
        showProgress();
    }

    @Override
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
