/*
 * Binds the thirteen view fields of PayedOrderDetailsActivity to the views with matching ids and
 * clears them again. inject and reset have to name the same fields, so adding an @InjectView field
 * to the activity means adding it in both methods.
 */
package com.cyrevik.lj.driver.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class PayedOrderDetailsActivity$$ViewInjector<T extends com.cyrevik.lj.driver.view.order.PayedOrderDetailsActivity>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView treats each id as mandatory and puts the field description in its error text.
   * castView then converts the view to the field's declared type: Button, ListView, TextView or
   * ImageView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_wait_time, "field 'tv_wait_time'");
    target.tv_wait_time = finder.castView(view, R.id.tv_wait_time, "field 'tv_wait_time'");
    view = finder.findRequiredView(source, R.id.tv_wait_cost, "field 'tv_wait_cost'");
    target.tv_wait_cost = finder.castView(view, R.id.tv_wait_cost, "field 'tv_wait_cost'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tv_order_code'");
    target.tv_order_code = finder.castView(view, R.id.tv_order_code, "field 'tv_order_code'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.img_phone, "field 'img_phone'");
    target.img_phone = finder.castView(view, R.id.img_phone, "field 'img_phone'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom'");
    target.btn_bottom = finder.castView(view, R.id.btn_bottom, "field 'btn_bottom'");
    // lvOrderDetails is the list that freshUI later fills with the order's progress steps.
    view = finder.findRequiredView(source, R.id.lvOrderDetails, "field 'lvOrderDetails'");
    target.lvOrderDetails = finder.castView(view, R.id.lvOrderDetails, "field 'lvOrderDetails'");
    view = finder.findRequiredView(source, R.id.tvCarNumber, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tvCarNumber, "field 'tvCarNumber'");
    // The v_line view goes into field vLine, so the id and field names differ here. No cast is
    // made because vLine is declared as a plain View.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
  }

  /**
   * Nulls all thirteen fields so the activity stops referencing its views; they stay null until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_order_status = null;
    target.tv_wait_time = null;
    target.tv_wait_cost = null;
    target.tv_distance = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_order_code = null;
    target.img_head = null;
    target.img_phone = null;
    target.btn_bottom = null;
    target.lvOrderDetails = null;
    target.tvCarNumber = null;
    target.vLine = null;
  }
}
