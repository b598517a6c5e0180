/*
 * Inflates a layout; DataBinderMapper supplies its binding.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime, which is not served.
 */
public class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return (T) DataBinderMapper.getDataBinder(inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }
}
