/*
 * The duration passed to make is ignored, and every bar goes 2750 ms after show, Material's long
 * length; Material honors each length.
 */
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.*;
import android.widget.*;

/**
 * Stand-in for Material's Snackbar, which no registry here serves: a bar with the text and an
 * action at the bottom of the window's content, gone after its time.
 */
public final class Snackbar {
  public static final int LENGTH_LONG = 0;
  private final ViewGroup parent;
  private final LinearLayout bar;
  private final TextView action;

  private Snackbar(View view, CharSequence text) {
    parent = view.getRootView().findViewById(android.R.id.content);
    bar = new LinearLayout(view.getContext());
    bar.setBackgroundColor(Color.DKGRAY);
    TextView message = new TextView(view.getContext());
    message.setText(text);
    message.setTextColor(Color.WHITE);
    bar.addView(message, new LinearLayout.LayoutParams(0, -2, 1));
    action = new TextView(view.getContext());
    bar.addView(action);
  }

  public static Snackbar make(View view, CharSequence text, int duration) {
    return new Snackbar(view, text);
  }

  public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
    action.setText(text);
    action.setOnClickListener(v -> {
      listener.onClick(v);
      parent.removeView(bar);
    });
    return this;
  }

  public Snackbar setActionTextColor(int color) {
    action.setTextColor(color);
    return this;
  }

  public void show() {
    parent.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    bar.postDelayed(() -> parent.removeView(bar), 2750);
  }
}
