package androidx.recyclerview.widget;

/** Stand-in for AndroidX's StaggeredGridLayoutManager: spanCount items a row. */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
  public static final int VERTICAL = 1;

  public StaggeredGridLayoutManager(int spanCount, int orientation) {
    this.spanCount = spanCount;
  }
}
