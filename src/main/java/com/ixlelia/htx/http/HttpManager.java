/*
 * Builds the single Retrofit client for ApiService lazily, and supplies an Rx transformer that
 * turns the HttpResult envelope into its data. Requests run on the IO scheduler and results arrive
 * on the main thread. A nonzero code becomes an ApiException that carries the server's message,
 * and HttpSubscriber shows that message as is.
 */
package com.ixlelia.htx.http;

import android.support.v4.app.Fragment;

import com.ixlelia.htx.R;
import com.ixlelia.htx.app.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager {

    /**
     * Created on the first getApi call and reused after that.
     */
    private static ApiService api;

    public static ApiService getApi() {
        if (null == api) {
            // base_url is read through App.instance, so the application must already be created.
            // Gson parses JSON bodies, and the RxJava adapter makes each call return an
            // Observable.
            api = new Retrofit.Builder().baseUrl(App.instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return api;
    }

    // Delivers the data, or the message as an error, on the main thread while the view lasts.
    public static <T> Observable.Transformer<HttpResult<T>, T> handleObservable(final Fragment fragment) {
        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> observable) {
                // subscribeOn puts the network call on the IO scheduler, wherever the caller
                // subscribes from.
                return observable.subscribeOn(Schedulers.io()).map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> result) {
                        // Only code 0 counts as success; any other code throws, so the stream ends
                        // with onError carrying the server message.
                        if (result.getCode() != 0) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).materialize().takeWhile(new Func1<Notification<T>, Boolean>() {
                    @Override
                    public Boolean call(Notification<T> notification) {
                        // materialize turns onNext, onError and onCompleted into notifications, so
                        // the view is checked before each of them. Once getView() returns null,
                        // takeWhile drops the rest and completes the stream. The subscriber then
                        // gets only onCompleted, which still dismisses its dialog, and no callback
                        // touches a destroyed view.
                        return null != fragment.getView();
                    }
                }).dematerialize();
            }
        };
    }

    /**
     * Marks failures the server reports, as opposed to network or parsing errors; HttpSubscriber
     * checks for this type to show its message.
     */
    static class ApiException extends RuntimeException {
        ApiException(String message) {
            super(message);
        }
    }
}
