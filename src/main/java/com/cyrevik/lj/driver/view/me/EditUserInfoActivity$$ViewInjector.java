/*
 * Binds the edit-profile activity's widgets by looking up each layout ID in the source and casting
 * the found view to the field's type. It also clears those fields again. `inject` has to run
 * before the activity touches any of its widget fields, and `reset` undoes that binding.
 */
package com.cyrevik.lj.driver.view.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

/**
 * The type bound lets this injector fill the same fields on `EditUserInfoActivity` or any subclass
 * of it.
 */
public class EditUserInfoActivity$$ViewInjector<T extends EditUserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * `source` is the object whose view hierarchy is searched. Each lookup is independent, so the
   * order of the pairs does not matter. The quoted field name only appears in the error raised
   * when a lookup or cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` raises an error naming the field when the ID is absent, so every ID below
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.reg_userInfo_headpic_iv, "field 'headPicIv'");
    // `castView` fails if the view found under this ID is not of the field's type.
    target.headPicIv = (ImageView) finder.castView(view, R.id.reg_userInfo_headpic_iv, "field 'headPicIv'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_username_et, "field 'userNameEt'");
    target.userNameEt = (EditText) finder.castView(view, R.id.reg_userinfo_username_et, "field 'userNameEt'");
    // The sex ID ends in `_tv` but is cast to `EditText`, so the layout must declare an `EditText`
    // (or subclass) under it, or injection stops here.
    view = finder.findRequiredView(source, R.id.reg_userinfo_sex_tv, "field 'sexEt'");
    target.sexEt = (EditText) finder.castView(view, R.id.reg_userinfo_sex_tv, "field 'sexEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_card_et, "field 'cardEt'");
    target.cardEt = (EditText) finder.castView(view, R.id.reg_userinfo_card_et, "field 'cardEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_car_type_et, "field 'carEt'");
    target.carEt = (EditText) finder.castView(view, R.id.reg_userinfo_car_type_et, "field 'carEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_number_et, "field 'numberEt'");
    target.numberEt = (EditText) finder.castView(view, R.id.reg_userinfo_number_et, "field 'numberEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_good_car_type_et, "field 'goodEt'");
    target.goodEt = (EditText) finder.castView(view, R.id.reg_userinfo_good_car_type_et, "field 'goodEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_where_et, "field 'whereEt'");
    target.whereEt = (EditText) finder.castView(view, R.id.reg_userinfo_where_et, "field 'whereEt'");
    view = finder.findRequiredView(source, R.id.etEmergencyContactPhone, "field 'mEdEmergencyContactPhone'");
    target.mEdEmergencyContactPhone = (EditText) finder.castView(view, R.id.etEmergencyContactPhone, "field 'mEdEmergencyContactPhone'");
    view = finder.findRequiredView(source, R.id.etEmergencyContact, "field 'mEdEmergencyContact'");
    target.mEdEmergencyContact = (EditText) finder.castView(view, R.id.etEmergencyContact, "field 'mEdEmergencyContact'");
    view = finder.findRequiredView(source, R.id.etDriverNum, "field 'mEtDriverNum'");
    target.mEtDriverNum = (EditText) finder.castView(view, R.id.etDriverNum, "field 'mEtDriverNum'");
  }

  /**
   * Nulls all eleven bound fields so the activity no longer holds its views. After this, any field
   * access yields null until `inject` runs again.
   */
  @Override public void reset(T target) {
    target.headPicIv = null;
    target.userNameEt = null;
    target.sexEt = null;
    target.cardEt = null;
    target.carEt = null;
    target.numberEt = null;
    target.goodEt = null;
    target.whereEt = null;
    target.mEdEmergencyContactPhone = null;
    target.mEdEmergencyContact = null;
    target.mEtDriverNum = null;
  }
}
