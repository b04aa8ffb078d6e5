/*
 * Draws one filled bar, one page wide, that follows a ViewPager as it scrolls, and keeps a
 * RadioGroup of tabs in step with the selected page. setViewPager must be called first: it
 * registers this view as the pager's listener and reads the starting page, and setCurrentItem and
 * the idle handling both use that pager. The scroll callbacks update the page and fraction that
 * onDraw reads. Each callback is passed on to the optional outside listener after this view's own
 * handling.
 */
package com.lg.common.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lg.common.libary.util.ResUtils;

/**
 * 当前页标签下方的下划线，随 ViewPager 滑动；换页时选中对应的 RadioButton，并把翻页事件转给外部监听
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private RadioGroup mTabs;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    /**
     * The fraction, from 0 to 1, of the way from mCurrentPage to the next page, as the pager
     * reports it.
     */
    private float mPositionOffset;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(ResUtils.getColorResIDByName(context, "lg_common_indicator_color")));
    }

    /**
     * @param fades 下划线是否淡出（此实现始终显示）
     */
    public void setViewPager(ViewPager viewPager, RadioGroup tabs, boolean fades) {
        mViewPager = viewPager;
        mTabs = tabs;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
            return;
        }
        // Example: 300 px wide with no padding and 3 pages gives a pageWidth of 100, so page 1 at
        // offset 0.5 draws from 150 to 250.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mViewPager.getAdapter().getCount();
        float left = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only the tab at the same index is checked, and only when that child exists and is a
        // RadioButton.
        if (mTabs != null && position < mTabs.getChildCount() && mTabs.getChildAt(position) instanceof RadioButton) {
            ((RadioButton) mTabs.getChildAt(position)).setChecked(true);
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling settles, the bar snaps to the pager's item with zero offset so it
            // rests exactly under one page.
            mCurrentPage = mViewPager.getCurrentItem();
            mPositionOffset = 0;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
