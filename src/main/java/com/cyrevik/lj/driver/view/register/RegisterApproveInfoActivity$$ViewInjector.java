/*
 * Binds the approval-photo screen's three views to the activity's fields by resource id, and
 * clears them again on reset. Each findRequiredView call fails with the quoted field name when the
 * layout lacks that id. castView then casts the found view to the field's declared type.
 */
package com.cyrevik.lj.driver.view.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class RegisterApproveInfoActivity$$ViewInjector<T extends RegisterApproveInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_approve_next_tv, "field 'nextBt'");
    target.nextBt = finder.castView(view, R.id.reg_approve_next_tv, "field 'nextBt'");
    view = finder.findRequiredView(source, R.id.reg_pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.reg_pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.reg_approve_commit_tv, "field 'uploadTv'");
    target.uploadTv = finder.castView(view, R.id.reg_approve_commit_tv, "field 'uploadTv'");
  }

  @Override public void reset(T target) {
    target.nextBt = null;
    target.picIv = null;
    target.uploadTv = null;
  }
}
