/*
 * Binds MyMsgDetailsActivity's three text views from the inflated layout and nulls them on reset.
 * The bindings go by field, not by the id's wording: titleMsgTv takes the view with id
 * my_msg_details_content_tv, and contentTv takes the one with id my_msg_details_why_tv.
 */
package com.cyrevik.lj.driver.view.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

public class MyMsgDetailsActivity$$ViewInjector<T extends MyMsgDetailsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_msg_details_content_tv, "field 'titleMsgTv'");
        target.titleMsgTv = (TextView) finder.castView(view, R.id.my_msg_details_content_tv, "field 'titleMsgTv'");
        view = finder.findRequiredView(source, R.id.my_msg_details_why_tv, "field 'contentTv'");
        target.contentTv = (TextView) finder.castView(view, R.id.my_msg_details_why_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.my_msg_details_time_tv, "field 'timeTv'");
        target.timeTv = (TextView) finder.castView(view, R.id.my_msg_details_time_tv, "field 'timeTv'");
    }

    /**
     * Nulls the same three fields that inject set.
     */
    @Override public void reset(T target) {
        target.titleMsgTv = null;
        target.contentTv = null;
        target.timeTv = null;
    }
}
