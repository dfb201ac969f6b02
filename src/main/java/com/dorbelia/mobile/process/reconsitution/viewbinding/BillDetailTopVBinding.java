/*
 * Drives the header section of an order detail screen: it binds the client, address, warehouse,
 * date, process-step and order-number views and keeps them in step with the shared
 * ProcessDataModel singleton. Taps and the client span's empty-tap open selectors indirectly, by
 * sending a REQUEST_ACTION to the BillDetailTopRequestListener, which is expected to start the
 * matching screen. The results come back through onActivityResult, keyed by request code, and are
 * written into dataModel.orderDetailVo and the labels. Date choices come back through
 * onDateSelected, and refresh() redraws everything from the model, so the model, not the views, is
 * the record the rest of the screen reads.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.picker.DatePickerHelper;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.request.BillDetailTopRequestListener;
import com.dorbelia.mobile.utility.ClientLogicUtil;
import com.dorbelia.mobile.utility.DateCheckUtil;
import com.dorbelia.mobile.view.ClickableSpanMovementMethod;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillDetailTopVBinding extends BaseActivityVBinding implements DatePickerHelper.OnDateSelectedListener {

    /**
     * The minute and second patterns are used only by the minute-edit path of setOrderDate, which
     * reads a seconds string and shows it to the minute; hourFormat plus a literal ":00" produces
     * the "yyyy-MM-dd HH:00" plan-date form.
     */
    protected SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    protected SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared singleton, so every write below to orderDetailVo, addresses or flags is seen by the
     * other parts of the screen that read the same model.
     */
    protected ProcessDataModel dataModel = ProcessDataModel.getInstance();

    @Nullable
    @BindView(R.id.rl_client)
    RelativeLayout rl_client;

    @Nullable
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;

    @Nullable
    @BindView(R.id.tv_client_type)
    TextView tv_client_type;

    @Nullable
    @BindView(R.id.rl_warehouse)
    RelativeLayout rl_warehouse;

    @Nullable
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;

    @Nullable
    @BindView(R.id.delivery_path)
    ImageView delivery_path;

    @Nullable
    @BindView(R.id.plan_path)
    ImageView plan_path;

    @Nullable
    @BindView(R.id.iv_warehouse_path)
    ImageView iv_warehouse_path;

    @Nullable
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;

    @Nullable
    @BindView(R.id.ll_warehouse_path)
    LinearLayout ll_warehouse_path;

    @Nullable
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @Nullable
    @BindView(R.id.address_listView)
    ListView address_listView;

    @Nullable
    @BindView(R.id.iv_im_address_right)
    ImageView iv_im_address_right;

    @Nullable
    @BindView(R.id.tv_no_item)
    TextView tv_no_item;

    @Nullable
    @BindView(R.id.ll_client)
    LinearLayout ll_client;

    @Nullable
    @BindView(R.id.tv_delivery_date)
    TextView tv_delivery_date;

    @Nullable
    @BindView(R.id.rl_delivery_date)
    RelativeLayout rlDeliveryDate;

    @Nullable
    @BindView(R.id.tv_delivery_date_label)
    TextView tv_delivery_date_label;

    @Nullable
    @BindView(R.id.tv_plan_date)
    TextView tv_plan_date;

    @Nullable
    @BindView(R.id.rl_plan_date)
    RelativeLayout rl_plan_date;

    @Nullable
    @BindView(R.id.tv_plan_date_label)
    TextView tv_plan_date_label;

    @Nullable
    @BindView(R.id.process_step)
    TextView process_step;

    @Nullable
    @BindView(R.id.tv_process_step)
    TextView tv_process_step;

    @Nullable
    @BindView(R.id.arr_process_step)
    ImageView arr_process_step;
    @Nullable
    @BindView(R.id.rl_process_steps)
    RelativeLayout rl_process_steps;
    @Nullable
    @BindView(R.id.ll_arr_process_step)
    LinearLayout ll_arr_process_step;

    @Nullable
    @BindView(R.id.rl_sale_purchase_date)
    RelativeLayout rl_sale_purchase_date;
    @Nullable
    @BindView(R.id.tv_sale_purchase_date)
    TextView tv_sale_purchase_date;
    @Nullable
    @BindView(R.id.tv_sale_purchase_date_label)
    TextView tv_sale_purchase_date_label;
    @Nullable
    @BindView(R.id.iv_sale_purchase_path)
    ImageView iv_sale_purchase_path;

    @Nullable
    @BindView(R.id.et_order_number)
    TextView et_order_number;

    @Nullable
    @BindView(R.id.tv_warehouse_label)
    TextView tv_warehouse_label;

    @Nullable
    @BindView(R.id.ll_sale_purchase_path)
    LinearLayout ll_sale_purchase_path;

    @Nullable
    @BindView(R.id.ll_delivery_path)
    LinearLayout ll_delivery_path;

    @Nullable
    @BindView(R.id.ll_plan_path)
    LinearLayout ll_plan_path;

    BillDetailTopRequestListener actionListener;
    TextView printNumberView;

    protected PlainInputDialog orderNumberDialog;

    protected AddressAdapter addressAdapter;
    protected DatePickerHelper datePicker;

    /**
     * Request kinds passed to actionListener.handleRequest; updateClientAmtByClientInfo is the
     * only one sent with an extra argument (the picked ClientInfoVO).
     */
    public enum REQUEST_ACTION {
        updateClientAmtByClientInfo, getClientJson, selectAddress, selectClient, processingProcedure,
        selectWarehouse
    }

    /**
     * Private so instances come from create(); onInit runs here, right after the base constructor,
     * so the base class must already hold the activity and bound views when it starts.
     */
    private BillDetailTopVBinding(Activity activity, BillDetailTopRequestListener listener) {
        super(activity);
        this.actionListener = listener;
        onInit();
    }

    @Override
    protected int getLayoutId() {
        return R.id.id_bill_topview;
    }

    @Override
    protected String getLogTag() {
        return "BillDetailTopVBinding";
    }

    public static BillDetailTopVBinding create(Activity activity, BillDetailTopRequestListener listener) {
        return new BillDetailTopVBinding(activity, listener);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up on the activity directly rather than bound, so refresh() needs this id to
        // exist in the activity layout.
        printNumberView = (TextView) activity.findViewById(R.id.tv_print_number);
        ClickableSpanMovementMethod movementMethod = (ClickableSpanMovementMethod) ClickableSpanMovementMethod.getInstance();
        // A tap on tv_client_name that hits no clickable span opens the client selector, the same
        // as tapping the client row.
        movementMethod.setOnEmptyTapListener(new ClickableSpanMovementMethod.OnEmptyTapListener() {
            @Override
            public void onEmptyTap() {
                openClientSelector();
            }
        });
        tv_client_name.setMovementMethod(movementMethod);
        datePicker = DatePickerHelper.create();
        // The picker reports back through onDateSelected; the tag given to show() tells that
        // method which date was picked.
        datePicker.setCallback(this);
        datePicker.setup(activity, false, false);
        // The adapter is built over dataModel.addresses, which is why onActivityResult refills
        // that list in place instead of replacing it.
        addressAdapter = new AddressAdapter(activity, dataModel.addresses);
        address_listView.setAdapter(addressAdapter);
        address_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // helper comes from the base class; a blocked click id drops the tap before any
                // selector request goes out.
                if (helper.isClickBlocked(view.getId())) {
                    return;
                }
                if (isAddressSelectable()) {
                    openAddressSelector();
                }
            }
        });

        // used for slide conflicting
        final ScrollView sv= (ScrollView) activity.findViewById(R.id.sv_view);
        // Any action other than ACTION_UP asks the enclosing ScrollView not to intercept, so a
        // drag inside the address list scrolls the list; on ACTION_UP the ScrollView may intercept
        // again. Returning false leaves the event to the list, so item clicks still work.
        View.OnTouchListener touchListener=new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    sv.requestDisallowInterceptTouchEvent(false);
                }else{
                    sv.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        };
        address_listView.setOnTouchListener(touchListener);
    }

    @Override
    public void refresh() {
        super.refresh();
        printNumberView.setText(String.valueOf(dataModel.orderDetailVo.getPrintCount()));
        // Price permission is recomputed on each refresh for the current order type and cached on
        // the model for other readers.
        dataModel.hasUpdatePricePermission = PricePermission.getInstance().canUpdatePrice(activity, dataModel.orderType);
        if (dataModel.orderProductFlags.isWareHouseFlag()) {
            rl_warehouse.setVisibility(View.VISIBLE);
            // With no warehouse on the order (id zero or below), try the user's common warehouse:
            // it is used only if the token, its biz data and a positive common id exist and the
            // owner's warehouse list contains that id. For example, common id 5 with a listed
            // warehouse id 5 named W shows W and writes id 5 and name W into the order; if id 5 is
            // not listed, the label and order stay unchanged.
            if (dataModel.orderDetailVo.getProdWHId() <= 0) {
                // ownerVO is dereferenced without a null check, so the model must carry an owner
                // whenever the warehouse flag is on.
                OwnerVO ownerVO=dataModel.ownerVO;
                if (AppDataCache.getInstance().getUserToken() != null
                        && AppDataCache.getInstance().getUserToken().getSelfBizDataJson() != null
                        && AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0
                        && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                    String warehouseName = "";
                    for (WarehouseCacheVO warehouseCacheVO : ownerVO.getWarehouseList()) {
                        if (warehouseCacheVO.getId() == AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                            warehouseName = warehouseCacheVO.getName();
                            break;
                        }
                    }
                    // An empty name means no list entry matched, which leaves the order without a
                    // warehouse.
                    if (!TextUtils.isEmpty(warehouseName)) {
                        tv_warehouse.setText(warehouseName);
                        dataModel.orderDetailVo.setProdWHId(AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                        dataModel.orderDetailVo.setProdWHDescr(warehouseName);
                    }
                }
            } else {
                tv_warehouse.setText(dataModel.orderDetailVo.getProdWHDescr());
            }
        } else {
            rl_warehouse.setVisibility(View.GONE);
        }

        tv_process_step.setText(dataModel.orderDetailVo.getProcessStepName());

        refreshDates();
        refreshOrderNumber();
    }

    /**
     * Shows the order date and plan date; parse errors in the plan part are printed and skipped,
     * so the plan label then keeps whatever it showed before.
     */
    protected void refreshDates(){
        setOrderDate(dataModel.orderDetailVo.getOrderDate(), false);

        try {
            // A new order with no plan date shows the current hour, such as "yyyy-MM-dd HH:00",
            // but only on the label; planInDate stays empty until the user picks a date.
            if (dataModel.isNewOrder && TextUtils.isEmpty(dataModel.orderDetailVo.getPlanInDate())) {
                Date date = new Date();
                String dateStr = hourFormat.format(date);
                tv_plan_date.setText(dateStr + ":00");
            }

            if (!TextUtils.isEmpty(dataModel.orderDetailVo.getPlanInDate())) {
                // hourFormat.parse reads only the leading "yyyy-MM-dd HH" part, so a stored
                // "yyyy-MM-dd HH:mm:ss" value is cut back to the hour and shown with ":00".
                Date date = hourFormat.parse(dataModel.orderDetailVo.getPlanInDate());
                String dateStr;
                dateStr = hourFormat.format(date);
                tv_plan_date.setText(dateStr + ":00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalises the order date, stores it on the order and shows it in tv_delivery_date; nothing
     * happens when orderDetailVo is null.
     */
    protected void setOrderDate(String dateString, boolean isMinuteEdit) {
        if (dataModel.orderDetailVo != null) {
            Date now = Calendar.getInstance().getTime();
            String date = "";
            // An empty input falls back to now, to the minute when isMinuteEdit is true and
            // otherwise to the day.
            if (TextUtils.isEmpty(dateString)) {
                if (isMinuteEdit) {
                    date = minuteFormat.format(now);
                } else {
                    date = dateFormat.format(now);
                }
            } else {
                try {
                    if (isMinuteEdit) {
                        // The minute path needs a full "yyyy-MM-dd HH:mm:ss" input; a string
                        // without seconds throws and is kept as given.
                        date = minuteFormat.format(secondFormat.parse(dateString));
                    } else {
                        // Parsing and re-formatting with the day pattern drops any time part, so
                        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
                        date = dateFormat.format(dateFormat.parse(dateString));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparseable value is stored and shown unchanged rather than being
                    // replaced by today.
                    date = dateString;
                }
            }
            dataModel.orderDetailVo.setOrderDate(date);
            tv_delivery_date.setText(date);
        }
    }

    private void openAddressSelector() {
        if (actionListener != null) {
            actionListener.handleRequest(REQUEST_ACTION.selectAddress);
        }
    }

    /**
     * Always true here, so every address item tap opens the selector.
     */
    private boolean isAddressSelectable() {
        return true;
    }

    private void openClientSelector() {
        if (actionListener != null) {
            actionListener.handleRequest(REQUEST_ACTION.selectClient);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The client result carries a ClientInfoVO under "clientModel"; data and that extra must
        // not be null here. The listener gets updateClientAmtByClientInfo only when the client id
        // changes, but the name, type badge, flags and getClientJson request follow every pick.
        if (10003 == requestCode) {
            ClientInfoVO clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
            String clientName = "";
            if (clientInfoVO.getUserInfoVO() != null) {
                clientName = clientInfoVO.getUserInfoVO().getName();
            }
            long id = clientInfoVO.getId();
            String stage = "";
            if (clientInfoVO.getClientClassifyVO() != null) {
                stage = clientInfoVO.getClientClassifyVO().getClientClassify();
            }
            if (id != dataModel.orderDetailVo.getClientId()) {
                dataModel.orderDetailVo.setClientId(id);
                if (actionListener != null) {
                    actionListener.handleRequest(REQUEST_ACTION.updateClientAmtByClientInfo, clientInfoVO);
                }
            }
            tv_client_name.setText(clientName);

            // A non-default classification shows its first character as a badge, so stage must be
            // non-empty at this point or substring throws.
            if (!ClientLogicUtil.isDefaultClientLogic(activity, stage)) {
                tv_client_type.setVisibility(View.VISIBLE);
                String s = String.valueOf(stage);
                String filterS = s.substring(0, 1);
                tv_client_type.setText(filterS);
            } else {
                tv_client_type.setVisibility(View.GONE);
            }
            // Both flags are set on every client pick, even when the same client is picked again.
            dataModel.isSelectClient = true;
            dataModel.isChangeClient = true;
            if (actionListener != null) {
                actionListener.handleRequest(REQUEST_ACTION.getClientJson);
            }
        } else if (10002 == requestCode) {
            if (data != null && data.getSerializableExtra("address") != null) {
                List addressVOs = (List) data.getSerializableExtra("address");
                List allAddresses = (List) data.getSerializableExtra("allAddress");
                dataModel.addresses.clear();
                dataModel.allAddresses.clear();
                dataModel.allAddresses.addAll(allAddresses);
                dataModel.addresses.addAll(addressVOs);
                addressAdapter.notifyDataSetChanged();
                updateAddressEmptyState();
            }
        } else if (10013 == requestCode) {
            // A missing step id reads as 0, which is stored on the order as it is.
            Long processStepId = data.getLongExtra("processStepId", 0l);
            String processStepName = data.getStringExtra("processStepName");
            Log.i("TAG", "----------- >> stepId=" + processStepId);
            dataModel.orderDetailVo.setProcessStepId(processStepId);
            dataModel.orderDetailVo.setProcessStepName(processStepName);
            tv_process_step.setText(dataModel.orderDetailVo.getProcessStepName());
        } else if (10007 == requestCode) {
            // The warehouse pick replaces both the label and the order's warehouse id and name.
            WarehouseListVO selectedWarehouse = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
            tv_warehouse.setText(selectedWarehouse.getName());

            // 加入到Model
            dataModel.orderDetailVo.setProdWHId(selectedWarehouse.getId());
            dataModel.orderDetailVo.setProdWHDescr(selectedWarehouse.getName());
        }
    }

    /**
     * Arguments are read by position as stage, client name, contact and mobile phone, all Strings;
     * fewer than four throws.
     */
    public void updateClientDisplay(Object... objects) {
        String stage = (String) objects[0];
        String clientName = (String) objects[1];
        String contact = (String) objects[2];
        String mobilePhone = ((String) objects[3]);

        if (!ClientLogicUtil.isDefaultClientLogic(activity, stage)) {
            tv_client_type.setVisibility(View.VISIBLE);
            String s = String.valueOf(stage);
            String filterS = s.substring(0, 1);
            tv_client_type.setText(filterS);
        } else {
            tv_client_type.setVisibility(View.GONE);
        }

        // Contact and phone are appended in brackets when present: name N, contact C and phone P
        // give "N(C)(P)"; with no contact it is "N(P)", and with neither it is just "N".
        String labelValue;
        if (!TextUtils.isEmpty(contact)) {
            labelValue = clientName + "(" + contact + ")";
            if (!TextUtils.isEmpty(mobilePhone)) {
                labelValue = labelValue + "(" + mobilePhone + ")";
            }
        } else {
            if (!TextUtils.isEmpty(mobilePhone)) {
                labelValue = clientName + "(" + mobilePhone + ")";
            } else {
                labelValue = clientName;
            }
        }
        tv_client_name.setText(labelValue);
    }

    /**
     * Redraws the address list and its empty-state text; with the OCR flag the adapter is handed
     * the model's list again before it is notified.
     */
    public void refreshAddressList() {
        if (dataModel.orderDetailVo != null) {
            if (dataModel.isOCRFlag) {
                addressAdapter.setAddresses(dataModel.addresses);
            }
            addressAdapter.notifyDataSetChanged();
            updateAddressEmptyState();
        }
    }

    public void refreshOrderNumber() {
        et_order_number.setText(dataModel.orderDetailVo.getOrderNumber());
    }

    /**
     * Shows the "no item" text in place of the list when the model has no addresses.
     */
    protected void updateAddressEmptyState() {
        if (dataModel.addresses.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        } else {
            tv_no_item.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_client, R.id.rl_address, R.id.rl_delivery_date, R.id.rl_plan_date,
            R.id.rl_warehouse, R.id.et_order_number, R.id.rl_process_steps})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_client: {
                // 选择客户
                Log.e(logTag, ">>> click rl_client");
                openClientSelector();
                break;
            }
            case R.id.rl_address: {
                // 选择收件人
                Log.e(logTag, ">>> click rl_address");
                openAddressSelector();
                break;
            }
            case R.id.rl_delivery_date: {
                // 订单日期
                Log.e(logTag, ">>> click rl_delivery_date");
                String label = String.valueOf(tv_delivery_date_label.getText());
                // The empty tag routes the picked date to the order-date branch of onDateSelected.
                datePicker.show("", dataModel.deliveryDate, label);
                break;
            }
            case R.id.rl_plan_date: {
                // 计划日期
                Log.e(logTag, ">>> click rl_plan_date");
                // Hours are turned on only for the plan picker; onDateSelected turns them off
                // again after any pick.
                datePicker.setShowHours(true);
                Date planDate = null;
                try {
                    // Parsed with the day pattern, so the stored hour is dropped; an empty or bad
                    // value leaves planDate null for the picker.
                    planDate = dateFormat.parse(dataModel.orderDetailVo.getPlanInDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datePicker.show("plan", planDate, String.valueOf(tv_plan_date_label.getText()));
                break;
            }
            case R.id.rl_warehouse: {
                // 选择仓库
                Log.e(logTag, ">>> click rl_warehouse");
                if (actionListener != null) {
                    actionListener.handleRequest(REQUEST_ACTION.selectWarehouse);
                }
                break;
            }
            case R.id.et_order_number: {
                // 订单号
                Log.e(logTag, ">>> click et_order_number");
                // The order number is editable only when the order's cust-no flag is on; otherwise
                // the tap does nothing.
                if (dataModel.orderProductFlags.isCustNoFlag()) {
                    showOrderNumberDialog("", getStringRes(R.string.please_fix_order_number));
                }
                break;
            }
            case R.id.rl_process_steps: {
                Log.e(logTag, ">>> click rl_process_steps");
                if (actionListener != null) {
                    actionListener.handleRequest(REQUEST_ACTION.processingProcedure);
                }
                break;
            }
        }
    }

    /**
     * The dialog is built once and reused on later taps; title, hint and current text are set each
     * time it is shown. The text argument is not read.
     */
    private void showOrderNumberDialog(String text, String title) {
        if (orderNumberDialog == null) {
            orderNumberDialog = new PlainInputDialog(activity);
            // Allowed characters come from the order_number string resource.
            orderNumberDialog.setDigits(getStringRes(R.string.order_number));
            orderNumberDialog.setPositiveText(getStringRes(R.string.ok))
                     .setNegativeText(getStringRes(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm, String payload, String extra) {
                            if (confirm) {
                                if (!TextUtils.isEmpty(payload)) {
                                    // 过滤所有的空格以及换行
                                    payload = payload.trim().replaceAll("\\s*", "");
                                    if (!TextUtils.isEmpty(payload)) {
                                        // More than 32 characters keeps the dialog open with a
                                        // hint toast; only a non-empty value of 32 characters or
                                        // fewer is saved, shown and closes the dialog.
                                        if (payload.length() > 32) {
                                            showToast(getStringRes(R.string.order_number_length_hints));
                                        } else {
                                            dataModel.orderDetailVo.setOrderNumber(payload);
                                            refreshOrderNumber();
                                            dialog.dismiss();
                                        }
                                    } else {
                                        showToast(getStringRes(R.string.ordernumber_not_null));
                                    }

                                } else {
                                    showToast(getStringRes(R.string.ordernumber_not_null));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            // Not cancelable, so only the confirm or cancel buttons close it.
            orderNumberDialog.setCancelable(false);
        }
        // Skips a second show while it is open; a non-empty current number is pre-filled so the
        // user edits it instead of retyping it.
        if (!orderNumberDialog.isShowing()) {
            orderNumberDialog.show();
            orderNumberDialog.setTitle(title);
            orderNumberDialog.setHint(getStringRes(R.string.please_edit_order_number));
            if (!TextUtils.isEmpty(et_order_number.getText().toString())) {
                orderNumberDialog.setText(et_order_number.getText().toString());
            }
        }
    }

    @Override
    public void onDateSelected(String tag, Date date) {
        // A plan date is checked against the order date, and an order date against the plan date,
        // with the last argument flagging which side is being changed; a date that fails the check
        // is ignored and the model is unchanged.
        if ("plan".equals(tag)) {
            // 校验日期是否合法
            if (DateCheckUtil.checkDateAgainstValue(activity, dataModel.orderType,
                    date, dataModel.orderDetailVo.getOrderDate(), false)) {
                // The plan date is kept to the hour, as "yyyy-MM-dd HH:00", on both the label and
                // the order.
                tv_plan_date.setText(hourFormat.format(date) + ":00");
                // 同时更新到dataModel的orderVO中
                dataModel.orderDetailVo.setPlanInDate(hourFormat.format(date) + ":00");
            }
        } else {
            // 校验日期是否合法
            if (DateCheckUtil.checkDateAgainstValue(activity, dataModel.orderType,
                    date, dataModel.orderDetailVo.getPlanInDate(), true)) {
                // The order date is kept as a Date on the model for the next picker and as a
                // "yyyy-MM-dd" string on the order.
                dataModel.deliveryDate = date;
                tv_delivery_date.setText(dateFormat.format(date));
                // 同时更新到dataModel的orderVO中
                dataModel.orderDetailVo.setOrderDate(dateFormat.format(date));
            }
        }
        // Runs after either branch, so the next order-date picker opens without hours whatever was
        // picked before.
        datePicker.setShowHours(false);
    }

}
