/*
 * Binds the nine view fields of CanceledOrderDetailsActivity to the views that carry the same ids,
 * and unbinds them. inject and reset must cover the same fields, so a field added to the activity
 * with @InjectView needs a lookup here and a null assignment in reset.
 */
package com.cyrevik.lj.driver.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class CanceledOrderDetailsActivity$$ViewInjector<T extends com.cyrevik.lj.driver.view.order.CanceledOrderDetailsActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, which treats the view as mandatory and names the
   * field in its error text. castView then converts the view to the field's declared type,
   * TextView or ImageView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_maked_time, "field 'tv_maked_time'");
    target.tv_maked_time = finder.castView(view, R.id.tv_maked_time, "field 'tv_maked_time'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.img_phone, "field 'img_phone'");
    target.img_phone = finder.castView(view, R.id.img_phone, "field 'img_phone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tv_cancel_time'");
    target.tv_cancel_time = finder.castView(view, R.id.tv_cancel_time, "field 'tv_cancel_time'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tv_order_code'");
    target.tv_order_code = finder.castView(view, R.id.tv_order_code, "field 'tv_order_code'");
  }

  /**
   * Drops every view reference that inject set, so the activity no longer holds its views; the
   * fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_order_status = null;
    target.tv_maked_time = null;
    target.tv_start = null;
    target.tv_end = null;
    target.img_head = null;
    target.img_phone = null;
    target.tv_name = null;
    target.tv_cancel_time = null;
    target.tv_order_code = null;
  }
}
