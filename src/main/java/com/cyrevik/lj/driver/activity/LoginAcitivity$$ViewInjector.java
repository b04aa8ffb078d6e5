/*
 * Binds LoginAcitivity's login button, phone and password inputs, and register and forget-password
 * buttons by their layout ids. Reset nulls those five fields again.
 */
package com.cyrevik.lj.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.driver.R;

@SuppressWarnings("unchecked")
public class LoginAcitivity$$ViewInjector<T extends LoginAcitivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent and castView converts each view to the field's
     * type, so the login layout must hold all five ids; the fields are package-private, so this
     * class can set them only because it shares their package.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button_login, "field 'button_login'");
        target.button_login = finder.castView(view, R.id.button_login, "field 'button_login'");
        view = finder.findRequiredView(source, R.id.login_phone_number, "field 'login_phone_number'");
        target.login_phone_number = finder.castView(view, R.id.login_phone_number, "field 'login_phone_number'");
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
        target.login_pwd = finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
        view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn'");
        target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
        view = finder.findRequiredView(source, R.id.forgetBtn, "field 'forgetBtn'");
        target.forgetBtn = finder.castView(view, R.id.forgetBtn, "field 'forgetBtn'");
    }

    /**
     * Mirrors inject by clearing each of the five references.
     */
    @Override public void reset(T target) {
        target.button_login = null;
        target.login_phone_number = null;
        target.login_pwd = null;
        target.registerBtn = null;
        target.forgetBtn = null;
    }
}
