/*
 * Binds the three views of InputAddressActivity: inject looks each one up by resource ID as a
 * required view and casts it into the matching public field, and reset sets those same fields back
 * to null.
 */
package com.cyrevik.lj.driver.view.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class InputAddressActivity$$ViewInjector<T extends com.cyrevik.lj.driver.view.map.InputAddressActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the target field in the error raised when the ID is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.list_addresses, "field 'search_address_list'");
    target.search_address_list = finder.castView(view, R.id.list_addresses, "field 'search_address_list'");
    view = finder.findRequiredView(source, R.id.searchInput, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.searchInput, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
  }

  @Override public void reset(T target) {
    target.search_address_list = null;
    target.searchInput = null;
    target.btn_back = null;
  }

}
