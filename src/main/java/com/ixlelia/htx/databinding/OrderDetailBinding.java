/*
 * Binding for the order detail page. It holds the header status texts, the order number and card
 * texts, the progress list and a bottom action button, and wires one click listener to the page's
 * buttons.
 */
package com.ixlelia.htx.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelia.htx.R;
import com.ixlelia.htx.vo.OrderVo;

public class OrderDetailBinding extends ViewDataBinding {

    public final View titleBar;
    public final View layoutHeader;
    public final TextView tvStatusTitle;
    public final TextView tvStatusDesc;
    public final TextView tvStatus;
    public final TextView tvOrderNo;
    public final TextView tvCard;
    public final RecyclerView recyclerView;
    public final View layoutBottom;
    public final Button btnAction;

    public OrderDetailBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        layoutHeader = root.findViewById(R.id.layout_header);
        tvStatusTitle = root.findViewById(R.id.tv_status_title);
        tvStatusDesc = root.findViewById(R.id.tv_status_desc);
        tvStatus = root.findViewById(R.id.tv_status);
        tvOrderNo = root.findViewById(R.id.tv_order_no);
        tvCard = root.findViewById(R.id.tv_card);
        recyclerView = root.findViewById(R.id.recycler_view);
        layoutBottom = root.findViewById(R.id.layout_bottom);
        btnAction = root.findViewById(R.id.btn_action);
    }

    /**
     * One listener serves three views, so the handler must tell them apart by view id. tv_left and
     * tv_service are looked up on each call instead of being kept in fields, and if either id is
     * missing from the layout the call throws.
     */
    public void setOnClick(View.OnClickListener onClick) {
        btnAction.setOnClickListener(onClick);
        getRoot().findViewById(R.id.tv_left).setOnClickListener(onClick);
        getRoot().findViewById(R.id.tv_service).setOnClickListener(onClick);
    }

    /**
     * Only the three status texts are filled here; the order number, card text and progress list
     * are not touched by this method.
     */
    public void setOrder(OrderVo order) {
        // A null order throws NullPointerException, while a null string just shows empty text.
        tvStatusTitle.setText(order.getStatusTitle());
        tvStatusDesc.setText(order.getStatusDesc());
        tvStatus.setText(order.getStatusText());
    }
}
