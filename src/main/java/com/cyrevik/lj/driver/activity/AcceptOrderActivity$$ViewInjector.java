/*
 * Binds the two views of AcceptOrderActivity for ButterKnife: inject looks up the pager and its
 * container by id, reporting the quoted field name if one is missing, and casts each into the
 * target's public field; reset sets both fields back to null.
 */
package com.cyrevik.lj.driver.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class AcceptOrderActivity$$ViewInjector<T extends AcceptOrderActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.viewpage, "field 'vPager'");
      target.vPager = finder.castView(view, R.id.viewpage, "field 'vPager'");
      view = finder.findRequiredView(source, R.id.pager_container, "field 'pager_container'");
      target.pager_container = finder.castView(view, R.id.pager_container, "field 'pager_container'");
    }

    @Override public void reset(T target) {
      target.vPager = null;
      target.pager_container = null;
    }
}
