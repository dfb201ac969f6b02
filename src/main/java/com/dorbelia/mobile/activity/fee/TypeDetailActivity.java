/*
 * Lets the user pick, add, rename and delete the details of one cash-flow category, starting from
 * a list passed in the intent. Picking a row or pressing back finishes with result code 2 and
 * returns the current list; a pick also returns the chosen detail. Add and rename go through an
 * input dialog to the save endpoint. Delete first asks the used/check endpoint, then confirms in a
 * TipDialog and posts to the same save endpoint. Replies come through acceptsEventCode, which
 * records the URL, and handleResult, which branches on that URL. Row positions and actions are
 * stored in fields before each request and read back when its reply arrives, and the local list
 * changes only then.
 */
package com.dorbelia.mobile.activity.fee;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.cashflow.CashFlowDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.CashFlowByCategoryIDDetailIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowCheckHttpResult;
import com.dorbelia.mobile.bean.sys.CashFlowDetailSaveListVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;
import com.tencent.mm.opensdk.utils.Log;
import com.zalvania.base.util.DensityUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeDetailActivity extends BaseHttpActivity implements View.OnClickListener {

@BindView(R.id.title_txt)
TextView title_txt;
@BindView(R.id.ll_submit)
LinearLayout ll_submit;
@BindView(R.id.iv_submit)
ImageView iv_submit;
@BindView(R.id.list_view)
NoRollSwipeMenuListView list_view;
@BindView(R.id.rl_no_data)
RelativeLayout rl_no_data;
@BindView(R.id.sv_contain)
ScrollView sv_contain;

/**
 * Built on first use and reused; later showings only change its text.
 */
private TipDialog deleteDialog;

private String cashFlowType;
private String typeId;
private String requestUrl;//请求网络接口
/**
 * Set by deleteDetail. handleResult removes a row only while this equals deleteDetailConfirm.
 */
private String pendingAction;
/**
 * Either create or update, set by saveCategoryDetail. If it is empty, handleResult ignores the
 * save reply.
 */
private String saveAction;
/**
 * Row indexes recorded before each request, because the reply carries no position.
 */
private int updatePosition, deletePosition;
private String feeTypeName;

private CashFlowDetailAdapter adapter;
private List<CashFlowDetailVO> detailList;
/**
 * Sent for both a pick and a plain back, so the caller gets the list either way.
 */
private int resultCode = 2;
private int selectedIndex = -1;

protected CallThrottle clickFilter = new CallThrottle();

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
flavor = TypeDetailActivity.class.getSimpleName();
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_type_detail);
ButterKnife.bind(this);
activity = this;

initStatusBar();
initDetailList();
}

private void initDetailList() {
// The adapter is given this same list object, so edits to detailList appear after
// notifyDataSetChanged. A missing extra leaves the list null, and updateEmptyView treats null as
// empty.
detailList = (List<CashFlowDetailVO>) getIntent().getSerializableExtra("list");
typeId = getIntent().getStringExtra("typeId");
cashFlowType = getIntent().getStringExtra("cashFlowType");
feeTypeName = getIntent().getStringExtra("feeTypeName");

title_txt.setText(getResources().getString(R.string.str_select_type_detail));
ll_submit.setVisibility(View.VISIBLE);
iv_submit.setImageResource(R.mipmap.v26_icon_order_add);

adapter = new CashFlowDetailAdapter(activity, detailList, R.layout.item_type_detail);
adapter.setSelectedName(feeTypeName);
list_view.setAdapter(adapter);
list_view.setOnItemClickListener(onItemClickListener);

initListeners();
updateEmptyView();
}

private void initListeners() {
// 创建GroupItem滑动配置
SwipeMenuCreator groupCcreator = new SwipeMenuCreator() {
@Override
public void create(SwipeMenu menu) {
// create "update" item
SwipeMenuItem updateItem = new SwipeMenuItem( getApplicationContext());
updateItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
updateItem.setWidth(DensityUtil.dip2px(getApplicationContext(), 70));
updateItem.setTitle(TypeDetailActivity.this.getResources().getString(R.string.other_swipe_update));
updateItem.setTitleSize(15);// 设置文字大小
updateItem.setTitleColor(Color.WHITE);// 设置文字颜色
menu.addMenuItem(updateItem);

// create "delete" item
SwipeMenuItem deleteItem = new SwipeMenuItem(
getApplicationContext());
deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
// set item width
deleteItem.setWidth(DensityUtil.dip2px(getApplicationContext(), 70));
// set item title
deleteItem.setTitle(TypeDetailActivity.this.getResources().getString(R.string.other_swipe_delete));
deleteItem.setTitleSize(15);// 设置文字大小

deleteItem.setTitleColor(Color.WHITE);// 设置文字颜色
menu.addMenuItem(deleteItem);
}
};
// set creator
list_view.setMenuCreator(groupCcreator);

// step 2. listener item click event
list_view.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
@Override
public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
// Update opens the edit dialog. Delete removes nothing yet; it first asks the server whether the
// detail is in use.
switch (index) {
case 0:

onEditItem(position);

break;

case 1:
checkDetailUsed(position);
break;
default:
break;
}
return false;
}
});

list_view.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
@Override
public void onSwipeStart(int position) {
}

@Override
public void onSwipeEnd(int position) {
}
});
}

private void onEditItem(int position) {
showEditDialog(position);
}

private void updateEmptyView() {
if (detailList == null || detailList.size() == 0) {
rl_no_data.setVisibility(View.VISIBLE);
} else {
rl_no_data.setVisibility(View.GONE);
}
}

AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
// The tap is dropped when clickFilter.isAllowed reports true. Otherwise the chosen detail and the
// whole list, local edits included, go back to the caller and the screen closes.
if (clickFilter.isAllowed(view.getId())) return;

CashFlowDetailVO detail = detailList.get(position);
Intent intent = new Intent();
Bundle b = new Bundle();
b.putSerializable("detail", detail);
b.putSerializable("detailList", (Serializable) detailList);

intent.putExtras(b);
setResult(resultCode, intent);
finish();
}
};

private void showEditDialog(final int position) {
final AddOtherAmtDialog2.Builder builder = new AddOtherAmtDialog2.Builder(activity);
builder.setMessage(getResources().getString(R.string.str_custom_tip_dialog));
// Position -1 means a new detail, which comes from the header add button; any other position is
// the row being renamed.
if (position == -1) {
builder.setTitle(getResources().getString(R.string.str_new_detail));
} else {
builder.setTitle(getResources().getString(R.string.str_edit_detail));
}
builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {
// An empty input does nothing. The trimmed text is compared with every existing name, including
// the row being edited. So " Rent " is refused when "Rent" exists, and a row can't be saved under
// its own name.
if (!builder.getInputText().equals("")) {
int i;
for (i = 0; i < detailList.size(); i++) {
if (detailList.get(i).getName().equals(builder.getInputText().trim() + "")) {
ToastUtil.show(activity, getResources().getString(R.string.str_detail_is_exist));
return;
}
}

CashFlowDetailVO detail = new CashFlowDetailVO();
detail.setCashFlowType(cashFlowType);

// A rename keeps the row's id and category id. A new detail takes its category from typeId, which
// must parse as a long.
if (position >= 0) {
detail.setId(detailList.get(position).getId());
detail.setCashFlowCategoryId(detailList.get(position).getCashFlowCategoryId());
detail.setName(builder.getInputText().trim());
} else {
detail.setCashFlowCategoryId(Long.parseLong(typeId));
detail.setName(builder.getInputText().trim() + "");
}
// This one-element list shadows the field, which changes only when the server reply is handled.
List<CashFlowDetailVO> detailList = new ArrayList<>();
detailList.add(detail);

CashFlowDetailSaveListVO detailSaveVO = new CashFlowDetailSaveListVO();

if (position >= 0) {
detailSaveVO.setUpdateCashFlowDetailVOs(detailList);
saveCategoryDetail(gson.toJson(detailSaveVO), position, "update");
} else {
detailSaveVO.setCreateCashFlowDetailVOs(detailList);
saveCategoryDetail(gson.toJson(detailSaveVO), position, "create");
}
dialog.dismiss();
}
}
});
builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
}
});
builder.create().show();
}

private void saveCategoryDetail(String postData, int position, String action) {
// handleResult reads these when the reply arrives, so they always describe the latest save sent.
this.updatePosition = position;
this.saveAction = action;
Type type = new TypeToken<HttpResult<CashFlowDetailSaveListVO>>() {
}.getType();
Log.e("-- postData == ", postData);
httpClient.post("/sys/cashFlow/category/detail/save", postData, type, flavor);
}

@OnClick({R.id.title_back_img, R.id.ll_submit})
@Override
public void onClick(View view) {
if (clickFilter.isAllowed(view.getId())) return;

// Back returns the list with result code 2 but no detail extra. The header button opens the dialog
// in add mode.
switch (view.getId()) {
case R.id.title_back_img:
Intent intent = new Intent();
Bundle b = new Bundle();
b.putSerializable("detailList", (Serializable) detailList);
intent.putExtras(b);
setResult(resultCode, intent);
finish();
break;
case R.id.ll_submit:
showEditDialog(-1);
break;
}
}

@Override
protected boolean acceptsEventCode(String url) {
// Records the URL so handleResult can tell which request a reply answers. handleResult depends on
// this call coming first for the same reply.
requestUrl = url;
return url.contains("/sys/cashFlow/category/detail/save")
|| url.contains("/sys/cashFlow/category/used/check");
}

@Override
protected void handleResult(HttpResult httpResult) {
if (requestUrl.contains("/sys/cashFlow/category/detail/save")) {
CashFlowDetailSaveListVO detailSaveVO = (CashFlowDetailSaveListVO) httpResult.getData();

// A save reply with a non-empty delete list answers deleteDetail; any other save reply answers a
// create or an update.
if (detailSaveVO.getDeleteCashFlowDetailVOs().size() > 0) {
if (!TextUtils.isEmpty(pendingAction)) {
if (pendingAction.equals("deleteDetailConfirm")) {
// 删除详情
ToastUtil.show(activity, getResources().getString(R.string.str_delete_detail_ok));

// Removes the swiped row; if it was the last one, the views switch to the empty state.
detailList.remove(deletePosition);

if (detailList.size() > 0) {
sv_contain.setVisibility(View.VISIBLE);
rl_no_data.setVisibility(View.GONE);
adapter.notifyDataSetChanged();
} else {
rl_no_data.setVisibility(View.VISIBLE);
sv_contain.setVisibility(View.GONE);
}
}
}
} else {
if (detailSaveVO.getCreateCashFlowDetailVOs().equals("[]")
&& detailSaveVO.getCreateCashFlowDetailVOs().size() <= 0) {
return;
}

if (TextUtils.isEmpty(saveAction)) {
return;
}

// Each returned detail is copied and inserted at index 0, so when one reply holds several, the
// last one ends up first.
if (saveAction.equals("create")) {
for (CashFlowDetailVO cashFlowDetailVO : detailSaveVO.getCreateCashFlowDetailVOs()) {
CashFlowDetailVO detailVO = new CashFlowDetailVO();

detailVO.setCashFlowType(cashFlowDetailVO.getCashFlowType());
detailVO.setId(cashFlowDetailVO.getId());
detailVO.setName(cashFlowDetailVO.getName());
detailVO.setCashFlowCategoryId(cashFlowDetailVO.getCashFlowCategoryId());
// New items go to the top; type, id, name and category id are copied from the reply.
detailList.add(0, detailVO);
}
} else {
// An update removes the old row and puts the returned one on top, so editing B in [A, B, C] gives
// [B', A, C].
List<CashFlowDetailVO> createList = detailSaveVO.getUpdateCashFlowDetailVOs();
detailList.remove(updatePosition);

for (CashFlowDetailVO cashFlowDetailVO : createList) {
CashFlowDetailVO detailVO = new CashFlowDetailVO();

detailVO.setCashFlowType(cashFlowDetailVO.getCashFlowType());
detailVO.setId(cashFlowDetailVO.getId());
detailVO.setName(cashFlowDetailVO.getName());
detailVO.setCashFlowCategoryId(cashFlowDetailVO.getCashFlowCategoryId());
detailList.add(0, detailVO);
}
}

if (detailList.size() > 0) {
sv_contain.setVisibility(View.VISIBLE);
rl_no_data.setVisibility(View.GONE);
} else {
sv_contain.setVisibility(View.GONE);
rl_no_data.setVisibility(View.VISIBLE);
}
adapter.notifyDataSetChanged();
}

} else if (requestUrl.contains("/sys/cashFlow/category/used/check")) {
CashFlowCheckHttpResult hasUsed = (CashFlowCheckHttpResult) httpResult.getData();
// Both answers open the same confirm dialog. A true status shows the generic is_delete text,
// otherwise the server's message is shown, and in both cases the user can still confirm.
if (hasUsed.isStatus() == true) {
final String msg = getResources().getString(R.string.is_delete);
showDeleteConfirmDialog(msg);
} else {
showDeleteConfirmDialog(hasUsed.getMessage());
}
}
}

/**
* 检查该明细是否已被使用
*/
private void checkDetailUsed(int position) {
// Kept for the confirm dialog and for removing the row once the delete reply arrives.
this.deletePosition = position;
CashFlowByCategoryIDDetailIdVO cashFlowByCategoryIdDetailIdVO = new CashFlowByCategoryIDDetailIdVO();
cashFlowByCategoryIdDetailIdVO.setCashFlowDetailId(detailList.get(position).getId());
String postData = gson.toJson(cashFlowByCategoryIdDetailIdVO);
Log.e("-- postData == ", postData);
Type type = new TypeToken<HttpResult<CashFlowCheckHttpResult>>() {
}.getType();
httpClient.post("/sys/cashFlow/category/used/check", postData, type,
flavor);
}

/**
* 删除详情
*/
private void showDeleteConfirmDialog(String msg) {
if (deleteDialog == null) {
// The listener reads deletePosition at tap time, so it acts on the row checked most recently.
// Either button closes the dialog.
deleteDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
@Override
public void onTipResult(Dialog dialog, boolean tag, String content) {
if (tag) {
                    deleteDetail("deleteDetailConfirm", deletePosition);
                }
                deleteDialog.dismiss();
            }
        });
        // Not cancelable, so only the dialog's buttons close it.
        deleteDialog.setCancelable(false);
}

// While the dialog is already showing, a new message is not applied.
if (!deleteDialog.isShowing()) {
deleteDialog.show();
deleteDialog.setContentText(msg);
}
}

private void deleteDetail(String action, int position) {
// Sends only the type, id and category id of the row; handleResult recognises the reply by its
// non-empty delete list.
this.pendingAction = action;

CashFlowDetailVO detail = new CashFlowDetailVO();
detail.setCashFlowType(cashFlowType);
detail.setId(detailList.get(position).getId());
detail.setCashFlowCategoryId(detailList.get(position).getCashFlowCategoryId());
List<CashFlowDetailVO> detailVOList = new ArrayList<CashFlowDetailVO>();
detailVOList.add(detail);
CashFlowDetailSaveListVO detailSaveVO = new CashFlowDetailSaveListVO();
detailSaveVO.setDeleteCashFlowDetailVOs(detailVOList);

String postData = gson.toJson(detailSaveVO);
Log.e("-- postData == ", postData);
Type type = new TypeToken<HttpResult<CashFlowDetailSaveListVO>>() {
}.getType();
httpClient.post("/sys/cashFlow/category/detail/save", postData, type, flavor);
}

@Override
protected void onDestroy() {
super.onDestroy();
// A dialog still showing on a destroyed activity would leak its window, so it is dismissed and the
// reference is dropped.
dismissDeleteDialog();
deleteDialog = null;
selectedIndex = -1;
}

private void dismissDeleteDialog() {
if (deleteDialog != null && deleteDialog.isShowing()) {
deleteDialog.dismiss();
}
}

}
