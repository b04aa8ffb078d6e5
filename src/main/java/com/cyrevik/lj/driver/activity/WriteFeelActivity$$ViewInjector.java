/*
 * Connects the suggestion text box, the commit button and the remaining-length label to
 * WriteFeelActivity by id, and reset clears all three references. Each field is assigned directly,
 * so the activity must keep them non-private.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class WriteFeelActivity$$ViewInjector<T extends WriteFeelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.make_suggestion_et, "field 'make_suggestion_et'");
    target.make_suggestion_et = finder.castView(view, R.id.make_suggestion_et, "field 'make_suggestion_et'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.left_lenth, "field 'left_lenth'");
    target.left_lenth = finder.castView(view, R.id.left_lenth, "field 'left_lenth'");
  }

  @Override public void reset(T target) {
    target.make_suggestion_et = null;
    target.btn_commit = null;
    target.left_lenth = null;
  }
}
