/*
 * Lets the user view and edit a discount rate for each client classification, then hands the
 * edited list back to the caller. Rows come from the "discountList" intent extra; when that is
 * missing or empty, they come from a request to /crm/client/classify/list, and the reply is
 * converted into the same list the adapter displays. Tapping a row opens a number dialog in
 * percent, and the value is stored as a fraction. The add button returns the list with RESULT_OK,
 * while back just finishes.
 */
package com.dorbelia.mobile.activity.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.product.ui.adapter.DiscountAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVO;
import com.dorbelia.mobile.bean.prod.ProdDiscountVOSubmit;
import com.dorbelia.mobile.utility.NumberInputHelper;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.utility.math.RateUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiscountSettingActivity extends BaseHttpActivity {

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    @BindView(R.id.add_img)
    LinearLayout add_img;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;


    private DiscountAdapter discountAdapter;

    /**
     * Gson type passed with the request; handleResult casts the reply's data to a list of
     * ClientClassifyVO.
     */
    Type listType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();

    private NumberInputHelper.NumberInputDialog numberInputDialog;

    /**
     * Locale.ROOT keeps the decimal point as '.', so text from these formats parses back through
     * BigDecimal and Double.valueOf. The short format shows at most 2 places for display; the
     * precise one keeps at most 4 for storage.
     */
    private DecimalFormat shortRateFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private DecimalFormat preciseRateFormat = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private String requestUrl;

    private List<ProdDiscountVOSubmit> discountList = new ArrayList<>();

    protected boolean autoLoad = true;
    /**
     * Read on every row tap; when false, a tap only shows a permission toast.
     */
    protected boolean canEdit = true;
    protected ClientInParamVO queryParam = new ClientInParamVO();
    /**
     * Read when initView and requestDiscountList run; passed to the adapter, to the request and to
     * each converted row.
     */
    protected String clientType = "";
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Set before super.onCreate; it is also the tag sent with the list request.
        flavor = DiscountSettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_setting);
        ButterKnife.bind(this);
        // Only the display format rounds half up; the precise format keeps DecimalFormat's default
        // of half-even.
        shortRateFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberInputDialog = new NumberInputHelper.NumberInputDialog(activity);
        // refreshYards runs before initView, so its work happens before any rows are loaded.
        refreshYards();
        initView();
    }

    protected void initView() {
        rl_no_data.setVisibility(View.GONE);

        if (getIntent().getSerializableExtra("discountList") != null)
            discountList = (List<ProdDiscountVOSubmit>)getIntent().getSerializableExtra("discountList");
        // A non-empty extra is used as it is, and no request is sent.
        if (discountList == null || discountList.size() == 0) {
            requestDiscountList();
        }

        // The adapter holds this same list object, which is why handleResult refills the list in
        // place instead of replacing it.
        discountAdapter = new DiscountAdapter(activity, clientType, discountList);
        list_view.setAdapter(discountAdapter);
        list_view.setOnItemClickListener(itemClickListener);
        onListReady();
        onAdapterReady();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Remembers the last URL checked, so that handleResult can tell which request a result
        // belongs to.
        requestUrl = url;
        return url.contains("/crm/client/classify/list");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/crm/client/classify/list")) {
            List<ClientClassifyVO> dataList = (List<ClientClassifyVO>) result.getData();
            // A null or empty reply leaves existing rows untouched; otherwise each classification
            // becomes one row, so 3 classes give 3 rows built with clientType.
            if (dataList != null && !dataList.isEmpty()) {
                discountList.clear();
                for (ClientClassifyVO vo : dataList) {
                    discountList.add(ProdDiscountVOSubmit.getDiscount(vo, clientType));
                }
            }
            discountAdapter.notifyDataSetChanged();
            // The placeholder appears only if the list is still empty after the reply.
            if (discountList.size() > 0) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener =  new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (canEdit)
                showRateDialog(position);
            else
                ToastUtils.show(activity, getString(R.string.permission_edit_discount));
        }
    };

    private void showRateDialog(final int position) {
        numberInputDialog.setTitle(getString(R.string.str_custom_tip_dialog));
        numberInputDialog.setTitle(R.string.product_edit_discount);
        // Rates are stored as fractions and shown as percent: a rate of 0.85 shows "85", and
        // 0.12345 shows "12.35" after half-up rounding. With no rate set the dialog shows "100",
        // which is a rate of 1.
        if (discountList.get(position).getRate() != null)
            numberInputDialog.setInputText(shortRateFormat.format(RateUtils.toDecimal(discountList.get(position).getRate()).multiply(new BigDecimal("100"))));
        else
            numberInputDialog.setInputText("100");
        // Listeners are attached on every call, and each captures this position.
        numberInputDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Accepts 0 through 1000 inclusive; any other value shows a toast and is not
                // stored.
                if (numberInputDialog.getInputValue().compareTo(BigDecimal.ZERO)>-1
                        &&numberInputDialog.getInputValue().compareTo(new BigDecimal("1000"))<1) {
                    Double discountRate =  Double.valueOf(preciseRateFormat.format(numberInputDialog.getInputValue().divide(new BigDecimal("100"))));
                    // Dividing by 100 always terminates, so this exact divide cannot throw. The
                    // result is cut to 4 places: 85.5 becomes 0.855, and 12.34567 becomes 0.1235.
                    discountList.get(position).setRate(new BigDecimal(preciseRateFormat.format(numberInputDialog.getInputValue().divide(new BigDecimal("100")))));
                    discountAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else
                    ToastUtils.show(activity, getString(R.string.product_tip_input_discount));
            }
        });
        numberInputDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        numberInputDialog.create().show();
    }

    @OnClick({R.id.title_back_img, R.id.add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.add_img:
                // The list, with any edited rates, goes back to the caller under
                // "discountClientTypeList"; the back branch finishes without setting a result.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("discountClientTypeList", (Serializable) discountList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Empty hooks: refreshYards runs before initView, and onListReady then onAdapterReady run
     * after the adapter is attached.
     */
    protected void refreshYards() {}

    protected void onAdapterReady() {}

    protected void onListReady() {}

    protected void requestDiscountList() {
        queryParam.setClientType(clientType);
        // Sends queryParam as JSON, passing listType so the reply can be decoded into the type
        // that handleResult casts to.
        httpClient.sendRequest("/crm/client/classify/list", new Gson().toJson(queryParam), listType, flavor);
    }
}
