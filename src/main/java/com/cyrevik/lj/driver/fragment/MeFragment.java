/*
 * Shows the driver details cached by DriverInfoManager: name, phone, score, balance, order count,
 * ranking and comment rate. It also shows the photo as a rounded avatar and as a background image,
 * and its rows open the account, message, price, setting and feedback screens. initViews binds the
 * views, builds the avatar options, registers with ManagedEventBus, paints the cached data through
 * initData and then asks the manager to refresh. Bus events trigger further refreshes, and one
 * kind also fetches the photo through LgDrvRequest and repaints. onDestroy unregisters from the
 * bus.
 */
package com.cyrevik.lj.driver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.callback.OnDriverInfoCallBack;
import com.cyrevik.lj.driver.callback.OnEventBusPayCallback;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.cyrevik.lj.driver.fragment.user.DriverInfoFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.DriverInfoRes;
import com.cyrevik.lj.driver.pojo.EventBus;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.view.me.FeedBackActivity;
import com.cyrevik.lj.driver.view.me.MyAccountActivity;
import com.cyrevik.lj.driver.view.me.MyMsgActivity;
import com.cyrevik.lj.driver.view.me.PriceActivity;
import com.cyrevik.lj.driver.view.me.SettingActivity;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.display.BlurBitmapDisplay;
import com.lg.common.libary.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MeFragment extends LJBaseFragment implements View.OnClickListener {
    private TextView mTvDriverName;
    private TextView mTvDriverPhone;
    private RatingBar mRbDriverScore;
    private TextView mTvDriverBalance;
    private TextView mTvDriverOrderNum;
    private TextView mTvDriverRanking;
    private TextView mTvDriverCommentRate;
    private ImageView mImgdriverHead;
    private RelativeLayout mRlAccount;
    private RelativeLayout mRlmessage;
    private RelativeLayout mRlPrice;
    private RelativeLayout mRlSetting;
    private RelativeLayout mRlFeedback;
    private Activity mActivity;
    public ImageView mImglJLogoBg;
    /**
     * Avatar options, built in initViews before initData first uses them. The loading, empty-URL
     * and failed states all show the default head drawable, and the image is drawn rounded.
     */
    private DisplayImageOptions mDisplayImageOptions = null;
    DisplayImageOptions mLogoBgOptions;

    /**
     * Builds the background image options on the first call and returns the same instance
     * afterwards. Loaded images are cached in memory and on disk.
     */
    public DisplayImageOptions getLogoBgImageOptions() {
        if (mLogoBgOptions == null) {
            mLogoBgOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(500))
                    .displayer(new BlurBitmapDisplay(20f)).build();


        }
        return mLogoBgOptions;
    }

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_fragment_my;
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_me);
    }

    @Override
    protected void initViews(View v) {
        // Kept so that the row clicks in onClick can start activities from it.
        mActivity = getActivity();

        // The profile tab shows no left button in its toolbar.
        getToolBar().removeLeftBtn();
        mTvDriverName = (TextView) v.findViewById(R.id.tvDriverName);
        mTvDriverPhone = (TextView) v.findViewById(R.id.tvDriverPhone);
        mRbDriverScore = (RatingBar) v.findViewById(R.id.rbScoreBar);
        mTvDriverBalance = (TextView) v.findViewById(R.id.tvDriverBalance);
        mTvDriverOrderNum = (TextView) v.findViewById(R.id.tvDriverOrderNum);
        mTvDriverRanking = (TextView) v.findViewById(R.id.tvDriverRanking);
        mTvDriverCommentRate = (TextView) v
                .findViewById(R.id.tvDriverCommentRate);
        mImgdriverHead = (ImageView) v.findViewById(R.id.imgHeadview);
        mImglJLogoBg = (ImageView) v.findViewById(R.id.imglJLogoBg);

        mRlAccount = (RelativeLayout) v.findViewById(R.id.rlAccount);
        mRlmessage = (RelativeLayout) v.findViewById(R.id.rlmessage);
        mRlPrice = (RelativeLayout) v.findViewById(R.id.rlPrice);
        mRlSetting = (RelativeLayout) v.findViewById(R.id.rlSetting);
        mRlFeedback = (RelativeLayout) v.findViewById(R.id.rlFeedback);

        mImgdriverHead.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
        mRlmessage.setOnClickListener(this);
        mRlPrice.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mRlFeedback.setOnClickListener(this);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_data_touxiang_normal)
                .showImageForEmptyUri(R.drawable.ic_data_touxiang_normal)
                .showImageOnFail(R.drawable.ic_data_touxiang_normal)
                .cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Registered here and unregistered in onDestroy, so both onEventMainThread handlers can
        // only be reached between the two calls.
        ManagedEventBus.getInstance().register(this);
        // The cached data is painted first so the screen fills at once, and only then is the
        // manager asked for fresh data.
        initData();
        obtainDriverInfo();


    }

    /**
     * Repaints every field from the driver info that DriverInfoManager holds now. With no cached
     * info the views are left untouched. Both images load from the same photo URL with different
     * options.
     */
    public void initData() {
        DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
        if (driverInfo != null) {
            mTvDriverName.setText(driverInfo.getName());
            mTvDriverPhone.setText(driverInfo.getMobile());
            // A null score gives zero progress; otherwise the string is parsed as a whole number,
            // so "4" sets progress 4.
            mRbDriverScore.setProgress(driverInfo.getScore() == null ? 0 : Integer.parseInt(driverInfo.getScore()));
            mTvDriverBalance.setText(driverInfo.getBalance());
            mTvDriverOrderNum.setText(driverInfo.getOrderNum());
            mTvDriverRanking.setText(driverInfo.getRanking());
            mTvDriverCommentRate.setText(driverInfo.getCommentRate());
            ImageLoader.getInstance().displayImage(driverInfo.getPhoto(), mImgdriverHead,
                    mDisplayImageOptions);
            ImageLoader.getInstance().displayImage(driverInfo.getPhoto(), mImglJLogoBg,
                    getLogoBgImageOptions());
        }

    }

    /**
     * Asks DriverInfoManager to refresh its cached driver details; this method does not repaint
     * the views itself.
     */
    public void obtainDriverInfo() {
        DriverInfoManager.getInstance().refreshDriverDetailInfo(getApplicationContext());

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The head image opens the driver info screen through the shared fragment host. Each row
        // starts its own activity from mActivity with an explicit-class Intent.
        switch (v.getId()) {
            case R.id.imgHeadview:

                LGFrameFragmentActivity.startCommonActivity(getActivity(),
                        DriverInfoFragment.class, true, null);

                break;
            case R.id.rlAccount:
                intent.setClass(mActivity, MyAccountActivity.class);
                mActivity.startActivity(intent);

                break;
            case R.id.rlmessage:
                intent.setClass(mActivity, MyMsgActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.rlPrice:
                intent.setClass(mActivity, PriceActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.rlSetting:
                intent.setClass(mActivity, SettingActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.rlFeedback:
                intent.setClass(mActivity, FeedBackActivity.class);
                mActivity.startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * On a plain EventBus event the manager refresh runs, and separately the photo is fetched and
     * painted by refreshDriverDetailInfo.
     */
    public void onEventMainThread(EventBus event) {

        obtainDriverInfo();//更新数据
        refreshDriverDetailInfo(getActivity());


    }

    /**
     * A pay event only asks the manager to refresh; nothing is repainted here.
     */
    public void onEventMainThread(OnEventBusPayCallback onEventBusPayCallback) {
        obtainDriverInfo();//更新数据
    }


    /**
     * Does nothing without cached driver info, since the request needs its driver ID. On success,
     * only the photo from the response is copied into the info DriverInfoManager holds at that
     * moment; that info is stored back and repainted with initData. A null response or null data
     * leaves everything as it was.
     */
    public void refreshDriverDetailInfo(final Context context) {
        final DriverInfo tDriverInfo = DriverInfoManager.getInstance().getDriverInfo();
        if (tDriverInfo != null) {
            LgDrvRequest.requestDrirverInfo(context, tDriverInfo.getDriverId(), new OnDriverInfoCallBack() {

                @Override
                public void onSuccess(final DriverInfoRes driverInfoRes) {


                    // Read again because the cached info may have changed while the request was in
                    // flight.
                    DriverInfo tDriverInfo = DriverInfoManager.getInstance().getDriverInfo();
                    if (null != driverInfoRes) {
                        if (driverInfoRes.getData() != null) {
                            tDriverInfo.setPhoto(driverInfoRes.getData().getPhoto());
                            DriverInfoManager.getInstance().setDriverInfo(tDriverInfo);
                            initData();
                        }
                    }
                }
            });
        }
    }
}
