package androidx.recyclerview.widget;

/** Stand-in for AndroidX's GridLayoutManager, which BaseQuickAdapter names; the app uses none. */
public class GridLayoutManager extends RecyclerView.LayoutManager {
}
