/*
 * Binding for the VIP layout, holding its root, a nested title bar binding, two RecyclerViews and
 * a pay text view. Each view is looked up by id once, at construction.
 */
package com.model.vip.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.common.databinding.LayoutTitleBarBinding;
import com.model.vip.R;

public final class ActivityVipBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LayoutTitleBarBinding layoutBar;
  public final RecyclerView vipRv;
  public final RecyclerView recyclerManage;
  public final TextView layoutPay;

  private ActivityVipBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // The title bar is an included layout, so its view is found by the include's id and wrapped in
    // its own binding to reach titleRight.
    this.layoutBar = new LayoutTitleBarBinding(ViewBindings.findChildViewById(rootView, R.id.layoutBar));
    this.vipRv = ViewBindings.findChildViewById(rootView, R.id.vipRv);
    this.recyclerManage = ViewBindings.findChildViewById(rootView, R.id.recyclerManage);
    this.layoutPay = ViewBindings.findChildViewById(rootView, R.id.layoutPay);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVipBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches the root.
    return new ActivityVipBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_vip, null, false));
  }
}
