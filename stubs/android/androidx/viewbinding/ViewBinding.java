package androidx.viewbinding;

import android.view.View;

/** Stand-in for AndroidX ViewBinding, which no registry here serves: a binding's root view. */
public interface ViewBinding {
  View getRoot();
}
