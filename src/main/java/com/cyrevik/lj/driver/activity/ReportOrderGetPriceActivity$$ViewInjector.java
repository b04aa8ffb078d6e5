/*
 * Binds ReportOrderGetPriceActivity's start-place text view and price button through ButterKnife.
 * inject finds each view by id and casts it to its field's type, and reset nulls both fields.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class ReportOrderGetPriceActivity$$ViewInjector<T extends ReportOrderGetPriceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_detail, "field 'tv_start_detail'");
    target.tv_start_detail = finder.castView(view, R.id.tv_start_detail, "field 'tv_start_detail'");
    view = finder.findRequiredView(source, R.id.btn_get_price, "field 'btn_get_price'");
    target.btn_get_price = finder.castView(view, R.id.btn_get_price, "field 'btn_get_price'");
  }

  @Override public void reset(T target) {
    target.tv_start_detail = null;
    target.btn_get_price = null;
  }
}
