/*
 * Hands one untyped value back to the caller, such as the id of a tapped dialog button.
 */
package com.ixlelia.htx.callback;

public interface ValueCallback {
    void onValue(Object obj);
}
