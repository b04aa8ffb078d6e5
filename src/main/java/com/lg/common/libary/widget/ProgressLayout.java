/*
 * RelativeLayout that owns a centred progress bar and a centred error text, both hidden at first.
 * Every other child, whether inflated from XML or added later, counts as content. show() sets the
 * visibility of all children at once, so only one of the three states is visible at a time. The
 * error text can carry an image above it.
 */
package com.lg.common.libary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 加载中 / 内容 / 错误 三种状态的容器；后加入的子 View 都算内容
 */
public class ProgressLayout extends RelativeLayout {

    private final ProgressBar mProgressBar;
    private final TextView mErrorText;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mErrorText = new TextView(context);
        mErrorText.setGravity(Gravity.CENTER);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        // super.addView with index -1 appends these two views in the constructor, before any XML
        // children are inflated into the layout.
        super.addView(mProgressBar, -1, center);
        // The error text gets its own copy of the centring params rather than sharing the progress
        // bar's object.
        super.addView(mErrorText, -1, new LayoutParams(center));
        mProgressBar.setVisibility(GONE);
        mErrorText.setVisibility(GONE);
    }

    private void show(boolean content, boolean progress, boolean error) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Identity checks treat every child except the two built-in views as content.
            if (view != mProgressBar && view != mErrorText) {
                view.setVisibility(content ? VISIBLE : GONE);
            }
        }
        mProgressBar.setVisibility(progress ? VISIBLE : GONE);
        mErrorText.setVisibility(error ? VISIBLE : GONE);
    }

    public void showContent() {
        show(true, false, false);
    }

    public void showProgress() {
        show(false, true, false);
    }

    public void showErrorText(String msg) {
        mErrorText.setText(msg);
        show(false, false, true);
    }

    /**
     * 错误提示上方的图片
     */
    public void setErrorDrawable(int drawableId) {
        // Passing 0 removes the image, since 0 means no drawable for this call.
        mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }
}
