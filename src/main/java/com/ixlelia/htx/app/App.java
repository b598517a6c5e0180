/*
 * An Application subclass that stores itself in a static field, so code without a Context can
 * reach resources and preferences.
 */
package com.ixlelia.htx.app;

import android.app.Application;
import android.text.TextUtils;

public class App extends Application {

    public static App instance;
    public static Account account = new Account();
    public static String serviceUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static class Account {
        public boolean isLogin() {
            // Being logged in means a non-empty "token" in the "account" preferences. This reads
            // instance, so onCreate must have run first.
            return !TextUtils.isEmpty(instance.getSharedPreferences("account", 0).getString("token", null));
        }
    }
}
