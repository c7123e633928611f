package androidx.viewbinding;

import android.view.*;

/** Stand-in for AndroidX ViewBinding's lookup helper: finds an id among root's descendants. */
public final class ViewBindings {
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
