package com.cyrevik.lj.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrevik.lj.driver.R;

/**
 * 引导界面: shown on the first run only. Opening it marks the first run as done, so the splash
 * goes on to the login from then on.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("First", false).commit();
        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, LoginAcitivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        });
    }
}
