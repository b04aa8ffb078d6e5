/*
 * Binds ForgetActivity's four views by their layout ids: the phone and verification-code inputs
 * and the commit and obtain-code buttons. Reset nulls those fields again.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

@SuppressWarnings("unchecked")
public class ForgetActivity$$ViewInjector<T extends ForgetActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the source, and castView converts
   * the view to the field's declared type, so every layout used with ForgetActivity must contain
   * all four ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.etVerCode, "field 'mEtVerCode'");
    target.mEtVerCode = finder.castView(view, R.id.etVerCode, "field 'mEtVerCode'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btnCommit, "field 'mBtnCommit'");
    view = finder.findRequiredView(source, R.id.btnObtainVerCode, "field 'mBtnObtainVerCode'");
    target.mBtnObtainVerCode = finder.castView(view, R.id.btnObtainVerCode, "field 'mBtnObtainVerCode'");
  }

  @Override public void reset(T target) {
    target.mEtPhone = null;
    target.mEtVerCode = null;
    target.mBtnCommit = null;
    target.mBtnObtainVerCode = null;
  }
}
