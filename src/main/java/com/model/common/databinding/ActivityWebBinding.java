/*
 * View binding for the web layout, holding its root linear layout and the WebView found in it by
 * id.
 */
package com.model.common.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.common.R;

public final class ActivityWebBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final WebView webView;

  private ActivityWebBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findChildViewById searches the root's descendants and yields null if the layout lacks that
    // id.
    this.webView = ViewBindings.findChildViewById(rootView, R.id.webView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes, as
    // setContentView does.
    return new ActivityWebBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_web, null, false));
  }
}
