/*
 * Binding for one step of the detail timeline: a top line, a dot, a bottom line and the step text.
 * The tests read the colour and visibility of both lines row by row to check how the timeline is
 * drawn.
 */
package com.ixlelia.htx.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelia.htx.R;

public class OrderProgressAxisBinding extends ViewDataBinding {

    public final View lineTop;
    public final ImageView ivDot;
    public final View lineBottom;
    public final TextView tvContent;

    public OrderProgressAxisBinding(View root) {
        super(root);
        lineTop = root.findViewById(R.id.line_top);
        ivDot = root.findViewById(R.id.iv_dot);
        lineBottom = root.findViewById(R.id.line_bottom);
        tvContent = root.findViewById(R.id.tv_content);
    }
}
