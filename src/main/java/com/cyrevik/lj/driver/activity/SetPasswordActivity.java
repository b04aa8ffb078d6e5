/*
 * Lets a user set a new password: the username and a code arrive as intent extras, and a click on
 * mBtnModify runs doSetPassword. doSetPassword validates both fields and sends the update, and
 * mBaseCallBack reports the outcome. A successful update closes the screen and posts an event
 * carrying the username and the new password.
 */
package com.cyrevik.lj.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.UpdatePwdCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.request.my.LgDrvMyRequest;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.widget.ClearableEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置密码
 */
public class SetPasswordActivity extends LJBaseActivity {

    @InjectView(R.id.etPwd)
    public ClearableEditText mEtPwd;

    @InjectView(R.id.etAgainPwd)
    public ClearableEditText mEtAgainPwd;

    @InjectView(R.id.btnModify)
    public Button mBtnModify;

    public String mVerCode;
    public String mUserName;
    public String mPassword = "";


    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_setpwd;
    }

    @Override
    protected void initViews() {


        mBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSetPassword();
            }
        });

        // Requires the starting intent to carry extras, since getExtras returns null when it has
        // none.
        Bundle mBundle = getIntent().getExtras();
        mUserName = mBundle.getString("userName");
        mVerCode = mBundle.getString("verCode");

    }

    public synchronized void doSetPassword() {
        // Checks run in order and stop at the first failure: empty, shorter than 6, not matching
        // isPwdNO, empty repeat, then mismatch. For example "abc12" stops at the length check,
        // while "abc 123" reaches the pattern check because trim leaves the inner space.
        mPassword = mEtPwd.getText().toString().trim();
        if(mPassword.length()==0){
            showToast("请设置密码");
        }else if(mPassword.length()<6){
            showToast("密码的长度为6-32个字符，请重新输入");
        }else if (!isPwdNO(mPassword)){
            showToast("密码长度为6-32个字符，支持数字，大小写字母，不支持标点符号，不允许有空格");
        }else if (mEtAgainPwd.getText().toString().trim().equals("")){
            showToast("请再次输入密码");
        }else if (!mPassword.equals(mEtAgainPwd.getText().toString().trim())){
            showToast("2次密码输入不一致,请重新输入");
        }else{
            showGlobalLoading();
            // Sends the password, the username and the PWD_FIND mode. The callback's onFinish
            // hides the loading shown just above.
            LgDrvMyRequest.updatePwd(this, "", mPassword, mUserName, DataConstants.PWD_FIND, mBaseCallBack);
        }
    }


    UpdatePwdCallback mBaseCallBack = new UpdatePwdCallback() {
        @Override
        public void onSuccess(CommonRes response) {
            if (response == null) {
                showToast("数据解析失败");
                return;
            }
            if (response.getResult()) {
                showToast("密码修改成功,请牢记");
                finish();
                //login
                ManagedEventBus.getInstance().post(new CommonEventBus.EventBusOnSetPasswordCallBack(true, mUserName,mPassword));
            } else{
                // A reply with result false goes through onFail, so its message is shown the same
                // way as a request failure.
                onFail(-1, response.getMessage());
            }
        }

        @Override
        public void onFail(int statusCode, String msg) {
            super.onFail(statusCode, msg);
            showToast(msg);
        }

        @Override
        public void onFinish() {
            stopGlobalLoading();
        }
    };

    @Override
    public String getHeaderTitle() {
        return "设置密码";
    }

    public boolean isPwdNO(String pwd){
        // Accepts only 6 to 32 ASCII letters or digits, so "abcdef" passes, while a 33-character
        // string or one with punctuation fails.
        String str="^[a-zA-Z0-9]{6,32}$";
        Pattern p=Pattern.compile(str);
        Matcher m=p.matcher(pwd);
        return m.matches();
    }

    @Override
    public void onClick(View v) {

    }
}
