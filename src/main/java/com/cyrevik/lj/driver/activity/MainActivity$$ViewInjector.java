/*
 * Binds MainActivity's view fields to views in its layout through ButterKnife. inject looks up
 * each view by resource id in the source and casts it to its field's type. The fragment container
 * is stored as a plain View with no cast. reset clears the same six fields.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id using the description string, so a layout without one
    // of these ids fails here rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
    view = finder.findRequiredView(source, R.id.menu_near, "field 'btn_near'");
    target.btn_near = finder.castView(view, R.id.menu_near, "field 'btn_near'");
    view = finder.findRequiredView(source, R.id.menu_order, "field 'btn_order'");
    target.btn_order = finder.castView(view, R.id.menu_order, "field 'btn_order'");
    view = finder.findRequiredView(source, R.id.menu_shadow, "field 'btn_shadow'");
    target.btn_shadow = finder.castView(view, R.id.menu_shadow, "field 'btn_shadow'");
    view = finder.findRequiredView(source, R.id.menu_mine, "field 'btn_mine'");
    target.btn_mine = finder.castView(view, R.id.menu_mine, "field 'btn_mine'");
    view = finder.findRequiredView(source, R.id.fragment_replace, "field 'fragment_replace'");
    target.fragment_replace = view;
  }

  /**
   * Nulling the fields drops the activity's references to the layout's views.
   */
  @Override public void reset(T target) {
    target.navigation = null;
    target.btn_near = null;
    target.btn_order = null;
    target.btn_shadow = null;
    target.btn_mine = null;
    target.fragment_replace = null;
  }
}
