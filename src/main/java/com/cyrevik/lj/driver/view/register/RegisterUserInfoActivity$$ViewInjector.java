/*
 * Binds the register-info activity's view fields to views in its inflated layout, and clears them
 * again. inject looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. reset sets the same eleven fields back to null. inject
 * must run after the layout exists, and reset undoes exactly what inject set.
 */
package com.cyrevik.lj.driver.view.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class RegisterUserInfoActivity$$ViewInjector<T extends RegisterUserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls is a lookup followed by a cast, and the reused view variable carries each
   * lookup into its cast. findRequiredView fails with the quoted field description when the id is
   * absent from source, so a layout missing any of these eleven ids stops injection at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_phone_next_tv, "field 'nextBt'");
    target.nextBt = finder.castView(view, R.id.reg_phone_next_tv, "field 'nextBt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_username_et, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.reg_userinfo_username_et, "field 'userNameEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_sex_tv, "field 'sexEt'");
    target.sexEt = finder.castView(view, R.id.reg_userinfo_sex_tv, "field 'sexEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_card_et, "field 'cardEt'");
    target.cardEt = finder.castView(view, R.id.reg_userinfo_card_et, "field 'cardEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_car_type_et, "field 'carEt'");
    target.carEt = finder.castView(view, R.id.reg_userinfo_car_type_et, "field 'carEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_number_et, "field 'numberEt'");
    target.numberEt = finder.castView(view, R.id.reg_userinfo_number_et, "field 'numberEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_license_et, "field 'licenseEt'");
    target.licenseEt = finder.castView(view, R.id.reg_userinfo_license_et, "field 'licenseEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_good_car_type_et, "field 'goodEt'");
    target.goodEt = finder.castView(view, R.id.reg_userinfo_good_car_type_et, "field 'goodEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_where_et, "field 'whereEt'");
    target.whereEt = finder.castView(view, R.id.reg_userinfo_where_et, "field 'whereEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_friend_phone_et, "field 'friendPhoneEt'");
    target.friendPhoneEt = finder.castView(view, R.id.reg_userinfo_friend_phone_et, "field 'friendPhoneEt'");
    view = finder.findRequiredView(source, R.id.reg_userinfo_friend_et, "field 'friendNameEt'");
    target.friendNameEt = finder.castView(view, R.id.reg_userinfo_friend_et, "field 'friendNameEt'");
  }

  /**
   * Drops every reference inject stored, so target no longer holds views from the layout; the
   * views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.nextBt = null;
    target.userNameEt = null;
    target.sexEt = null;
    target.cardEt = null;
    target.carEt = null;
    target.numberEt = null;
    target.licenseEt = null;
    target.goodEt = null;
    target.whereEt = null;
    target.friendPhoneEt = null;
    target.friendNameEt = null;
  }
}
