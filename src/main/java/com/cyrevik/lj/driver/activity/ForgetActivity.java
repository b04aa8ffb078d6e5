/*
 * Runs the forgotten-password flow for a phone number. The obtain-code button validates the
 * number, requests an SMS code and locks itself behind a 60-second countdown. The commit button
 * validates the number and code and sends both to LgDrvCommonRequest.checkPhone. On success
 * SetPasswordActivity opens, and this screen stays until a set-password event asks it to finish.
 * The bus registration from initViews and the timer are released in onDestroy.
 */
package com.cyrevik.lj.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.callback.PhoneCheckCallback;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.request.common.LgDrvCommonRequest;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.widget.ClearableEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends LJBaseActivity {

    @InjectView(R.id.etPhone)
    public ClearableEditText mEtPhone;
    @InjectView(R.id.etVerCode)
    public ClearableEditText mEtVerCode;
    @InjectView(R.id.btnCommit)
    public Button mBtnCommit;
    @InjectView(R.id.btnObtainVerCode)
    public Button mBtnObtainVerCode;

    public String mCheckCode = null;
    private CountDownTimer countDownTimer;
    /**
     * One listener serves both buttons and routes by comparing the clicked view's id with each
     * button's id; clicks from any other view are ignored.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == mBtnCommit.getId()) {
                commitChangePassWord();
            } else if (v.getId() == mBtnObtainVerCode.getId()) {
                obtainVerCode();
            }
        }
    };

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_forget;
    }
    @Override
    protected void initViews() {

        mBtnCommit.setOnClickListener(mOnClickListener);
        mBtnObtainVerCode.setOnClickListener(mOnClickListener);
        ManagedEventBus.getInstance().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
        // The timer exists only after a code was requested, hence the null check; cancelling it
        // stops onTick and onFinish from updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Loading is shown before the request and hidden in the callback's onFinish; the countdown
     * starts as soon as the request is sent, without waiting for the server's answer.
     */
    public void obtainVerCode() {
        final String phone = mEtPhone.getText().toString().trim();
        if (checkPhoneIsCorrect(phone)) {
            showGlobalLoading();
           LgDrvRequest.requestCheckCode(getApplicationContext(),phone, new OnBaseCallBack(){
               @Override
               public void onSuccess(BaseBean baseBean) {
                   super.onSuccess(baseBean);
                   if(baseBean == null){
                       showToast("数据解析失败");
                   }else {
                       if (baseBean.isResult()){

                           showToast(ResUtils.getStringResIDByName(ForgetActivity.this.getApplicationContext(), "lg_commom_send_code_success"));
                       }else{

                           showToast(baseBean.getMessage());
                       }
                   }
               }
               @Override
               public void onFail(int statusCode, String msg) {
                   super.onFail(statusCode, msg);
                   showToast("获取验证码失败,"+msg);

               }

               @Override
               public void onFinish() {
                   super.onFinish();
                   stopGlobalLoading();
               }
           });
            disposeSmsVerCodeCountDown(mBtnObtainVerCode);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: null or empty,
     * then fewer than 11 characters, then the isMobileNO pattern. For example, "12345678901"
     * passes the length check but fails the pattern.
     */
    private boolean checkPhoneIsCorrect(String phone) {
        boolean result = false;
        if (phone != null && !phone.equals("")) {
            if (phone.length() < 11) {
                showToast("请输入正确的手机号码");
            } else if (!isMobileNO(phone)) {
                showToast("手机号输入错误,请核对后重新输入");
            } else {
                result = true;

            }
        } else {
            showToast("请输入手机号码");
        }
        return result;
    }

    /**
     * Only the length is checked: null or empty asks for a code, fewer than 6 characters reports a
     * wrong code, and any string of 6 or more characters, digits or not, is accepted.
     */
    private boolean checkVerCodeIsCorrect(String verCode) {
        boolean result = false;
        if (verCode != null && verCode.length() != 0) {
            if (verCode.length() < 6) {
                showToast("验证码错误，请重新输入");
            } else {
                result = true;
            }
        } else {
            showToast("请输入验证码");
        }
        return result;
    }
    /**
     * The pattern needs exactly 11 digits: a leading 1, a second digit from 3 to 9, a third digit,
     * then 8 more; after 15 the third digit may not be 4, so "13812345678" matches and
     * "15412345678" does not.
     */
    public boolean isMobileNO(String mobiles){
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    /**
     * Closes this screen only when a received set-password event has its finish flag set; other
     * events of that type leave it open.
     */
    public void onEventMainThread(CommonEventBus.EventBusOnSetPasswordCallBack event){
        if(event.isFinishActivity()){
            finish();
        }
    }
    private void disposeSmsVerCodeCountDown(final Button btnObtainVerCode) {
        btnObtainVerCode.setClickable(false);
        btnObtainVerCode.setBackgroundResource( ResUtils.getDrawableResIDByName(getApplicationContext(),"lg_common_securitycode_bg"));
        // Ticks every 1000 ms over 60000 ms while the button is unclickable; onTick shows whole
        // seconds left, so 58999 ms remaining reads "(58s)", and onFinish restores label,
        // background and clickability.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnObtainVerCode.setText("(" + (millisUntilFinished / 1000) + "s)" + " 重新获取");
            }

            @Override
            public void onFinish() {
                btnObtainVerCode.setText("重新获取");
                btnObtainVerCode.setBackgroundResource( ResUtils.getDrawableResIDByName(getApplicationContext(),"lg_common_verode_btn_selector"));
                btnObtainVerCode.setClickable(true);
            }
        };
        countDownTimer.start();
    }
    public void commitChangePassWord() {
        final String verCode = mEtVerCode.getText().toString().trim();
        String phone =mEtPhone.getText().toString().trim();
        // The && short-circuits, so an invalid phone number is reported alone and the code is not
        // checked until the number passes.
        if (checkPhoneIsCorrect(phone)&&checkVerCodeIsCorrect(verCode)) {
            showGlobalLoading();
            LgDrvCommonRequest.checkPhone(getApplicationContext(), phone, verCode, onCheckCodeCallBack);
        }
    }
    PhoneCheckCallback onCheckCodeCallBack = new PhoneCheckCallback() {
        @Override
        public void onFail(int statusCode, String msg) {
            super.onFail(statusCode, msg);
            showToast(msg);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            stopGlobalLoading();
        }

        @Override
        public void onSuccess(CommonRes response) {
            if(response == null){
                showToast("数据解析失败");
            }else {
                // The number and code are read again from the inputs when the response arrives and
                // passed with isforget set to true, under the keys userName and verCode, to
                // SetPasswordActivity.
                if (response.getResult()){
                    String verCode = mEtVerCode.getText().toString().trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", mEtPhone.getText().toString().trim());
                    bundle.putString("verCode", verCode);
                    bundle.putBoolean("isforget",true);
                    Intent intent = new Intent(ForgetActivity.this, SetPasswordActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    // A false result is routed through onFail with status -1, so the server's
                    // message is shown the same way as a request failure.
                    onFail(-1,response.getMessage());
                }
            }
        }

    };
    @Override
    public String getHeaderTitle() {
        return "忘记密码";
    }

    @Override
    public void onClick(View view) {

    }
}
