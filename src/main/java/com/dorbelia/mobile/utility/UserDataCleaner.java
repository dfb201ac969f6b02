/*
 * Wipes the login details, token, print settings and profile values stored through SpUtil, and
 * clears the print settings cached in AppDataCache.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;

import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.cache2.AppDataCache;

public class UserDataCleaner {

    public static void clearUserData(Context context){
        // The first three keys are written as null with the given context, the rest as empty
        // strings with its application context. Clearing "env_username" means PermissionChecker no
        // longer finds a matching login name.
        SpUtil.putString(context, null, "UserloginInfo");
        SpUtil.putString(context, null, "SP_USER_TOKEN");
        SpUtil.putString(context, null, "SP_OWNER_ALL_PRINT_INFO");
        AppDataCache.getInstance().saveAllPrint(context, (OwnerALLPrintVO) null);
        SpUtil.putString(context.getApplicationContext(), "", "SP_USER_COMPANY_NAME");
        SpUtil.putString(context.getApplicationContext(), "", "userDetailName");
        SpUtil.putString(context.getApplicationContext(), "", "userId");
        SpUtil.putString(context.getApplicationContext(), "", "SP_USER_NAME");
        SpUtil.putString(context.getApplicationContext(), "", "SP_USER_PASSWORD");
        SpUtil.putString(context.getApplicationContext(), "", "env_username");
        SpUtil.putString(context.getApplicationContext(), "", "saved_username");
        SpUtil.putString(context.getApplicationContext(), "", "saved_password");
    }
}
