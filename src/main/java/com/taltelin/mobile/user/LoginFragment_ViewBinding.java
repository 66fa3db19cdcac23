/*
 * Binds the login fragment to its layout with Butter Knife. The constructor looks up five views by
 * id, stores three of them in the fragment's fields, and wires text, editor-action and click
 * listeners that forward to fragment methods. Each view that gets a listener, and each text
 * watcher, is also kept in a field here so that unbind can detach exactly what was attached. The
 * constructor runs on the UI thread against an inflated view, and unbind succeeds once; after it
 * the fragment's view fields are null.
 */
package com.taltelin.mobile.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Provides binding to login fragment's view.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null means the bindings were cleared.
     */
    private LoginFragment target;

    private View view2131428603;
    private TextWatcher view2131428603TextWatcher;

    private View view2131428606;
    private TextWatcher view2131428606TextWatcher;

    private View view2131428608;
    private View view2131428601;
    private View view2131428605;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the source view; the description string names the field
        // and methods, so the error message points at what needed the view.
        view = Utils.findRequiredView(source, R.id.login_email_field, "field 'username' and method 'onEmailTextChanged'");
        target.username = Utils.castView(view, R.id.login_email_field, "field 'username'", EditText.class);
        view2131428603 = view;
        // Only onTextChanged forwards, so the fragment hears about each edit as it happens; the
        // before and after hooks do nothing.
        view2131428603TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEmailTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131428603TextWatcher);
        view = Utils.findRequiredView(source, R.id.login_password_field, "field 'password', method 'onPasswordSubmitted', and method 'onPasswordTextChanged'");
        target.password = Utils.castView(view, R.id.login_password_field, "field 'password'", TextInputEditText.class);
        view2131428606 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onPasswordSubmitted(p1);
            }
        });
        view2131428606TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131428606TextWatcher);
        view = Utils.findRequiredView(source, R.id.login_sign_in_button, "field 'loginButton' and method 'onLoginButtonPressed'");
        target.loginButton = Utils.castView(view, R.id.login_sign_in_button, "field 'loginButton'", Button.class);
        view2131428608 = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap does not start two sign-ins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginButtonPressed();
            }
        });
        // This view only gets a click listener; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.login_create_account_button, "method 'onCreateAccountPressed'");
        view2131428601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateAccountPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forgot_password_button, "method 'onForgotPasswordPressed'");
        view2131428605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.password = null;
        target.loginButton = null;

        ((TextView) view2131428603).removeTextChangedListener(view2131428603TextWatcher);
        view2131428603TextWatcher = null;
        view2131428603 = null;

        ((TextView) view2131428606).setOnEditorActionListener(null);
        ((TextView) view2131428606).removeTextChangedListener(view2131428606TextWatcher);
        view2131428606TextWatcher = null;
        view2131428606 = null;

        view2131428608.setOnClickListener(null);
        view2131428608 = null;
        view2131428601.setOnClickListener(null);
        view2131428601 = null;
        view2131428605.setOnClickListener(null);
        view2131428605 = null;
    }
}
