/*
 * A subscriber base for API calls. It can show a blocking progress dialog from start to finish,
 * passes each value to onSuccess, and turns any error into a toast.
 */
package com.ixlelia.htx.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.ixlelia.htx.app.App;

import java.io.IOException;

import rx.Subscriber;

public abstract class HttpSubscriber extends Subscriber<Object> {

    private Context context;
    private ProgressDialog loading;

    public HttpSubscriber() {
    }

    /**
     * With a context, onStart shows a loading dialog; the no-argument constructor shows none.
     */
    public HttpSubscriber(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(Object vo);

    protected void onFailure(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        if (null != context) {
            loading = ProgressDialog.show(context, null, "加载中…");
        }
    }

    @Override
    public void onNext(Object o) {
        onSuccess(o);
    }

    @Override
    public void onCompleted() {
        if (null != loading) {
            loading.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // onCompleted is reused to dismiss the dialog, because Rx calls only one of onError or
        // onCompleted.
        onCompleted();
        // Server errors show the server's message and IOExceptions show "网络连接失败". Anything else,
        // such as a parsing error, shows "数据异常".
        onFailure(e instanceof HttpManager.ApiException ? e.getMessage() : e instanceof IOException ? "网络连接失败" : "数据异常");
    }
}
