/*
 * Lets the user pick non-product fee types for an order, enter a fee amount and send both back to
 * the calling screen. onCreate binds the views, fills the form from the intent extras, then
 * requests the fee-type list. handleResult takes the list response, or the response to adding a
 * custom type through the dialog, into the shared otherAmts list that the grid adapter shows. Grid
 * taps toggle each item's local select flag. Submitting turns the flagged items into
 * PaymentProxyVO entries and returns them with the formatted amount.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.lists.OtherAmtAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.sys.NonprodAmtAddVO;
import com.dorbelia.mobile.bean.sys.NonprodAmtSaveVO;
import com.dorbelia.mobile.bean.sys.OwnerOtherAmtVO;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectOtherAmtActivity2 extends BaseHttpActivity {

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.et_other_amt)
    CursorLocationEdit et_other_amt;
    @BindView(R.id.gv_other_amt_container)
    MyGridView gv_other_amt_container;
    /**
     * Both the list and the save requests are parsed with this type, so each response's data is
     * read as a list of OwnerOtherAmtVO.
     */
    protected Type resultType = new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
    }.getType();
    private OtherAmtAdapter adapter;
    /**
     * Backs the grid adapter, so any change to it must be followed by notifyDataSetChanged.
     */
    private List<OwnerOtherAmtVO> otherAmts = new ArrayList<>();
    /**
     * Starts as the proxies passed in by the caller and is rebuilt from the selected items on
     * submit.
     */
    private List<PaymentProxyVO> paymentProxies = new ArrayList<>();
    /**
     * Combined with HALF_UP in onCreate, 12.345 formats as "12.35" and 5 as "5.00".
     */
    private DecimalFormat amtFormat = new DecimalFormat("0.00");
    protected String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is passed with every request this screen sends, and it is set before
        // super.onCreate runs.
        flavor = SelectOtherAmtActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_other_amt2);
        amtFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Binding must come before initOtherAmtViews, which uses the bound views. The adapter must
        // exist before loadOtherAmtTypes, whose result calls notifyDataSetChanged.
        ButterKnife.bind(this);
        this.activity = this;
        initStatusBar();
        initOtherAmtViews();
        loadOtherAmtTypes();
    }

    @Override
    protected boolean acceptsEventCode(String requestUrl) {
        // Records which endpoint an event came from, so handleResult can branch on it. Only the
        // two fee-type URLs are claimed.
        this.requestUrl = requestUrl;
        if (requestUrl.contains("/sys/nonprodamt/type/list") || requestUrl.contains("/sys/nonprodamt/type/save")) {
            return true;
        }
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
        // This relies on requestUrl being the last URL passed to acceptsEventCode. If two
        // requests overlap, a result can be routed by the wrong URL.
        if (requestUrl.contains("/sys/nonprodamt/type/list")) {
            List<OwnerOtherAmtVO> ownerOtherAmtLists = (List<OwnerOtherAmtVO>) result.getData();
            otherAmts.clear();
            otherAmts.addAll(ownerOtherAmtLists);
            // 把订单已经选中的 勾上
            if (paymentProxies.size() > 0) {
                for (int i = 0; i < otherAmts.size(); i++) {
                    OwnerOtherAmtVO otherAmtVO = otherAmts.get(i);
                    for (int j = 0; j < paymentProxies.size(); j++) {
                        if (otherAmtVO.getId().equals(paymentProxies.get(j).getAmtTypeId())) {
                            otherAmts.get(i).setLocalSelectFlag(true);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/sys/nonprodamt/type/save")) {
            List<OwnerOtherAmtVO> ownerOtherAmtLists = (List<OwnerOtherAmtVO>) result.getData();
            // Types created on the server are appended without clearing the list. This keeps the
            // current selections on existing items.
            otherAmts.addAll(ownerOtherAmtLists);

            adapter.notifyDataSetChanged();
        }
    }

    private void initOtherAmtViews() {
        title_txt.setText(getResources().getString(R.string.no_product_fee));
        ll_submit.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();
        // The caller's proxy list is used only to pre-tick items when the type list arrives.
        if (extras.getSerializable("otherAmtList") != null) {
            paymentProxies = (List<PaymentProxyVO>) extras
                    .getSerializable("otherAmtList");
        }
        BigDecimal otherAmt;
        if (!TextUtils.isEmpty(extras.getString("otherAmt"))) {
            otherAmt = new BigDecimal(extras.getString("otherAmt"));
        } else {
            otherAmt = BigDecimal.ZERO;
        }

        // Only a positive amount fills the field. Missing, empty, zero or negative input leaves it
        // blank.
        if (otherAmt.compareTo(BigDecimal.ZERO) == 1) {
            et_other_amt.setText(amtFormat.format(otherAmt));
        }

        adapter = new OtherAmtAdapter(activity, otherAmts);
        gv_other_amt_container.setAdapter(adapter);
        gv_other_amt_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the end of the list is treated as the add entry and opens
                // the custom-type dialog.
                if (position >= otherAmts.size()) {
                    showAddDialog();
                } else {
                    if (otherAmts.size() > 0) {
                        // A null flag counts as unselected, so the first tap on such an item
                        // selects it.
                        Boolean localSelectFlag = otherAmts.get(position).getLocalSelectFlag() == null ? false : otherAmts.get(position).getLocalSelectFlag();
                        otherAmts.get(position).setLocalSelectFlag(!localSelectFlag);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs = false;
        // Back closes the screen with RESULT_CANCELED and flag "false", and returns false without
        // passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("flag", "false");
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            rs = super.onKeyDown(keyCode, event);
        }

        return rs;
    }

    /**
     * 增加自定义费用dialog
     */
    private void showAddDialog() {
        final AddOtherAmtDialog2.Builder builder = new AddOtherAmtDialog2.Builder(activity);
        builder.setMessage(getResources().getString(R.string.zdy_notice_dialog));
        builder.setTitle(getResources().getString(R.string.add_not_product_fee));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Collects the names of all current types, with missing names as "", for the
                // duplicate check below.
                NonprodAmtSaveVO nonprodAmtSaveVO = new NonprodAmtSaveVO();
                List<String> typeValue = new ArrayList<>();
                for (OwnerOtherAmtVO vo : otherAmts) {
                    OwnerOtherAmtVO vo1 = new OwnerOtherAmtVO();
                    vo1.setId(vo.getId());
                    if (!TextUtils.isEmpty(vo.getTypeValue())) {
                        vo1.setTypeValue(vo.getTypeValue());
                        typeValue.add(vo.getTypeValue());
                    } else {
                        vo1.setTypeValue("");
                        typeValue.add("");
                    }
                }

                List<NonprodAmtAddVO> addList = new ArrayList<>();
                NonprodAmtAddVO addVO = new NonprodAmtAddVO();
                // Blank input is rejected; for example three spaces trim to "". Otherwise the
                // input is rejected if it exactly matches an existing name. Both checks return
                // before dismiss, so the dialog is not closed by this handler.
                if (!"".equals(builder.getInputText().trim())) {
                    addVO.setAmtTypeName(builder.getInputText());
                    for (String typeValues : typeValue) {
                        if (typeValues.equals(builder.getInputText())) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.noproduct_fee_not_repeat));
                            return;
                        }
                    }
                    addList.add(addVO);
                    nonprodAmtSaveVO.setAddList(addList);
                } else {
                    ToastUtil.showToast(activity, getResources().getString(R.string.name_no_null));
                    return;
                }

                // Only the one new name goes into addList. The server's reply comes back through
                // handleResult's save branch.
                String postBody = gson.toJson(nonprodAmtSaveVO);
                saveOtherAmtType(postBody);

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    private void saveOtherAmtType(String postBody) {
        // Fills an empty amount field with "0.00" before the save request is posted.
        if (et_other_amt.getText().toString().equals("")) {
            et_other_amt.setText("0.00");
        }

        httpClient.post("/sys/nonprodamt/type/save", postBody, resultType, flavor);
    }

    private void loadOtherAmtTypes() {
        // The loading dialog opened here is closed in onDestroy if it is still showing.
        showLoadingDialog();

        httpClient.get("/sys/nonprodamt/type/list", resultType, flavor);
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still open, so it does not stay attached to an activity
        // being destroyed.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                // Closing through the title button sets no result of its own.
                finish();
                break;
            case R.id.ll_submit:
                // Proxies must be rebuilt before the intent is filled, because the same list
                // object is put into the result.
                collectSelectedProxies();

                Intent intent = new Intent();
                // Empty or non-numeric text makes BigDecimal throw, and then "0.00" is returned
                // instead. For example, "5" becomes "5.00".
                try {
                    intent.putExtra(
                            "amt",
                            amtFormat.format(new BigDecimal(et_other_amt
                                    .getText().toString())));
                } catch (Exception e) {
                    intent.putExtra("amt", "0.00");
                }
                intent.putExtra("otherAmtList", (Serializable) paymentProxies);

                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void collectSelectedProxies() {
        // If the type list is empty, for example because loading failed, the caller's proxies are
        // returned unchanged. Otherwise the list is replaced with one entry per ticked item, each
        // with payBy "selfPay".
        if (otherAmts.size() > 0) {
            paymentProxies.clear();
            for (int i = 0; i < otherAmts.size(); i++) {
                if (otherAmts.get(i).getLocalSelectFlag() != null && otherAmts.get(i).getLocalSelectFlag()) {
                    PaymentProxyVO payBySelfVO = new PaymentProxyVO();
                    payBySelfVO.setAmtTypeId(otherAmts.get(i).getId());
                    payBySelfVO.setPayBy("selfPay");
                    paymentProxies.add(payBySelfVO);
                }
            }
        }
    }
}
