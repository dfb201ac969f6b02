/*
 * Shows the fixed list of role names from me_role_auth_list and requests the role permission
 * matrix on every resume, copying each role's permission map from the response into one of five
 * maps. Tapping a role row either shows a toast for the administrator or investment roles, or
 * opens AuthorityActivity_N with that row's title and the matching map. The maps are created once
 * and afterwards only cleared and refilled, so the references stored in permissionMaps in onCreate
 * stay valid across reloads. handleResult depends on requestUrl, which acceptsEventCode records
 * first.
 */
package com.dorbelia.mobile.activity.me.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.AuthorityAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.role.AllPermissionBean2;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleAuthorityActivity extends BaseAuthorityActivity {

  /**
   * Passed with every matrix request in onResume. handleResult casts the result data to
   * AllPermissionBean2 to match this type.
   */
  protected Type resultType = new TypeToken<HttpResult<AllPermissionBean2>>() {
  }.getType();
  private AuthorityAdapter adapter;

  private Map<String, Boolean> procurementStaffPermissions = new HashMap<>();//采购员权限
  private Map<String, Boolean> storekeeperPermissions = new HashMap<>();//仓管员权限
  private Map<String, Boolean> purchaseStaffPermissions = new HashMap<>();//采销员权限
  private Map<String, Boolean> superPurchaseStaffPermissions = new HashMap<>();//主管权限
  private Map<String, Boolean> financialStaffPermissions = new HashMap<>();//财务权限

  /**
   * Order matters: index i here serves list row i + 2. Row 2 opens the financial map, row 3 the
   * supervisor map, and so on up to row 6 for procurement.
   */
  private List<Map> permissionMaps = new ArrayList<>();

  @Override
  protected boolean acceptsEventCode(String url) {
    // Every url is stored, whether it matches or not, and handleResult reads it back to tell which
    // request a result belongs to.
    requestUrl = url;
    if (url.contains("/sys/role/permission/matrix/get")) {
      return true;
    }
    return false;
  }

  @Override
  protected void handleResult(HttpResult result) {
    if (requestUrl.contains("/sys/role/permission/matrix/get")) {
      AllPermissionBean2 data = (AllPermissionBean2) result.getData();

      // Clearing first means that if data is null, or a role's entry is null or empty, that role
      // ends up with no permissions instead of stale ones from an earlier load.
      procurementStaffPermissions.clear();
      storekeeperPermissions.clear();
      purchaseStaffPermissions.clear();
      superPurchaseStaffPermissions.clear();
      financialStaffPermissions.clear();

      if (data != null) {
        if (data.getProcurementStaff() != null && !data.getProcurementStaff().isEmpty()) {
          procurementStaffPermissions.putAll(data.getProcurementStaff());
        }
        if (data.getPurchaseStaff() != null && !data.getPurchaseStaff().isEmpty()) {
          purchaseStaffPermissions.putAll(data.getPurchaseStaff());
        }
        if (data.getStorekeeper() != null && !data.getStorekeeper().isEmpty()) {
          storekeeperPermissions.putAll(data.getStorekeeper());
        }

        if (data.getSuperPurchaseStaff() != null && !data.getSuperPurchaseStaff().isEmpty()) {
          superPurchaseStaffPermissions.putAll(data.getSuperPurchaseStaff());
        }
        if (data.getFinancialStaff() != null && !data.getFinancialStaff().isEmpty()) {
          financialStaffPermissions.putAll(data.getFinancialStaff());
        }
      }
    }
  }

  @Override
  protected void refreshYards() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    httpClient.request("/sys/role/permission/matrix/get", resultType, flavor);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // flavor is set before super.onCreate and later tags the matrix request made in onResume.
    flavor = RoleAuthorityActivity.class.getSimpleName();
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    activity = this;

    initViews();

    permissionMaps.add(financialStaffPermissions);
    permissionMaps.add(superPurchaseStaffPermissions);
    permissionMaps.add(purchaseStaffPermissions);
    permissionMaps.add(storekeeperPermissions);
    permissionMaps.add(procurementStaffPermissions);
  }

  private void initViews() {
    title_txt.setText(R.string.me_role_authority);
    loadTitles();
    adapter = new AuthorityAdapter(activity, titles);
    list_authority.setAdapter(adapter);
    list_authority.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // These role checks use contains on the row title, so the two roles are caught at any
        // position before the index mapping applies.
        if (titles.get(position).contains(RoleNames.administratorRole(activity))) {
          ToastUtil.showToast(activity, getString(R.string.me_role_auth_lao_ban));
        } else if (titles.get(position).contains(RoleNames.investmentStaffRole(activity))) {
          ToastUtil.showToast(activity, getString(R.string.me_role_auth_tou_zi));
        } else if (position >= 2) {
          // the first two entries have no editable permission map
          intent.putExtra("title", titles.get(position));
          // For example, tapping row 4 reads permissionMaps.get(2), which is the purchaseStaff
          // map. The HashMap is passed as Serializable.
          intent.putExtra("mapData", (Serializable) permissionMaps.get(position - 2));
          intent.setClass(activity, AuthorityActivity_N.class);
          startActivity(intent);
        }
      }
    });
  }

  protected void loadTitles() {
    String[] stringArray = this.getResources()
            .getStringArray(R.array.me_role_auth_list);
    titles.addAll(Arrays.asList(stringArray));
  }

}
