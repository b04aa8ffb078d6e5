/*
 * Binds the phone-registration screen's six views to the activity's fields by resource id. These
 * are the next and send-code buttons and the phone, password, code and password-confirmation
 * inputs. Each findRequiredView call fails with the quoted field name if its id is absent.
 * castView casts to the field's declared type, so codeEt is bound as a TextView.
 */
package com.cyrevik.lj.driver.view.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class RegisterPhoneActivity$$ViewInjector<T extends RegisterPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_phone_next_tv, "field 'nextBt'");
    target.nextBt = finder.castView(view, R.id.reg_phone_next_tv, "field 'nextBt'");
    view = finder.findRequiredView(source, R.id.reg_code, "field 'codeBt'");
    target.codeBt = finder.castView(view, R.id.reg_code, "field 'codeBt'");
    view = finder.findRequiredView(source, R.id.reg_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.reg_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.reg_phone_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.reg_phone_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.reg_phone_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.reg_phone_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.et_reg_pwd_sure, "field 'etPwdSure'");
    target.etPwdSure = finder.castView(view, R.id.et_reg_pwd_sure, "field 'etPwdSure'");
  }

  /**
   * Drops every view reference, so the activity no longer holds the old view tree.
   */
  @Override public void reset(T target) {
    target.nextBt = null;
    target.codeBt = null;
    target.phoneEt = null;
    target.pwdEt = null;
    target.codeEt = null;
    target.etPwdSure = null;
  }
}
