/*
 * Lists the driver's transaction records for one tab, page by page, in a pull-to-refresh
 * XListView, and opens a detail screen on tap. The tab comes from the fragment arguments.
 * initViews loads page 0, onRefresh resets to page 0 and onLoadMore advances mPageIndex, and each
 * of them calls obtianData. Results go through refreshtDatas, which clears the shared
 * mTransactionRecords on page 0, appends otherwise, and hands the whole list to the adapter.
 */
package com.cyrevik.lj.driver.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.adapter.TransactionRecordAdapter;
import com.cyrevik.lj.driver.callback.OnTransactionRecordCallback;
import com.cyrevik.lj.driver.fragment.base.LGFrameProgressFragment;
import com.cyrevik.lj.driver.pojo.TransactionRecordResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordDataFragment extends LGFrameProgressFragment
		implements XListView.IXListViewListener {

	public XListView mXListView;
	public int mCurrentTab = -1;
	public int mPageIndex = 0;
	public int mPageSize = 10;
	public boolean isLastPage = false;
	public RequestHandle mRequestHandle;
	public List<TransactionRecordResult.TransactionRecord> mTransactionRecords = new ArrayList<TransactionRecordResult.TransactionRecord>();
	private TransactionRecordAdapter mTransactionRecordAdapter = null;
	private long mTime;

	/**
	 * The system recreates a fragment through this constructor and hands back its arguments, so
	 * the tab is kept there.
	 */
	public TransactionRecordDataFragment() {
	}

	/**
	 * Stores the tab in the arguments, where initViews reads it, so it survives recreation.
	 */
	public TransactionRecordDataFragment(int pCurrentTab) {
		Bundle args = new Bundle();
		args.putInt("currentTab", pCurrentTab);
		setArguments(args);
	}

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_listview;
	}

	@Override
	protected void initViews(View view) {
		mCurrentTab = getArguments().getInt("currentTab");
		mXListView = (XListView) view.findViewById(R.id.xlistView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), false, true));
		mXListView.setXListViewListener(this);
		mXListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 is the list's header row, so the row at position p shows
						// record p - 1, and positions past the list size (the footer) are ignored.
						// Taps within 1000 ms of the last accepted tap are dropped. Example: taps
						// at T, T+400 and T+1200 ms open the detail at T and T+1200 only.
						if (position != 0 && position <= mTransactionRecords.size()) {
							if (System.currentTimeMillis() - mTime > 1000) {
								mTime = System.currentTimeMillis();
								Bundle bundle = new Bundle();
								bundle.putSerializable("transactionRecord", mTransactionRecords.get(position -1));
								LGFrameFragmentActivity.startCommonActivity(getActivity(), TransactionRecordDetailFragment.class, true, bundle);
							}

						}

					}
				});
		// The first page is loaded with the progress view shown. Refresh and load-more pass false
		// and rely on the list's own indicators.
		obtianData(mPageIndex, true, false);
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	public void obtianData(int pPageIndex, boolean isShowProgress,
			final boolean isLoadMore) {
		if (isShowProgress) {
			showProgress();
		}

		if (mRequestHandle != null) {
			mRequestHandle.cancel(true);
		}

		// The page sent is the field mPageIndex, which onRefresh and onLoadMore set before
		// calling.
		LgDrvRequest.requestTransactionRecord(getApplicationContext(),
				mCurrentTab, mPageIndex, mPageSize,
				new OnTransactionRecordCallback() {
					@Override
					public void onSuccess(
							TransactionRecordResult transactionRecordResult) {
						super.onSuccess(transactionRecordResult);
						// The callbacks skip their view updates when checkIsFinsih() returns true.
						if (checkIsFinsih()) {
							return;
						}
						// An empty or missing first page shows the no-data error view. An empty
						// later page still goes to refreshtDatas, which marks the last page.
						if (!isLoadMore
								&& (transactionRecordResult==null||transactionRecordResult
										.getData() == null || transactionRecordResult
										.getData().size() == 0)) {
							showError("没有数据");
						} else {
							refreshtDatas(transactionRecordResult == null ? null
									: transactionRecordResult.getData(), isLoadMore);
						}
					}

					@Override
					public void onFail(int errorCode, String errorMessage) {
						super.onFail(errorCode, errorMessage);
						// A failed next page keeps the rows shown and is asked for again on the
						// next load more.
						if (isLoadMore) {
							mPageIndex--;
						} else if (!checkIsFinsih()) {
							showError(errorMessage);
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (!checkIsFinsih()) {
							// Both indicators are stopped, whichever action started the request.
							mXListView.stopRefresh();
							mXListView.stopLoadMore();
						}

					}

				});
	}

	public void refreshtDatas(
			List<TransactionRecordResult.TransactionRecord> transactionRecords,
			boolean pIsLoadMore) {
		// Example: 7 items with mPageSize 10 marks the last page and disables pull-up loading; so
		// does a page without a list.
		if (transactionRecords == null || transactionRecords.size() < mPageSize) {
			isLastPage = true;
			mXListView.setPullLoadEnable(false);
		} else {
			mXListView.setPullLoadEnable(true);
		}

		// The adapter is created once and attached only if the list has none yet, so later pages
		// reuse it.
		if (mTransactionRecordAdapter == null) {
			mTransactionRecordAdapter = new TransactionRecordAdapter(
					getActivity().getApplicationContext());
		}
		if (mXListView.getAdapter() == null) {
			mXListView.setAdapter(mTransactionRecordAdapter);
		}

		// Page 0 (first load or refresh) replaces the rows; later pages append to them.
		if (mPageIndex == 0) {
			mTransactionRecords.clear();
		}
		if (transactionRecords != null && transactionRecords.size() != 0) {
			showContent();

			mTransactionRecords.addAll(transactionRecords);

			mTransactionRecordAdapter.setDatas(mTransactionRecords);
			mTransactionRecordAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadMore() {
		// Once isLastPage is set only onRefresh clears it, so further pulls send no request.
		if (!isLastPage) {
			mPageIndex++;
			obtianData(mPageIndex, false, true);
		}
	}

	@Override
	public void onRefresh() {
		mPageIndex = 0;
		isLastPage = false;
		obtianData(mPageIndex, false, false);
	}
}
