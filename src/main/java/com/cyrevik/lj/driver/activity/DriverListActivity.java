/*
 * Shows a list of drivers with a tab strip above it. initViews removes the toolbar's right button
 * and fills the list through a DriverListAdapter built from LgDrvRequest.nearDriversForMap. It
 * also places an XHTab fragment with three labelled tabs into the tabshowset container. The
 * activity is registered as the listener for both list item clicks and tab clicks.
 */
package com.cyrevik.lj.driver.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.adapter.DriverListAdapter;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.utils.XHTab;
import com.lg.common.libary.widget.GeneralToolBar;

public class DriverListActivity extends LJBaseActivity implements XHTab.onXHItemClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.driver_list)
    public ListView driver_listview;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public XHTab xhtab;
    public DriverListAdapter adapter;
    public GeneralToolBar mToolBar;
    public TextView btn_right;
    public ImageButton btn_back;

    @Override
    protected int getContainerView() {
        return R.layout.activity_driver_list;
    }

    @Override
    protected void initViews() {
        mToolBar = getToolBar();
        mToolBar.removeRightBtn();
        driver_listview.setOnItemClickListener(this);
        // The adapter is built on whatever nearDriversForMap holds when the views are set up, and
        // nothing in this class reloads it afterwards.
        adapter = new DriverListAdapter(LgDrvRequest.nearDriversForMap,this);
        driver_listview.setAdapter(adapter);

        fragmentManager = getSupportFragmentManager();
        // A new transaction is begun here and committed once, after the tab fragment replaces
        // whatever the tabshowset container held.
        transaction = fragmentManager.beginTransaction();
        xhtab = new XHTab();
        xhtab.addTab("距离最高").addTab("评分最高").addTab("次数最高");
        xhtab.addOnItemClickListener(this);
        transaction.replace(R.id.tabshowset, xhtab).commit();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onXHItemClick(int index) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击item的事件
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public String getHeaderTitle() {
        return "司机列表";
    }
}
