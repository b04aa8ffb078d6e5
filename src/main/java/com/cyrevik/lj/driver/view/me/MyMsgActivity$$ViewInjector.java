/*
 * Binds the four list-screen views of MyMsgActivity into its public fields and clears them again.
 * inject looks up each view by resource id through the ButterKnife finder and casts it to the
 * field's type. reset nulls the same four fields so that the activity stops holding the views.
 */
package com.cyrevik.lj.driver.view.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;
import com.lg.common.libary.widget.XListView;

public class MyMsgActivity$$ViewInjector<T extends MyMsgActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, and the quoted field description names the binding in the error
        // ButterKnife raises when the id is not found or the cast fails.
        view = finder.findRequiredView(source, R.id.my_msg_list_lv, "field 'msgLv'");
        target.msgLv = (XListView) finder.castView(view, R.id.my_msg_list_lv, "field 'msgLv'");
        view = finder.findRequiredView(source, R.id.msg_list_edit_rl, "field 'editRl'");
        target.editRl = (RelativeLayout) finder.castView(view, R.id.msg_list_edit_rl, "field 'editRl'");
        view = finder.findRequiredView(source, R.id.my_msg_all_cb, "field 'allCb'");
        target.allCb = (CheckBox) finder.castView(view, R.id.my_msg_all_cb, "field 'allCb'");
        view = finder.findRequiredView(source, R.id.msg_del_tv, "field 'delTv'");
        target.delTv = (TextView) finder.castView(view, R.id.msg_del_tv, "field 'delTv'");
    }

    /**
     * Nulls exactly the fields that inject set, in the same order, so the two methods must be kept
     * in step when a binding is added.
     */
    @Override public void reset(T target) {
        target.msgLv = null;
        target.editRl = null;
        target.allCb = null;
        target.delTv = null;
    }
}
