/*
 * Edits one stock record, covering quantity, piece count or inventory status, remark and per-unit
 * average costs, then posts the change. readArguments loads the record from the activity intent
 * and keeps a copy in originalStock. initViews fills the views, applies permission checks and
 * wires a numeric keypad whose callback writes into stockItem. On commit, StockChangeDescriber
 * compares originalStock with stockItem; a non-empty description is shown in a confirmation dialog
 * before submitStock posts JSON to the detail or normal update endpoint. Bus events are filtered
 * by eventTag, and lastRequestUrl, recorded in acceptsEventCode, selects how onResult reads the
 * data.
 */
package com.dorbelia.mobile.fragment.stock;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.stock.UnitCostAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.prod.InventoryDetailVOSubmit;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryPageVo;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResutVO;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.StockTakingVOSubmit;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.StockChangeDescriber;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改平均成本和库存数/库存金额
 */
public class EditStockFragment extends BaseNetFragment implements View.OnClickListener {
    /**
     * Produces the change description that decides whether a confirmation dialog comes before
     * submitting.
     */
    private StockChangeDescriber stockValidator;
    /**
     * The working copy that keypad edits write into. submitStock reads its ids and units, and it
     * is compared with originalStock on commit.
     */
    private InventoryListVO stockItem;
    private View rootView;
    private RelativeLayout batchLayout;
    private RelativeLayout stockNumLayout;
    private TextView batchText;
    private TextView qtyText;
    private ProdFourDecemberEditTextCompat remarkEdit;
    /**
     * Display quantity parsed from stockItem in initViews, with zero as the fallback.
     */
    private BigDecimal qty;
    /**
     * From the fragment arguments. When true, the batch row holds an integer inventory status and
     * submitting uses the detail update endpoint; otherwise the row holds a piece quantity.
     */
    private boolean openYards;
    /**
     * Inventory id taken from the intent record. loadInventoryPage uses it when not in detailed
     * yards mode; it stays 0 if no record was passed.
     */
    private long stockId;
    private ImageView commitImage;
    private TipDialog inputDialog;
    // 当前提示框显示的内容
    private String commitDialogMessage;
    private KeyboardCallback valueCallback;
    private KeyboardPopup valuePicker;
    private String prodName;
    /**
     * Reset on every onResume, so onDestroy measures time since the last resume, not since
     * creation.
     */
    private long startTimeMillis;

    /**
     * initViews assigns this again from the inflated root, which is the instance the adapter is
     * set on.
     */
    @BindView(R.id.costAvgPriceList)
    protected ListView costAvgPriceList;
    /**
     * Request codes passed to the keypad and returned in onSubmit, so one callback can tell which
     * row was edited.
     */
    private final int batchRequestCode = 12;
    private final int qtyRequestCode = 13;
    /**
     * Holds the event code most recently offered to acceptsEventCode, and onResult uses it to
     * choose how to read the data.
     */
    private String lastRequestUrl;
    /**
     * Formats keypad preset values with up to six decimals and no trailing zeros. Example: 12.0
     * gives "12", 2.5 gives "2.5", and 1.23456789 rounds to "1.234568".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    private View divider1;
    private View divider2;
    //创建人id，用于查询权限
    private String createBy = "";

    @Override
    public void onCreate(Bundle state) {
        // Every request this fragment posts carries this tag, and the bus handlers below drop
        // events with any other tag.
        eventTag = EditStockFragment.class.getSimpleName();
        super.onCreate(state);
        stockValidator = new StockChangeDescriber(getActivity(), owner);
        ButterKnife.bind(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.stockedit_fragment,
                null);


        // Must run before initViews, which reads stockItem, openYards, prodName and createBy set
        // here.
        readArguments();
        initViews(rootView);
        return rootView;
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // This is recorded for every offered code, including ones rejected below.
        lastRequestUrl = eventCode;
        return eventCode.contains("/prod/inventory/update") || eventCode.contains("/prod/inventory/detail/update") || eventCode.contains("/prod/inventory/pageList");
    }

    @Override
    protected void onResult(HttpResult result) {
        // Both update endpoints return a Boolean, as resultType declares. True shows a toast, sets
        // RESULT_OK and finishes the activity; false leaves the screen open with no message.
        if (lastRequestUrl.contains("/prod/inventory/update") || lastRequestUrl.contains("/prod/inventory/detail/update")) {
            boolean isSuccess = (boolean) result.getData();
            if (isSuccess) {
                ToastUtil.showToast(getActivity(), getString(R.string.commit_success));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (lastRequestUrl.contains("/prod/inventory/pageList")) {
            // The page-list request is posted with an InventoryResutVO data type, so the data is
            // cast back to that type.
            InventoryResutVO inventoryResutVO = (InventoryResutVO) result.getData();
            if (inventoryResutVO == null) return;
            InventoryPageVo pageVo = inventoryResutVO.getInventoryPageVo();
            if (pageVo == null) return;
            List<InventoryListVO> inventoryList = pageVo.getList();
            // In detailed yards mode, an empty result means the record no longer exists, so the
            // screen closes with RESULT_OK. In other modes an empty result is just ignored.
            if (owner.getOwnerBizVO().isYardsFlag() && "detailed".equals(owner.getOwnerBizVO().getYardsMode())) {

                if (inventoryList == null || inventoryList.size() == 0) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish(); //走到这说明找不到这个库存和库存明细了
                    return;
                }

            }
            if (inventoryList == null || inventoryList.isEmpty()) return;
            //根据查询信息更新界面
            InventoryListVO item = inventoryList.get(0);
            // Only the first entry is used, and it replaces both the working copy and the
            // snapshot.
            updateStock(item);
        }
    }

    /**
     * 查询当前库存（明细）信息
     */
    public void loadInventoryPage() {
        InventoryQueryVO inventoryQueryVO = new InventoryQueryVO();
        // Detailed yards mode queries by detail id with details shown, leaving the id unset if
        // there is no record. Otherwise it queries by stockId.
        if (owner.getOwnerBizVO().isYardsFlag() && "detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
            if (stockItem != null)
                inventoryQueryVO.setInvDetailId(stockItem.getInvDetailId());
            inventoryQueryVO.setShowDetail(true);
        } else {
            inventoryQueryVO.setInvId(stockId);
        }
        // The TypeToken keeps the generic type so the response body is parsed as
        // HttpResult<InventoryResutVO>.
        Type dataType = new TypeToken<HttpResult<InventoryResutVO>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(inventoryQueryVO);

        httpManager.postRequest("/prod/inventory/pageList", json, dataType, eventTag);
    }

    @Override
    protected void onStringResult(String result) {

    }

    @Override
    protected void onListResult(HttpResultList3 result) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> info) {
        // Only events carrying this fragment's eventTag and a non-empty code reach handleResponse,
        // so responses to other screens' requests are ignored here.
        if (info != null && info.getEventTag() != null && eventTag.equals(info.getEventTag()) && !TextUtils.isEmpty(info.getEventCode())) {
            handleResponse(info);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent info) {
        if (info != null && info.getEventTag() != null && eventTag.equals(info.getEventTag()) && !TextUtils.isEmpty(info.getEventCode()))
            onRequestError(info);
    }


    private void readArguments() {
        Bundle b = getArguments();
        // The record comes from the activity intent extras under "stockModel", not from the
        // fragment arguments.
        stockItem = (InventoryListVO) getActivity().getIntent().getExtras().get("stockModel");
        if (stockItem != null) {
            stockId = stockItem.getId();
            createBy = stockItem.getCreateBy();
        } else {
            // With no record passed in, an empty object is used, so stockId stays 0 and createBy
            // stays "".
            stockItem = new InventoryListVO();
        }
        if (b != null) {
            openYards = b.getBoolean("openYards");
            prodName = b.getString("prodName");
            // The snapshot is taken only when arguments exist. Without them, originalStock keeps
            // its empty initial value, and any record then compares as changed.
            originalStock = copyStock(stockItem);
        }
    }

    /**
     * Returns a copy whose unit list is a new list of cloned units, not src's own list, so later
     * edits to stockItem's units leave the snapshot alone. A null src gives an empty object.
     */
    private InventoryListVO copyStock(InventoryListVO src) {
        InventoryListVO out;
        if (src == null) {
            out = new InventoryListVO();
        } else {
            out = (InventoryListVO) src.clone();
            if (src.getProdDimensionUnitVOs() != null) {
                out.setProdDimensionUnitVOs(new ArrayList<>(src.getProdDimensionUnitVOs().size()));
                for (int i = 0; i < src.getProdDimensionUnitVOs().size(); i++) {
                    out.getProdDimensionUnitVOs().add(src.getProdDimensionUnitVOs().get(i).clone());
                }
            }
        }
        return out;
    }

    private void bindCostAvgList() {
        List<ProdDimensionUnitVO> units = stockItem.getProdDimensionUnitVOs();
        // Without units, no adapter is set and the list stays empty.
        if (units == null || units.isEmpty()) return;
        // The permission flags must already be set, so initViews calls this only after its checks.
        costAvgPriceList.setAdapter(new UnitCostAdapter(getActivity(), units, R.layout.listview_stock_costavg, canUpdateAvgPrice, canViewAvgPrice));
    }

    /**
     * Both flags start true and initViews only ever clears them. Once false, they stay false
     * through later initViews calls from updateStock.
     */
    private boolean canViewAvgPrice = true;  //是否显示平均成本
    private boolean canUpdateAvgPrice = true;  //是否修改平均成本

    private void submitStock() {

        // batchText must hold an integer, since Integer.parseInt throws on text such as "2.5" or
        // "".
        if (openYards) {
            String invStatus = batchText.getText().toString().trim();
            String stockNum = qtyText.getText().toString().trim();
            InventoryDetailVOSubmit inventoryDetailVOSubmit = new InventoryDetailVOSubmit();
            prepareRequest();
            inventoryDetailVOSubmit.setInvStatus(Integer.parseInt(invStatus));
            inventoryDetailVOSubmit.setQty(new BigDecimal(stockNum));
            inventoryDetailVOSubmit.setId(stockItem.getInvDetailId());
            inventoryDetailVOSubmit.setInvId(stockItem.getId());
            inventoryDetailVOSubmit.setInvBatchId(stockItem.getInvBatchId());
            inventoryDetailVOSubmit.setProdName(prodName);

            //维度信息是需要一起传送过去
            inventoryDetailVOSubmit.setProdDimensionUnitVOList(ProdBeanConvertManager.getInstance().getUnitListSubmitFromVo(stockItem.getProdDimensionUnitVOs()));
            Gson gson = new Gson();
            String json = gson.toJson(inventoryDetailVOSubmit);
            httpManager.postRequest("/prod/inventory/detail/update", json, resultType, eventTag);

        } else {
            StockTakingVOSubmit stockTakingVOSubmit = new StockTakingVOSubmit();
            // Piece quantity is sent only when the owner has the yards flag, because only then is
            // the batch row shown and filled.
            if (owner.getOwnerBizVO().isYardsFlag()) {
                String batchNum = batchText.getText().toString().trim();
                stockTakingVOSubmit.setPieceQty(new BigDecimal(batchNum));
            }
            prepareRequest();
            String stockNum = qtyText.getText().toString().trim();
            stockTakingVOSubmit.setQty(new BigDecimal(stockNum));
            stockTakingVOSubmit.setId(stockItem.getId());

            //维度信息是需要一起传送过去
            stockTakingVOSubmit.setProdDimensionUnitVOList(ProdBeanConvertManager.getInstance().getUnitListSubmitFromVo(stockItem.getProdDimensionUnitVOs()));
            Gson gson = new Gson();
            String json = gson.toJson(stockTakingVOSubmit);

            httpManager.postRequest("/prod/inventory/update", json, resultType, eventTag);

        }

    }

    /**
     * Runs on creation and again from updateStock. Each run re-reads stockItem, resets the texts,
     * repeats the permission checks and replaces the listeners.
     */
    public void initViews(View rootView) {
        qtyText = (TextView) findView(rootView, R.id.editstock_qty);
        costAvgPriceList = (ListView) rootView.findViewById(R.id.costAvgPriceList);
        // The commit button belongs to the activity's layout, not this fragment's root view.
        commitImage = (ImageView) getActivity().findViewById(R.id.stockdetails_commit_img);
        remarkEdit = (ProdFourDecemberEditTextCompat) findView(rootView, R.id.editstock_beizhu);
        remarkEdit.setHintTextColor(getResources().getColor(
                R.color.content_font_bg));
        batchText = (TextView) findView(rootView, R.id.tv_batch);
        batchLayout = (RelativeLayout) findView(rootView, R.id.rl_batch);
        stockNumLayout = (RelativeLayout) findView(rootView, R.id.rl_stock_num);
        divider1 = findView(rootView, R.id.line1);
        divider2 = findView(rootView, R.id.line2);

        try {
            // Any exception while converting the quantity falls back to zero. BigDecimal(double)
            // keeps the exact binary value, so 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625 before formatting.
            qty = new BigDecimal(stockItem.getQty());
        } catch (Exception e) {
            qty = BigDecimal.ZERO;
        }

        // The batch row and its divider are made visible only when the yards flag is on.
        if (getOwnerVO() != null && getOwnerVO().getOwnerBizVO() != null && getOwnerVO().getOwnerBizVO().isYardsFlag()) {
            batchLayout.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            if (openYards) {
                batchText.setText(String.valueOf(stockItem.getInvStatus()));
            } else {
                batchText.setText(NumberFormatter.format(stockItem.getPieceQty()));
            }
        }

        commitImage.setOnClickListener(this);
        qtyText.setText(SpUtil.formatNumber(String.valueOf(qty)));

        String remark = stockItem.getProdRemark();
        remarkEdit.setText(remark);

        //修改平均成本权限
        if (!checkPermissionWithFlag(gson2, "biz:inventory:update:avePrice", createBy, false)) {
            //查看平均成本权限
            canUpdateAvgPrice = false;
            // Viewing is checked only when updating is denied, since the update permission already
            // implies the column is shown.
            if (!checkPermissionWithFlag(gson2, "biz:inventory:view:avePrice", createBy, false)) {
                canViewAvgPrice = false;
            }
        }
        //修改库存数量
        if (!checkPermissionWithFlag(gson2, "biz:inventory:update:amt", createBy, false)) {
            // A disabled quantity text also blocks the keypad, because the stock row's click
            // handler checks isEnabled.
            qtyText.setEnabled(false);
            qtyText.setFocusable(false);
            hideLoading();
        }
        // Repeats the avePrice checks for the list itself: it becomes read-only without the update
        // permission and is hidden when viewing is also denied.
        if (!checkPermissionWithFlag(gson2, "biz:inventory:update:avePrice", createBy, false)) {
            costAvgPriceList.setEnabled(false);
            costAvgPriceList.setFocusable(false);
            if (!checkPermissionWithFlag(gson2, "biz:inventory:view:avePrice", createBy, false)) {
                costAvgPriceList.setVisibility(View.GONE);
            }
            hideLoading();
        }

        // Bound last so the adapter gets the final permission flags.
        bindCostAvgList();

        // The callback must exist before the popup is built, because it is passed in the
        // constructor.
        initValueCallback();
        valuePicker = new KeyboardPopup(getActivity(), valueCallback, 2);

        batchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                valuePicker.setInputMode(3);
                // The keypad starts from the value in stockItem, either the status or the piece
                // quantity, formatted with decimalFormat.
                double initialValue = openYards ? stockItem.getInvStatus() : stockItem.getPieceQty();
                valuePicker.show3("", batchRequestCode, "",
                        decimalFormat.format(initialValue), 1);
            }
        });

        stockNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the amount permission the keypad does not open.
                if (!qtyText.isEnabled()) return;
                valuePicker.setInputMode(2);
                // The preset comes from stockItem, which keypad submits keep up to date, rather
                // than from the displayed text.
                double value = stockItem.getQty();
                valuePicker.show3("", qtyRequestCode, "",
                        decimalFormat.format(value), 1);
            }
        });


    }


    public void initValueCallback() {
        valueCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                valuePicker.dismiss();
            }

            @Override
            public void onSubmit(String inputNumber, String watchword, int requestCode) {
                // Each submit updates both the displayed text and stockItem, so describeChange and
                // submitStock see the edit. Status parses as int and quantities as double.
                if (requestCode == batchRequestCode) {
                    batchText.setText(inputNumber);
                    if (openYards) {
                        stockItem.setInvStatus(Integer.parseInt(inputNumber));
                    } else {
                        stockItem.setPieceQty(Double.valueOf(inputNumber));
                    }
                } else if (requestCode == qtyRequestCode) {
                    qtyText.setText(inputNumber);
                    stockItem.setQty(Double.valueOf(inputNumber));
                }
                valuePicker.dismiss();
            }
        };
    }

    private void showCommitDialog(final String message) {
        // The dialog and its listener are created once. The listener reads commitDialogMessage,
        // which changes with each show, so it always tests the latest message.
        if (inputDialog == null) {
            inputDialog = new TipDialog(getActivity());
            inputDialog
                    .setListener(new TipDialog.TipCallback() {

                        @Override
                        public void onTipResult(Dialog dialog,
                                                boolean confirm, String number) {
                            // A message containing the R.string.sorry text is informational only,
                            // so even confirm does not submit. The dialog is dismissed either way.
                            if (confirm && !commitDialogMessage.contains(getString(R.string.sorry))) {
                                submitStock();
                            }
                            dialog.dismiss();
                        }
                    });
            inputDialog.setCancelable(false);
        }
        // While the dialog is showing, a new message is ignored and the old one stays in
        // commitDialogMessage.
        if (!inputDialog.isShowing()) {
            commitDialogMessage = message;
            inputDialog.show();
            inputDialog.setContentText(message);
        }
    }

    private InventoryListVO originalStock = new InventoryListVO();
    private Type resultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();


    @Override
    public void onClick(View v) {

        int vid = v.getId();
        // Repeated fast clicks on the same view id are dropped, which stops double submits.
        if (helper.isFastClick(vid)) {
            return;
        }
        switch (vid) {
            case R.id.stockdetails_commit_img:
                // An empty description means no change needs confirming, so the request is posted
                // at once.
                String msg = stockValidator.describeChange(originalStock, stockItem, openYards);
                if (!TextUtils.isEmpty(msg)) {
                    showCommitDialog(msg);
                } else {
                    submitStock();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        long end = System.currentTimeMillis();
        // Integer division drops the fraction, so 4999 ms logs as 4 seconds.
        long startToEnd = (end - startTimeMillis) / 1000;
        String actionId = getString(R.string.edit_stock) + "Inventory";
        AccessLogUtils.sendAccessLog(getActivity(), startToEnd, actionId, actionId, 1);
    }

    @Override
    public void onResume() {
        startTimeMillis = System.currentTimeMillis();
        super.onResume();
    }

    /**
     * The parameter shadows the field. A non-null record replaces both the working copy and the
     * snapshot, so later comparisons run against the freshly loaded data.
     */
    private void updateStock(InventoryListVO stockItem) {
        if (stockItem != null) {
            this.stockItem = stockItem;
            originalStock = copyStock(stockItem);
            initViews(rootView);
        }
    }

    public InventoryListVO getStockModel() {
        // Returns the live working object, so callers see and share any unsubmitted edits.
        return stockItem;
    }

}
