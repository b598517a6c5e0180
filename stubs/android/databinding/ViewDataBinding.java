package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime, which is not served.
 */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Library's is abstract; this returns false.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
