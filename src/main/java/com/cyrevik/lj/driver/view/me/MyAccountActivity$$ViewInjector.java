/*
 * Generated Butter Knife binder for MyAccountActivity: inject looks up five views by id in the
 * source and stores each, cast to its field type, into the activity's public fields, and reset
 * clears them again.
 */
package com.cyrevik.lj.driver.view.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

// Generated code from Butter Knife. Do not modify!
public class MyAccountActivity$$ViewInjector<T extends com.cyrevik.lj.driver.view.me.MyAccountActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so every id
   * here must exist in the layout that source holds.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDriverBalance, "field 'mTvDriverBalance'");
    target.mTvDriverBalance = finder.castView(view, R.id.tvDriverBalance, "field 'mTvDriverBalance'");
    view = finder.findRequiredView(source, R.id.imgDriverHead, "field 'mImgDriverHead'");
    target.mImgDriverHead = finder.castView(view, R.id.imgDriverHead, "field 'mImgDriverHead'");
    view = finder.findRequiredView(source, R.id.rlDriverRecharge, "field 'mRlDriverRecharge'");
    target.mRlDriverRecharge = finder.castView(view, R.id.rlDriverRecharge, "field 'mRlDriverRecharge'");
    view = finder.findRequiredView(source, R.id.rlDriverDrawCash, "field 'mRlDriverDrawCash'");
    target.mRlDriverDrawCash = finder.castView(view, R.id.rlDriverDrawCash, "field 'mRlDriverDrawCash'");
    view = finder.findRequiredView(source, R.id.rlTransRecord, "field 'mRlTransRecord'");
    target.mRlTransRecord = finder.castView(view, R.id.rlTransRecord, "field 'mRlTransRecord'");
  }

  /**
   * Nulls the same five fields inject set, dropping the activity's references to its views.
   */
  @Override public void reset(T target) {
    target.mTvDriverBalance = null;
    target.mImgDriverHead = null;
    target.mRlDriverRecharge = null;
    target.mRlDriverDrawCash = null;
    target.mRlTransRecord = null;
  }
}
