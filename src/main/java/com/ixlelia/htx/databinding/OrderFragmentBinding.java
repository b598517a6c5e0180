/*
 * Binding for the orders screen: the title bar, a market icon, and the tab strip with its pager.
 */
package com.ixlelia.htx.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixlelia.htx.R;

public class OrderFragmentBinding extends ViewDataBinding {

    public final View titleBar;
    public final View ivMarket;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public OrderFragmentBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        ivMarket = root.findViewById(R.id.iv_market);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    /**
     * Only the market icon gets the listener, so a handler set here receives clicks from that one
     * view.
     */
    public void setOnClick(View.OnClickListener onClick) {
        ivMarket.setOnClickListener(onClick);
    }
}
