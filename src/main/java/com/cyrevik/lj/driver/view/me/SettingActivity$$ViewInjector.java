/*
 * Binds SettingActivity's view fields to the views in its layout by implementing ButterKnife's
 * Injector. inject looks up seven ids in the source and assigns each cast view to the matching
 * public field of the target, and reset clears the same seven fields. Those fields must stay
 * non-private, and their declared types must match the views, because castView converts each
 * lookup to the field's type.
 */
package com.cyrevik.lj.driver.view.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class SettingActivity$$ViewInjector<T extends com.cyrevik.lj.driver.view.me.SettingActivity> implements ButterKnife.Injector<T> {

  /**
   * Each required lookup fails with the quoted field description if its id is absent from the
   * source, so a missing view shows up at injection rather than as a later null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settingLayout, "field 'updatePwdRl'");
    target.updatePwdRl = finder.castView(view, R.id.settingLayout, "field 'updatePwdRl'");
    view = finder.findRequiredView(source, R.id.clearCacheLayout, "field 'clearRl'");
    target.clearRl = finder.castView(view, R.id.clearCacheLayout, "field 'clearRl'");
    view = finder.findRequiredView(source, R.id.btn_clear_cache, "field 'sizeTv'");
    target.sizeTv = finder.castView(view, R.id.btn_clear_cache, "field 'sizeTv'");
    view = finder.findRequiredView(source, R.id.lgDetailLayout, "field 'textRl'");
    target.textRl = finder.castView(view, R.id.lgDetailLayout, "field 'textRl'");
    view = finder.findRequiredView(source, R.id.currentVersionLayout, "field 'verRl'");
    target.verRl = finder.castView(view, R.id.currentVersionLayout, "field 'verRl'");
    view = finder.findRequiredView(source, R.id.ver_tv, "field 'verTv'");
    target.verTv = finder.castView(view, R.id.ver_tv, "field 'verTv'");
    view = finder.findRequiredView(source, R.id.btn_exit_system, "field 'loginOutTv'");
    target.loginOutTv = finder.castView(view, R.id.btn_exit_system, "field 'loginOutTv'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are unbound.
   */
  @Override public void reset(T target) {
    target.updatePwdRl = null;
    target.clearRl = null;
    target.sizeTv = null;
    target.textRl = null;
    target.verRl = null;
    target.verTv = null;
    target.loginOutTv = null;
  }
}
