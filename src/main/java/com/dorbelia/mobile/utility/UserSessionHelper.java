/*
 * Builds a UserInfo from tel, code and device details, and stores a UserTokenVO's data: the
 * dictionary, owner and enterprise details, permissions and identity fields go to SpUtil and
 * AppDataCache. saveUserToken calls saveOwnerInfo, so both run on every save.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.bean.comm.UserInfo;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.zalvania.base.util.ActivityUtil;
import com.zalvania.base.util.activity.LocaleUtil;

import java.util.List;
import java.util.Map;

public class UserSessionHelper {


    public static UserInfo buildUserInfo(Context context, String tel, String code) {
        UserInfo userInfo = new UserInfo();
        String language = LocaleUtil.resolveLocale(context).toString();
        // Any locale string containing zh, such as zh_CN or zh_TW, collapses to zh; others stay
        // whole, for example en_US.
        language = language.contains("zh") ? "zh" : language;
        userInfo.set(tel, code, ActivityUtil.getDeviceModel(), ActivityUtil.getSystemVersion(),
                ActivityUtil.getVersionName(context), language);
        return userInfo;
    }


    /**
     * 保存用戶信息
     */
    public static void saveUserToken(Context context, Gson gson, UserTokenVO userTokenVO) {
        // Nothing is written when context or the token is null; gson is not checked and is needed
        // once a dictionary is present.
        if (context != null && userTokenVO != null) {
            Map<String, String> dict = userTokenVO.getDict();
            if (dict != null) {
                // A missing dictionary writes an empty string, replacing any earlier value instead
                // of leaving it.
                SpUtil.put(context, gson.toJson(dict), "SP_DICT");
            } else {
                SpUtil.put(context, "", "SP_DICT");
            }

            AppDataCache.getInstance().saveUserToken(context, userTokenVO);
            saveOwnerInfo(context, gson, userTokenVO);
            // The boolean pay status is stored as the string true or false.
            AppDataCache.getInstance().setOwnerKey(String.valueOf(userTokenVO.isPayStatus()));
            AppDataCache.getInstance().updateLogisticsAlter(userTokenVO.getFindFormalUser());
            AppDataCache.getInstance().updateAdverAlter(userTokenVO.getBuyPermission());
            SpUtil.put(context, userTokenVO.getUserDetailName(), "userDetailName");
            Log.e("ch_http", "--- userDetailName == " + userTokenVO.getUserDetailName());
            SpUtil.put(context, userTokenVO.getProductId(), "ppid");
            SpUtil.put(context, userTokenVO.getRoleNameCD(), "roleName");
            SpUtil.put(context, userTokenVO.getUserId(), "userId");
            SpUtil.put(context, userTokenVO.getAccess_token(), "SP_USER_TOKEN");
            // The refresh time is stamped only when a non-empty access token came back, while the
            // token itself is always written.
            if (!TextUtils.isEmpty(userTokenVO.getAccess_token())) {
                SpUtil.put(context, System.currentTimeMillis(), "SP_LOCAL_REFRESH_TOKEN_TIME");
            }
            AppDataCache.getInstance().savePermissions(context, userTokenVO.getPermission());
        }
    }

    /**
     * 保存货主及企业信息
     */
    public static void saveOwnerInfo(Context context, Gson gson, UserTokenVO userTokenVO) {
        // Without an owner the method does nothing, and no earlier value is cleared.
        if (userTokenVO != null && userTokenVO.getOwnerVO() != null) {
            OwnerVO ownerVO = userTokenVO.getOwnerVO();
            ownerVO.setPayWayList(userTokenVO.getOwnerVO().getPayWayList());
            AppDataCache.getInstance().saveOwner(context, ownerVO);
            if (ownerVO != null && ownerVO.getEnterpriseInfoVO() != null) {
                List<AddressVO> addressVOs = ownerVO.getEnterpriseInfoVO().getAddressVOs();
                // As with the dictionary, a null list stores an empty string so an earlier address
                // list does not survive.
                if (addressVOs != null) {
                    SpUtil.put(context, gson.toJson(addressVOs), "SP_USER_ADDERSS_LIST");
                } else {
                    SpUtil.put(context, "", "SP_USER_ADDERSS_LIST");
                }
                // Name and email are written only when enterprise info exists; otherwise the
                // earlier values stay.
                SpUtil.put(context, ownerVO.getEnterpriseInfoVO().getName(), "SP_USER_COMPANY_NAME");
                SpUtil.put(context, ownerVO.getEnterpriseInfoVO().getEmail(), "SP_USER_EMAIL");
            }
        }
    }


}
