/*
 * Edits and saves the two intelligent-record price types, one for sales and one for purchase,
 * stored on the cached owner's OwnerOtherVO. loadSettings reads that object, fills in missing
 * values, and builds one list row for each field through resolvePriceLabel. Tapping a row opens
 * IntellijRecordSettingSubActivity. Its returned index updates the row and the matching field on
 * the shared ownerOther. Submit posts ownerOther to the update endpoint, and a reply for that URL
 * shows a toast and closes the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.me.IntellijRecordAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherUpdateVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.KeyValueObject;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SimpleDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IntellijRecordSettingActivity extends BaseHttpActivity implements IntellijRecordAdapter.OnRecordSelectedListener {
    @BindColor(R.color.default_back)
    protected int color_default_back;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.rv_intellij_record_container)
    protected RecyclerView rv_intellij_record_container;
    @BindArray(R.array.intellij_record_sale_price_array)
    protected String[] intellij_record_sale_price_array;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    /**
     * Index-aligned with intellij_record_sale_price_array: key i pairs with label i.
     * resolvePriceLabel and onActivityResult rely on this alignment, so result indices must fall
     * in 0..2.
     */
    private String[] priceTypeKeys = {
            "flowOrderPrice","flowProductPrice",
            "orderProductNewPrice"
    };
    private IntellijRecordAdapter adapter;
    private OwnerOtherVO ownerOther;
    /**
     * Slot 0 is sales and slot 1 is purchase. Java evaluates arguments left to right, so
     * resolvePriceLabel writes the slot before the same KeyValueObject call reads it.
     */
    private int[] selectedIndices= new int[2];
    private List<KeyValueObject> items = new ArrayList<>();
    /**
     * Row index for the pending sub-screen. It is saved in onSaveInstanceState so a recreated
     * activity still knows which row the result belongs to, and it stays -1 until a row is tapped.
     */
    private int clickedPosition = -1;
    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and also sent as the tag with the update request.
        flavor = IntellijRecordSettingActivity.class.getName();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickedPosition = savedInstanceState.getInt("clickedPosition", -1);
        }

        setContentView(R.layout.activity_intellij_record);
        ButterKnife.bind(this);
        initStatusBar();
        // setupViews must run first, because loadSettings calls notifyDataSetChanged on the
        // adapter it creates.
        setupViews();
        loadSettings();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("clickedPosition", clickedPosition);
    }

    @OnClick({ R.id.title_back_img,
            R.id.ll_submit
    })
    protected void intellijRecordClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;

            case R.id.ll_submit:
                // When the investment-staff role matches getOrderType2(), Submit does nothing.
                if(!RoleNames.investmentStaffRole(activity).equals(getOrderType2())){
                    saveSettings();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used in onRecordSelected. A missing "result" extra yields -1
        // and changes nothing.
        if (1 == requestCode && RESULT_OK == resultCode) {
            int result = data.getIntExtra("result", -1);
            if (result > -1) {
                // Row 0 is sales and row 1 is purchase, matching the order in loadSettings. For
                // example, result 1 stores value "flowProductPrice" and label array[1] in the row,
                // then copies the value to ownerOther.
                items.get(clickedPosition).setValuePos(result);
                items.get(clickedPosition).setChineseValue(intellij_record_sale_price_array[result]);
                items.get(clickedPosition).setValue(priceTypeKeys[result]);
                adapter.notifyDataSetChanged();
                if (clickedPosition == 0) {
                    ownerOther.setIntelligentRecordSales(items.get(clickedPosition).getValue());
                } else {
                    ownerOther.setIntelligentRecordPurchase(items.get(clickedPosition).getValue());
                }
            }
        }
    }

    private void setupViews() {
        title_txt.setText(R.string.me_setting_property);
        ll_submit.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_intellij_record_container.setLayoutManager(linearLayoutManager);
        rv_intellij_record_container.addItemDecoration(new SimpleDividerItemDecoration(activity, 0, 4, color_default_back));
        adapter = new IntellijRecordAdapter(items, this);
        rv_intellij_record_container.setAdapter(adapter);
    }

    private void saveSettings() {
        refreshList();
        OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
        ownerOtherUpdateVO.setOwnerOtherVO(ownerOther);
        ownerOtherUpdateVO.setOtherOwnerUpdateType("intelligentRecord");
        // The body is ownerOther as changed in onActivityResult. The reply is parsed as
        // responseType and routed through acceptsEventCode and handleResult.
        httpClient.post("/crm/owner/settings/ownerOther/update", gson.toJson(ownerOtherUpdateVO), responseType, flavor);
    }


    private Type responseType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {}.getType();

    private void loadSettings() {
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        // With no cached owner or no OwnerOtherVO, the list stays empty.
        if (ownerVO != null) {
            ownerOther = ownerVO.getOwnerOtherVO();
            if (ownerOther != null) {
                // A null or empty value defaults to "orderProductNewPrice", which is index 2. The
                // default is written into the cached object itself.
                if (TextUtils.isEmpty(ownerOther.getIntelligentRecordSales()))
                    ownerOther.setIntelligentRecordSales("orderProductNewPrice");
                if (TextUtils.isEmpty(ownerOther.getIntelligentRecordPurchase()))
                    ownerOther.setIntelligentRecordPurchase("orderProductNewPrice");

                items.add(new KeyValueObject("intelligentRecordSales", ownerOther.getIntelligentRecordSales()
                        ,getString(R.string.me_setting_sale_price)
                        ,resolvePriceLabel("intelligentRecordSales",ownerOther.getIntelligentRecordSales())
                        ,selectedIndices[0])); //销售
                items.add(new KeyValueObject("intelligentRecordPurchase", ownerOther.getIntelligentRecordPurchase()
                        ,getString(R.string.me_setting_purchage_price)
                        ,resolvePriceLabel("intelligentRecordPurchase",ownerOther.getIntelligentRecordPurchase())
                        ,selectedIndices[1])); //采购
                adapter.notifyDataSetChanged();
            }
        }
    }

    private String resolvePriceLabel(String type, String value){
        // Starts at index 2 and switches to 0 or 1 only on an exact key match, so any unknown
        // value shows the index-2 label. For example, ("intelligentRecordPurchase",
        // "flowOrderPrice") sets selectedIndices[1] = 0 and returns array[0].
        int tmpIndex = "intelligentRecordPurchase".equals(type) ? 1: 0;
        selectedIndices[tmpIndex] = 2;
        String label = intellij_record_sale_price_array[2];
        if (priceTypeKeys[0].equals(value)){
            selectedIndices[tmpIndex] = 0;
            label = intellij_record_sale_price_array[0];
        }
        else if (priceTypeKeys[1].equals(value)) {
            selectedIndices[tmpIndex] = 1;
            label = intellij_record_sale_price_array[1];
        }
        return label;
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records the URL so handleResult can tell which request the result belongs to.
        requestUrl = url;
        return url.contains("/crm/owner/settings/ownerOther/update");
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        if (requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            ToastUtil.showToast(activity, getResources().getString(R.string.save_ok));
            finish();
        }
    }

    @Override
    public void onRecordSelected(int position) {
        clickedPosition = position;
        Intent intent = new Intent(this, IntellijRecordSettingSubActivity.class);
        intent.putExtra("data", items.get(position));
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }
}
