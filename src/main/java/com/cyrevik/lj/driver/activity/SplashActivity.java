/*
 * Shows the splash layout with an animation and, two seconds after it ends, picks the next screen.
 * On first run that is the guide screen. It is the login screen when there are no saved
 * credentials, no network, or a stored logged-out flag. Otherwise the app logs in automatically.
 * The login callback stores the driver in DriverInfoManager, saves the credentials and opens
 * MainActivity, or falls back to the login screen on failure.
 */
package com.cyrevik.lj.driver.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.avos.avoscloud.AVInstallation;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.callback.OnLoginCallBack;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.driver.LoginInfoRes;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.util.NetWorkUtils;

/**
 * 欢迎界面
 */
public class SplashActivity extends Activity {
    /**
     * Dialog that stopGlobalLoading hides; while it is null that method does nothing.
     */
    public AlertDialog mDialog;
    private View view;
    private Animation animation;
    private  SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so into() can attach the animation to it.
        view=View.inflate(this,R.layout.activity_splash,null);
        setContentView(view);
        //首次启动
        sharedPreferences=getSharedPreferences("config", Context.MODE_PRIVATE);
    }
    /**
     * into() runs on every resume, so each resume loads a fresh animation and registers the
     * listener that starts navigation.
     */
    @Override
    public void onResume(){
        into();
        super.onResume();
    }
    private void into(){


        //渐变展示启动屏
        animation= AnimationUtils.loadAnimation(this,R.anim.anim_main);
        view.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                intoActivity();
            }
        });
    }

    private void intoActivity() {

        // The Handler is created on the main thread during onAnimationEnd, so the Runnable runs
        // there two seconds later and can start activities.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                //判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
                if (sharedPreferences.getBoolean("First", true)){
                    startActivity(new Intent(SplashActivity.this,StartActivity.class));
                    overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                    finish();
                }else {
                    String userName= ACache.get(getApplicationContext()).getAsString("userName");
                    String pwd=ACache.get(getApplicationContext()).getAsString("pwd");
                    // Missing or empty credentials, or no network, skip the automatic login. For
                    // example, a saved user with no connection still lands on the login screen.
                    if(userName==null || userName.equals("") || pwd==null || pwd.equals("") || NetWorkUtils.isNetworkAvailable(SplashActivity.this)==false){

                        startActivity(new Intent(SplashActivity.this,LoginAcitivity.class));
                        overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                        finish();
                    }else {
                        String key = AVInstallation.getCurrentInstallation().getInstallationId();
                        Log.d("key", key);
                        int type = 0;
                        // A stored "0" marks the user as logged out, so the saved credentials are
                        // not reused. Any other value, or none, lets the request go ahead.
                        String isLogin = ACache.get(getApplication()).getAsString("isLogin");
                        if (isLogin != null && isLogin != "" && isLogin.equals("0")) {
                            startActivity(new Intent(SplashActivity.this, LoginAcitivity.class));
                            finish();
                        } else {
                            requestLogin(userName, pwd, key, type);
                        }
                    }
                }
            }
        }, 2000);

    }

    public void requestLogin(String phone, String password, String key, int type) {
        LgDrvRequest.requestLogin(getApplicationContext(), phone, password, key, type, new OnLoginCallBack() {
            @Override
            public void onSuccess(LoginInfoRes loginInfoRes) {
                if(loginInfoRes==null){
                    // A null reply takes the failure path, which shows a toast and opens the login
                    // screen.
                    onFail(-1,"loginInfoRes is null");
                }else if(loginInfoRes.isResult()){
                    Intent intent=new Intent();
                    DriverInfo driverInfo=new DriverInfo();
                    driverInfo.setLogin(true);
                    // The driver id arrives as a string and must be a decimal number for
                    // Long.parseLong.
                    String driverIdS=loginInfoRes.getData().getDriverId();
                    driverInfo.setDriverId(Long.parseLong(driverIdS));
                    driverInfo.setMobile(loginInfoRes.getData().getMobile());
                    driverInfo.setLogin(true);
                    driverInfo.setOrderReceive(false);
                    DriverInfoManager.getInstance().setDriverInfo(driverInfo);
                    // Sets the driver before asking DriverInfoManager to refresh its details.
                    // Saving the credentials again and setting isLogin to "1" lets the next launch
                    // take the automatic path.
                    DriverInfoManager.getInstance().refreshDriverDetailInfo(getApplicationContext());
                    ACache.get(getApplicationContext()).put("userName",phone);
                    ACache.get(getApplicationContext()).put("pwd",password);
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    ACache.get(getApplicationContext()).put("isLogin","1");
                }else{
                    // A result of false sends the user to log in by hand, without the toast that
                    // onFail shows.
                    startActivity(new Intent(SplashActivity.this,LoginAcitivity.class));
                    overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                    finish();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                // Every failure, including the null reply above, shows the message and ends on the
                // login screen.
                super.onFail(statusCode,msg);
                Toast.makeText(SplashActivity.this,msg,Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SplashActivity.this,LoginAcitivity.class));
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                stopGlobalLoading();
            }
        });
    }

    public void stopGlobalLoading() {
        // Skips dismissal once the activity is finishing, and catches any exception from the
        // dialog calls, so a late callback does not propagate an error from here.
        try {
            if (!isFinishing()) {
                if (mDialog == null) {
                    return;
                }
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
