/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in the given root, casts it to the field's type and assigns
 * it on the activity. The seven clickable views also get a DebouncingOnClickListener that forwards
 * to onViewClicked, and are kept in fields here. unbind reverses all of this by clearing the
 * activity's fields and detaching those listeners, and may run only once.
 */
package com.lanvaria.udiao685216.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.lanvaria.udiao685216.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    public LoginActivity target;
    /**
     * Clickable views are retained so that unbind can remove their listeners; views without a
     * click handler need no reference here.
     */
    public View tvTelView;
    public View xieyiView;
    public View loginWxView;
    public View loginQqView;
    public View getCodeView;
    public View rootView;
    public View loginBtnView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // Uses the window's decor view as the search root, so the layout must already be set by
        // setContentView. This is why onCreate calls ButterKnife.bind after setContentView.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        target = loginActivity;
        // findRequiredView throws an exception naming this description when the id is absent, so a
        // layout missing one of these ids fails at binding instead of leaving a null field.
        View tvTelClick = Utils.findRequiredView(view, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
        loginActivity.tvTel = Utils.castView(tvTelClick, R.id.tv_tel, "field 'tvTel'", TextView.class);
        tvTelView = tvTelClick;
        // The debouncing listener ignores a repeated click that arrives before the main thread has
        // finished handling the previous one.
        tvTelClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        View xieyiClick = Utils.findRequiredView(view, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
        loginActivity.xieyi = Utils.castView(xieyiClick, R.id.xieyi, "field 'xieyi'", TextView.class);
        xieyiView = xieyiClick;
        xieyiClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        View loginWxClick = Utils.findRequiredView(view, R.id.login_wx, "field 'loginWx' and method 'onViewClicked'");
        loginActivity.loginWx = Utils.castView(loginWxClick, R.id.login_wx, "field 'loginWx'", ImageView.class);
        loginWxView = loginWxClick;
        loginWxClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        View loginQqClick = Utils.findRequiredView(view, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
        loginActivity.loginQq = Utils.castView(loginQqClick, R.id.login_qq, "field 'loginQq'", ImageView.class);
        loginQqView = loginQqClick;
        loginQqClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        // Fields without a click handler are looked up and cast in one step.
        loginActivity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        loginActivity.editCode = Utils.findRequiredViewAsType(view, R.id.edit_code, "field 'editCode'", EditText.class);
        View getCodeClick = Utils.findRequiredView(view, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        loginActivity.getCode = Utils.castView(getCodeClick, R.id.get_code, "field 'getCode'", TextView.class);
        getCodeView = getCodeClick;
        getCodeClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        loginActivity.relativelayoutCode = Utils.findRequiredViewAsType(view, R.id.relativelayout_code, "field 'relativelayoutCode'", RelativeLayout.class);
        View rootClick = Utils.findRequiredView(view, R.id.root, "field 'root' and method 'onViewClicked'");
        loginActivity.root = Utils.castView(rootClick, R.id.root, "field 'root'", RelativeLayout.class);
        rootView = rootClick;
        rootClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        loginActivity.logo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'logo'", ImageView.class);
        loginActivity.fast = Utils.findRequiredViewAsType(view, R.id.fast, "field 'fast'", TextView.class);
        loginActivity.layoutLoginfast = Utils.findRequiredViewAsType(view, R.id.layout_loginfast, "field 'layoutLoginfast'", RelativeLayout.class);
        View loginBtnClick = Utils.findRequiredView(view, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        loginActivity.loginBtn = Utils.castView(loginBtnClick, R.id.login_btn, "field 'loginBtn'", SuperButton.class);
        loginBtnView = loginBtnClick;
        loginBtnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        loginActivity.logoinTitle = Utils.findRequiredViewAsType(view, R.id.logoin_title, "field 'logoinTitle'", TextView.class);
        loginActivity.scrollview = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // line1 and line2 are declared as plain View, so no cast is needed.
        loginActivity.line1 = Utils.findRequiredView(view, R.id.line1, "field 'line1'");
        loginActivity.line2 = Utils.findRequiredView(view, R.id.line2, "field 'line2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = target;
        // A second call finds target already null and throws, so each binding can be undone only
        // once.
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the activity's fields drops its references to the view tree.
        loginActivity.tvTel = null;
        loginActivity.xieyi = null;
        loginActivity.loginWx = null;
        loginActivity.loginQq = null;
        loginActivity.editPhone = null;
        loginActivity.editCode = null;
        loginActivity.getCode = null;
        loginActivity.relativelayoutCode = null;
        loginActivity.root = null;
        loginActivity.logo = null;
        loginActivity.fast = null;
        loginActivity.layoutLoginfast = null;
        loginActivity.loginBtn = null;
        loginActivity.logoinTitle = null;
        loginActivity.scrollview = null;
        loginActivity.line1 = null;
        loginActivity.line2 = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the anonymous listeners that refer back to the activity.
        tvTelView.setOnClickListener(null);
        tvTelView = null;
        xieyiView.setOnClickListener(null);
        xieyiView = null;
        loginWxView.setOnClickListener(null);
        loginWxView = null;
        loginQqView.setOnClickListener(null);
        loginQqView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
