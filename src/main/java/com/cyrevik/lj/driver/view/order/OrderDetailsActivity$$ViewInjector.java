/*
 * Binds the views of the order-details layout to the matching public fields of
 * OrderDetailsActivity, and later clears them. inject looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. reset sets the same
 * twenty-one fields back to null. inject needs the layout to be in place first, because every one
 * of its lookups is required.
 */
package com.cyrevik.lj.driver.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

/**
 * T is bounded by OrderDetailsActivity so that each assignment below type-checks against that
 * activity's public fields. A field that became private or changed type would stop this class from
 * compiling.
 */
public class OrderDetailsActivity$$ViewInjector<T extends com.cyrevik.lj.driver.view.order.OrderDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each step is a pair: a lookup by id, then a cast to the field's type. The quoted string names
   * the field only for the error message, so it must be kept in step with the field name by hand.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when source has no view with that id. A layout
    // missing any of these ids therefore stops inject at that point, and the fields bound before
    // it stay set.
    view = finder.findRequiredView(source, R.id.imgUserLogo, "field 'imgUserLogo'");
    target.imgUserLogo = (ImageView) finder.castView(view, R.id.imgUserLogo, "field 'imgUserLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_phone, "field 'img_phone'");
    target.img_phone = (ImageView) finder.castView(view, R.id.img_phone, "field 'img_phone'");
    view = finder.findRequiredView(source, R.id.img_route_plan, "field 'img_route_plan'");
    target.img_route_plan = (ImageView) finder.castView(view, R.id.img_route_plan, "field 'img_route_plan'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom'");
    target.btn_bottom = (Button) finder.castView(view, R.id.btn_bottom, "field 'btn_bottom'");
    view = finder.findRequiredView(source, R.id.layout_acp, "field 'layout_acp'");
    target.layout_acp = (RelativeLayout) finder.castView(view, R.id.layout_acp, "field 'layout_acp'");
    view = finder.findRequiredView(source, R.id.tv_acp_order_time, "field 'tv_acp_order_time'");
    target.tv_acp_order_time = (TextView) finder.castView(view, R.id.tv_acp_order_time, "field 'tv_acp_order_time'");
    view = finder.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
    target.layout_start = (RelativeLayout) finder.castView(view, R.id.layout_start, "field 'layout_start'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_start_details, "field 'tv_start_details'");
    target.tv_start_details = (TextView) finder.castView(view, R.id.tv_start_details, "field 'tv_start_details'");
    view = finder.findRequiredView(source, R.id.layout_cost, "field 'layout_cost'");
    target.layout_cost = (RelativeLayout) finder.castView(view, R.id.layout_cost, "field 'layout_cost'");
    view = finder.findRequiredView(source, R.id.tv_cost_order_time, "field 'tv_cost_order_time'");
    target.tv_cost_order_time = (TextView) finder.castView(view, R.id.tv_cost_order_time, "field 'tv_cost_order_time'");
    view = finder.findRequiredView(source, R.id.layout_end, "field 'layout_end'");
    target.layout_end = (RelativeLayout) finder.castView(view, R.id.layout_end, "field 'layout_end'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_end_details, "field 'tv_end_details'");
    target.tv_end_details = (TextView) finder.castView(view, R.id.tv_end_details, "field 'tv_end_details'");
    // The id tv_money_value goes into the field tv_money, so the message names the field, not the
    // id. Renaming either one means editing both arguments and the field.
    view = finder.findRequiredView(source, R.id.tv_money_value, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.tv_money_value, "field 'tv_money'");
    // Same id-to-field mismatch as above: the id tv_distance_value fills the field tv_distance.
    view = finder.findRequiredView(source, R.id.tv_distance_value, "field 'tv_distance'");
    target.tv_distance = (TextView) finder.castView(view, R.id.tv_distance_value, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.layout_payed, "field 'layout_payed'");
    target.layout_payed = (RelativeLayout) finder.castView(view, R.id.layout_payed, "field 'layout_payed'");
    view = finder.findRequiredView(source, R.id.tv_payed_order, "field 'tv_payed_order'");
    target.tv_payed_order = (TextView) finder.castView(view, R.id.tv_payed_order, "field 'tv_payed_order'");
    view = finder.findRequiredView(source, R.id.tv_payed_order_time, "field 'tv_payed_order_time'");
    target.tv_payed_order_time = (TextView) finder.castView(view, R.id.tv_payed_order_time, "field 'tv_payed_order_time'");
    // The id tv_test fills tvTest, the label that OrderDetailsActivity.onEventMainThread writes
    // the distance into.
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = (TextView) finder.castView(view, R.id.tv_test, "field 'tvTest'");
  }

  /**
   * Drops the activity's references to its views. Any field added to inject must also be nulled
   * here, or it would keep pointing at the old view.
   */
  @Override public void reset(T target) {
    target.imgUserLogo = null;
    target.tv_name = null;
    target.img_phone = null;
    target.img_route_plan = null;
    target.btn_bottom = null;
    target.layout_acp = null;
    target.tv_acp_order_time = null;
    target.layout_start = null;
    target.tv_start_time = null;
    target.tv_start_details = null;
    target.layout_cost = null;
    target.tv_cost_order_time = null;
    target.layout_end = null;
    target.tv_end_time = null;
    target.tv_end_details = null;
    target.tv_money = null;
    target.tv_distance = null;
    target.layout_payed = null;
    target.tv_payed_order = null;
    target.tv_payed_order_time = null;
    target.tvTest = null;
  }
}
