/*
 * Shows the order action dialog, titled with the loan end time, and reports through the callback
 * which of its three buttons was tapped, as a view id.
 */
package com.ixlelia.htx.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlelia.htx.R;
import com.ixlelia.htx.callback.ValueCallback;

public class DialogUtils {

    public static void showOrderDialog(Context context, String loanEndTime, final ValueCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order, null);
        // show() builds and displays the dialog in one step; the custom layout supplies the three
        // buttons.
        final Dialog dialog = new AlertDialog.Builder(context).setTitle("到期时间 " + loanEndTime).setView(view).show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is gone even if the
                // callback opens a new page.
                dialog.dismiss();
                // The id arrives boxed as an Integer, and callers compare it with the R.id values
                // of the three buttons.
                callback.onValue(v.getId());
            }
        };
        for (int id : new int[]{R.id.btn_express_info, R.id.btn_delay, R.id.btn_no_sell}) {
            view.findViewById(id).setOnClickListener(listener);
        }
    }
}
