/*
 * Final registration screen: it shows a status message and sends the user on to login. initViews
 * fills hintText from the intent's "msg" extra and wires the next button. Tapping that button
 * opens LoginAcitivity and closes this screen.
 */
package com.cyrevik.lj.driver.view.register;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;

public class RegisterCommitActivity extends LJBaseActivity {

    @InjectView(R.id.reg_commit_next_tv)
    public TextView nextBt;
    @InjectView(R.id.reg_commit_tv)
    public TextView hintText;
    private String msg;
    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_register_commit;
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_register_commit);
    }

    @Override
    protected void initViews() {
        msg = getIntent().getStringExtra("msg");
        // A missing or empty extra falls back to the fixed under-review text.
        if(msg == null || msg.isEmpty()){
            msg = "代理商正在审核资料...";
        }
        hintText.setText(msg);
        nextBt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reg_commit_next_tv:
                Intent intent = new Intent();
                intent.setClass(this,LoginAcitivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back at login
                // does not return here.
                finish();
                break;
            default:
                break;
        }
    }
}
