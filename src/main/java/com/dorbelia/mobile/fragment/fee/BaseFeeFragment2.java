/*
 * Drives the form for creating, viewing or editing a single income or expense cash-flow entry,
 * with its category grid, detail item, pay way, employee, date, amount, order number, remark and
 * attachments. fragmentType picks the mode: "income" or any other new-entry value requests a fresh
 * order number and the category list, while "feeDetail" loads an existing entry by cashFlowId and
 * requests categories later, from fillFeeData. Every request goes through httpManager with
 * eventTag; acceptsEventCode records the matched URL in requestUrl and onResult branches on it, so
 * the handlers share state through fields such as categoryList, categoryId, operationType and the
 * pending indexes. Child screens for more categories, detail items, pay ways and employees report
 * back through onActivityResult by result code.
 */
package com.dorbelia.mobile.fragment.fee;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.CategoryMoreActivity;
import com.dorbelia.mobile.activity.fee.EmployeeActivity;
import com.dorbelia.mobile.activity.fee.FeeActivity;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.fee.TypeDetailActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.adapter.cashflow.CashFlowCategoryAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.bean.sys.CashFlowByCategoryIDDetailIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategorySaveListVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.CashFlowCheckHttpResult;
import com.dorbelia.mobile.bean.sys.CashFlowDetailByCategoryIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.bean.sys.CashFlowVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.bean.user.PageListUserVO;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.ClickGuard;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseFeeFragment2 extends BaseNetFragment implements View.OnClickListener {

    @BindView(R.id.fragment)
    RelativeLayout fragment;
    @BindView(R.id.type)
    RelativeLayout type;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.type_linear)
    MyGridView type_linear;
    @BindView(R.id.tv_fee_people)
    TextView tv_fee_people;// 员工
    @BindView(R.id.et_remark)
    CursorLocationEdit remark;
    @BindView(R.id.tv_fee_data)
    TextView tv_fee_data;
    @BindView(R.id.tv_fee_num)
    CursorLocationEdit tv_fee_num;
    @BindView(R.id.type_name)
    TextView type_name;
    @BindView(R.id.et_amt)
    CursorLocationEdit et_amt;
    @BindView(R.id.tv_fee_type)
    TextView tv_fee_type;
    @BindView(R.id.tv_print_number)
    TextView tv_print_number;
    @BindView(R.id.tv_fee_detail)
    TextView tv_fee_detail;
    @BindView(R.id.mzav_attachment)
    protected MZAttachmentView mzav_attachment;

    @BindView(R.id.tv_pay_label)
    TextView tv_pay_label;

    /**
     * Must be set before onCreateView runs, since initViews calls equals on it; "feeDetail"
     * selects the view/edit mode, "income" a new income entry, and anything else a new expense
     * entry.
     */
    protected String fragmentType;

    /**
     * Number put in tv_fee_num when the form opens or an entry loads; saveFee sends it as
     * compareOrderNumber beside whatever the user left in the field.
     */
    protected String generatedOrderNumber;// 生成的订单号
    private String orderNumber; // 返回的订单号

    /**
     * Checked against -1 in onResult and fillFeeData; there -1 means the entry has no category
     * whose detail items could be loaded.
     */
    protected Long categoryId;

    private String saveAction;
    private String accountName;
    private String categoryName;
    private String detailCashFlowType;
    private CashFlowVO cashFlow;
    private long resumeTime; // 资源加载开始时间

    private String cashFlowType;// expensePayment支出 feeIncome收入
    private TimePickerView datePicker;
    private PayWayVO selectedPayWay;
    private Long payWayId;
    private String orderDate;

    private View rootView;

    /**
     * Tells the shared /category/save reply apart: "deleteCategoryConfirm" after deleteCategory,
     * "noDelete" after the edit dialog.
     */
    private String operationType;
    /**
     * Position given to saveCategory, -1 for a new category; after a save, the selection moves to
     * index 0 when it is -1, and otherwise to this index.
     */
    private int updateIndex;
    private int deleteIndex;

    private PageListUserVO selectedUser;// 员工

    private CustomPopupWindow popupWindow;

    //权限控制
    private boolean hasCreatePermission;// 新建
    private boolean hasUpdatePermission;// 编辑
    private boolean hasDeletePermission;// 删除
    private boolean hasUpdateOwnPermission;// 编辑
    private boolean hasDeleteOwnPermission;// 删除

    ClickGuard clickFilter = ClickGuard.newInstance();

    private String loadedCashFlowType;

    /**
     * Set to "Y" when the entry's category name no longer matches the list, or from
     * CategoryMoreActivity's result; while "Y", onActivityResult keeps the shown category name
     * instead of switching to the first list item.
     */
    protected String categoryDeletedFlag;// 成本类别被其他管理员删除标志

    private Long detailId;
    protected Long cashFlowId;

    private BigDecimal amount;
    private String remarkText;// 备注
    private BigDecimal historyAmount;

    /**
     * Overwritten with the tested event code on every acceptsEventCode call and read by onResult
     * to pick a handler.
     */
    protected String requestUrl;// 返回请求的地址

    private String fileInfoIds;// 上传的文件id

    /**
     * Consumed by the next /get reply: true refreshes only the print count and is reset to false;
     * false fills the whole form.
     */
    private AtomicBoolean reloadFlag = new AtomicBoolean(false); // 为true时只刷新打印次数

    private List<CashFlowCategoryVO> categoryList = new ArrayList<>();// 列表
    /**
     * Prefix of categoryList with at most five items, backing the grid adapter; because it is a
     * prefix, a grid position is also a valid categoryList index.
     */
    private ArrayList<CashFlowCategoryVO> visibleCategories = new ArrayList<>();// gridview能显示的item
    private ArrayList<CashFlowDetailVO> detailList = new ArrayList<CashFlowDetailVO>();
    private CashFlowDetailVO selectedDetail;
    private String detailName;

    private CashFlowCategoryAdapter categoryAdapter;

    /**
     * -1 until a category is tapped; the update branch of the save handler replaces categoryList
     * at this index, and the detail-list handler keeps detailName while it is -1.
     */
    private int selectedCategoryIndex = -1;// 选择的列表index
    /**
     * Not -1 while a category deletion is pending; the shared confirm dialog then deletes that
     * category, and -1 makes it delete the whole entry instead.
     */
    private int pendingDeleteIndex = -1; // 将要删除的成本列表index

    private TipDialog confirmDialog;
    /**
     * Locale.US symbols keep the dot separator whatever the device locale; "0.00" always prints
     * two decimals, so 3.1 becomes "3.10", and DecimalFormat rounds half-even by default.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private AddOtherAmtDialog2.Builder optionDialog;
    private List<PayWayVO> payWayList = new ArrayList<>(); // 支付方式列表

    /**
     * "Y" after saveAndPrint; a successful save then opens FeeActivity instead of the entry detail
     * screen.
     */
    private String printAfterSave = "";
    /**
     * Pay or receive wording chosen by cash-flow type; it is shown before the pay-way label and
     * passed as the title of the pay-way picker.
     */
    private String payLabelPrefix = "";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The local rootView shadows the field; initViews stores the same view into the field.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fee_detail_fragment, container, false);
        initViews(rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Start time for the access log sent from onDestroy, which reports whole seconds since the
        // latest resume.
        resumeTime = System.currentTimeMillis();
    }

    private void dismissDeleteDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public void initViews(View v) {
        // Views must be bound before any field below is touched, and the pay-way list must be read
        // from owner before initDefaultPayWay uses it.
        ButterKnife.bind(this, v);
        mzav_attachment.setActivity(getActivity());
        rootView = v;

        if (owner != null) {
            payWayList = owner.getPayWayList();
        }

        // The order number field is focusable only when owner's isCustNoFlag is true; fillFeeData
        // repeats this check after an entry loads.
        if (owner != null && owner.getOwnerBizVO().isCustNoFlag()) {
            tv_fee_num.setFocusable(true);
        } else {
            tv_fee_num.setFocusable(false);
        }

        // Empty owner strings check the general permissions; the two own-entry permissions are
        // read separately and serve as fallbacks for edit and delete in onClick.
        hasCreatePermission = PermissionManager.getInstance().hasCreatePermission(getActivity(), "", false); // 新建
        hasUpdatePermission = PermissionManager.getInstance().hasUpdatePermission(getActivity(), "", "", false); // 编辑
        hasDeletePermission = PermissionManager.getInstance().hasDeletePermission(getActivity(), "", "", false); // 删除

        // 本人权限
        hasUpdateOwnPermission = PermissionChecker.checkPermission(getActivity(), "", new Gson(),
                "fms:expensepay:update:own", "", true, false, false, "", "");
        hasDeleteOwnPermission = PermissionChecker.checkPermission(getActivity(), "", new Gson(),
                "fms:expensepay:delete:own", "", true, false, false, "", "");

        initDefaultPayWay();

        optionDialog = new AddOtherAmtDialog2.Builder(getActivity());
        remark.setSizeSum(1000);
        categoryAdapter = new CashFlowCategoryAdapter(getActivity(), visibleCategories);
        type_linear.setAdapter(categoryAdapter);
        type_linear.setOnItemClickListener(categoryClickListener);
        type_linear.setOnItemLongClickListener(categoryLongClickListener);

        // 新建收入或者成本则会进此处
        if (!fragmentType.equals("feeDetail")) {
            // New-entry path: the cash-flow type and wording follow fragmentType, the date
            // defaults to today, and the cancel button simply closes the screen.
            if (fragmentType.equals("income")) {
                cashFlowType = "feeIncome";
                payLabelPrefix = getResources().getString(R.string.shoukuan);
            } else {
                cashFlowType = "expensePayment";
                payLabelPrefix = getResources().getString(R.string.paid);
            }
            tv_fee_data.setText(formatDate(new Date()));
            tv_cancel.setText(getActivity().getResources().getString(R.string.cancel));

            // 请求新的订单号
            requestOrderNumber();
            // 获取类别列表
            requestCategories();
        } else {
            // 点进成本详情会进此处
            if (getArguments() != null) {
                // When arguments exist, getLong defaults to 0, so cashFlowId becomes non-null and
                // saveFee sends an update in this mode.
                cashFlowId = getArguments().getLong("cashFlowId", 0);
                detailId = getArguments().getLong("detailId", 0);
                cashFlowType = getArguments().getString("cashFlowType");
                if (!TextUtils.isEmpty(cashFlowType)) {
                    if ("feeIncome".equals(cashFlowType)) {
                        payLabelPrefix = getResources().getString(R.string.shoukuan);
                    } else {
                        payLabelPrefix = getResources().getString(R.string.paid);
                    }
                }
            }
            // In detail mode the cancel button becomes delete, and categories are requested only
            // after the entry arrives, from fillFeeData.
            tv_cancel.setText(getString(R.string.delete));
            loadFeeDetail(false);
        }

        // Runs in both modes; in detail mode without a cashFlowType argument, the prefix stays
        // empty.
        tv_pay_label.setText(payLabelPrefix + getResources().getString(R.string.pay_label));
        initDatePicker();
    }

    private void initDefaultPayWay() {
        // 默认支付方式
        if (payWayList != null && payWayList.size() > 0) {
            payWayId = payWayList.get(0).getId();
            accountName = payWayList.get(0).getAccount();
            tv_fee_type.setText(accountName);
        } else {
            accountName = "";
            tv_fee_type.setText(accountName);
        }
    }

    // 生成订单号
    private void requestOrderNumber() {
        // The prefix follows fragmentType and the length field is sent as given; the reply string
        // lands in onResult, which fills tv_fee_num and generatedOrderNumber.
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (fragmentType.equals("income")) {
            numberGetVO.setPrefix("SR");
        } else {
            numberGetVO.setPrefix("ZC");
        }
        String postData = gson2.toJson(numberGetVO);
        Log.e("---postData = ", postData);
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpManager.post("/sys/common/number/get", postData, type, eventTag);
    }

    private void initDatePicker() {

        Calendar calendar = Calendar.getInstance();
        //时间选择器
        datePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tv_fee_data.setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setDate(calendar)
                .build();
    }

    private String formatDate(Date date) {
        // A new formatter is built on each call, using the default locale and zero-padded month
        // and day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    // 刷新支出GridView
    private void refreshVisibleCategories() {

        // With seven categories the grid gets the first five and the "type" more button shows;
        // with three it gets all three and the button hides. Callers then notify the adapter or
        // hand it the list again.
        visibleCategories.clear();
        if (categoryList.size() > 5) {
            type.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                visibleCategories.add(categoryList.get(i));
            }
        } else {
            type.setVisibility(View.GONE);
            visibleCategories.addAll(categoryList);
        }
    }

    // 获取列表 传什么type就获取什么类型的。
    private void requestCategories() {
        // Filters by the current cashFlowType, so that field must be set first; both modes set it
        // before this call.
        CashFlowCategoryByCashFlowTypeVO cashFlowCategoryByCashFlowTypeVO = new CashFlowCategoryByCashFlowTypeVO();
        cashFlowCategoryByCashFlowTypeVO.setCashFlowType(cashFlowType);

        String postData = gson2.toJson(cashFlowCategoryByCashFlowTypeVO);
        Log.e("-- postData = ", postData);
        Type type = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/list", postData, type, eventTag);
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // The code is stored even when it is rejected. The get and delete patterns embed the
        // current cashFlowId, so a null id yields a path containing "null".
        requestUrl = eventCode;
        if (eventCode.contains("/sys/cashFlow/category/list")
                || eventCode.contains("/sys/cashFlow/category/detail/list")
                || eventCode.contains("/sys/cashFlow/category/save")
                || eventCode.contains("/sys/cashFlow/category/used/check")
                || eventCode.contains("/sys/common/number/get")
                || eventCode.contains("/sys/cashFlow/create")
                || eventCode.contains("/sys/cashFlow/update")
                || eventCode.contains(UrlUtils.fillPlaceholder("/sys/cashFlow/{cashFlowId}/get", String.valueOf(cashFlowId)))
                || eventCode.contains(UrlUtils.fillPlaceholder("/sys/cashFlow/{cashFlowId}/delete", String.valueOf(cashFlowId)))) {
            return true;
        }
        return false;
    }

    @Override
    protected void onRequestError(HttpErrorEvent event) {
        super.onRequestError(event);
        // Both failure paths hide the loading dialog that saveFee shows, so a failed save does not
        // leave it on screen.
        DialogUtils2.getInstance().hideLoadingDialog();
    }

    @Override
    protected void showResponseError(MZResponsePacking packing) {
        super.showResponseError(packing);
        DialogUtils2.getInstance().hideLoadingDialog();
    }

    @Override
    protected void onResult(HttpResult result) {

        // 数据解析转换
        if (requestUrl.contains("/sys/cashFlow/create")
                || requestUrl.contains("/sys/cashFlow/update")) {

            // Create and update share this handler. After the toast, the saveAndPrint flag picks
            // the next screen: FeeActivity for print, otherwise FeelistDetailActivity with the
            // returned id and type. Either way the activity finishes, unless it is already
            // finishing or destroyed.
            DialogUtils2.getInstance().hideLoadingDialog();
            CashFlowVO bean = (CashFlowVO) result.getData();
            if (!bean.equals("{}")) {
                Long cashFlowIdTemp = bean.getId();

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.save_ok));

                if (printAfterSave != null && printAfterSave.equals("Y")) {// 保存并打印
                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        Intent intent = new Intent(getActivity(), FeeActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Log.e(eventTag, ">>>  startActivityFeeActivity  isFinishing");
                    }
                } else {
                    // 单纯的保存进 成本详情页面
                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        Intent intent = new Intent(getActivity(), FeelistDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("cashFlowId", cashFlowIdTemp);
                        bundle.putString("cashFlowType", bean.getCashFlowType());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Log.e(eventTag, ">>>  startActivityFeelistDetailActivity  isFinishing");
                    }
                }
            }
        } else if (requestUrl.contains("/sys/common/number/get")) {
            // Kept apart from the field text so that saveFee can send both the generated number
            // and the possibly edited one.
            generatedOrderNumber = (String) result.getData();
            tv_fee_num.setText(generatedOrderNumber);
        } else if (requestUrl.contains("/sys/cashFlow/category/list")) {
            List<CashFlowCategoryVO> list = (List<CashFlowCategoryVO>) result.getData();
            // An empty list skips the whole update, so the fallback below always has a first
            // element to read.
            if (list.size() > 0) {
                // Copies only type, id and name from each item into categoryList, then caches the
                // list as JSON under the income or expense key.
                categoryList.clear();
                for (CashFlowCategoryVO item : list) {
                    CashFlowCategoryVO temp = new CashFlowCategoryVO();
                    temp.setCashFlowType(item.getCashFlowType());
                    temp.setId(item.getId());
                    temp.setName(item.getName());
                    categoryList.add(temp);
                }

                if (fragmentType.equals("income") || cashFlowType.equals("feeIncome")) {
                    SpUtil.saveString(getActivity(), gson2.toJson(categoryList), "incomeTypeList");
                } else {
                    SpUtil.saveString(getActivity(), gson2.toJson(categoryList), "expensePaymentTypeList");
                }

                // New entry: the first category becomes the selection and its detail items are
                // requested.
                if (!fragmentType.equals("feeDetail")) {

                    if (categoryList.size() > 0) {
                        selectedCategoryIndex = 0;
                        categoryId = categoryList.get(0).getId();
                        type_name.setText(categoryList.get(0).getName());
                        requestCategoryDetails(categoryId); // 获取列表明细
                        // 让第一个默认为选中
                        categoryAdapter.setSelectedPosition(0);
                    }
                } else {
                    // Detail mode: the entry's category is moved to the front, e.g. ids [1, 2, 3]
                    // with categoryId 3 become [3, 1, 2]. If its name differs from the entry's
                    // categoryName, it stays unselected and categoryDeletedFlag becomes "Y". If no
                    // id matches, nothing moves or gets flagged.
                    if (categoryId != -1) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryId.equals(categoryList.get(i).getId())) {
                                CashFlowCategoryVO temp1 = new CashFlowCategoryVO();
                                temp1 = categoryList.get(i);
                                categoryList.remove(i);
                                categoryList.add(0, temp1);
                                if (categoryName.equals(categoryList.get(0).getName())) {
                                    categoryAdapter.setSelectedPosition(0);
                                } else {
                                    categoryDeletedFlag = "Y";
                                }
                            }
                        }
                    } else {
                        // 此时如果类别为空，也就是因为其他的管理员删除了，给与提示
                        ToastUtil.showToast(getActivity(), getString(R.string.str_type_has_deleted));
                        // Falls back to the first category and loads its detail items when the
                        // entry carries -1 as its category id.
                        categoryAdapter.setSelectedPosition(0);
                        type_name.setText(categoryList.get(0).getName());

                        categoryId = categoryList.get(0).getId();
                        requestCategoryDetails(categoryId);
                    }
                }

                // 数据都回来后，网格才重新赋值
                categoryAdapter.notifyDataSetChanged();

                // 所有都默认显示前5个
                refreshVisibleCategories();
            }
        } else if (requestUrl.contains("/sys/cashFlow/category/save")) {
            // One endpoint serves both delete and create/update, so the operationType set by the
            // sender decides which branch reads the reply.
            CashFlowCategorySaveListVO category = (CashFlowCategorySaveListVO) result.getData();

            if (!TextUtils.isEmpty(operationType)) {
                if (operationType.equals("deleteCategoryConfirm")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.delete_type_ok));
                    // deleteIndex comes from the grid position; after the removal, the first
                    // category, if any, becomes selected and its detail items are loaded.
                    categoryList.remove(deleteIndex);

                    // 刷新一下gridview 只显示前5个
                    refreshVisibleCategories();

                    if (visibleCategories.size() == 0) {
                        type_name.setText("");
                    } else {
                        categoryId = categoryList.get(0).getId();
                        type_name.setText(visibleCategories.get(0).getName());
                        requestCategoryDetails(categoryId);
                    }
                    categoryAdapter.setSelectedPosition(0);
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    if (category.getCreateCashFlowCategoryVOs().equals("[]") && category.getCreateCashFlowCategoryVOs().size() <= 0) {
                        return;
                    }

                    // saveAction set by saveCategory picks the branch: create inserts each
                    // returned category at the front, and anything else replaces the item at
                    // selectedCategoryIndex.
                    if (!TextUtils.isEmpty(saveAction)) {
                        if (saveAction.equals("create")) {
                            List<CashFlowCategoryVO> tempList = category.getCreateCashFlowCategoryVOs();
                            for (CashFlowCategoryVO tempData : tempList) {
                                CashFlowCategoryVO temp = new CashFlowCategoryVO();
                                temp.setCashFlowType(tempData.getCashFlowType());
                                temp.setId(tempData.getId());
                                temp.setName(tempData.getName());
                                categoryList.add(0, temp);
                            }
                        } else {

                            List<CashFlowCategoryVO> tempList = category.getUpdateCashFlowCategoryVOs();
                            categoryList.remove(selectedCategoryIndex);
                            for (CashFlowCategoryVO tempData : tempList) {
                                CashFlowCategoryVO temp = new CashFlowCategoryVO();
                                temp.setCashFlowType(tempData.getCashFlowType());
                                temp.setId(tempData.getId());
                                temp.setName(tempData.getName());
                                categoryList.add(selectedCategoryIndex, temp);
                            }
                        }

                        // 刷新一下gridview 只显示前5个
                        refreshVisibleCategories();

                        // updateIndex -1 marks a new category, which now sits at index 0; an edit
                        // keeps the selection on the edited position.
                        if (updateIndex == -1) {
                            selectedCategoryIndex = 0;
                            categoryId = categoryList.get(selectedCategoryIndex).getId();
                            type_name.setText(categoryList.get(selectedCategoryIndex).getName());
                            categoryAdapter.setSelectedPosition(0);
                        } else {
                            categoryId = categoryList.get(updateIndex).getId();
                            type_name.setText(categoryList.get(updateIndex).getName());
                            categoryAdapter.setSelectedPosition(updateIndex);
                        }

                        requestCategoryDetails(categoryId);

                        // Hands the refreshed prefix back to the adapter, where the delete branch
                        // above notifies instead.
                        categoryAdapter.setCategoryList(visibleCategories);
                    }
                }
            }
        } else if (requestUrl.contains("/sys/cashFlow/category/detail/list")) {
            // detailList is rebuilt on each reply; an empty or null reply clears the detail text.
            List<CashFlowDetailVO> list = (List<CashFlowDetailVO>) result.getData();
            detailList.clear();
            if (list != null && list.size() > 0) {
                for (CashFlowDetailVO item : list) {
                    CashFlowDetailVO temp = new CashFlowDetailVO();
                    temp.setId(item.getId());
                    temp.setName(item.getName());
                    temp.setCashFlowCategoryId(item.getCashFlowCategoryId());
                    temp.setCashFlowType(item.getCashFlowType());
                    detailList.add(temp);
                }

                // New entries show the first detail item. In detail mode the stored detailName
                // stays until a category is tapped; after a tap, the first item of the new
                // category is shown.
                if (!fragmentType.equals("feeDetail")) {
                    tv_fee_detail.setText(detailList.get(0).getName());
                } else {
                    // 下面解决在成本详情中类别跳转列表的问题
                    if (selectedCategoryIndex == -1) {
                        tv_fee_detail.setText(detailName);
                    } else {
                        tv_fee_detail.setText(detailList.get(0).getName());
                    }
                }
            } else {
                tv_fee_detail.setText("");
            }
        } else if (requestUrl.contains("/sys/cashFlow/category/used/check")) {

            // A TRUE status shows the standard delete question; otherwise the server message is
            // shown, and the same confirm dialog still offers deletion.
            CashFlowCheckHttpResult checkResult = (CashFlowCheckHttpResult) result.getData();
            if (checkResult.isStatus() == Boolean.TRUE) {
                showDeleteConfirm(getString(R.string.is_delete));
            } else {
                showDeleteConfirm(checkResult.getMessage());
            }
        } else if (requestUrl.contains(UrlUtils.fillPlaceholder("/sys/cashFlow/{cashFlowId}/get", String.valueOf(cashFlowId)))) {
            // reloadFlag decides between a print-count refresh and a full fill of the form.
            cashFlow = (CashFlowVO) result.getData();
            // reload 打印数量
            if (reloadFlag != null && reloadFlag.get()) {
                reloadFlag.set(false);
                showPrintCount(cashFlow);
            } else {
                categoryId = cashFlow.getCategoryId();
                categoryName = cashFlow.getCategoryName();
                detailName = cashFlow.getDetailName();
                payWayId = cashFlow.getPayWayId();
                detailCashFlowType = cashFlow.getCashFlowType();
                // The amount passes through "0.00" so it carries two decimals, e.g. 12.5 becomes
                // 12.50; saveFee sends it as historyAmt on update.
                historyAmount = new BigDecimal(amountFormat.format(cashFlow.getAmt()));
                // 数据不能为空
                if (categoryId != -1) {
                    requestCategoryDetails(categoryId);
                }

                // 初始化权限
                ViewInjector.bind(this, rootView, BaseFeeFragment2.class.getName());
                Log.e("ch_permissionst", "--- BaseFeeFragment2 init ---");
                // 填充页面
                fillFeeData(cashFlow);
            }

        } else if (requestUrl.contains(UrlUtils.fillPlaceholder("/sys/cashFlow/{cashFlowId}/delete", String.valueOf(cashFlowId)))) {
            // The reply type is Status itself, so the whole result is cast and its data compared
            // with the text "true"; only a match leaves for FeeListActivity.
            Status status = (Status) result;

            if ("true".equals(status.getData())) {
                ToastUtil.showToast(getActivity(), getString(R.string.delete_ok));
                Intent intent = new Intent(getActivity(), FeeListActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.delete_no));
            }
        }
    }

    // 保存并打印
    public void saveAndPrint() {
        // Sets the flag read by the create/update handler, then runs the normal save with all its
        // checks.
        printAfterSave = "Y";
        saveFee();
    }

    private void requestCategoryDetails(Long categoryId) {
        // The endpoint takes a list, so the single id is wrapped; the reply replaces detailList in
        // onResult.
        CashFlowDetailByCategoryIdVO cashFlowDetailByCategoryIdVO = new CashFlowDetailByCategoryIdVO();
        List<Long> categoryIdList = new ArrayList<>();
        categoryIdList.add(categoryId);
        cashFlowDetailByCategoryIdVO.setCategoryId(categoryIdList);

        String postData = gson2.toJson(cashFlowDetailByCategoryIdVO);
        Log.e("-- postData = ", postData);
        Type type = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/detail/list", postData, type, eventTag);
    }

    private void showCategoryEditDialog(final int position) {
        // Marks the next save reply as a create or update rather than a delete. A position of 0 or
        // more edits that categoryList item; -1 adds a new one.
        operationType = "noDelete";
        optionDialog.setMessage(getString(R.string.zdy_notice_dialog));

        if (position >= 0) {
            optionDialog.setTitle(getString(R.string.edit_type));
        } else {
            optionDialog.setTitle(getString(R.string.add_type));
        }

        optionDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                CashFlowCategoryVO createCategoryVo = new CashFlowCategoryVO();
                // The name is stored untrimmed, while the empty and duplicate checks below use the
                // trimmed text.
                createCategoryVo.setName(optionDialog.getInputText());

                if (position >= 0) {
                    createCategoryVo.setId(categoryList.get(position).getId());
                }
                createCategoryVo.setCashFlowType(cashFlowType);

                if (optionDialog.getInputText().trim().equals("")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.type_not_null));
                    return;
                } else {
                    if (categoryList.size() > 0) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            // The check runs over all categories, including the one being edited,
                            // so keeping the same name on edit is refused as existing.
                            if (optionDialog.getInputText().trim().equals(categoryList.get(i).getName())) {
                                ToastUtil.showToast(getActivity(), getString(R.string.type_existed));
                                return;
                            }
                        }
                    }

                    List<CashFlowCategoryVO> list = new ArrayList<>();
                    list.add(createCategoryVo);

                    CashFlowCategorySaveListVO saveListVO = new CashFlowCategorySaveListVO();
                    if (position >= 0) {
                        saveListVO.setUpdateCashFlowCategoryVOs(list);
                        String postData = gson2.toJson(saveListVO);
                        saveCategory(postData, position, "update");
                    } else {
                        saveListVO.setCreateCashFlowCategoryVOs(list);
                        String postData = gson2.toJson(saveListVO);
                        saveCategory(postData, position, "create");
                    }
                }

                // Reached only after a request is sent; the two early returns skip this dismiss
                // call.
                dialog.dismiss();
            }
        });
        optionDialog.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        optionDialog.create().show();
    }

    // 保存
    public void saveFee() {


        // The checks run in this order, each showing its own toast and stopping: category name,
        // amount, pay way, order number present, and order number no longer than 32 characters.
        categoryName = String.valueOf(type_name.getText()).trim();
        if (TextUtils.isEmpty(categoryName)) {
            if (fragmentType.equals("income")) {
                ToastUtil.showToast(getActivity(), getString(R.string.add_income_type));
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.add_expense_type));
            }
            tv_submit.setClickable(true);
            return;
        }

        try {
            // Two decimals with half-up rounding, e.g. "12.345" gives 12.35. Unparsable or empty
            // text becomes 0.00, which the zero check then rejects; "0.004" also rounds to 0.00.
            // Negative values pass.
            amount = new BigDecimal(String.valueOf(et_amt.getText()).trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            e.printStackTrace();
            amount = BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtil.showToast(getActivity(), getString(R.string.edit_jine));
            tv_submit.setClickable(true);
            return;
        }

        accountName = String.valueOf(tv_fee_type.getText()).trim();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.showToast(getActivity(), getString(R.string.select_pay_way));
            tv_submit.setClickable(true);
            return;
        }

        fileInfoIds = mzav_attachment.getNames();// 上传文件的id
        remarkText = String.valueOf(remark.getText()).trim();
        CashFlowVO saveCashFlowVo = new CashFlowVO();
        saveCashFlowVo.setCashFlowType(cashFlowType);

        // The field text, possibly edited, is the number saved; the generated one travels as
        // compareOrderNumber.
        orderNumber = tv_fee_num.getText().toString(); // 获取订单号。
        saveCashFlowVo.setOrderNumber(orderNumber);
        saveCashFlowVo.setCompareOrderNumber(generatedOrderNumber);

        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showToast(getActivity(), getString(R.string.ordernumber_not_null));
            tv_submit.setClickable(true);
            return;
        } else if (orderNumber.length() > 32) {
            ToastUtil.showToast(getActivity(), getString(R.string.order_number_length_hints));
            tv_submit.setClickable(true);
            return;
        }


        // 显示Loading对话框
        DialogUtils2.getInstance().showLoadingDialogOn(false, getActivity());

        // 参与人
        saveCashFlowVo.setCategoryId(categoryId);
        // Without a chosen employee, no user fields are sent.
        if (selectedUser != null) {
            saveCashFlowVo.setUserId(selectedUser.getUserid());
            saveCashFlowVo.setUserName(selectedUser.getName());
        }

        saveCashFlowVo.setAmt(amount.doubleValue());
        saveCashFlowVo.setOrderDate(tv_fee_data.getText().toString());
        saveCashFlowVo.setPayWayId(payWayId);
        saveCashFlowVo.setRemark(remarkText);
        saveCashFlowVo.setFileInfoIds(fileInfoIds);
        saveCashFlowVo.setCategoryName(String.valueOf(type_name.getText()).trim());
        saveCashFlowVo.setDetailName(String.valueOf(tv_fee_detail.getText()).trim());
        // A detail picked in TypeDetailActivity wins; otherwise the first item of the loaded
        // detail list is sent, and with none, no detail id is set.
        if (selectedDetail != null) {
            saveCashFlowVo.setDetailId(selectedDetail.getId());
        } else {
            if (detailList.size() > 0) {
                saveCashFlowVo.setDetailId(detailList.get(0).getId());
            }
        }

        String url = "";
        // A non-null cashFlowId makes this an update carrying historyAmount; otherwise it is a
        // create.
        if (cashFlowId != null) {
            saveCashFlowVo.setId(cashFlowId);
            saveCashFlowVo.setHistoryAmt(historyAmount);
            url = "/sys/cashFlow/update";
        } else {
            url = "/sys/cashFlow/create";
        }
        String postData = gson2.toJson(saveCashFlowVo);
        tv_submit.setClickable(true);
        Type type = new TypeToken<HttpResult<CashFlowVO>>() {
        }.getType();
        httpManager.post(url, postData, type, eventTag);
    }


    private void showCategoryPopup(final int position) {
        // Called from the long-click listener with a grid position; the popup's edit and delete
        // actions act on that index.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_fee_type, null);
        bindPopupActions(view, position);
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .setContentView(view)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAtLocation(fragment, Gravity.CENTER, 0, 0);
    }

    private void bindPopupActions(View contentView, final int position) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before either action, so the next dialog appears alone.
                if (popupWindow != null) popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_update: // 编辑
                        showCategoryEditDialog(position);
                        break;
                    case R.id.tv_delete:// 删除
                        checkCategoryUsed("category", position);
                        break;
                }
            }
        };

        contentView.findViewById(R.id.tv_update).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(onClickListener);
    }

    private void checkCategoryUsed(String type, int position) {

        // pendingDeleteIndex is set before the request, so the confirm dialog opened by the check
        // reply deletes this category. Both branches read categoryList.get(position).getId(); only
        // the field it fills differs.
        pendingDeleteIndex = position;
        CashFlowByCategoryIDDetailIdVO cashFlowByCategoryIDDetailIdVO = new CashFlowByCategoryIDDetailIdVO();
        if (type.equals("category")) {
            cashFlowByCategoryIDDetailIdVO.setCashFlowCategoryId(categoryList.get(position).getId());
        } else {
            cashFlowByCategoryIDDetailIdVO.setCashFlowDetailId(categoryList.get(position).getId());
        }

        String postData = gson2.toJson(cashFlowByCategoryIDDetailIdVO);
        Log.e("-- postData = ", postData);
        Type type2 = new TypeToken<HttpResult<CashFlowCheckHttpResult>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/used/check", postData, type2, eventTag);
    }

    private void showDeleteConfirm(String content) {

        // One dialog instance is reused; its callback reads pendingDeleteIndex when the user
        // answers, not when the dialog was built.
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(getActivity()).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dlg, boolean isOK, String data) {
                    if (isOK) {
                        if (pendingDeleteIndex != -1) {
                            deleteCategory("deleteCategoryConfirm", pendingDeleteIndex);
                        } else {
                            deleteFee();
                        }
                    }

                    // Reset on both answers, so a later delete from the cancel button does not act
                    // on an old category index.
                    pendingDeleteIndex = -1;
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setCancelable(false);
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            // The text is set after show, and only when the dialog is not already showing, so a
            // second call while it is visible keeps the first text.
            confirmDialog.setContentText(content);
        }
    }

    private void deleteCategory(String operationType, int position) {
        // Fields read by the save reply handler: operationType routes the reply to the delete
        // branch, and deleteIndex says which item to remove.
        this.operationType = operationType;
        this.deleteIndex = position;
        CashFlowCategorySaveListVO saveListVO = new CashFlowCategorySaveListVO();
        CashFlowCategoryVO cashFlowCategoryVO = new CashFlowCategoryVO();
        cashFlowCategoryVO.setId(categoryList.get(position).getId());

        List<CashFlowCategoryVO> deleteList = new ArrayList<>();
        deleteList.add(cashFlowCategoryVO);
        saveListVO.setDeleteCashFlowCategoryVOs(deleteList);

        String postData = gson2.toJson(saveListVO);
        Log.e("-- postData = ", postData);
        Type type = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/save", postData, type, eventTag);
    }

    private void deleteFee() {
        String url = UrlUtils.fillPlaceholder("/sys/cashFlow/{cashFlowId}/delete", String.valueOf(cashFlowId));
        // The reply is parsed as Status directly, matching the cast in onResult.
        Type dataType = new TypeToken<Status>() {
        }.getType();
        Log.e("-- deleteFeeId == ", String.valueOf(cashFlowId));
        httpManager.get(url, dataType, eventTag);
    }

    private void saveCategory(String postData, int position, String action) {
        // Stored for the save reply: action chooses insert or replace, and position chooses the
        // selection afterwards.
        this.saveAction = action;
        this.updateIndex = position;

        Log.e("-- postData = ,", postData);
        Type type = new
                TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
                }.getType();
        httpManager.post("/sys/cashFlow/category/save", postData, type, eventTag);
    }

    AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Returns early when helper.isRepeatedClick reports this view id.
            if (helper.isRepeatedClick(view.getId())) {
                return;
            }

            // Recorded before branching, so taps on the add cell also change it.
            selectedCategoryIndex = position;
            if (categoryList == null || categoryList.size() == 0) {
                showCategoryEditDialog(-1);
            } else if (parent.getChildCount() - 1 == position) {
                showCategoryEditDialog(-1);
            } else {
                selectedDetail = null;
                categoryId = categoryList.get(selectedCategoryIndex).getId();
                type_name.setText(categoryList.get(selectedCategoryIndex).getName());
                categoryAdapter.setSelectedPosition(selectedCategoryIndex);
                categoryAdapter.notifyDataSetChanged();
                requestCategoryDetails(categoryId);
            }
        }
    };

    AdapterView.OnItemLongClickListener categoryLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // Grid positions at or beyond visibleCategories.size() show no popup; returning false
            // reports the long press as not consumed.
            if (position < visibleCategories.size()) {
                showCategoryPopup(position);
            }

            return false;
        }
    };

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.type, R.id.rl_fee_type,
            R.id.rl_fee_people, R.id.rl_fee_data, R.id.rl_fee_detail})
    public void onClick(View v) {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.tv_submit:// 确定提交按钮
                // Skipped when clickFilter.isRapidClick reports the submit id. Editing an existing
                // entry needs the update or own-update permission, and a new entry needs create
                // permission; both refusals show the same toast.
                if (!clickFilter.isRapidClick(R.id.tv_submit)) {
                    if (cashFlowId != null) {
                        if (hasUpdatePermission) {
                            saveFee();
                        } else if (hasUpdateOwnPermission) {
                            saveFee();
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.str_update_fee));
                        }
                    } else {
                        if (hasCreatePermission) {
                            saveFee();
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.str_update_fee));
                        }
                    }
                }

                break;
            case R.id.type:
                Intent intent_more = new Intent(getActivity(), CategoryMoreActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("list", (Serializable) categoryList);
                bundle1.putString("fragmentType", fragmentType);
                // Passes the whole list and the current selection, which is 0 when nothing was
                // chosen; the reply arrives with result code 1.
                if (selectedCategoryIndex == -1) {
                    bundle1.putLong("selectPos", 0);
                } else {
                    bundle1.putLong("selectPos", selectedCategoryIndex);
                }
                intent_more.putExtras(bundle1);
                startActivityForResult(intent_more, 1);
                break;
            case R.id.rl_fee_detail:// 成本&收入的项目
                // Detail items can be picked only once categories exist; the current detailList
                // and category id go to the picker.
                if (categoryList.size() > 0) {
                    Intent intent = new Intent(getActivity(), TypeDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("list", detailList);
                    bundle2.putString("typeId", String.valueOf(categoryId));
                    bundle2.putString("cashFlowType", cashFlowType);
                    bundle2.putString("feeTypeName", tv_fee_detail.getText().toString());// 类别名称
                    intent.putExtras(bundle2);
                    startActivityForResult(intent, 2);// startActivityForResult
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.type_hints));
                }
                break;
            case R.id.rl_fee_type:
                Intent intent_type = new Intent(getActivity(), PayWayListActivity.class);
                intent_type.putExtra("titleStr", payLabelPrefix);
                // The current pay-way id is sent as text, "null" when none is set.
                intent_type.putExtra("payWayId", String.valueOf(payWayId));
                startActivityForResult(intent_type, 0);
                break;
            case R.id.rl_fee_people:
                Intent intent_people = new Intent(getActivity(), EmployeeActivity.class);
                intent_people.putExtra("employeeName", tv_fee_people.getText().toString());
                startActivityForResult(intent_people, 3);
                break;
            case R.id.rl_fee_data:
                // The keyboard is hidden so it does not cover the picker.
                datePicker.show();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
                break;
            case R.id.tv_cancel:
                // In detail mode this button deletes: pendingDeleteIndex is cleared first, so the
                // confirm dialog deletes the entry rather than a category. In new-entry mode the
                // button closes the screen.
                if (fragmentType.equals("feeDetail")) {
                    pendingDeleteIndex = -1;
                    if (hasDeletePermission) {
                        showDeleteConfirm(getString(R.string.sure_delete));
                    } else if (hasDeleteOwnPermission) {
                        showDeleteConfirm(getString(R.string.sure_delete));
                    } else {
                        ToastUtil.showToast(getActivity(), getString(R.string.str_delete_fee));
                    }
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded first and for every result, before the result-code switch below.
        mzav_attachment.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode, so each child screen must return its own code:
        // -1, the value of Activity.RESULT_OK, for the pay way, 1 for categories, 2 for detail
        // items and 3 for the employee.
        switch (resultCode) {
            case -1: // 选择支付方式 BaseFeeFragment2
                if (data == null || data.getSerializableExtra("payWayVo") == null) {
                    return;
                }

                selectedPayWay = (PayWayVO) data.getSerializableExtra("payWayVo");
                payWayId = selectedPayWay.getId();
                accountName = selectedPayWay.getAccount();
                tv_fee_type.setText(accountName);
                break;
            case 1: // 选择列表 BaseFeeFragment2
                if (data == null || data.getExtras() == null) {
                    return;
                }

                categoryList.clear();
                // The returned list replaces categoryList and is cached as JSON under the income
                // key for income fragments, otherwise under the expense key.
                categoryList.addAll((List<CashFlowCategoryVO>) data.getSerializableExtra("list"));
                if (fragmentType.equals("income")) {
                    SpUtil.saveString(getActivity(), gson2.toJson(categoryList), "incomeTypeList");
                } else {
                    SpUtil.saveString(getActivity(), gson2.toJson(categoryList), "expensePaymentTypeList");
                }

                if (data.getStringExtra("categoryDel") != null) {
                    categoryDeletedFlag = data.getStringExtra("categoryDel");
                }

                // Unless the entry's category was flagged as deleted, the first returned category
                // becomes the shown selection; the detail items of the first category are
                // requested either way when the list is non-empty.
                if (!"Y".equals(categoryDeletedFlag)) {
                    if (categoryList.size() > 0) {
                        type_name.setText(categoryList.get(0).getName());// 应该为列表中第一个
                        categoryId = categoryList.get(0).getId();
                    } else {
                        type_name.setText("");
                    }
                }

                refreshVisibleCategories();

                // 数据存在的情况下，才会进
                if (categoryList.size() > 0) {
                    requestCategoryDetails(categoryList.get(0).getId());// 查询明细
                    if (!"Y".equals(categoryDeletedFlag)) {
                        categoryAdapter.setSelectedPosition(0);// 让第一个默认为选中
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
                break;
            case 2:// 返回成本&收入的项目 BaseFeeFragment2
                if (data == null || data.getExtras() == null) {
                    return;
                }

                // 数据来源于明细列表以及选中的明细列表
                detailList.clear();
                // Four cases: nothing returned clears the text; no pick but a stored detailName
                // keeps that name; a pick shows its name; anything else clears the text.
                selectedDetail = (CashFlowDetailVO) data.getSerializableExtra("detail");
                detailList.addAll((List<CashFlowDetailVO>) data.getSerializableExtra("detailList"));

                // 此处存在下面四种情况
                if (selectedDetail == null && detailList.size() <= 0) {
                    tv_fee_detail.setText("");
                } else if (selectedDetail == null && (!TextUtils.isEmpty(detailName))) {
                    // 存在有名称，但是跳转到详情之后，没有明细
                    tv_fee_detail.setText(detailName);
                } else if (selectedDetail != null) {
                    tv_fee_detail.setText(selectedDetail.getName());
                } else {

                    tv_fee_detail.setText("");
                }
                break;
            case 3: // 成本收入人员
                if (data == null || data.getExtras() == null) {
                    return;
                }

                // A missing user clears the shown name and leaves no user for saveFee to send.
                selectedUser = (PageListUserVO) data.getSerializableExtra("userVO");
                if (selectedUser != null) {
                    tv_fee_people.setText(selectedUser.getName());
                } else {
                    tv_fee_people.setText("");
                }
                break;
        }
    }

    public void loadFeeDetail(boolean needShowProgressBar) {
        // The argument only sets reloadFlag, so true asks the reply handler to refresh just the
        // print count.
        reloadFlag.set(needShowProgressBar);
        String detailDataUrl = UrlUtils.fillPlaceholder("/sys/cashFlow/{cashFlowId}/get", String.valueOf(cashFlowId));
        Type dataType = new TypeToken<HttpResult<CashFlowVO>>() {
        }.getType();
        Log.e("ch_http", "---fee detailDataUrl == " + detailDataUrl);
        httpManager.get(detailDataUrl, dataType, eventTag);
    }

    private void showPrintCount(CashFlowVO cashFlow) {
        // A null count shows 0.
        if (cashFlow.getPrintCount() != null) {
            tv_print_number.setText(cashFlow.getPrintCount().toString());
        } else {
            tv_print_number.setText("0");
        }
    }

    private void fillFeeData(CashFlowVO cashFlow) {
        showPrintCount(cashFlow);// 显示打印次数
        fileInfoIds = cashFlow.getFileInfoIds();// 上传的文件的id号
        System.out.println("fileInfoIds" + fileInfoIds);
        mzav_attachment.loadNames(fileInfoIds);

        // Categories are requested here because the detail-mode branch of the list handler needs
        // categoryId and categoryName, both set before this call.
        requestCategories();// 加载成本类别
        if (categoryId != -1) {
            // detailName is shown early so the detail-list handler, which keeps it while no
            // category is tapped, finds it in place.
            tv_fee_detail.setText(detailName);// 线去这样设置，因为后面的条件判断使用
            type_name.setText(cashFlow.getCategoryName());
        }

        loadedCashFlowType = cashFlow.getCashFlowType();

        // Shown through "0.00", e.g. an amount of 7 is displayed as 7.00.
        amount = BigDecimal.valueOf(cashFlow.getAmt());
        et_amt.setText(amountFormat.format(new BigDecimal(String.valueOf(amount))));
        accountName = cashFlow.getPayWay();
        tv_fee_type.setText(accountName);
        tv_fee_people.setText(cashFlow.getUserName());

        // 日期只要获取到年月日
        if (!TextUtils.isEmpty(cashFlow.getOrderDate())) {
            // When the server sends a longer timestamp, only the first ten characters, the
            // yyyy-MM-dd part, are kept.
            if (cashFlow.getOrderDate().length() > 10) {
                orderDate = cashFlow.getOrderDate().substring(0, 10);
            } else {
                orderDate = cashFlow.getOrderDate();
            }
        } else {
            orderDate = "";
        }

        tv_fee_data.setText(orderDate);
        generatedOrderNumber = cashFlow.getOrderNumber();
        tv_fee_num.setText(generatedOrderNumber);

        if (owner != null && owner.getOwnerBizVO().isCustNoFlag()) {
            tv_fee_num.setFocusable(true);
        } else {
            tv_fee_num.setFocusable(false);
        }

        remarkText = cashFlow.getRemark();
        remark.setText(remarkText);
    }


    @Override
    public void onDestroy() {
        // Seconds since the latest onResume, truncated, e.g. 90500 ms gives 90.
        long costSeconds = (System.currentTimeMillis() - resumeTime) / 1000;
        // Everything below, including the attachment release and the injector unbind, runs only
        // while an activity is attached.
        if (getActivity() != null) {
            mzav_attachment.release();
            AccessLogUtils.sendAccessLog(
                    getActivity(),
                    costSeconds,
                    getString(R.string.fee_income),
                    getString(R.string.fee_income),
                    13
            );

            ViewInjector.unbind(this, BaseFeeFragment2.class.getName());
            super.onDestroy();
            dismissDeleteDialog();
            // Clearing confirmDialog makes showDeleteConfirm build a new one if it is called
            // again.
            confirmDialog = null;
            pendingDeleteIndex = -1;
        }
    }


    // 来处理显示/隐藏无权限部分  包含Dialog 以及显示操作部分
    public boolean checkCostPermission() {
        // The creator is empty before an entry loads and is the entry's creator afterwards. A
        // false result also switches the attachment view to show images only, on every call.
        boolean hasUpdatePermission = PermissionManager
                .getInstance()
                .hasUpdatePermission(getActivity(), cashFlow == null ? "" : cashFlow.getCreateBy(),
                        "", false); // 编辑

        Log.e("ch_ttch", "--- update cost permission == " + hasUpdatePermission);
        if (!hasUpdatePermission) {
            mzav_attachment.setOnlyShowImagesFlag(true);
        }
        return hasUpdatePermission;
    }
}
