package com.cyrevik.lj.driver.fragment.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.util.ResUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base fragment with shared helpers: toasts, one blocking loading dialog held in mDialog, and a
 * handler that turns posted messages into a toast or a dialog dismissal. It also reports page
 * start and end to MobclickAgent from onResume and onPause. showGlobalLoading builds and shows
 * mDialog. stopGlobalLoading, MESSAGE_STOP_LOADING and onDestroyOptionsMenu dismiss it only if it
 * is showing. getApplicationContext falls back to the application singleton when the fragment is
 * detached.
 */
public abstract class LJBaseFragment extends LGFrameBaseFragment {
    public static final String TAG = "Common";
    public static final int MESSAGE_TIME_OUT = 13704;
    public static final int MESSAGE_REQUEST_FAIL = 13721;
    public static final int MESSAGE_STOP_LOADING = 13824;
    public AlertDialog mDialog;
    protected View mView;

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment, so posted messages are handled there; message codes other than the two cases are
     * ignored.
     */
    private Handler mBaseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_REQUEST_FAIL:
                    // msg.obj must be a String here; any other type fails the cast.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case MESSAGE_STOP_LOADING:
                    if ((mDialog != null) && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * DestroyView()->onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showToast(String message) {
        // Skipped when detached or finishing, so no toast is made on a dead activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void showToast(int StringID) {
        // getResources needs the fragment to be attached.
        this.showToast(getResources().getString(StringID));
    }

    public void showGlobalLoading(String loadingText) {
        try {
            // The style, layout and view id are looked up by name through ResUtils; if any step
            // throws, the exception is printed and no text is set.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), ResUtils.getStyleIDByName(getApplicationContext(), "LG_Common_CommonDialog")));
            mDialog = builder.create();
            // Back and outside touches cannot close it; only stopGlobalLoading,
            // MESSAGE_STOP_LOADING or onDestroyOptionsMenu dismiss it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            // The window content is set after show(), so the loading layout replaces the builder's
            // default content.
            window.setContentView(ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_loading_progress_dialog"));
            TextView textView = (TextView) window.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_loading_progress_dialog_text"));
            textView.setText(loadingText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showGlobalLoading() {
        mDialog = null;
        // The no-argument form uses a fixed "please wait" text.
        this.showGlobalLoading("请稍后");
    }

    public void stopGlobalLoading() {
        if ((mDialog != null) && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 监听按键事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the menu key is reported as handled (true); every other key returns false.
        boolean flag = false;
        // 菜单（或者叫更多）键的响应
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                flag = true;
                break;
        }
        return flag;
    }

    public void sendErrorMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        // Posting through mBaseHandler lets callers on other threads trigger the toast or
        // dismissal on the handler's thread.
        mBaseHandler.sendMessage(msg);
    }

    public void sendMessage(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }


    @Override
    public Context getApplicationContext() {

        // Falls back to the application singleton when detached, so callers still get a context.
        return getActivity() == null ? LGCommonApplication.getInstance().getApplicationContext() : getActivity().getApplicationContext();
    }

    @Override
    public String getHeaderTitle() {
        return "";
    }

    public boolean checkIsFinsih() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if ((mDialog != null) && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are keyed by the runtime class name, so each subclass is reported as its
        // own page.
        MobclickAgent.onPageStart(getClassName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClassName());
    }

    public String getClassName() {
        return this.getClass().getName();
    }

}
