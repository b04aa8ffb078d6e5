/*
 * Signs a driver in by phone number and password and routes by the server's answer. A tap on login
 * checks both fields are non-empty, shows loading and calls LgDrvRequest.requestLogin with the
 * device's installation id. A successful result stores a logged-in DriverInfo, caches the
 * credentials and opens MainActivity. An unsuccessful one goes to disposeLoginFail, which picks a
 * registration screen or a message from the result code. The credentials cached here prefill the
 * form in initViews later.
 */
package com.cyrevik.lj.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.avos.avoscloud.AVInstallation;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnLoginCallBack;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.driver.LoginInfoRes;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.view.register.RegisterApproveInfoActivity;
import com.cyrevik.lj.driver.view.register.RegisterCommitActivity;
import com.cyrevik.lj.driver.view.register.RegisterPhoneActivity;
import com.cyrevik.lj.driver.view.register.RegisterUserInfoActivity;
import com.lg.common.libary.cache.ACache;

import java.io.Serializable;

public class LoginAcitivity extends LJBaseActivity {
    @InjectView(R.id.button_login)
    Button button_login;
    @InjectView(R.id.registerBtn)
    TextView registerBtn;
    @InjectView(R.id.forgetBtn)
    TextView forgetBtn;
    @InjectView(R.id.login_phone_number)
    EditText login_phone_number;
    @InjectView(R.id.login_pwd)
    EditText login_pwd;
    private Long driverId;

    private final static String TAG = "LoginActivity";

    @Override
    protected int getContainerView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // The three buttons are looked up by id and all send clicks to this activity's onClick,
        // which tells them apart by id.
        button_login = (Button) findViewById(R.id.button_login);
        registerBtn = (TextView) findViewById(R.id.registerBtn);
        forgetBtn = (TextView) findViewById(R.id.forgetBtn);
        button_login.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        forgetBtn.setOnClickListener(this);
        // Each cached value is applied only when present, so on a first run both inputs stay as
        // the layout defines them.
        String userName = ACache.get(getApplicationContext()).getAsString("userName");
        String pwd = ACache.get(getApplicationContext()).getAsString("pwd");
        if (userName != null) {
            login_phone_number.setText(userName);
        }
        if (pwd != null) {
            login_pwd.setText(pwd);
        }

    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * Only reached when result is false. Codes -1 and any unknown code show the message, 1 and 2
     * open RegisterCommitActivity with the message as extra "msg", and 3 does nothing.
     */
    public void disposeLoginFail(LoginInfoRes res) {
        DriverInfo driverInfo = new DriverInfo();
        Intent intent = new Intent();
        switch (res.getCode()) {
            case -1:
                showToast(res.getMessage());
                break;
            // For code 0 nothing happens when data is null; otherwise a not-logged-in DriverInfo
            // is stored and refreshed. processNum picks the next screen: 2 opens
            // RegisterUserInfoActivity with the province list, 3 opens
            // RegisterApproveInfoActivity, and any other value navigates nowhere. driverId and
            // processNum must be numeric strings, or parseLong and parseInt throw
            // NumberFormatException.
            case 0:

                driverInfo.setLogin(false);
                if((res.getData() != null)){
                    String driverIdS = res.getData().getDriverId(); //司机Id
                    driverInfo.setDriverId(Long.parseLong(driverIdS));
                    driverInfo.setMobile(res.getData().getMobile());
                    int switchPage = Integer.parseInt(res.getData().getProcessNum());
                    if (switchPage == 2) {
                        Bundle bundle = new Bundle();
                        // The province list travels as a Serializable under
                        // DataConstants.PCA_LIST, so its runtime type must implement Serializable
                        // or this cast throws ClassCastException.
                        bundle.putSerializable(DataConstants.PCA_LIST, (Serializable) res.getData().getProvinceInfo());
                        intent.putExtras(bundle);
                        intent.setClass(LoginAcitivity.this, RegisterUserInfoActivity.class);
                        startActivity(intent);
                    } else if (switchPage == 3) {
                        intent.setClass(LoginAcitivity.this, RegisterApproveInfoActivity.class);
                        startActivity(intent);
                    }
                    DriverInfoManager.getInstance().setDriverInfo(driverInfo);
                    DriverInfoManager.getInstance().refreshDriverDetailInfo(getApplicationContext());
                }
                break;
            case 1:
                intent.setClass(LoginAcitivity.this, RegisterCommitActivity.class);
                intent.putExtra("msg", res.getMessage());
                startActivity(intent);
                break;
            case 2:
                intent.setClass(LoginAcitivity.this, RegisterCommitActivity.class);
                intent.putExtra("msg", res.getMessage());
                startActivity(intent);
                break;
            case 3:
                break;
            default:
                showToast(res.getMessage());
                break;
        }
    }

    /**
     * The loading shown by onClick is hidden in onFinish. A null response is routed to onFail with
     * status -1, which toasts its message.
     */
    public void requestLogin(final String username, final String password, String deviceKey, int DeviceType) {
        LgDrvRequest.requestLogin(getApplicationContext(), username, password, deviceKey, DeviceType,new OnLoginCallBack() {
            @Override
            public void onSuccess(LoginInfoRes loginInfoRes) {
               if(loginInfoRes == null){
                   onFail(-1,"loginInfoRes is null");
               }else{
                   // On success the driver is stored as logged in with order receiving off, then
                   // refreshed; username, password and isLogin "1" go into ACache, and finish
                   // removes this screen so back from MainActivity does not return to it.
                   if (loginInfoRes.isResult()){
                       Intent intent = new Intent();
                       DriverInfo driverInfo = new DriverInfo();
                       driverInfo.setLogin(true);
                       String driverIdS = loginInfoRes.getData().getDriverId(); //司机Id
                       driverInfo.setDriverId(Long.parseLong(driverIdS));
                       driverInfo.setMobile(loginInfoRes.getData().getMobile());
                       driverInfo.setLogin(true);
                       driverInfo.setOrderReceive(false);
                       DriverInfoManager.getInstance().setDriverInfo(driverInfo );
                       DriverInfoManager.getInstance().refreshDriverDetailInfo(getApplicationContext());
                       ACache.get(getApplicationContext()).put("userName", username);
                       ACache.get(getApplicationContext()).put("pwd", password);
                       ACache.get(getApplicationContext()).put("isLogin", "1");
                       intent.setClass(LoginAcitivity.this, MainActivity.class);
                       startActivity(intent);
                       finish();
                   }else{
                       disposeLoginFail(loginInfoRes);
                   }
                }
            }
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
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                final String username = login_phone_number.getText().toString().trim();
                String password = login_pwd.getText().toString().trim();
                // Device type is always sent as 0 here, and deviceKey is the AVInstallation id of
                // this install.
                int DeviceType = 0;
                String deviceKey = AVInstallation.getCurrentInstallation()
                        .getInstallationId();
                Log.i("DECICEKEY",deviceKey + "");
                // Lengths are checked after trim, so input of only spaces counts as empty; only
                // non-empty fields start the request.
                if (username.length() < 1) {
                    showToast("请输入账号.");
                } else if (password.length() < 1) {
                    showToast("请输入密码.");
                } else {
                    showGlobalLoading();
                    requestLogin(username, password, deviceKey, DeviceType);
                }
                break;
            case R.id.registerBtn:
                Intent intent = new Intent();
                intent.setClass(this, RegisterPhoneActivity.class);

                startActivity(intent);
                break;
            case R.id.forgetBtn:
                // The password input is emptied before ForgetActivity opens, so returning to this
                // screen shows it blank.
                login_pwd.setText("");
                Intent intent1 = new Intent();
                intent1.setClass(this, ForgetActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
