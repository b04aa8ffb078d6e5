/*
 * Base for the app's activities: it locks them to portrait, listens for a forced-logout broadcast,
 * and gives subclasses toast and loading-dialog helpers. It also forwards resume and pause to
 * LGCommonAgent. The logout receiver is registered in onCreate and unregistered in onDestroy, so
 * each live subclass instance receives the broadcast on its own. The loading dialog is kept in
 * mDialog, and both showGlobalLoading overloads call stopGlobalLoading first, so a new dialog
 * replaces one still showing.
 */
package com.cyrevik.lj.driver.activity.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.utils.DateUtil;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;
import com.lg.common.libary.LGCommonAgent;
import com.lg.common.libary.base.LGFrameBaseActivity;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.util.AppManager;

/**
 * @ClassName: LJBaseActivity
 * @Description: 所有 Activity 的基类，主要用于对 loading 的统一封装
 */
public abstract class LJBaseActivity extends LGFrameBaseActivity implements View.OnClickListener {

    /**
     * Current loading dialog. It is null until the first showGlobalLoading call, replaced by each
     * later call and dismissed by stopGlobalLoading.
     */
    public AlertDialog mDialog;

    /**
     * Acts only on the logout action. It shows a hint dialog whose left button sends the user to
     * the login screen and whose right button just closes the dialog.
     */
    private BroadcastReceiver loginOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.e("PUSH_MSG", "收到推送_退出登录弹框");
            if ("com.lg.driver.msg_login".equals(intent.getAction())) {
                final HintDialog hintDialog = new HintDialog(context, R.style.HintDialog);
                hintDialog.show();
                hintDialog.setRightDisPlay();
                // The message embeds the time at which the broadcast is handled, read from
                // DateUtil at this moment rather than taken from the intent.
                hintDialog.setDialogHint("您的账号于" + DateUtil.getCurDateTime() + "在其他设备上登陆。若非本人操作，您的登陆密码可能已经泄露请及时修改密码");
                hintDialog.setLeftText("确认");
                hintDialog.setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintDialog.dismiss();
                        Intent loginIntent = new Intent(context, LoginAcitivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(loginIntent);
                        // Runs after the login screen is launched and marks the cached login state
                        // as logged out, so readers of the "isLogin" key in ACache see "0".
                        ACache.get(getApplicationContext()).put("isLogin", "0");
                    }
                });
                hintDialog.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintDialog.dismiss();
                    }
                });

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces every subclass into portrait before any subclass code that follows super.onCreate
        // runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 注册退出登录广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lg.driver.msg_login");
        // On API 33 and later the receiver must declare its export state, and
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginOutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginOutReceiver, filter);
        }
    }

    /**
     * 提示信息，String类型
     *
     * @param text
     */
    public void showToast(String text) {
        // Drops the toast when the activity is finishing, so no message appears for a screen that
        // is going away.
        if (isFinishing()) {
            return;
        }

        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 提示信息，int类型
     *
     * @param StringID
     */
    public void showToast(int StringID) {
        // Resolves the text through the overridden getResources below, so the string is read under
        // the default configuration.
        showToast(this.getResources().getString(StringID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the agent is told each time a subclass becomes
        // visible and each time it stops being visible.
        LGCommonAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LGCommonAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键由AppManager结束当前Activity
            AppManager.getAppManager().finishActivity(this);
            // Finishes the activity through AppManager instead of calling finish() directly.
            // Returning false reports the key event as not handled.
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true consumes the menu key, so nothing further happens for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without this call the receiver would stay
        // registered after the activity is destroyed.
        if(loginOutReceiver!=null) {
            unregisterReceiver(loginOutReceiver);
        }
    }

    public void backClick(View v) {
        finish();
    }

    public void showGlobalLoading(String text) {
        try {
            // Dismisses any dialog still showing, so a second call replaces the dialog instead of
            // stacking a new one on top.
            stopGlobalLoading();
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.LG_Lj_loading_dialog));

            mDialog = builder.create();
            mDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its window content is set. setContentView then swaps in
            // the loading layout, and the text view is looked up inside that layout.
            mDialog.show();
            Window window = mDialog.getWindow();

            window.setContentView(R.layout.lg_lj_loading_dialog);

            TextView textView = (TextView)window.findViewById(R.id.lg_lj_loading_progress_dialog_text);
            textView.setText(text);
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the caller gets neither a dialog nor an
            // error.
            e.printStackTrace();
        }
    }

    public void showGlobalLoading() {
        stopGlobalLoading();
        // Clearing the reference means the stopGlobalLoading call inside the String overload finds
        // nothing left to dismiss.
        mDialog = null;
        showGlobalLoading("请稍后");
    }

    public void stopGlobalLoading() {
        try {
            // Dismisses only when the activity is not finishing and the dialog is actually
            // showing. In every other case the reference is left as it is.
            if (!isFinishing() && mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // On every call, the resources are overwritten with a default Configuration, so user
        // settings such as font scale are reset before anything is read. Layouts therefore keep
        // the same size whatever the system text size is.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;

    }
}
