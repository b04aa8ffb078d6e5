/*
 * Fragment that only inflates lg_lj_activity_my; initViews binds nothing, so the layout shows with
 * no data or click handling.
 */
package com.cyrevik.lj.driver.fragment;

import android.view.View;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;

/**
 * @function 我的
 */
public class Mine extends LJBaseFragment {

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_my;
    }

    @Override
    protected void initViews(View v) {

    }



}
