/*
 * Shows one tab of the driver's orders as a paged, pull-to-refresh list. initViews reads the tab
 * from the arguments and either redraws kept rows or starts the first request. onRefresh resets to
 * page 0 and onLoadMore advances mPageIndex, both then calling obtianData. obtianData asks
 * LgDrvRequest for that page, and refreshtDatas appends the result to mOrderBaseDetails and
 * updates the adapter. Tapping a row opens a details screen chosen by order status and type. The
 * screen is kept on between onStart and onStop.
 */
package com.cyrevik.lj.driver.fragment.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.ReportOrderActivity;
import com.cyrevik.lj.driver.activity.ReportOrderGetPriceActivity;
import com.cyrevik.lj.driver.adapter.OrderNormalAdapter;
import com.cyrevik.lj.driver.callback.OnOrderCallBack;
import com.cyrevik.lj.driver.fragment.base.LGFrameProgressFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.OrderBaseDetail;
import com.cyrevik.lj.driver.pojo.OrderResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.view.order.CanceledOrderDetailsActivity;
import com.cyrevik.lj.driver.view.order.OrderDetailsActivity;
import com.cyrevik.lj.driver.view.order.PayedOrderDetailsActivity;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：订单列表 <br>
 *
 */
public class OrderDataFragment extends LGFrameProgressFragment implements XListView.IXListViewListener {

    /**
     * This is -1 until initViews reads the tab the tab constructor keeps in the arguments, and it is
     * passed unchanged as the tab argument of requestOrderList.
     */
    public int mCurrentTab = -1;      //当前的状态
    public RequestHandle mRequestHandle;
    public XListView mXListView;
    /**
     * Zero-based page requested next; onRefresh sets it to 0, onLoadMore adds one and a failed
     * load more takes it back.
     */
    public int mPageIndex = 0;
    /**
     * Rows per page, also the threshold refreshtDatas uses to detect the last page.
     */
    public int mPageSize = 10;
    /**
     * Set by a short page and cleared only by onRefresh; while true onLoadMore does nothing.
     */
    public boolean isLastPage = false;
    /**
     * Rows of every page loaded so far, cleared when page 0 is loaded again.
     */
    public List<OrderBaseDetail> mOrderBaseDetails = new ArrayList<OrderBaseDetail>();
    private OrderNormalAdapter mOrderNormalAdapter = null;
    /**
     * Last result accepted by onSuccess; once non-null, initViews redraws the kept rows instead of
     * requesting.
     */
    private OrderResult mOrderResult;

    public OrderDataFragment() {

    }

    /**
     * Android recreates fragments through the no-argument constructor and hands back their
     * arguments, so the tab is kept there.
     */
    @SuppressLint("ValidFragment")
    public OrderDataFragment(int currentTab) {
        Bundle args = new Bundle();
        args.putInt("currentTab", currentTab);
        setArguments(args);
    }

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_listview;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initViews(View view) {
        // Reads the tab the one-argument constructor stored.
        mCurrentTab = getArguments().getInt("currentTab");
        mXListView = (XListView) view.findViewById(R.id.xlistView);
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        // Image loading is paused while the list flings, not during a plain scroll.
        mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(mOnItemClickListener);
        // The rows kept from earlier loads are redrawn when the view is rebuilt, instead of
        // requesting again.
        if (mOrderResult != null) {
            showContent();
            mXListView.setAdapter(mOrderNormalAdapter);
            mXListView.setPullLoadEnable(!isLastPage);
        } else {
            // The first load shows the progress view; refresh and load more do not.
            obtianData(mPageIndex, true, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the screen on while the fragment is started; onStop clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void reObtianData() {
        // Same as a pull-to-refresh: page 0, last-page flag cleared, no progress view.
        onRefresh();
    }

    public void obtianData(final int pageIndex, boolean isLoading, final boolean isLoadMore) {
        if (isLoading) {
            showProgress();
        }

        if (mRequestHandle != null) {
            mRequestHandle.cancel(true);
        }

        DriverInfo sessionInfo = DriverInfoManager.getInstance().getDriverInfo();
        // Without a driver session no request is made.
        if (sessionInfo != null) {

            long driverId = sessionInfo.getDriverId();

            // The page sent is the field mPageIndex, which onRefresh or onLoadMore has already
            // set.
            LgDrvRequest.requestOrderList(getApplicationContext(), driverId, mPageIndex, mPageSize, mCurrentTab, new OnOrderCallBack() {
                @Override
                public void onSuccess(OrderResult orderResult) {

                    // Results are dropped once the fragment is detached or its activity is
                    // finishing, since the views may be gone.
                    if (checkIsFinsih() || !isAdded()) {
                        return;
                    }
                    Log.d("Common", "load shadow list success");
                    // Only a first page can show the error: an initial load or refresh with a null
                    // or empty list shows "no order data". An empty load-more result instead
                    // reaches refreshtDatas, which marks the last page.
                    if (!isLoadMore && (orderResult == null || orderResult.getData() == null || (orderResult.getData() != null && orderResult.getData().size() == 0))) {
                        showError("没有订单数据");
                    } else {
                        mOrderResult = orderResult;
                        refreshtDatas(orderResult == null ? null : orderResult.getData(), isLoadMore);
                    }
                }


                @Override
                public void onFail(int statusCode, String msg) {
                    super.onFail(statusCode, msg);
                    if (checkIsFinsih() || !isAdded()) {
                        return;
                    }
                    // A failed next page keeps the rows shown and is asked for again on the next
                    // load more.
                    if (isLoadMore) {
                        mPageIndex--;
                    } else {
                        showError(msg);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (checkIsFinsih() || !isAdded()) {
                        return;
                    }
                    // Both header and footer spinners are stopped whichever action started the
                    // request.
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                }
            });
        }
    }

    public void refreshtDatas(List<OrderBaseDetail> orderBaseDetails, final boolean isLoadMore) {
        // A short page marks the end. With mPageSize 10, a page of 7 rows sets isLastPage and
        // turns off pull-to-load, while a page of exactly 10 keeps it on. A page without a list
        // counts as short.
        if (orderBaseDetails == null || orderBaseDetails.size() < mPageSize) {
            isLastPage = true;
            mXListView.setPullLoadEnable(false);
        } else {
            mXListView.setPullLoadEnable(true);
        }
        if (mOrderNormalAdapter == null) {
            // The adapter is created once and reused across pages and view rebuilds.
            mOrderNormalAdapter = new OrderNormalAdapter(getActivity().getApplicationContext());
        }
        if (mXListView.getAdapter() == null) {
            mXListView.setAdapter(mOrderNormalAdapter);
        }
        // Page 0 replaces the old rows instead of appending to them.
        if (mPageIndex == 0) {
            mOrderBaseDetails.clear();
        }
        // An empty page still updates pull-to-load above but leaves the rows unchanged.
        if (orderBaseDetails == null || orderBaseDetails.size() == 0) {
            return;
        }
        showContent();
        mOrderBaseDetails.addAll(orderBaseDetails);
        // The adapter gets the whole accumulated list, not just the new page.
        mOrderNormalAdapter.setDatas(mOrderBaseDetails);
        mOrderNormalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Rows are offset by one: position 0 is ignored, position 1 is the first order, and
            // positions past the last order are ignored.
            if (position != 0 && position <= mOrderBaseDetails.size()) {
                OrderBaseDetail orderBase = mOrderBaseDetails.get(position - 1);
                if (orderBase != null) {
                    LocationManager manager = LocationManager.getInstance(getApplicationContext());
                    Intent intent = new Intent();
                    // Checks run in order and the first match wins. Status above 4 opens the paid
                    // details and status below 1 the canceled details, whatever the type, so type
                    // 3 with status 5 goes to paid. Type 3 with status 3 opens the price screen
                    // with the current address, type 3 with status 4 the report screen, and
                    // anything else the general details.
                    if (orderBase.getOrderStatus() > 4) {
                        intent.setClass(getActivity(), PayedOrderDetailsActivity.class);
                    } else if (orderBase.getOrderStatus() < 1) {
                        intent.setClass(getActivity(), CanceledOrderDetailsActivity.class);
                    } else if (orderBase.getOrderType() == 3 && orderBase.getOrderStatus() == 3) {
                        intent.setClass(getActivity(), ReportOrderGetPriceActivity.class);
                        intent.putExtra("startPlace", manager.getLocAddress());
                    } else if(orderBase.getOrderType() == 3 && orderBase.getOrderStatus() == 4 ){
                        intent.setClass(getActivity(), ReportOrderActivity.class);
                        intent.putExtra("orderTypeFlag", "orderType");
                    }else{
                        intent.setClass(getActivity(), OrderDetailsActivity.class);
                    }
                    // Every target screen receives the order id.
                    intent.putExtra("orderId", orderBase.getOrderId());
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onLoadMore() {
        // After the last page, pulling to load more makes no request.
        if (!isLastPage) {
            mPageIndex++;
            obtianData(mPageIndex, false, true);
        }
    }

    @Override
    public void onRefresh() {
        mPageIndex = 0;
        // Clearing the flag lets load more run again after a refresh.
        isLastPage = false;
        obtianData(mPageIndex, false, false);
    }

}
