/*
 * Declares Retrofit endpoints that return RxJava 2 Observables. Every method takes its address per
 * call through @Url, so callers build the path and token themselves. POST methods send a prebuilt
 * OkHttp RequestBody. Replies are wrapped either in the app's HttpResult or in the library's
 * HttpResponse, and callers must unwrap the type each method declares.
 */
package com.dorbelia.mobile.http;

import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientPreDebt;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.bean.crm.client.EmployUserInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.print.OrderPrintCountVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HttpApi {
    @GET
    Observable<HttpResult<ClientPreDebt>> fetchPreDebt(@Url String url);

    @POST
    Observable<HttpResult<List<EmployUserInfoVO>>> postEmployees(@Url String url, @Body RequestBody body);

    @GET
    Observable<HttpResponse<OrderVO>> fetchOrder(@Url String url);

    @POST
    Observable<HttpResult<ClientStatisticsVO>> postClientStatistics(@Url String url, @Body RequestBody body);

    @GET
    Observable<HttpResponse<List<ProdTypeVO>>> fetchProdTypes(@Url String url);

    /**
     * This method returns a page of file records, not a plain list. queryFileInfoPage below has
     * the same signature.
     */
    @POST
    Observable<HttpResponse<PageVO<FileInfoVO>>> postFiles(@Url String url, @Body RequestBody body);

    /**
     * The same paged file list under the name the print settings screen calls.
     */
    @POST
    Observable<HttpResponse<PageVO<FileInfoVO>>> queryFileInfoPage(@Url String url, @Body RequestBody body);

    /**
     * These return only a Boolean flag, so its meaning comes entirely from the URL that is passed
     * in.
     */
    @GET
    Observable<HttpResponse<Boolean>> fetchBoolean(@Url String url);

    @POST
    Observable<HttpResponse<Boolean>> postBoolean(@Url String url, @Body RequestBody body);

    @GET
    Observable<HttpResponse<OwnerALLPrintVO>> fetchOwnerPrint(@Url String url);

    @POST
    Observable<HttpResponse<OrderPrintCountVO>> postPrintCount(@Url String url, @Body RequestBody body);

    @POST
    Observable<HttpResponse<ProdTypeVO>> postProdType(@Url String url, @Body RequestBody body);

    /**
     * postFlag has the same shape as postBoolean: a body in, a Boolean out.
     */
    @POST
    Observable<HttpResponse<Boolean>> postFlag(@Url String url, @Body RequestBody body);
}
