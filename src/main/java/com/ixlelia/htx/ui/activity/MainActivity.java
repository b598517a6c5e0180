/*
 * The start screen. It places OrderFragment into the content frame on first creation only, so a
 * restored fragment is not added a second time.
 */
package com.ixlelia.htx.ui.activity;

import android.os.Bundle;

import com.ixlelia.htx.base.BaseActivity;
import com.ixlelia.htx.ui.fragment.order.OrderFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commit();
        }
    }
}
