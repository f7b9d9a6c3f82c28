// Stand-in for the support library's RecyclerView: a framework GridView that creates its cells
// through the Adapter's onCreateViewHolder, reuses them and binds each through onBindViewHolder, in
// as many columns as its GridLayoutManager gives.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A hint only: this grid measures the same either way. */
    public void setHasFixedSize(boolean fixedSize) {
    }

    /** Changes are not animated here. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setLayoutManager(LayoutManager layout) {
        setNumColumns(layout.columns());
    }

    public <VH extends ViewHolder> void setAdapter(final Adapter<VH> adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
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
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                VH holder = convertView == null
                        ? adapter.onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        abstract int columns();
    }

    public abstract static class ItemAnimator {
    }
}
