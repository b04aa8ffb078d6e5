/*
 * Collects free-text feedback from the driver and sends it to the server. The toolbar's right
 * button reaches submitFeedback through onClick. submitFeedback rejects blank text and any text
 * that containsEmoji flags, then builds a DriverFeedBack with the text and the driver id and
 * mobile from DriverInfoManager. The loading indicator shown before the request is cleared in the
 * callback's onFinish. On success the page thanks the driver and closes; on any failure it toasts
 * the message.
 */
package com.cyrevik.lj.driver.view.me;

import android.view.View;
import android.widget.EditText;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.DriverFeedBack;
import com.cyrevik.lj.driver.request.LgDrvRequest;

/**
 * 我的反馈页面,针对APP提供建议,意见
 */
public class FeedBackActivity extends LJBaseActivity {
    public EditText mEtContent;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_my_feedback;
    }

    @Override
    protected void initViews() {
        // Passing this as listener routes the submit button to onClick, which only acts on the
        // tvToolBarRight id.
        getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_submit), this);
        mEtContent = (EditText) findViewById(R.id.etContent);

    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_feedback);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvToolBarRight:// 提交
                submitFeedback();
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        String contentTmp = mEtContent.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (contentTmp == null || contentTmp.trim().equals("")) {
            showToast("请输入反馈内容");
        } else {
            if (containsEmoji(contentTmp)) {
                showToast("亲,请不要输入表情");
                return;
            }
            DriverFeedBack driverFeedBack = new DriverFeedBack();
            driverFeedBack.setContent(contentTmp);

            Long driverId = DriverInfoManager.getInstance().getDriverInfo().getDriverId();
            driverFeedBack.setDriverId(driverId);

            driverFeedBack.setMobile(DriverInfoManager.getInstance().getDriverInfo().getMobile());

            showGlobalLoading();
            LgDrvRequest.driverFeedBack(getApplicationContext(), driverFeedBack, new OnBaseCallBack() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    super.onSuccess(baseBean);
                    // The do/while(false) lets a null response break out before baseBean is
                    // dereferenced; onFail then toasts it like any other failure.
                    do {
                        if (null == baseBean) {
                            onFail(-1, "feek back baseBase is null");
                            break;
                        }

                        if (baseBean.isResult()) {
                            FeedBackActivity.this.showToast("谢谢您的宝贵意见");
                            FeedBackActivity.this.finish();
                        } else {
                            FeedBackActivity.this.showToast(baseBean.getMessage());
                        }

                    } while (false);
                }

                @Override
                public void onFail(int statusCode, String msg) {
                    super.onFail(statusCode, msg);
                    FeedBackActivity.this.showToast(msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    FeedBackActivity.this.stopGlobalLoading();
                }
            });
        }
    }


    /**
     * Scans UTF-16 units one by one and returns true at the first unit isEmojiCharacter rejects.
     * Any character beyond the Basic Multilingual Plane is stored as a surrogate pair in
     * 0xD800–0xDFFF, so it is flagged. "ok" returns false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为普通(非表情)字符,返回false时视为表情
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, newline, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD; surrogates,
        // other control chars, 0xFFFE and 0xFFFF give false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


}
