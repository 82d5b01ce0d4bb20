/*
 * Wraps a data adapter and places extra rows around it in the order refresh header, header views,
 * data, footer views, load-more footer. Positions are mapped through offset(), and view types keep
 * the extra rows apart from the inner adapter's types by fixed bases. Every inner change is
 * forwarded as notifyDataSetChanged, so LRecyclerView's empty-view observer only needs onChanged.
 * Extra rows get a plain ViewHolder around the stored view and are never bound; only data rows are
 * bound and given click listeners.
 */
package com.pelvotia.anlib.recyclerview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装数据适配器，加上 LRecyclerView 的刷新头部、头部视图、底部视图与加载更多底部。
 * 位置依次为：刷新头部、addHeaderView 的视图、数据、addFooterView 的视图、加载更多底部。
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type 20000 + i and footer i gets 30000 + i, so the inner adapter's own types
     * must stay outside these values.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_LOAD_MORE_FOOTER = 10001;
    private static final int TYPE_HEADER = 20000;
    private static final int TYPE_FOOTER = 30000;

    /**
     * A raw type, because the inner holder type is unknown here; that is why the bind below is
     * unchecked.
     */
    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View refreshHeader;
    private View loadMoreFooter;
    private OnItemClickListener onItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Forwarding every change as a full refresh avoids shifting inner positions by offset(),
        // at the cost of item animations.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Called from LRecyclerView.setAdapter; until then both views are null and the wrapper has no
     * refresh or load-more rows.
     */
    void setRefreshViews(View refreshHeader, View loadMoreFooter) {
        this.refreshHeader = refreshHeader;
        this.loadMoreFooter = loadMoreFooter;
        notifyDataSetChanged();
    }

    RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 数据之前的条数
     */
    private int offset() {
        // Example: a refresh header plus 2 header views gives 3, so data item 0 sits at wrapper
        // position 3.
        return (refreshHeader != null ? 1 : 0) + headers.size();
    }

    @Override
    public int getItemCount() {
        // Example: offset 3, 10 items, 1 footer view and the load-more footer make 15 rows.
        return offset() + innerAdapter.getItemCount() + footers.size() + (loadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null && position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        int inner = position - offset();
        if (inner < 0) {
            // Here inner runs from -headers.size() up to -1, so adding headers.size() gives the
            // header index. Example: offset 3 with 2 headers, position 1 gives inner -2 and type
            // 20000, which is header 0.
            return TYPE_HEADER + inner + headers.size();
        }
        int count = innerAdapter.getItemCount();
        if (inner < count) {
            return innerAdapter.getItemViewType(inner);
        }
        if (inner - count < footers.size()) {
            // The footer index is how far the position lies past the data; with 10 items, inner 10
            // gives type 30000, which is footer 0.
            return TYPE_FOOTER + inner - count;
        }
        // Only the load-more row remains after the footer views.
        return TYPE_LOAD_MORE_FOOTER;
    }

    private boolean isInner(int position) {
        int inner = position - offset();
        return inner >= 0 && inner < innerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The stored view itself becomes the row view, so each extra view backs exactly one row.
        if (viewType == TYPE_REFRESH_HEADER) {
            view = refreshHeader;
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            view = loadMoreFooter;
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            view = headers.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            view = footers.get(viewType - TYPE_FOOTER);
        } else {
            // Any type outside the extra ranges is created by the inner adapter.
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Extra rows carry fixed content and are skipped; only data rows reach the inner adapter.
        if (!isInner(position)) {
            return;
        }
        // The wrapper position is shifted back by offset() to the inner index.
        innerAdapter.onBindViewHolder(holder, position - offset());
        if (onItemClickListener != null) {
            // A new listener is set on every bind, replacing the one left from the row's previous
            // use.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind, so it
                    // stays correct after later inserts or removals; NO_POSITION means the row is
                    // being removed.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, adapterPosition - offset());
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager that is already set when the adapter attaches gets this lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // 头部与底部占满一行
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Data rows take one span and every extra row fills the width; in a 3-column
                    // grid, headers get span 3.
                    return isInner(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
