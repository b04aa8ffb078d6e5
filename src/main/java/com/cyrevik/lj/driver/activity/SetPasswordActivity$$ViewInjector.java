/*
 * Attaches the password field, the repeat field and the submit button of the set-password layout
 * to SetPasswordActivity, and reset drops those references. The fields are public on the activity,
 * which lets this class assign them directly.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;
import com.lg.common.widget.ClearableEditText;

public class SetPasswordActivity$$ViewInjector<T extends SetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks any of these required ids, the lookup fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.etPwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.etPwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.etAgainPwd, "field 'mEtAgainPwd'");
    target.mEtAgainPwd = finder.castView(view, R.id.etAgainPwd, "field 'mEtAgainPwd'");
    view = finder.findRequiredView(source, R.id.btnModify, "field 'mBtnModify'");
    target.mBtnModify = finder.castView(view, R.id.btnModify, "field 'mBtnModify'");
  }

  @Override public void reset(T target) {
    target.mEtPwd = null;
    target.mEtAgainPwd = null;
    target.mBtnModify = null;
  }
}
