/*
 * ListView with pull-to-refresh through a header whose height follows the finger, and load-more
 * through a clickable footer. onTouchEvent grows or shrinks the header while the list is at its
 * top. On release it either starts a refresh at the full trigger height or collapses the header;
 * the caller ends a refresh with stopRefresh. Load-more starts from a footer click, or when
 * scrolling stops with the last row visible, and stays locked until stopLoadMore. The view listens
 * to its own scroll events and forwards them to any listener the caller sets.
 */
package com.lg.common.libary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lg.common.libary.util.ResUtils;

/**
 * 下拉刷新、上拉加载更多的 ListView。固定有一个头部（位置 0），加载更多在尾部：点击或滚到底时加载
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by this value, so a 90 px drag grows the header by 50 px.
     */
    private static final float PULL_RATE = 1.8f;

    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mFooter;
    /**
     * 60dp converted to pixels, for example 120 px at density 2. It is both the trigger height for
     * a refresh and the fixed height of the header hint.
     */
    private final int mRefreshHeight;
    // 提示文字只查一次，下拉时每次移动都要用
    private final String mLoadingText = text("lg_common_xlistview_loading");
    private final String mReadyText = text("lg_common_xlistview_header_hint_ready");
    private final String mNormalText = text("lg_common_xlistview_header_hint_normal");
    private final String mFooterNormalText = text("lg_common_xlistview_footer_hint_normal");

    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    /**
     * Off by default; the footer stays hidden until setPullLoadEnable(true) is called.
     */
    private boolean mEnablePullLoad;
    /**
     * True while the onRefresh work is pending; it blocks further pulls until stopRefresh.
     */
    private boolean mRefreshing;
    /**
     * Keeps onLoadMore from being called again before stopLoadMore.
     */
    private boolean mLoading;
    /**
     * -1 means no touch position is being tracked; it is reset whenever a gesture ends.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.BOTTOM);
        mHeader.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRefreshHeight));
        // Starts at height 0, so nothing shows until the user pulls, while the hint inside keeps
        // its full height.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, and always at position 0, which onTouchEvent relies on through
        // getFirstVisiblePosition.
        addHeaderView(mHeader, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        // Three quarters of the refresh height, which is 45dp.
        mFooter.setMinHeight(mRefreshHeight * 3 / 4);
        mFooter.setText(mFooterNormalText);
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // 尾部包一层，隐藏时不占位置
        LinearLayout footerContainer = new LinearLayout(context);
        footerContainer.addView(mFooter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerContainer, null, false);
        // Sets the initial normal hint text.
        setHeaderHeight(0);
        // Registered through super because the override below only stores the caller's listener;
        // this view has to stay the real listener so it can detect reaching the bottom.
        super.setOnScrollListener(this);
    }

    private String text(String name) {
        return getContext().getString(ResUtils.getStringResIDByName(getContext(), name));
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Disabling also collapses any header that is partly pulled.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            // Clears a pending load, so loading can start again after load-more is re-enabled.
            mLoading = false;
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        // mRefreshing is cleared first, so setHeaderHeight resets the hint to the normal text as
        // the header collapses.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText(mFooterNormalText);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The caller's listener is stored and called from onScroll and onScrollStateChanged
        // instead of replacing this view as the real listener.
        mScrollListener = listener;
    }

    private int getHeaderHeight() {
        return mHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) mHeader.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        params.height = Math.max(0, height);
        mHeader.setLayoutParams(params);
        // Hint priority: the loading text wins while refreshing; otherwise the ready text shows
        // once the height reaches the trigger (for example 120 of 120 px); otherwise the normal
        // text shows.
        if (mRefreshing) {
            mHeaderHint.setText(mLoadingText);
        } else if (params.height >= mRefreshHeight) {
            mHeaderHint.setText(mReadyText);
        } else {
            mHeaderHint.setText(mNormalText);
        }
    }

    private void startLoadMore() {
        // Does nothing without a listener or while a load is running, so repeated clicks and
        // scroll stops start only one load.
        if (mEnablePullLoad && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText(mLoadingText);
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no position is being tracked, tracking starts from the current one, so the first
        // move has a delta of zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling applies only while the list is at its top. Once the header is open,
                // upward moves also count, so the header can shrink again.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The cast truncates toward zero, so tiny moves add nothing; a 1 px move gives
                    // 0.55, which becomes 0.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATE));
                    // Keeps the list scrolled to its top while the header changes height.
                    setSelection(0);
                }
                break;
            default:
                // Any action other than down or move, such as up or cancel, ends the gesture.
                mLastY = -1;
                if (!mRefreshing && getHeaderHeight() > 0) {
                    // Released at or past the trigger height, the header snaps to exactly
                    // mRefreshHeight and onRefresh runs; otherwise it collapses. With no listener
                    // set, it collapses.
                    if (mEnablePullRefresh && getHeaderHeight() >= mRefreshHeight && mListener != null) {
                        mRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last position is the footer container, so this fires when the footer is visible once
        // scrolling stops; startLoadMore then decides whether to load.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
