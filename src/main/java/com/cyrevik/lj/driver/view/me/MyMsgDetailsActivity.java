/*
 * Shows one message's title, content and creation date, taken from the DriverMessageItem passed in
 * the intent extra "intentMsg", and lets the driver delete it. The toolbar's right button opens a
 * confirmation dialog. Confirming sends this item's id to the server, and a success result closes
 * the screen. initViews reads the extra and fills the views before it creates delCallback, and
 * delMsg skips the request while that callback is still null.
 */
package com.cyrevik.lj.driver.view.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.DriverMessageItem;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;

public class MyMsgDetailsActivity extends LJBaseActivity {

    @InjectView(R.id.my_msg_details_content_tv)
    public TextView titleMsgTv;
    
    @InjectView(R.id.my_msg_details_why_tv)
    public TextView contentTv;

    @InjectView(R.id.my_msg_details_time_tv)
    public TextView timeTv;

    public TextView btn_right;

    public OnBaseCallBack delCallback;

    public DriverMessageItem info;

    public HintDialog mHintDialog;

    @Override
    protected int getContainerView() {
        return R.layout.activity_my_msg_details;
    }

    @Override
    protected void initViews() {
        getToolBar().setRightBtn(R.drawable.delete_log, this);

        Intent intent = getIntent();
        // Null when the extra is absent, in which case setText leaves the three views as they are.
        info = (DriverMessageItem) intent.getSerializableExtra("intentMsg");
        setText();
        initCallback();
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_msg_details);
    }


    public void setText() {
        if (info != null) {
            contentTv.setText(info.getContent());
            titleMsgTv.setText(info.getTitle());
            timeTv.setText(info.getCreatedDate());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 功能描述：点击事件
     *
     * @return void
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.tvToolBarRight:
                // A new dialog is made on each click and kept in a field so that the listeners
                // below can dismiss that same instance.
                mHintDialog = new HintDialog(MyMsgDetailsActivity.this, R.style.HintDialog);
                mHintDialog.show();
                mHintDialog.setDialogHint("确认要删除选中的消息吗？");
                mHintDialog.setLeftOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        delMsg();
                        mHintDialog.dismiss();
                    }
                });
                mHintDialog.setRightOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mHintDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：删除消息
     *
     * @return void
     */
    public void delMsg() {
        if (delCallback != null) {
            //加载动画
            showGlobalLoading();
            // Sends a single id with no trailing comma, unlike the comma-joined string the list
            // screen builds.
            LgDrvRequest.delDriverMsg(MyMsgDetailsActivity.this, String.valueOf(info.getId()), delCallback);
        }
    }


    public void initCallback() {

        //删除消息回调
        delCallback = new OnBaseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                stopGlobalLoading();
                // On a success result the screen finishes; otherwise it stays open and shows the
                // server's message. Only onSuccess is overridden here.
                if (response.isResult()) {
                    MyMsgDetailsActivity.this.finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        };
    }

}
