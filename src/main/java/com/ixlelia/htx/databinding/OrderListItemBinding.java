/*
 * Binding for one order row. CommonAdapter passes each row's OrderVo through setVariable, which
 * writes the order's title and status text into the row.
 */
package com.ixlelia.htx.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.ixlelia.htx.BR;
import com.ixlelia.htx.R;
import com.ixlelia.htx.vo.OrderVo;

public class OrderListItemBinding extends ViewDataBinding {

    public final View layoutItem;
    public final TextView tvTitle;
    public final TextView tvStatus;

    public OrderListItemBinding(View root) {
        super(root);
        layoutItem = root.findViewById(R.id.layout_item);
        tvTitle = root.findViewById(R.id.tv_title);
        tvStatus = root.findViewById(R.id.tv_status);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused by returning false, which tells the caller the value
        // was not used.
        if (variableId != BR.item) {
            return false;
        }
        // The value must be an OrderVo; anything else throws ClassCastException, and null throws
        // NullPointerException.
        tvTitle.setText(((OrderVo) value).getTitle());
        tvStatus.setText(((OrderVo) value).getStatusText());
        return true;
    }
}
