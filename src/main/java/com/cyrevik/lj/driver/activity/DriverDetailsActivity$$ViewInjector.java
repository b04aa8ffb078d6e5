/*
 * Binds the order button and the back button of DriverDetailsActivity: inject finds each required
 * view by id, reporting the field name if it is absent, and casts it into the matching public
 * field; reset sets both fields to null.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class DriverDetailsActivity$$ViewInjector<T extends DriverDetailsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.btn_go_order, "field 'btn_go_order'");
      target.btn_go_order = finder.castView(view, R.id.btn_go_order, "field 'btn_go_order'");
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
      target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    }

    @Override public void reset(T target) {
      target.btn_go_order = null;
      target.btn_back = null;
    }
}
