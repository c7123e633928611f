/*
 * Fragment counterpart of the base activity: it inflates the binding named by its type argument
 * through the activity's shared inflate helper and runs the views and listener hooks once the view
 * exists. When a subclass opts in, it stays registered on the default EventBus only while its view
 * lives.
 */
package com.model.common.base.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.network.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment
        implements View.OnClickListener {

    protected VB binding;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // This fragment must directly extend BaseFragment with its binding type; the inflater is
        // the one the system passed in.
        binding = BaseAppCompatActivity.inflate(this, inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViewsAndEvents();
        addListener();
        // Registration follows the hooks, so no event reaches a view that is not yet set up.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters under the same test as registration, so isBindEventBusHere must give the
        // same answer both times.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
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

    /**
     * Override to return true to receive EventBus events while the view exists.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void showToast(String message) {
        ToastUtils.showMessage(mContext, message);
    }

    protected void go(Class<?> activity) {
        startActivity(new Intent(mContext, activity));
    }
}
