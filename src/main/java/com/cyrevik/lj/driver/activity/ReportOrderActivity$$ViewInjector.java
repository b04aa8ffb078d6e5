/*
 * Binds ReportOrderActivity's fields through ButterKnife. inject finds each required view by id in
 * the source and casts it to its field's type, covering four text views and the report button.
 * reset nulls the same five fields.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class ReportOrderActivity$$ViewInjector<T extends ReportOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field when findRequiredView reports a missing view.
    view = finder.findRequiredView(source, R.id.tv_start_detail, "field 'tv_start_detail'");
    target.tv_start_detail = finder.castView(view, R.id.tv_start_detail, "field 'tv_start_detail'");
    view = finder.findRequiredView(source, R.id.tv_end_detail, "field 'tv_end_detail'");
    target.tv_end_detail = finder.castView(view, R.id.tv_end_detail, "field 'tv_end_detail'");
    view = finder.findRequiredView(source, R.id.tv_km, "field 'tv_km'");
    target.tv_km = finder.castView(view, R.id.tv_km, "field 'tv_km'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.btn_report, "field 'btn_report'");
    target.btn_report = finder.castView(view, R.id.btn_report, "field 'btn_report'");
  }

  /**
   * Clears every field inject set, so the activity no longer points at the old layout's views.
   */
  @Override public void reset(T target) {
    target.tv_start_detail = null;
    target.tv_end_detail = null;
    target.tv_km = null;
    target.tv_money = null;
    target.btn_report = null;
  }
}
