/*
 * Hosts the driver's order lists as three pages (normal, in-city, out-of-city) in a ViewPager,
 * kept in step with a RadioGroup of tabs by an UnderlinePageIndicator. The page in view is tracked
 * in mLastOrderDataFragment. Auto-grab results arrive on ManagedEventBus; each one shows a success
 * or failure banner, moves to the tab for the order type and reloads that page. A label shows and
 * toggles the on/off duty state, which is read from and written to the server and mirrored in
 * CyrevikLJDriverApplication.commute. Bus registration happens in initViews and unregistration in
 * onDestroy.
 */
package com.cyrevik.lj.driver.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.ReportOrderInputMsgActivity;
import com.cyrevik.lj.driver.callback.OnEventBusOrderCallback;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.cyrevik.lj.driver.fragment.order.OrderDataFragment;
import com.cyrevik.lj.driver.pojo.WorkStatusBase;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.view.order.OrderDetailsActivity;
import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.log.Log;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;

/**
 * 订单Fragment.
 */
public class OrderFragment extends LJBaseFragment implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * Page positions of the three order lists. onCheckedChanged, getItem, onPageSelected and the
     * auto-grab handler all use these as ViewPager indices.
     */
    public static final int SUBTAB_NOMAL = 0;
    public static final int SUBTAB_INCITY = 1;
    public static final int SUBTAB_OUTCITY = 2;
    /**
     * Page count, also used as the offscreen limit so that every page is kept alive.
     */
    public static final int SUBTAB_COUNT = 3;
    public RadioGroup mTabs;
    public ViewPager mViewPager;
    public UnderlinePageIndicator mIndicator;
    public RadioButton mRboNomal;
    public RadioButton mRboIncity;
    public RadioButton mRboOutCity;
    public TextView mOrderWorkingState;
    /**
     * Auto-grab result banner, hidden in onResume and shown by the order event handler.
     */
    private RelativeLayout mAcpOrderSet;
    private ImageView mImgFailedLeft;
    private TextView mTvFail;
    private ImageView mImgFailRight;
    /**
     * Each page is created once by FragmentAdapter.getItem and kept here so that other code can
     * reach it.
     */
    public OrderDataFragment mOrderDataFragmentNomal;
    public OrderDataFragment mOrderDataFragmentInCity;
    public OrderDataFragment mOrderDataFragmentOutCity;
    /**
     * The page taken as current. It is set by getItem from the checked tab and by onPageSelected,
     * and reloaded when an auto-grab event arrives. It stays null until the matching page has been
     * created.
     */
    public OrderDataFragment mLastOrderDataFragment;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_fragment_order;
    }

    @Override
    protected void initViews(View view) {
        mTabs = (RadioGroup) view.findViewById(R.id.tab);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
        mRboNomal = (RadioButton) view.findViewById(R.id.rboNomal);
        mRboIncity = (RadioButton) view.findViewById(R.id.rboIncity);
        mRboOutCity = (RadioButton) view.findViewById(R.id.rboOutCity);
        mOrderWorkingState = (TextView) view.findViewById(R.id.order_workingstate);
        mAcpOrderSet = (RelativeLayout) view.findViewById(R.id.acp_order_set);
        mImgFailedLeft = (ImageView) view.findViewById(R.id.img_failed_left);
        mImgFailRight = (ImageView) view.findViewById(R.id.img_fail_right);
        mTvFail = (TextView) view.findViewById(R.id.tv_fail);
        mOrderWorkingState.setOnClickListener(mOnClickListener);
        // Uses the child fragment manager, since the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        mViewPager.setOffscreenPageLimit(SUBTAB_COUNT);
        // Binds the indicator to the pager and the tab group; the page listener is then set on the
        // indicator, not on the pager.
        mIndicator.setViewPager(mViewPager, mTabs, false);
        mTabs.setOnCheckedChangeListener(this);
        mIndicator.setOnPageChangeListener(mOnPageChangeListener);
        if (getToolBar() != null) {
            getToolBar().removeLeftBtn();
            // The right toolbar button opens the report order screen through mOnClickListener.
            getToolBar().setRightBtn(-1, getResources().getString(R.string.title_report_order), mOnClickListener);
        }
        // Registered here and unregistered in onDestroy; the auto-grab handler only runs in
        // between.
        ManagedEventBus.getInstance().register(this);
        // Asks the server for the on/off duty state, which sets the label and
        // CyrevikLJDriverApplication.commute.
        obtianWorkStatus();
    }

    /**
     * This fragment asks for the shared toolbar, which holds the report order button set in
     * initViews.
     */
    @Override
    public boolean isShowToolBar() {
        return true;
    }

    /**
     * Moves the pager, through the indicator, to the page for the tab just checked. An unknown ID
     * changes nothing, and nothing happens before the pager and indicator are bound.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (null == mViewPager || null == mIndicator) {
            return;
        }
        if (checkedId == mRboNomal.getId()) {
            mIndicator.setCurrentItem(SUBTAB_NOMAL);
        } else if (checkedId == mRboIncity.getId()) {
            mIndicator.setCurrentItem(SUBTAB_INCITY);
        } else if (checkedId == mRboOutCity.getId()) {
            mIndicator.setCurrentItem(SUBTAB_OUTCITY);
        }

    }

    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the cached page for an index, creating it on the first request. An index outside
         * the three constants returns null, though getCount keeps the pager within them. Each call
         * also points mLastOrderDataFragment at the page of the checked tab: while the in-city tab
         * is checked, asking for page 0 sets it to the in-city page, which may still be null.
         */
        @Override
        public Fragment getItem(int index) {
            LGFrameBaseFragment newFragment = null;
            Log.d("Common", "FragmentAdapter getItem:" + index);
            switch (index) {
                case SUBTAB_NOMAL:
                    if (mOrderDataFragmentNomal == null) {
                        mOrderDataFragmentNomal = new OrderDataFragment(SUBTAB_NOMAL);
                    }
                    newFragment = mOrderDataFragmentNomal;
                    break;
                case SUBTAB_INCITY:
                    if (mOrderDataFragmentInCity == null) {
                        mOrderDataFragmentInCity = new OrderDataFragment(SUBTAB_INCITY);
                    }
                    newFragment = mOrderDataFragmentInCity;
                    break;
                case SUBTAB_OUTCITY:
                    if (mOrderDataFragmentOutCity == null) {
                        mOrderDataFragmentOutCity = new OrderDataFragment(SUBTAB_OUTCITY);
                    }
                    newFragment = mOrderDataFragmentOutCity;
                    break;
                default:
                    break;
            }
            if (mTabs.getCheckedRadioButtonId() == mRboNomal.getId()) {
                mLastOrderDataFragment = mOrderDataFragmentNomal;
            } else if (mTabs.getCheckedRadioButtonId() == mRboIncity.getId()) {
                mLastOrderDataFragment = mOrderDataFragmentInCity;
            } else if (mTabs.getCheckedRadioButtonId() == mRboOutCity.getId()) {
                mLastOrderDataFragment = mOrderDataFragmentOutCity;
            }
            return newFragment;
        }

        @Override
        public int getCount() {
            return SUBTAB_COUNT;
        }

    }


    /**
     * 自动抢单监听.
     * @param cb orderId为订单Id, result为是否成功, message为结果信息, type决定切换到哪个分类
     */
    public void onEventMainThread(OnEventBusOrderCallback cb) {
        // The banner is shown before the tab switch and the reload. Switching the page moves
        // mLastOrderDataFragment (through the page listener), so the tab switched to is reloaded.
        final int orderId = cb.getOrderId();
        boolean result = cb.isResult();
        final String resMessage = cb.getMessage();
        int type = cb.getType();
        mAcpOrderSet.setVisibility(View.VISIBLE);
        setAcpOrderSet(result, orderId, resMessage);

        // Types 1 and 2 both go to the normal tab, 3 to in-city and 4 to out-of-city. Any other
        // type keeps the current page, which is then the one reloaded.
        switch (type) {
            case 1:
            case 2:

                mIndicator.setCurrentItem(SUBTAB_NOMAL);
                break;
            case 3:
                mIndicator.setCurrentItem(SUBTAB_INCITY);
                break;
            case 4:
                mIndicator.setCurrentItem(SUBTAB_OUTCITY);
                break;
            default:
                break;
        }
        // Null while no page for the current tab has been created, in which case no reload
        // happens.
        if (mLastOrderDataFragment != null) {
            mLastOrderDataFragment.reObtianData();
        }

    }

    /**
     * 设置自动抢单的返回结果.
     * @param result 结果
     * @param orderId 订单Id
     * @param resMessage 结果信息
     */
    private void setAcpOrderSet(boolean result, final int orderId,
                                String resMessage) {
        // Each call replaces the banner's click listener, so a tap always acts on the latest
        // result. On success the tap hides the banner and opens OrderDetailsActivity with the
        // order ID under the extra "orderId".
        if (result) {
            mAcpOrderSet.setBackgroundColor(getResources().getColor(
                    R.color.acp_order_success_bg));
            mAcpOrderSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAcpOrderSet.setVisibility(View.GONE);
                    Intent intent = new Intent(getActivity(),
                            OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            });
            mImgFailedLeft.setImageDrawable(getResources().getDrawable(
                    R.drawable.img_acp_order_success_left));
            mImgFailRight.setImageDrawable(getResources().getDrawable(
                    R.drawable.img_acp_order_success_right));
            // A failure before may have made the icon close the banner; here a tap on it reaches
            // the banner and opens the order.
            mImgFailRight.setOnClickListener(null);
            mImgFailRight.setClickable(false);
            mTvFail.setText("抢单成功,请点击前往查看");
        } else {

            // On failure the message is shown twice: as a toast and as the banner text.
            showToast(resMessage);

            mAcpOrderSet.setBackgroundColor(getResources().getColor(
                    R.color.acp_order_fail_bg));
            // Here a tap on the banner or on the right icon only hides the banner.
            mAcpOrderSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAcpOrderSet.setVisibility(View.GONE);
                }
            });
            mImgFailedLeft.setImageDrawable(getResources().getDrawable(
                    R.drawable.register_check_log));
            mImgFailRight.setImageDrawable(getResources().getDrawable(
                    R.drawable.img_clear));
            mImgFailRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAcpOrderSet.setVisibility(View.GONE);
                }
            });
            mTvFail.setText(resMessage);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A banner left from an earlier result is hidden each time the fragment resumes.
        mAcpOrderSet.setVisibility(View.GONE);
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_order);
    }

    /**
     * Type 0 goes off duty; any other value goes on duty. The label, its background and
     * CyrevikLJDriverApplication.commute change only after the server confirms. On failure the
     * message is toasted and nothing else changes.
     */
    public void modifyWorkStatus(final int type) {
        LgDrvRequest.commiteWorkStatus(getActivity(), type,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        com.lg.common.libary.log.Log.d("key", "type" + ":" + type);
                        // The type that was sent decides the new state; the reply data is not
                        // read.
                        if (type == 0) {
                            mOrderWorkingState.setText("下班");
                            mOrderWorkingState.setBackgroundResource(R.drawable.ic_no_working);
                            CyrevikLJDriverApplication.commute = false;
                            showToast("已下班");
                        } else {
                            mOrderWorkingState.setText("上班");
                            mOrderWorkingState.setBackgroundResource(R.drawable.ic_working);
                            CyrevikLJDriverApplication.commute = true;
                            showToast("已上班");
                        }


                    }

                    @Override
                    public void onFinish() {


                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }


                });
    }

    /**
     * Reads the duty state from the server: work status 1 means on duty and any other value means
     * off duty. A missing response body or data leaves the label and commute as they were. The
     * fragment must be added and its activity not finishing, and this is checked again in each
     * callback because the reply can arrive after the fragment is gone. isAdded is tested first,
     * so getActivity is not used when the fragment is detached.
     */
    public void obtianWorkStatus() {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        LgDrvRequest.getWorkStatus(getActivity(), new RequestCallback() {

            public void onSuccess(Object data) {
                WorkStatusBase base = (WorkStatusBase) data;
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                if (base != null && base.getData() != null) {
                    if (base.getData().getWorkStatus() == 1) {
                        CyrevikLJDriverApplication.commute = true;
                    } else {
                        CyrevikLJDriverApplication.commute = false;
                    }
                    if (base.getData().getWorkStatus() == 1) {
                        mOrderWorkingState.setText("上班");
                        mOrderWorkingState.setBackgroundResource(R.drawable.ic_working);
                    } else {
                        mOrderWorkingState.setText("下班");
                        mOrderWorkingState.setBackgroundResource(R.drawable.ic_no_working);
                    }
                }
            }

            // Only the guard runs; there is nothing to clean up when the request ends.
            @Override
            public void onFinish() {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                showToast(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * Keeps mLastOrderDataFragment on the page just selected; a position outside the three
     * constants leaves it unchanged.
     */
    public ViewPager.OnPageChangeListener mOnPageChangeListener =
            new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    switch (position) {
                        case SUBTAB_NOMAL:
                            mLastOrderDataFragment = mOrderDataFragmentNomal;
                            break;
                        case SUBTAB_INCITY:
                            mLastOrderDataFragment = mOrderDataFragmentInCity;
                            break;
                        case SUBTAB_OUTCITY:
                            mLastOrderDataFragment = mOrderDataFragmentOutCity;
                            break;

                    }

                }

            };

    /**
     * Handles the toolbar right button and the duty label.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tvToolBarRight:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ReportOrderInputMsgActivity.class);
                    startActivity(intent);
                    break;
                case R.id.order_workingstate:

                    // The label text decides the request. While it reads "上班", the text
                    // obtianWorkStatus and modifyWorkStatus set for the on-duty state, a tap sends
                    // 0 to go off duty; any other text sends 1. After a successful 0 the label
                    // becomes "下班", so the next tap sends 1.
                    modifyWorkStatus((mOrderWorkingState.getText().toString().equals("上班") ? 0 : 1));

                    break;
                default:
                    break;
            }

        }

    };


}
