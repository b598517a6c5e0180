/*
 * A plain text page for order follow-ups: one TextView holds the content and a back label. A tap
 * anywhere finishes the host activity, and subclasses change only getContent.
 */
package com.ixlelia.htx.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows what the order detail hands it; a tap leads back.
 */
public class OrderPageFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        // For example, orderId 1001 gives "No.1001", then a blank line, then the back label.
        view.setText(getContent() + "\n\n< 返回");
        view.setOnClickListener(this);
        return view;
    }

    protected String getContent() {
        // Needs an "orderId" string argument; if it is missing, the text reads "No.null".
        return "No." + getArguments().getString("orderId");
    }

    @Override
    public void onClick(View v) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
