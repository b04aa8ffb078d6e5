/*
 * Binds the list view with id driver_list into DriverListActivity's driver_listview field during
 * injection, and clears that field again on reset.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

@SuppressWarnings("unchecked")
public class DriverListActivity$$ViewInjector<T extends DriverListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.driver_list, "field 'driver_listview'");
        target.driver_listview = finder.castView(view, R.id.driver_list, "field 'driver_listview'");
    }

    /**
     * Clearing the field drops the activity's reference to the list view.
     */
    @Override public void reset(T target) {
        target.driver_listview = null;
    }
}
