/*
 * Binds the three views of the report-order input screen onto its activity by id, and clears them
 * again. inject fills ed_name, ed_phone and btn_report from the layout. reset sets all three to
 * null so the activity no longer holds those views.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class ReportOrderInputMsgActivity$$ViewInjector<T extends ReportOrderInputMsgActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails with the quoted field
   * name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.btn_report, "field 'btn_report'");
    target.btn_report = finder.castView(view, R.id.btn_report, "field 'btn_report'");
  }

  @Override public void reset(T target) {
    target.ed_name = null;
    target.ed_phone = null;
    target.btn_report = null;
  }
}
