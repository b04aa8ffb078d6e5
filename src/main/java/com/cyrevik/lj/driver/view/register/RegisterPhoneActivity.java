/*
 * Collects a phone number, an SMS code and a password to create a driver account. Text watchers on
 * all four inputs decide after each edit which buttons are enabled. The send-code button starts a
 * server request plus a 60-second countdown that locks it. The next button checks the passwords
 * before submitting. initViews must run first, since it builds the timer and both callbacks. A
 * successful registration stores a not-logged-in DriverInfo and opens RegisterUserInfoActivity
 * with the returned province list.
 */
package com.cyrevik.lj.driver.view.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.RegisterUserPhoneCallback;
import com.cyrevik.lj.driver.callback.SendPhoneCodeCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.pojo.register.RegisterPhoneRes;
import com.cyrevik.lj.driver.request.common.LgDrvCommonRequest;
import com.cyrevik.lj.driver.request.register.LgDrvRegisterRequest;

import java.io.Serializable;

public class RegisterPhoneActivity extends LJBaseActivity implements TextWatcher{

    @InjectView(R.id.reg_phone_next_tv)
    public TextView nextBt;
    @InjectView(R.id.reg_code)
    public TextView codeBt;
    @InjectView(R.id.reg_phone_et)
    public EditText phoneEt;
    @InjectView(R.id.reg_phone_pwd_et)
    public EditText pwdEt;
    @InjectView(R.id.reg_phone_code_et)
    public TextView codeEt;
    @InjectView(R.id.et_reg_pwd_sure)
    public EditText etPwdSure;
    private String phone;
    private String pwd;
    private String code;
    private TimeCount time;
    private SendPhoneCodeCallback codeCallback;
    private RegisterUserPhoneCallback commitCallback;
    /**
     * Milliseconds left on the resend countdown, set by onTick. 0 means no countdown is running,
     * which afterTextChanged requires before it re-enables send-code.
     */
    private long timeNumber = 0;
    /**
     * Set once the code request returns a false result; from then on the next button stays
     * disabled for the rest of this screen's life.
     */
    private boolean phoneIsReg = false;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_register_phone;
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_register_phone);
    }

    @Override
    protected void initViews() {
        // 60000 ms in total at 1000 ms steps, so onTick fires about once a second for a minute.
        time = new TimeCount(60000, 1000);
        initCallback();
        phoneEt.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);
        pwdEt.addTextChangedListener(this);
        etPwdSure.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would otherwise tick on in the closed screen.
        time.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reg_code:
                codeBt.setBackgroundResource(R.drawable.register_code_btn);
                phone = phoneEt.getText().toString();
                // The countdown starts without waiting for the reply, so a failed send still locks
                // the button for the full minute.
                sendCode();
                time.start();
                break;
            case R.id.reg_phone_next_tv:
                code = codeEt.getText().toString();
                pwd = pwdEt.getText().toString();
                phone = phoneEt.getText().toString();
                String pwdSure = etPwdSure.getText().toString();
                // The confirmation is checked before the length. For example, a 5-character
                // password that matches its confirmation gets the length toast and nothing is
                // sent; 6 to 32 characters inclusive pass.
                if(pwdSure.equals(pwd)){
                    if (pwd.length()>=6 && pwd.length()<=32){
                        commitInfo();
                    }else {
                        showToast("新密码不能少于6位或多于32位！");
                    }
                }else{
                    showToast(getResources().getString(R.string.pwd_check));
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone number read at click time. Nothing is sent until initCallback has set
     * codeCallback, and the callback clears the loading indicator.
     */
    public void sendCode(){
        if (codeCallback != null) {
            showGlobalLoading();
            LgDrvCommonRequest.sendPhoneCode(this,phone,codeCallback);
        }
    }
    /**
     * Sends the phone, code and password captured by onClick. Either commitCallback method clears
     * the loading indicator shown here.
     */
    public void commitInfo(){
        if (commitCallback != null) {
            showGlobalLoading();
            LgDrvRegisterRequest.regUser(this,phone,code,pwd,commitCallback);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isCanNext = false;
        boolean phoneSign = phoneEt.getText().toString().length() > 0 ? true : false;
        boolean codeSign = codeEt.getText().toString().length() > 0 ? true : false;
        boolean pwdSign = pwdEt.getText().toString().length() > 0 ? true : false;
        boolean pwdSureSign = etPwdSure.getText().toString().length() > 0 ? true : false;
        // Send-code is enabled only for exactly 11 characters with no countdown running. For
        // example, 10 digits, or 11 while 30 s remain, keep it gray and unclickable.
        if (phoneEt.getText().toString().length()== 11 && timeNumber == 0){
            codeBt.setBackgroundResource(R.drawable.btn_code_blue);
            // setOnClickListener also makes the view clickable again, undoing an earlier
            // setClickable(false).
            codeBt.setOnClickListener(this);
        }else{
            codeBt.setClickable(false);
            codeBt.setBackgroundResource(R.drawable.register_code_btn);
        }

        // Next needs all four fields non-empty and no earlier code rejection; the content checks
        // happen later, in onClick.
        if(phoneSign && codeSign && pwdSign && phoneIsReg == false && pwdSureSign ){
            isCanNext = true;
        }

        if(isCanNext){
            nextBt.setBackgroundResource(R.drawable.reg_border_next_blue_round);
            nextBt.setOnClickListener(this);
        }else{
            nextBt.setClickable(false);
            nextBt.setBackgroundResource(R.drawable.btn_next_gray);
        }

    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Resetting to 0 lets afterTextChanged enable the button again on the next edit.
            timeNumber = 0;
            codeBt.setClickable(true);
            codeBt.setBackgroundResource(R.drawable.btn_code_blue);
            if (phoneEt.getText().toString().length()== 11){
                codeBt.setText("重新发送");
                codeBt.setBackgroundResource(R.drawable.btn_code_blue);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            codeBt.setClickable(false);
            timeNumber = millisUntilFinished;
            // Shows whole seconds left, truncated; 45300 ms shows "45s后重新发送".
            codeBt.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }
    public void initCallback(){
        codeCallback = new SendPhoneCodeCallback(){
            @Override
            public void onSuccess(CommonRes res) {
                stopGlobalLoading();
                if(res!=null && res.getResult() ){
                    showToast("发送验证码成功");
                }else if(res == null){
                    // A reply that cannot be read counts as a failed send.
                    onFail(-1, null);
                }else{
                    showToast(res.getMessage());
                    // A false reply shows the server's message and blocks the next button from
                    // then on.
                    phoneIsReg = true;
                }
            }

            @Override
            public void onFail(int statusCode, String rawJsonData) {
                stopGlobalLoading();
                showToast("发送验证码失败");
            }
        };
        commitCallback = new RegisterUserPhoneCallback(){
            @Override
            public void onSuccess(RegisterPhoneRes res){
                stopGlobalLoading();
                if(res!=null && res.getResult() ){
                    Intent intent = new Intent();
                    intent.setClass(RegisterPhoneActivity.this,RegisterUserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The province list is passed to the next screen as a Serializable extra under
                    // DataConstants.PCA_LIST.
                    bundle.putSerializable(DataConstants.PCA_LIST, (Serializable) res.getData().getProvinceInfo());
                    intent.putExtras(bundle);
                    //保存登陆后用户信息
                    DriverInfo driverInfo = new DriverInfo();
                    driverInfo.setDriverId(res.getData().getDriverId());
                    driverInfo.setLogin(false);
                    // Stores the new driver id, marked as not logged in, before the screen
                    // switches.
                    DriverInfoManager.getInstance().setDriverInfo(driverInfo);
                    startActivity(intent);
                    finish();
                }else if(res == null){
                    // A null reply is routed to onFail, so the toast reads "注册失败-1".
                    onFail(-1, null);
                }else{
                    showToast("注册失败" + res.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, String rawJsonData) {
                stopGlobalLoading();
                showToast("注册失败" + statusCode);
            }
        };
    }
}
