/*
 * An order page that shows only the order number text and the back link.
 */
package com.ixlelia.htx.ui.fragment.order;

public class ExpressInfoFragment extends OrderPageFragment {
}
