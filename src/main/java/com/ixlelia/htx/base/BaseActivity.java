/*
 * An activity base that switches the status bar icons between dark and light, using any view of
 * the page.
 */
package com.ixlelia.htx.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {

    public void setTitleBar(View titleBar, boolean darkIcons) {
        // Passing 0 clears every system UI flag, not only the light status bar one.
        titleBar.getRootView().setSystemUiVisibility(darkIcons ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
