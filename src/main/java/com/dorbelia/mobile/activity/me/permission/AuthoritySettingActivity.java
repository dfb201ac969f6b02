/*
 * Shows the detail permissions of one permission group for a role, lets the user switch each one
 * on or off, and returns the edited list to the screen that started it. setupAuthorityList reads
 * "title" and "operateType" from the launching intent, builds the header and picks a lookup type
 * from the title. loadAuthorities then fills detailList from the serialized "datas" extra. Row
 * taps flip the flag of the tapped entry in place. The back key, the back image and the submit
 * button all run mirrorSalesPayAuthorities, then return title, operateType, detailList and every
 * original group with result code 11 before finishing.
 */
package com.dorbelia.mobile.activity.me.permission;

import com.dorbelia.mobile.utility.CallThrottle;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.me.AuthoritySettingAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.role.PermissionBean2;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.PermissionLabels;
import com.dorbelia.mobile.utility.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthoritySettingActivity extends BaseHttpActivity {
    /**
     * Drops a second tap on the same view id when isRapidClick reports it as too quick, so one tap
     * cannot set the result and finish twice.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

    //返回按钮
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    //标题
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    //提交空间
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    //提交按钮图标
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    //权限列表
    @BindView(R.id.list_authoritysetting)
    protected ListView list_authoritysetting;


    //适配器
    private AuthoritySettingAdapter adapter;
    //权限列表
    private List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> detailList = new ArrayList<>();
    //标题
    private String title;
    //操作类型
    private String operateType;
    //原始权限
    private List<PermissionBean2.AuthorityArrayBean> authorityArrays = new ArrayList<>();
    private Map<String, Boolean> flagMap = new HashMap<>();
    private Map<String, Boolean> checkedMap = new HashMap<>();
    private Map<String, Boolean> selectedMap = new HashMap<>();
    private Map<String, Boolean> changedMap = new HashMap<>();
    private Map<String, Boolean> savedFlagMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        flavor = AuthoritySettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoritysetting);
        ButterKnife.bind(this);
        initStatusBar();
        // Must follow ButterKnife.bind, because setupAuthorityList uses ll_submit, title_txt and
        // the list view, which are null until they are bound.
        setupAuthorityList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same result extras as the click handler, then finishes directly;
        // super.onKeyDown is never reached for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();//创建Intent对象
            Bundle bundle = new Bundle();
            bundle.putString("operateType", operateType);
            bundle.putString("title", title);//传值
            // Runs before the list goes into the bundle, so any purchasepay entries it appends are
            // returned to the caller as well.
            mirrorSalesPayAuthorities(detailList);
            bundle.putSerializable("permissionDetailList", (Serializable) detailList);
            bundle.putSerializable("permissionArrayBean", (Serializable) authorityArrays);
            intent.putExtras(bundle);//额外信息存与传递
            setResult(11, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void authoritySettingActivityClick(View view) {
        // A throttled tap returns before setResult, so it leaves no partial result behind.
        if (clickThrottle.isRapidClick(view.getId())) {
            return;
        }
        // The result is built before the switch so that back and submit return identical data;
        // only submit adds a success toast.
        Intent intent = new Intent();//创建Intent对象
        Bundle bundle = new Bundle();
        bundle.putString("title", title);//传值
        bundle.putString("operateType", operateType);
        mirrorSalesPayAuthorities(detailList);
        bundle.putSerializable("permissionDetailList", (Serializable) detailList);
        bundle.putSerializable("permissionArrayBean", (Serializable) authorityArrays);
        intent.putExtras(bundle);//额外信息存与传递
        setResult(11, intent);
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.ll_submit:
                ToastUtil.showToast(activity, getResources().getString(R.string.common_post_success));
                finish();
                break;
        }
    }

    /**
     * 刷新
     */
    private void setupAuthorityList() {
        ll_submit.setVisibility(View.VISIBLE);
        operateType = getIntent().getStringExtra("operateType");
        title = getIntent().getStringExtra("title");
        // Header is title, then "-", then operateType; for example "A" and "B" give "A-B". When
        // title equals the finance staffer string and operateType contains the finance detail
        // title, the suffix is only that detail title. Because of the short-circuit &&,
        // operateType.contains is evaluated only for the finance title.
        String newTitle = title + "-" + (getString(R.string.finance_staffer).equals(title) &&
                operateType.contains(getString(R.string.role_permission_finance_detai_title))
                ? getString(R.string.role_permission_finance_detai_title) : operateType);
        title_txt.setText(newTitle);
        adapter = new AuthoritySettingAdapter(activity, detailList);
        list_authoritysetting.setAdapter(adapter);
        // Lookup type for PermissionLabels: the business, super business and procurement titles
        // give 0, while the finance title and any other title keep the default 1.
        int type = 1;
        if (getString(R.string.businesser).equals(title)) {
            type = 0;
        } else if (getString(R.string.supper_businesser).equals(title)) {
            type = 0;
        } else if (getString(R.string.procurement_staffer).equals(title)) {
            type = 0;
        } else if (getString(R.string.finance_staffer).equals(title)) {
            type = 1;
        }
        loadAuthorities(type);

        list_authoritysetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inverts the flag on the shared bean itself; the adapter was built over this same
                // detailList, so notifyDataSetChanged redraws the new state.
                if (!detailList.get(position).isFlag()) {
                    detailList.get(position).setFlag(true);
                } else {
                    detailList.get(position).setFlag(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * For each salespay create, update, view, update:own, view:own, delete or delete:own entry,
     * appends a purchasepay twin with the same flag, title and name to detailList. For example,
     * salespay:view with flag true gains a purchasepay:view entry with flag true. The role check
     * does not depend on i, so if it fails the loop breaks at the first entry and adds nothing.
     * Callers pass detailList itself, so size() grows while the loop runs, but the twins never
     * match a salespay string and are not copied again.
     */
    void mirrorSalesPayAuthorities(List<PermissionBean2.AuthorityArrayBean.AuthorityDetailBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // Twins are added only when the string from getOrderType2() contains both the super
            // purchase staff role name and the purchase staff role name.
            if (getOrderType2().contains(RoleNames.superPurchaseStaffRole(activity))
                    && getOrderType2().contains(RoleNames.purchaseStaffRole(activity))) {
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "create")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "create");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "update")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "update");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "view")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "view");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "update:own")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "update:own");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "view:own")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "view:own");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "delete")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "delete");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
                if (list.get(i).getAuthorityString().equals("biz" + ":" + "salespay" + ":" + "delete:own")) {
                    PermissionBean2.AuthorityArrayBean.AuthorityDetailBean bean = new PermissionBean2.AuthorityArrayBean.AuthorityDetailBean();
                    bean.setAuthorityString("biz" + ":" + "purchasepay" + ":" + "delete:own");
                    bean.setFlag(list.get(i).isFlag());
                    bean.setTitle(list.get(i).getTitle());
                    bean.setName(list.get(i).getName());
                    detailList.add(bean);
                }
            } else {
                break;
            }
        }
    }

    /**
     * 选择列表显示控制
     *
     * @param type 查找权限名称时使用的类型
     */
    private void loadAuthorities(int type) {
        // Unchecked cast of the serialized "datas" extra; a null or empty extra leaves both lists
        // empty.
        List<PermissionBean2.AuthorityArrayBean> authorityArray = (List<PermissionBean2.AuthorityArrayBean>) getIntent().getSerializableExtra("datas");  //取得权限原始集合
        // Both lists are cleared first, so reloading never leaves duplicate groups or details from
        // an earlier fill.
        authorityArrays.clear();        //进入页面先清空authorityArrays
        detailList.clear();             //进入页面先清空detailList
        if (authorityArray != null && !authorityArray.isEmpty()) {
            for (PermissionBean2.AuthorityArrayBean arrayBean : authorityArray) {
                // The lookup key is the group name with each "achena" replaced by ":"; for example
                // "bizachenaorder" becomes "biz:order".
                String key = arrayBean.getName().replaceAll("achena", ":");   //关键字段名
                String fieldName = PermissionLabels.getPermissionName(activity, key, type);
                // Details are taken only from groups whose label for this type equals operateType;
                // if several groups match, their details are concatenated in input order.
                if (operateType.equals(fieldName)) {
                    if (arrayBean.getAuthorityDetail() != null && !arrayBean.getAuthorityDetail().isEmpty()) {
                        detailList.addAll(arrayBean.getAuthorityDetail());
                    }
                }
                // Every group is kept whether it matched or not, so the caller gets the full
                // original set back.
                authorityArrays.add(arrayBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    protected boolean acceptsEventCode(String requestTag) {
        // Stores the tag and then returns false, so no event code is accepted by this screen.
        this.requestTag = requestTag;
        return false;
    }

    protected String requestTag;

}
