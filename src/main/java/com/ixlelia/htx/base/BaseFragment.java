/*
 * A fragment base that inflates the subclass's layout through data binding and keeps both the
 * binding and the host activity. It then calls initView once the view exists, so subclasses only
 * supply a layout id and their setup.
 */
package com.ixlelia.htx.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected T binding;
    protected BaseActivity context;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs every host activity to extend BaseActivity, or it throws
        // ClassCastException.
        context = (BaseActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after onCreateView, so binding and context are already set when subclasses
        // use them.
        initView();
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        // The bundle's entries become the started activity's intent extras.
        startActivity(new Intent(context, cls).putExtras(bundle));
    }
}
