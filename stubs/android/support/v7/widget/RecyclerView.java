// Stand-in for the Android support library class RecyclerView, handing on to the framework.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

public class RecyclerView extends GridView {
    public static final int NO_POSITION = -1;
    /** Key of the holder kept on each item view; the plain tag stays free for the app. */
    private static final int HOLDER_KEY = 0x7e000001;

    private LayoutManager layoutManager;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<ItemDecoration>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hands out item views through holders. It is itself the ListAdapter the GridView shows, so
     * that getAdapter() can return it.
     */
    public abstract static class Adapter extends BaseAdapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag(HOLDER_KEY);
            if (holder == null) {
                holder = onCreateViewHolder(parent, getItemViewType(position));
            }
            holder.position = position;
            onBindViewHolder(holder, position);
            if (parent instanceof RecyclerView) {
                ((RecyclerView) parent).decorate(holder.itemView);
            }
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(HOLDER_KEY, this);
        }

        /** The position this holder was last bound at, or NO_POSITION. */
        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }
    }

    public static class Recycler {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public Adapter getAdapter() {
        return (Adapter) super.getAdapter();
    }

    /**
     * The flag is ignored here and the call acts as plain setAdapter, unlike the support library,
     * where the flag decides whether current views are recycled before the new adapter binds.
     */
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        setAdapter(adapter);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            if (isAttachedToWindow()) {
                layoutManager.onDetachedFromWindow(this, new Recycler());
            }
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
            setNumColumns(layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1);
            if (isAttachedToWindow()) {
                layout.onAttachedToWindow(this);
            }
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The flag is ignored in this stub, unlike the support library, which uses it to skip a full
     * relayout when adapter changes cannot alter the list's own size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidateViews();
    }

    /** Applies the decorations' offsets as the item view's padding. */
    void decorate(View view) {
        if (decorations.isEmpty()) {
            return;
        }
        Rect sum = new Rect();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, view, this);
            sum.left += offsets.left;
            sum.top += offsets.top;
            sum.right += offsets.right;
            sum.bottom += offsets.bottom;
        }
        // This stub applies the summed offsets as item padding and so replaces the view's own
        // padding, unlike the support library, which insets each child outside its bounds.
        view.setPadding(sum.left, sum.top, sum.right, sum.bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutManager != null) {
            layoutManager.onAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutManager != null) {
            layoutManager.onDetachedFromWindow(this, new Recycler());
        }
    }
}
