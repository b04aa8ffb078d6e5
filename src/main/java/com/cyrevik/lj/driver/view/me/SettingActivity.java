/*
 * Settings screen whose rows open a password change, a cache size check with a clearing countdown,
 * an about screen, a version refresh, or a logout. initViews dereferences the injected fields, so
 * they must be set before it runs. Confirming the cache dialog starts a Timer that ticks once a
 * second on its own thread and posts to mHandler, which resets the size row on the main thread.
 * The shared timer and time fields link these steps, and onDestroy cancels a timer left running.
 * Logout wipes the stored account data and restarts at the login screen.
 */
package com.cyrevik.lj.driver.view.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.AppPackageInfo;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.utils.DataCleanManager;
import com.cyrevik.lj.driver.utils.PackgeTool;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;
import com.lg.common.LGCommon;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.util.AppManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置
 * 
 */
public class SettingActivity extends LJBaseActivity {
	
	/** 修改密码 */
	@InjectView(R.id.settingLayout)
	public RelativeLayout updatePwdRl;

	/** 清空缓存 */
	@InjectView(R.id.clearCacheLayout)
	public RelativeLayout clearRl;
	/**
	 * Shows the formatted cache size after the cache row is tapped; its background is white while
	 * the size shows and switches to the detail icon when the countdown ends.
	 */
	@InjectView(R.id.btn_clear_cache)
	public TextView sizeTv;
    //计时次数
	public int time = 1;

	/** 关于我们 */
	@InjectView(R.id.lgDetailLayout)
	public RelativeLayout textRl;
	
	/** 当前版本 */
	@InjectView(R.id.currentVersionLayout)
	public RelativeLayout verRl;
	@InjectView(R.id.ver_tv)
	public TextView verTv;

	/** 退出系统 */
	@InjectView(R.id.btn_exit_system)
	public  TextView loginOutTv;

	/**
	 * Set by the confirm button, scheduled by timerTask and nulled by mHandler when the countdown
	 * ends.
	 */
	public  Timer timer;
	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_my_setting;
	}

	/**
	 * The version text is filled here so it shows on first display; tapping the version row
	 * repeats the same lookup.
	 */
	@Override
	protected void initViews() {
		updatePwdRl.setOnClickListener(this);

		textRl.setOnClickListener(this);
		clearRl.setOnClickListener(this);
		verRl.setOnClickListener(this);
		loginOutTv.setOnClickListener(this);
		
		AppPackageInfo p = PackgeTool.getAppPackageInfo(this);
		verTv.setText("V"+ p.getVersionName());
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_set);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A clearing still counting would otherwise post to this closed screen.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * One listener serves every registered row; the Intent is used only by the logout path, which
	 * sets its target.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.settingLayout:
				// The driver's mobile number travels in the bundle under "phone", the key
				// UpdatePwdFragment reads on submit.
				String phone = DriverInfoManager.getInstance().getDriverInfo().getMobile();
				Bundle bundle = new Bundle();
				bundle.putString("phone", phone);
				LGFrameFragmentActivity.startCommonActivity(this, UpdatePwdFragment.class, false, bundle);
				break;
			case R.id.clearCacheLayout:
				try {
					// Measures the app cache directory in bytes before asking for confirmation; a
					// failure here is only logged, and the dialog is still shown.
					File cacheDir = getApplicationContext().getCacheDir();
					long cacheSize= DataCleanManager.getFolderSize(cacheDir);
					// 获取到的大小是byte，转换成便于显示的格式
					String cacheSizeText=DataCleanManager.getFormatSize(cacheSize);
					sizeTv.setText(cacheSizeText);
					sizeTv.setBackgroundResource(R.color.white);
				} catch (Exception e) {
					e.printStackTrace();
				}
				deleteCacheHint();
				break;
			case R.id.lgDetailLayout:
				LGCommon mLgCommon = LGCommon.getInstance();
				mLgCommon.obtianLGAboutInstance(this, false);
				break;
			case R.id.currentVersionLayout:
				AppPackageInfo packgeInfo = PackgeTool.getAppPackageInfo(this);
				verTv.setText("V"+ packgeInfo.getVersionName());
				break;
			case R.id.btn_exit_system:
				quitHint(intent);
				break;
		}
	}
	/**
	 * 清除缓存提示
	 */
	public   void deleteCacheHint(){
			 final HintDialog hintDialog =new HintDialog(this, R.style.HintDialog);
			 hintDialog.show();
			 hintDialog.setDialogHint("确认清除缓存吗？");
			 hintDialog.setLeftOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 hintDialog.dismiss();
					 // Cancelling any earlier countdown keeps two timers from posting to mHandler
					 // at once.
					 if (timer != null) {
						 timer.cancel();
					 }
					 // Each clearing counts its ticks from the start again.
					 time = 1;
					 // A cancelled Timer cannot be scheduled again, so each confirmation needs a
					 // fresh one before timerTask uses it.
					 timer = new Timer();
					 timerTask();
				 }
			 });
			 hintDialog.setRightOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 hintDialog.dismiss();

				 }
			 });
		 }
		/**
		 * Created on the main thread, so messages posted from the timer's background thread are
		 * handled where views may be touched. Only what 2 has an action; other codes go straight
		 * to the default handling.
		 */
		public Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {

					case 2:
						stopGlobalLoading();

						// Cancelling the timer ends the countdown, and nulling it tells onDestroy
						// and the next confirmation that no timer is left to cancel.
						timer.cancel();
						timer = null;
						try {
							sizeTv.setBackgroundResource(R.drawable.mine_item_detail_icon);
							sizeTv.setText("");
							showToast("成功数据清除！");
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

				}
				super.handleMessage(message);
			}
		};
	 /**
	  * Asks before logging out; the left button performs the logout and the right one only closes
	  * the dialog.
	  */
	 public  void quitHint(final Intent intent){
		 final HintDialog hintDialog =new HintDialog(this, R.style.HintDialog);
		 hintDialog.show();
		hintDialog.setDialogHint("确认退出当前帐号吗？");
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();

				 LgDrvRequest.requestDriverExit(SettingActivity.this);

				SharedPreferences sp = getSharedPreferences("account", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// Clearing the account preferences removes every stored key, so the device id is
				// read and written back afterwards to keep it across logouts.
				editor.clear();
				editor.commit();

				TelephonyManager tmManager = (TelephonyManager) SettingActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceid = tmManager.getDeviceId();

				sp.edit().putString("deviceid", deviceid).commit();

				CyrevikLJDriverApplication.setUserSession("");
				setResult(RESULT_OK);
				// Every tracked activity is finished first, and CLEAR_TOP makes a login screen
				// already in the task come forward with the activities above it cleared.
				AppManager.getAppManager().finishAllActivity();
				intent.setClass(SettingActivity.this, LoginAcitivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(intent);

				finish();
				// The cached driver info and the login flag are reset last, after this screen has
				// been told to finish.
				DriverInfoManager.getInstance().setDriverInfo(null);
				ACache.get(getApplicationContext()).put("isLogin", "0");

			}
		});
		 hintDialog.setRightOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 hintDialog.dismiss();
			 }
		 });
	}


	/**
	 * 发请求修改员工工作状态
	 * */
	public void modifyWorkStatus() {
		// Reports the driver as off work; the application's commute flag is cleared only on
		// success, and a failure shows the returned message.
		LgDrvRequest.commiteWorkStatus(this, DataConstants.WORK_NO, new RequestCallback() {

			@Override
			public void onSuccess(Object bean) {
				CyrevikLJDriverApplication.commute = false;
			}

			@Override
			public void onFailure(String errMsg) {
				showToast(errMsg);
			}

			@Override
			public void onFinish() {

			}
		});
	}
	
	private Context SettingActivity() {
		return null;
	}
//	每隔一秒计时，发送消息
	public void timerTask() {
			// Schedules a tick with no delay and then every 1000 ms on the timer's own thread, so
			// timer must be assigned before this call.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {

					// With time starting at 1, the ticks at 0, 1, 2, 3 and 4 seconds send what 1;
					// the tick at 5 seconds sees time 6 and sends what 2, which ends the
					// countdown.
					if (time <= 5) {
						mHandler.sendEmptyMessage(1);
					} else {
						mHandler.sendEmptyMessage(2);
					}
					time++;
				}
			}, 0, 1000);
	}
}
