/*
 * Binds the commit screen's next button and hint text to the activity's fields by resource id, and
 * clears both on reset. findRequiredView fails with the quoted field name if the layout lacks
 * either id.
 */
package com.cyrevik.lj.driver.view.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class RegisterCommitActivity$$ViewInjector<T extends RegisterCommitActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_commit_next_tv, "field 'nextBt'");
    target.nextBt = finder.castView(view, R.id.reg_commit_next_tv, "field 'nextBt'");
    view = finder.findRequiredView(source, R.id.reg_commit_tv, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.reg_commit_tv, "field 'hintText'");
  }

  @Override public void reset(T target) {
    target.nextBt = null;
    target.hintText = null;
  }
}
