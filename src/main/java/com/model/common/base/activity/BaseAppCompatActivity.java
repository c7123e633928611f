/*
 * Base activity that builds its screen from the view binding class given as its type argument and
 * wires the title bar's back button. It then runs subclass hooks in a fixed order: extras, views,
 * listeners. Views that use the activity as click listener reach onWidgetClick. It also offers a
 * loading dialog that is made once, toasts, and navigation by class or by route within this app's
 * own package.
 */
package com.model.common.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.model.common.R;
import com.model.network.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;

/** Base of the app's screens, whose layouts include the title bar. */
public abstract class BaseAppCompatActivity<VB extends ViewBinding> extends Activity
        implements View.OnClickListener {

    /**
     * Set in onCreate before any hook runs, so hooks can use it; null before that.
     */
    protected VB binding;
    protected Context mContext;
    private ProgressDialog loading;

    /** Inflates the binding class that is owner's type argument. */
    @SuppressWarnings("unchecked")
    public static <VB> VB inflate(Object owner, LayoutInflater inflater) {
        // Reads the first type argument of the owner's direct superclass, so for a class X
        // extending BaseAppCompatActivity<FooBinding> it finds FooBinding; the owner must directly
        // extend a generic base with the binding as that argument.
        Class<?> type = (Class<?>) ((ParameterizedType) owner.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(LayoutInflater); the null receiver works because
            // the method is static.
            return (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a binding class without that method, become an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = inflate(this, getLayoutInflater());
        setContentView(binding.getRoot());
        // Every subclass layout must contain a view with id titleBack for this lookup to find it.
        findViewById(R.id.titleBack).setOnClickListener(v -> onBackPressed());
        Bundle extras = getIntent().getExtras();
        // getBundleExtras runs only when the intent carried extras.
        if (extras != null) {
            getBundleExtras(extras);
        }
        // Runs after getBundleExtras, so fields that a subclass sets from extras are ready here.
        initViewsAndEvents();
        addListener();
    }

    protected void getBundleExtras(Bundle extras) {
    }

    protected abstract void initViewsAndEvents();

    protected void addListener() {
    }

    protected void onWidgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        onWidgetClick(v);
    }

    protected void setCustomTitle(String title) {
        ((TextView) findViewById(R.id.titleText)).setText(title);
    }

    protected void showLoading(String message) {
        // The dialog is made on first use and reused by later calls.
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.setMessage(message);
        loading.show();
    }

    protected void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showToast(String message) {
        ToastUtils.showMessage(this, message);
    }

    protected void go(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /** Opens the activity that the manifest registers as app://route{route}. */
    protected void go(String route) {
        // setPackage limits the view intent to this app, so only its own activities can match the
        // route.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("app://route" + route))
                .setPackage(getPackageName()));
    }
}
