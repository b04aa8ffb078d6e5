/*
 * Password change form opened from the settings screen with the driver's phone number in its
 * arguments. initViews finds the three password fields and the submit button. Tapping submit reads
 * the phone and passes it with the entered passwords to requestChangePwd, which validates them
 * locally before sending an update request. A successful result shows a toast and opens the login
 * screen so the driver signs in again.
 */
package com.cyrevik.lj.driver.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.callback.UpdatePwdCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.request.my.LgDrvMyRequest;

public class UpdatePwdFragment extends LJBaseFragment implements View.OnClickListener {
	private EditText mEtOldPwd;
	private EditText mEtNewPwdOne;
	private EditText mEtNewPwdTwo;
	private TextView mTvNext;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_fragment_updatepwd;
	}

	@Override
	protected void initViews(View view) {
		mEtOldPwd = (EditText) view.findViewById(R.id.etOldPwd);
		mEtNewPwdOne = (EditText) view.findViewById(R.id.etNewPwdOne);
		mEtNewPwdTwo = (EditText) view.findViewById(R.id.etNewPwdTwo);
		mTvNext = (TextView) view.findViewById(R.id.tvNext);

		mTvNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNext:
			// The arguments must carry "phone"; SettingActivity supplies it when it starts this
			// screen.
			Bundle bundle =getArguments();
			String phone =bundle.getString("phone");
			requestChangePwd(phone);
			break;
		default:
			break;
		}
	}

	private void requestChangePwd(String phone) {
		String oldPwd = mEtOldPwd.getText().toString();
		String newPwdone = mEtNewPwdOne.getText().toString();
		String newPwdtwo = mEtNewPwdTwo.getText().toString();

		// Checks run in order and stop at the first failure: old password length, then equality of
		// the two new entries, then new password length. For example, a 5-character old password
		// is rejected before the new entries are compared.
		if (oldPwd == null || oldPwd.equals("") || oldPwd.length() < 6 || oldPwd.length() > 32) {
			showToast("原密码不能少于6位或多于32位！");
			return;
		}

		// A mismatch is reported before the new password's length is checked, so two equal but
		// short entries reach the length message.
		if (!newPwdone.equals(newPwdtwo)) {
			showToast("两次输入的密码不一致");
			return;
		}

		if (newPwdone == null || newPwdone.equals("") || newPwdone.length() < 6 || newPwdone.length() > 32) {
			showToast("新密码不能少于6位或多于32位！");
			return;
		}
		showGlobalLoading();
		// The loading indicator is stopped in each callback, so it ends whichever path the request
		// takes.
		LgDrvMyRequest.updatePwd(getActivity(), oldPwd, newPwdone, phone, DataConstants.PWD_UPDATE, new UpdatePwdCallback() {

			@Override
			public void onFinish() {
				stopGlobalLoading();
			}

			@Override
			public void onFail(int statusCode, String rawJsonData) {
				stopGlobalLoading();
				showToast(rawJsonData);
			}

			@Override
			public void onSuccess(CommonRes response) {
				stopGlobalLoading();
				if (response != null) {
					// A response whose result is false only stops the loading indicator and shows
					// no message.
					if (response.getResult()) {
						showToast("修改密码成功,请重新登陆");
						Intent intent = new Intent();
						intent.setClass(getActivity(),LoginAcitivity.class);
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_update_pwd);
	}

}
