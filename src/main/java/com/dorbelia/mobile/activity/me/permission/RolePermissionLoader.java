/*
 * Drives the role list screen: it loads role names from resources, requests the role permission
 * matrix and, when the matching response arrives, copies each role's authority-to-flag map into
 * its own HashMap. The caller must record each response URL through isMatrixGetUrl before passing
 * the result to handleGetResult, which then fills the maps and lists them in flagMaps. A tap on a
 * role row opens the authority screen with that role's map, except for the two roles that only
 * show a notice.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.role.AllPermissionBean2;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolePermissionLoader implements PermissionAction {
    protected Activity activity;
    protected String requestTag;
    private String requestUrl;

    private HttpRequestClient httpClient = null;
    /**
     * Starts as an empty list but init replaces it with the caller's list, which
     * loadAuthorityNames then appends to.
     */
    protected List<String> authorityNames = new ArrayList<>();
    /**
     * Tells the HTTP client to parse the matrix response as an HttpResult wrapping
     * AllPermissionBean2, the type handleGetResult casts its data to.
     */
    protected Type resultType = new TypeToken<HttpResult<AllPermissionBean2>>() {}.getType();

    private Map<String, Boolean> procurementFlags = new HashMap<String, Boolean>();
    private Map<String, Boolean> storekeeperFlags = new HashMap<String, Boolean>();
    private Map<String, Boolean> purchaseFlags = new HashMap<String, Boolean>();
    private Map<String, Boolean> superPurchaseFlags = new HashMap<String, Boolean>();
    private Map<String, Boolean> financialFlags = new HashMap<String, Boolean>();

    /**
     * Role maps in the fixed order financial, super purchase, purchase, storekeeper, procurement;
     * onItemClick reaches them by row position minus 2.
     */
    private List<Map> flagMaps = new ArrayList<>();


    public static RolePermissionLoader newInstance() {
        return new RolePermissionLoader();
    }

    public void init(Activity activity, List<String> authorityTypes,
                     HttpRequestClient httpClient, String requestTag) {
        this.activity = activity;
        this.authorityNames = authorityTypes;
        this.httpClient = httpClient;
        this.requestTag = requestTag;
    }

    /**
     * After release, every method that reads activity or httpClient throws NullPointerException,
     * so call it only once the screen is done.
     */
    public void release() {
        activity = null;
        httpClient = null;
    }

    /**
     * Stores url so the next handleGetResult call knows which request the result belongs to; this
     * call must come first, as handleGetResult dereferences requestUrl.
     */
    public boolean isMatrixGetUrl(String url) {
        this.requestUrl = url;
        return (url.contains("/sys/role/permission/matrix/get"));
    }

    public boolean handleGetResult(HttpResult httpResult) {
        boolean handled = false;
        if (requestUrl.contains("/sys/role/permission/matrix/get")) {
            AllPermissionBean2 permissionBean = (AllPermissionBean2) httpResult.getData();
            // The five maps are cleared and refilled rather than replaced, so the references held
            // in flagMaps stay valid; a null body or an empty role map leaves that role's map
            // empty.
            procurementFlags.clear();
            storekeeperFlags.clear();
            purchaseFlags.clear();
            superPurchaseFlags.clear();
            financialFlags.clear();

            if (permissionBean != null) {
                if (permissionBean.getProcurementStaff() != null && !permissionBean.getProcurementStaff().isEmpty()) {
                    procurementFlags.putAll(permissionBean.getProcurementStaff());
                }

                if (permissionBean.getPurchaseStaff() != null && !permissionBean.getPurchaseStaff().isEmpty()) {
                    purchaseFlags.putAll(permissionBean.getPurchaseStaff());
                }

                if (permissionBean.getStorekeeper() != null && !permissionBean.getStorekeeper().isEmpty()) {
                    storekeeperFlags.putAll(permissionBean.getStorekeeper());
                }

                if (permissionBean.getSuperPurchaseStaff() != null && !permissionBean.getSuperPurchaseStaff()
                        .isEmpty()) {
                    superPurchaseFlags.putAll(permissionBean.getSuperPurchaseStaff());
                }

                if (permissionBean.getFinancialStaff() != null && !permissionBean.getFinancialStaff().isEmpty()) {
                    financialFlags.putAll(permissionBean.getFinancialStaff());
                }
            }
            buildFlagMaps();

            handled = true;
        }
        return handled;
    }

    /**
     * Appends without clearing, so each handled response adds five more entries; indexes 0 to 4
     * still point at the same refreshed maps, so lookups by position are unaffected.
     */
    protected void buildFlagMaps() {
        flagMaps.add(financialFlags);
        flagMaps.add(superPurchaseFlags);
        flagMaps.add(purchaseFlags);
        flagMaps.add(storekeeperFlags);
        flagMaps.add(procurementFlags);
    }


    /**
     * Adds the resource role names to the existing list and returns that same list, so calling it
     * twice lists each role twice.
     */
    public List<String> loadAuthorityNames() {
        String[] authNames = activity.getResources().getStringArray(R.array.me_role_auth_list);
        authorityNames.addAll(Arrays.asList(authNames));
        return authorityNames;
    }

    public void requestMatrix() {
        httpClient.get("/sys/role/permission/matrix/get", resultType, requestTag);
    }

    @Override
    public void onItemClick(int position) {

        // Rows whose name contains the boss or investment staff name only show a toast. Other rows
        // open a role map when position minus 2 is in range: position 2 gives financialFlags,
        // position 6 gives procurementFlags; positions 0 and 1, and any row before a matrix
        // response has filled flagMaps, do nothing.
        if (authorityNames.get(position).contains(activity.getString(R.string.boss))) {
            ToastUtil.showToast(activity, activity.getString(R.string.me_role_auth_lao_ban));
        } else if (authorityNames.get(position).contains(activity.getString(R.string.investment_staffer))) {
            ToastUtil.showToast(activity, activity.getString(R.string.me_role_auth_tou_zi));
        } else if (position >= 2 && position - 2 < flagMaps.size()) {
            Intent permissionIntent = new Intent();
            permissionIntent.putExtra("title", authorityNames.get(position));
            // HashMap is Serializable, so the map can travel as an Intent extra; the receiving
            // screen reads it under mapData.
            permissionIntent.putExtra("mapData", (Serializable) flagMaps.get(position - 2));
            permissionIntent.setClass(activity, AuthorityActivity_N.class);
            activity.startActivity(permissionIntent);
        }
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }

    @Override
    public void onSubmit() {

    }
}
