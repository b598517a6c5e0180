/*
 * Sets the side margins of each TabLayout tab, given in dp. It reaches into the tab strip, which
 * is the TabLayout's first child, and converts dp to pixels with the screen density.
 */
package com.ixlelia.htx.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class TabUtils {

    public static void setIndicatorMargin(TabLayout tabLayout, int left, int right) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        float density = tabLayout.getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            // Values are dp and truncated to whole pixels: 20 at density 1.5 gives 30 px.
            params.leftMargin = (int) (left * density);
            params.rightMargin = (int) (right * density);
            // Padding is zeroed so the margins alone decide the spacing.
            tab.setPadding(0, 0, 0, 0);
            // setLayoutParams requests a new layout, so the margins take effect.
            tab.setLayoutParams(params);
        }
    }
}
