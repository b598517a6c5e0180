/*
 * Signs in, opens MainActivity on a 360x640dp xhdpi screen, and prints each shown text on its own
 * line.
 */
package com.ixlelia.htx;

import com.ixlelia.htx.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends OrderTestBase {

    @Test
    public void start() {
        signIn();
        open(MainActivity.class, null);
        System.out.println(screen().replace('|', '\n'));
    }
}
