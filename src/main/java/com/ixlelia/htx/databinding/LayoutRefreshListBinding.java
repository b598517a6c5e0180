/*
 * Binding for the pull-to-refresh list layout: the swipe container, its recycler view and an
 * empty-state text. All three are found by id once, when the binding is created.
 */
package com.ixlelia.htx.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlelia.htx.R;

public class LayoutRefreshListBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    public LayoutRefreshListBinding(View root) {
        super(root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        // If the layout lacks one of these ids, that field stays null.
        tvEmpty = root.findViewById(R.id.tv_empty);
    }
}
