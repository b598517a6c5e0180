/*
 * A generic RecyclerView adapter that inflates rows through data binding and binds each item by
 * passing it to the row's binding as BR.item. Rows use one layout id, or one per view type when a
 * MultiTypeSupport is set, and an optional bind listener can adjust each row afterwards. Paging
 * runs on three flags. The scroll listener fires onLoadMore when the list cannot scroll further
 * down. loadComplete clears the loading flag and uses the page size to decide whether more pages
 * exist, and reset lets paging start over.
 */
package com.ixlelia.htx.rvlib;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlelia.htx.BR;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * This list is returned as is by getData; changing it directly needs a notify call afterwards.
     */
    private List<T> data = new ArrayList<>();
    private int layoutId;
    private MultiTypeSupport multiTypeSupport;
    private OnBindListener onBindListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Off by default, and while it is off the scroll listener never asks for more.
     */
    private boolean loadMoreEnable;
    /**
     * Set when onLoadMore fires and cleared by loadComplete or reset, so only one page request is
     * outstanding at a time.
     */
    private boolean loading;
    /**
     * Starts true and turns false after a short page.
     */
    private boolean hasMore = true;

    public CommonAdapter() {
    }

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public CommonAdapter<T> setMultiTypeSupport(MultiTypeSupport multiTypeSupport) {
        this.multiTypeSupport = multiTypeSupport;
        return this;
    }

    public CommonAdapter<T> setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        return this;
    }

    public CommonAdapter<T> setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
        return this;
    }

    public CommonAdapter<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public CommonAdapter<T> setOnLoadMoreListener(RecyclerView recyclerView, final OnLoadMoreListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // All five conditions must hold. Empty data blocks it, so the first page has to
                // come from a refresh rather than a scroll. canScrollVertically(1) being false
                // means the bottom has been reached.
                if (loadMoreEnable && !loading && hasMore && !data.isEmpty() && !view.canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
        return this;
    }

    public CommonAdapter<T> attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Fixed page size that loadComplete compares each page's count against.
     */
    public int getPageSize() {
        return 10;
    }

    /**
     * Only the paging flags are reset; the data stays, and clear() empties it separately.
     */
    public void reset() {
        loading = false;
        hasMore = true;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void loadComplete(boolean isRefresh, int count) {
        loading = false;
        // hasMore stays true only after a full page. For example, with 12 orders on the server,
        // the first page of 10 keeps it true, and the next page of 2 sets it false so scrolling
        // stops asking.
        hasMore = count >= getPageSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a MultiTypeSupport, every row shares view type 0.
        return null == multiTypeSupport ? 0 : multiTypeSupport.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout, so MultiTypeSupport's two methods
        // must agree with each other.
        int id = null == multiTypeSupport ? layoutId : multiTypeSupport.getLayoutId(viewType);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final ViewHolder holder = new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), id, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    // The position is read at click time so it stays correct after inserts or
                    // removals. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row binding receives BR.item; a binding that does not know that id returns false
        // and is left unbound. onBindListener then runs for any further setup of the row.
        holder.getBinding().setVariable(BR.item, data.get(position));
        if (null != onBindListener) {
            onBindListener.onBind(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Maps positions to view types and view types to layout ids.
     */
    public interface MultiTypeSupport {
        int getLayoutId(int viewType);

        int getItemViewType(int position);
    }

    public interface OnBindListener {
        void onBind(ViewHolder holder, Integer position);
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
