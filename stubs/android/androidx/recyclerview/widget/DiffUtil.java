package androidx.recyclerview.widget;

/** Stand-in for AndroidX's DiffUtil, which BaseQuickAdapter names; the app uses none. */
public class DiffUtil {
  public abstract static class ItemCallback<T> {
  }
}
