/*
 * Runs the driver app's main screen, where a bottom RadioGroup swaps tab fragments inside one
 * container. initViews sets up the common library, starts location updates and registers on the
 * event bus. It then checks the order tab, which goes through onCheckedChanged like any user tap.
 * onResume copies the saved account values into the application's static fields. Pressing back
 * twice within 2000 ms marks the driver logged out, posts an off-work status and exits. An order
 * event from the bus switches back to the order tab.
 */
package com.cyrevik.lj.driver.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnEventBusOrderCallback;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.fragment.MapFragment;
import com.cyrevik.lj.driver.fragment.MeFragment;
import com.cyrevik.lj.driver.fragment.OrderFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.LGCommon;
import com.lg.common.fragment.colorful.ColorFulHomeFragment;
import com.lg.common.http.LgCommonHttpSetting;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.AppManager;

import java.util.List;

public class MainActivity extends LJBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.navigation)
    public RadioGroup navigation;
    @InjectView(R.id.menu_near)
    public RadioButton btn_near;
    @InjectView(R.id.menu_order)
    public RadioButton btn_order;
    @InjectView(R.id.menu_shadow)
    public RadioButton btn_shadow;
    @InjectView(R.id.menu_mine)
    public RadioButton btn_mine;
    @InjectView(R.id.fragment_replace)
    public View fragment_replace;
    
  	private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SharedPreferences sp;
    private int driverId;
    private boolean isLogin;
    private String userName = "";
    /**
     * The fragment now attached in the container; onCheckedChanged detaches it before showing a
     * different one.
     */
    public Fragment mLastFragment;
    /**
     * Kept after the rainbow tab is first created, so a later selection of that tab can refresh
     * its name and photo.
     */
    public ColorFulHomeFragment mColorFulHomeFragment = null;
    String name = "";
    String pic = "";
    /**
     * Interval handed to LocationManager.startLocation; stopLocation in onDestroy ends the
     * updates.
     */
    private int DEFAULT_SCAN_SPAN = 10000;

    @Override
    protected int getContainerView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the application statics are reloaded from the "account"
        // preferences each time the screen returns.
        loadData();
    }

    @Override
    protected void initViews() {
        // The common library must be set up before onCheckedChanged asks it for the colorful or
        // shadow fragments.
        LGCommon.getInstance().init(this, "02", 2);
        LocationManager.getInstance(getApplicationContext()).startLocation(DEFAULT_SCAN_SPAN);
		LgCommonHttpSetting.setServerUrl("http://common.service.example/");
        sp = getSharedPreferences("account", MODE_PRIVATE);
        navigation = (RadioGroup) findViewById(R.id.navigation);
        // The listener has to be set before initFristFragment, or the first check would not load
        // any fragment.
        navigation.setOnCheckedChangeListener(this);
        initFristFragment();
        // Registers onEventMainThread with the bus; onDestroy unregisters it.
        ManagedEventBus.getInstance().register(this);
    }
    
    public void initFristFragment(){
    	 // Checking the button fires onCheckedChanged, which creates and adds the OrderFragment as
    	 // the first tab.
    	 navigation.check(R.id.menu_order);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id as a string is the fragment tag, so each tab keeps one instance.
        // Selecting the order tab a second time finds its fragment by tag and reattaches it
        // instead of creating a new one.
        String Tag = String.valueOf(checkedId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = getSupportFragmentManager().findFragmentByTag(Tag);
        boolean isNew = false;
        // A new fragment is built only when none has this tag; isNew later chooses add over
        // attach.
        if (newFragment == null) {
            isNew = true;
            switch (checkedId) {
                case R.id.menu_order:
                {
                    newFragment = new OrderFragment();
                    break;
                }
                case R.id.menu_near: 
                {
                    newFragment = new MapFragment();
                    break;
                }
                case R.id.menu_rainbow: 
                {
                	name = DriverInfoManager.getInstance().getDriverInfo().getName();
                	pic = DriverInfoManager.getInstance().getDriverInfo().getPhoto();
                    mColorFulHomeFragment = (ColorFulHomeFragment) LGCommon.getInstance().obtianColorFulInstance(this, true, name, pic);
                    newFragment = mColorFulHomeFragment;
                    break;
                }
                case R.id.menu_shadow: 
                {
                    newFragment = LGCommon.getInstance().obtianShadowInstance(this, true);
                    break;
                }
                case R.id.menu_mine:
                {
                    newFragment = new MeFragment();
                    break;
                }
                default:
                    break;
            }
        }
        // Reached for an id with no case, such as one that falls to default.
        if (newFragment == null) {
            Toast.makeText(this, "No tab known for tag " + checkedId, Toast.LENGTH_SHORT).show();
        } else {
            // Reselecting the shown fragment skips detach and attach, but the transaction below is
            // still committed.
            if (newFragment != mLastFragment) {
                if (mLastFragment != null) {
                    ft.detach(mLastFragment);
                }
                if (isNew) {
                    ft.add(R.id.fragment_replace, newFragment, Tag);
                } else {
                    ft.attach(newFragment);
                }
                mLastFragment = newFragment;
            }
            // commitAllowingStateLoss allows the commit even after state is saved.
            // executePendingTransactions applies it right away, so the fragment is attached before
            // refresh is called below.
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();

            // Only the rainbow tab refreshes, each time it is shown, using the current driver name
            // and photo.
            if (mColorFulHomeFragment != null && checkedId == R.id.menu_rainbow) {
            	name = DriverInfoManager.getInstance().getDriverInfo().getName();
            	pic = DriverInfoManager.getInstance().getDriverInfo().getPhoto();
                mColorFulHomeFragment.refresh(name, pic);
            }
        }
    }
        /**
         * When a key is absent the values fall back to driverId -1, isLogin false and an empty
         * user name.
         */
        private void loadData() {
    	
    	driverId = sp.getInt("driverId", -1);
    	isLogin = sp.getBoolean("isLogin", false);
    	userName = sp.getString("userName", "");
    	CyrevikLJDriverApplication.setdriverId(driverId);
    	CyrevikLJDriverApplication.setUserName(userName);
		CyrevikLJDriverApplication.setIsLogin(isLogin);
	}

    @Override
    public boolean isShowToolBar() {
        return false;
    }
    
    /**
     * Static flag that is true for 2000 ms after the first back press; a second press in that
     * window exits.
     */
    private static boolean mIsExit = false;  
    /**
     * Any message clears the flag; exit posts one with a 2000 ms delay.
     */
    private static Handler mHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            mIsExit = false;  
        }  
    };
    
    /**
     * Asks for at most 150 running services and compares each class name with cls.getName(). It
     * returns true on the first match and false on an empty list.
     */
    public static boolean isServiceRunning (Context mContext,Class<?> cls){ 
        boolean isRunning = false; 
      ActivityManager activityManager = (ActivityManager) mContext.getSystemService (Context.ACTIVITY_SERVICE);  
      List<ActivityManager.RunningServiceInfo> serviceList   
               = activityManager.getRunningServices (150);  
      if (!(serviceList.size()>0)) { 
       return false; 
      } 
      for (int i=0; i<serviceList.size(); i++) { 
               if (serviceList.get(i).service.getClassName().equals(cls.getName())) { 
               isRunning = true; 
               break; 
          } 
      } 
      return isRunning; 
    } 
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationManager.getInstance(getApplicationContext()).stopLocation();
		ManagedEventBus.getInstance().unregister(this);
	}

	/**
	 * Called by the event bus for OnEventBusOrderCallback; checking the order button switches tabs
	 * through onCheckedChanged.
	 */
	public void onEventMainThread(OnEventBusOrderCallback cb) {
		navigation.check(R.id.menu_order);
	}
	
	  @Override  
      public boolean onKeyDown(int keyCode, KeyEvent event) {  
          // Back is consumed, returning true, and handled by exit; other keys get the default
          // handling.
          boolean ret = true;  
          if (keyCode == KeyEvent.KEYCODE_BACK) {  
              exit();  
          } else {  
              ret = super.onKeyDown(keyCode, event);  
          }  
          return ret;  
      }  

	/**
	 * The first press sets mIsExit, shows a toast and schedules the reset. A second press before
	 * the reset marks the driver logged out if info exists and sends the off-work request. AppExit
	 * is called right after the request is sent, without waiting for its reply.
	 */
	private void exit() {
		if (!mIsExit) {
			mIsExit = true;
			Toast.makeText(getApplicationContext(), "再按一次后退键退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			if (DriverInfoManager.getInstance().getDriverInfo()!=null) {
				DriverInfoManager.getInstance().getDriverInfo().setLogin(false);
			}
			modifyWorkStatus();
			AppManager.getAppManager().AppExit(this);
		}
	}

    @Override
	public void onClick(View v) {
	}
    /**
     * Posts DataConstants.WORK_NO for this driver. On success the application's commute flag is
     * cleared; on failure the server message is shown as a toast.
     */
    public void modifyWorkStatus() {
		LgDrvRequest.commiteWorkStatus(MainActivity.this,DataConstants.WORK_NO,new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
            	CyrevikLJDriverApplication.commute =false;
            }
            @Override
            public void onFinish() {
            	
            }
            @Override
            public void onFailure(String msg) {
            	showToast(msg);
            }
        });
    }
}
