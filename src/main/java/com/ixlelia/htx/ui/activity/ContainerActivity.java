/*
 * A container page with an action bar. It titles the bar from the "page_title" extra, shows the up
 * arrow, and closes on up; the hosted fragment is added by ContainerFullActivity.
 */
package com.ixlelia.htx.ui.activity;

import android.os.Bundle;

public class ContainerActivity extends ContainerFullActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("page_title"));
        // getSupportActionBar() returns null if the theme has no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
