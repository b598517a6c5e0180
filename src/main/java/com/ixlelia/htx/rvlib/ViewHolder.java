/*
 * A row holder that keeps the data binding next to its root view, so the adapter can push items
 * through setVariable.
 */
package com.ixlelia.htx.rvlib;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public ViewHolder(ViewDataBinding binding) {
        // itemView is the binding's root view.
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
