/*
 * Binding for the coin record layout: its root and the llRecords container, found by id, into
 * which record rows are added.
 */
package com.model.user.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.user.R;

public final class ActivityCoinsRecordBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout llRecords;

  private ActivityCoinsRecordBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.llRecords = ViewBindings.findChildViewById(rootView, R.id.llRecords);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCoinsRecordBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches the root.
    return new ActivityCoinsRecordBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_coins_record, null, false));
  }
}
