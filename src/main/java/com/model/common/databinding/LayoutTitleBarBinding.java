/*
 * Wraps a title bar view that is already inflated inside another layout; for that reason it has a
 * public constructor and no inflate method of its own.
 */
package com.model.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.common.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  private final View rootView;
  public final TextView titleRight;

  public LayoutTitleBarBinding(View rootView) {
    this.rootView = rootView;
    this.titleRight = ViewBindings.findChildViewById(rootView, R.id.titleRight);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
