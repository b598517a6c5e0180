/*
 * A full-screen host that shows one fragment chosen by the "page_name" extra, passing all intent
 * extras on as that fragment's arguments.
 */
package com.ixlelia.htx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixlelia.htx.base.BaseActivity;
import com.ixlelia.htx.ui.fragment.order.OrderDetailFragment;

public class ContainerFullActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a duplicate.
        if (null == savedInstanceState) {
            // Pages are found by name beside OrderDetailFragment.
            String name = OrderDetailFragment.class.getPackage().getName() + "." + getIntent().getStringExtra("page_name");
            // android.R.id.content is the activity's own content frame, so no layout is set. An
            // unknown page_name makes Fragment.instantiate throw.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, Fragment.instantiate(this, name, getIntent().getExtras())).commit();
        }
    }
}
