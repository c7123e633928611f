/*
 * Binding for the feedback layout, holding its root, the text field and the submit view, each
 * looked up by id once at construction.
 */
package com.model.user.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.user.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final EditText etFeedback;
  public final TextView tvSubmit;

  private ActivityFeedbackBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.etFeedback = ViewBindings.findChildViewById(rootView, R.id.etFeedback);
    // Both fields are null if the layout lacks the matching id.
    this.tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tvSubmit);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent; setContentView attaches the root.
    return new ActivityFeedbackBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_feedback, null, false));
  }
}
