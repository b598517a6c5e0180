/*
 * Declares the backend's GET endpoints for Retrofit, with paths relative to the base URL set in
 * HttpManager. Each call returns an RxJava Observable of the HttpResult envelope, which
 * HttpManager.handleObservable unwraps into the data.
 */
package com.ixlelia.htx.http;

import com.ixlelia.htx.vo.DelayVo;
import com.ixlelia.htx.vo.OrderVo;
import com.ixlelia.htx.vo.ResultList;
import com.ixlelia.htx.vo.ServiceVo;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {

    /**
     * page and pageSize are sent as query parameters; CommonAdapter's page size is 10.
     */
    @GET("order/list")
    Observable<HttpResult<ResultList<OrderVo>>> orderList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("order/detail")
    Observable<HttpResult<OrderVo>> orderDetail(@Query("orderId") String orderId);

    @GET("order/delay")
    Observable<HttpResult<DelayVo>> delayContract(@Query("orderId") String orderId);

    @GET("service/info")
    Observable<HttpResult<ServiceVo>> serviceInfo();
}
