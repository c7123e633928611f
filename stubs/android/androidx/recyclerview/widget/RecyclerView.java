/*
 * Each adapter change throws away all item views and builds new holders for every position, unlike
 * AndroidX RecyclerView, which recycles holders and binds only what is on screen.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX RecyclerView, which no registry here serves: a LinearLayout that binds
 * every item, span-count a row, on the main looper after setAdapter and notifyDataSetChanged.
 */
public class RecyclerView extends LinearLayout {
  private LayoutManager layoutManager;
  private Adapter<ViewHolder> adapter;

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  @SuppressWarnings("unchecked")
  public void setAdapter(Adapter<?> adapter) {
    this.adapter = (Adapter<ViewHolder>) adapter;
    adapter.recyclerView = this;
    adapter.onAttachedToRecyclerView(this);
    post(this::redraw);
  }

  void redraw() {
    removeAllViews();
    LinearLayout row = null;
    for (int i = 0; i < adapter.getItemCount(); i++) {
      int viewType = adapter.getItemViewType(i);
      ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
      holder.viewType = viewType;
      holder.position = i;
      adapter.onBindViewHolder(holder, i);
      // A layout manager must be set before the posted redraw runs: a missing one throws here,
      // while AndroidX skips layout without one.
      if (i % layoutManager.spanCount == 0) {
        row = new LinearLayout(getContext());
        row.setWeightSum(layoutManager.spanCount);
        addView(row);
      }
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
      params.width = 0;
      params.weight = 1;
      row.addView(holder.itemView, params);
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    RecyclerView recyclerView;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public final void notifyDataSetChanged() {
      if (recyclerView != null) {
        recyclerView.post(recyclerView::redraw);
      }
    }
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = -1;
    int viewType;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }

    public final int getLayoutPosition() {
      return position;
    }

    public final int getBindingAdapterPosition() {
      return position;
    }

    public final int getItemViewType() {
      return viewType;
    }
  }

  public abstract static class LayoutManager {
    int spanCount = 1;
  }
}
