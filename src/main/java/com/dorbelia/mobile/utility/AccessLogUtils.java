/*
 * Sends one access-log record to the server. The shorter overload reuses offerremark as the remark
 * and passes on to the full overload. The full overload fills an AccessLogVO, serialises it with
 * Gson and posts it with authentication to the batch-create endpoint.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.dorbelia.mobile.bean.sys.AccessLogVO;
import com.dorbelia.mobile.http.HttpRequestClient;

import java.util.ArrayList;
import java.util.List;

public class AccessLogUtils {

    public static void sendAccessLog(Context context, long second, String offerremark, int sort) {
        sendAccessLog(context, second, offerremark, offerremark, sort);
    }

    public static void sendAccessLog(Context context, long second, String offerremark, String remark, long sort) {
        // The record is wrapped in a list so the body is a one-element JSON array, [{...}], rather
        // than a bare object.
        List<AccessLogVO> list_vo = new ArrayList<>();
        AccessLogVO vo = new AccessLogVO();
        vo.setClintType("Android");
        vo.setOfferremark(offerremark);
        // Phone is always sent as an empty string and the client type is always "Android".
        vo.setPhone("");
        vo.setRemark(remark);
        vo.setSecond(second);
        vo.setSort(sort);
        list_vo.add(vo);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list_vo);
        HttpRequestClient.getInstance(context.getApplicationContext()).postWithAuth("/sys/accessLog/batchCreate", jsonStr, null);
    }
}
