/*
 * Holds the variable id that item row bindings accept for their bound item.
 */
package com.ixlelia.htx;

public class BR {
    public static final int item = 1;
}
