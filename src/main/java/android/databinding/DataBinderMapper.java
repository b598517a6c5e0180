/*
 * Returns the binding class for a layout resource id, wrapping a view that has already been
 * inflated. Each binding looks up its child views by id once, in its constructor, and keeps them
 * in public final fields.
 */
package android.databinding;

import android.view.View;

import com.ixlelia.htx.R;
import com.ixlelia.htx.databinding.LayoutRefreshListBinding;
import com.ixlelia.htx.databinding.OrderDetailBinding;
import com.ixlelia.htx.databinding.OrderFragmentBinding;
import com.ixlelia.htx.databinding.OrderListItemBinding;
import com.ixlelia.htx.databinding.OrderProgressAxisBinding;

class DataBinderMapper {

    static ViewDataBinding getDataBinder(View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_order:
                return new OrderFragmentBinding(view);
            case R.layout.layout_refresh_list:
                return new LayoutRefreshListBinding(view);
            case R.layout.item_order_list:
                return new OrderListItemBinding(view);
            case R.layout.fragment_order_detail:
                return new OrderDetailBinding(view);
            case R.layout.item_order_progress_axis:
                return new OrderProgressAxisBinding(view);
        }
        // Layouts not listed above get null rather than a binding.
        return null;
    }
}
