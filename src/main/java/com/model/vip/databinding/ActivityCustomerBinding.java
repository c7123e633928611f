/*
 * Binding for the customer service layout, which has no views looked up by id, so it keeps only
 * the root.
 */
package com.model.vip.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.model.vip.R;

public final class ActivityCustomerBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityCustomerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent; setContentView attaches the root.
    return new ActivityCustomerBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_customer, null, false));
  }
}
