/*
 * Screen where the owner switches product attribute flags on or off, shown in two grids. The
 * inherited grid lists `industries`; a second three-column grid lists `visibleIndustries`, which
 * holds the remark, weight, barcode, yards and stock-count flags. `loadIndustries` restores weight
 * choices from SharedPreferences, copies packaging names from the owner and takes the
 * `OwnerItemVO` from the "itemVO" extra. Taps toggle beans in `allSelectedIndustries`, rebuild
 * both lists through `fillIndustries`, and open dialogs or other screens that write straight into
 * `ownerItem`. `submit` checks whether spec, color or unit was switched off since load and, if so,
 * shows a risk dialog before `submitSettings` posts `ownerItem` as JSON; `handleResult` stores the
 * reply and closes the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.UnifiedXHActivity;
import com.dorbelia.mobile.activity.product.UnifiedProductColorActivity;
import com.dorbelia.mobile.adapter.me.IndustryAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerItemVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.me.EncasementBean;
import com.dorbelia.mobile.bean.sys.CheckPassVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.EncasementDialog;
import com.dorbelia.mobile.view.OnItemClickListener;
import com.dorbelia.mobile.view.dialog.DiscountDialog;
import com.dorbelia.mobile.view.dialog.UnitDialog;
import com.dorbelia.mobile.view.dialog.WeightDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品设置界面
 */
public class CompanyProductSettingActivity extends BaseCompanyIndustrySettingActivity {
    /**
     * Second grid, laid out in three columns by `initRecyclerView`; it shows `visibleIndustries`
     * through `industryAdapter2`.
     */
    @BindView(R.id.rv_print_container)
    RecyclerView rv_print_container;
    @BindView(R.id.tv_tip_print_size)
    TextView tv_tip_print_size;

    @BindView(R.id.tv_tip_effect_pro)
    TextView tv_tip_effect_pro;

    /**
     * Built on first use and then reused, so it keeps its listener for the life of the activity.
     */
    private DiscountDialog discountDialog;

    /**
     * Unlike the discount and weight dialogs, this one is set back to null after every result, so
     * each call to `showOptionDialogWithFlags` builds a fresh dialog whose listener captures the
     * new title and `box` values.
     */
    private UnitDialog optionDialog;

    /**
     * Working copy of the packaging names. `getEncasementFromOwner` fills it at load, a confirm in
     * the encasement dialog overwrites it, and it is handed to `showWith` so the dialog opens with
     * the current names.
     */
    private EncasementBean encasement = new EncasementBean();

    private WeightDialog weightDialog;

    // 重量单位
    private String weightUnit;

    // 称重方式
    private String measureWay;

    /**
     * Last product-discount choice; it is the `rightChecked` value of the discount dialog and is
     * copied into `ownerItem` by `submitSettings` when `discountFlag` is on.
     */
    private boolean productDiscountChecked = false;

    /**
     * Last order-discount choice; it is the `unit` value of the discount dialog and follows the
     * same path as `productDiscountChecked`.
     */
    private boolean orderDiscountChecked = false;

    private EncasementDialog encasementDialog;

    /**
     * Adapter of the second grid; it is built over the same `visibleIndustries` list that
     * `fillIndustries` refills.
     */
    protected IndustryAdapter industryAdapter2;

    /**
     * Settings object edited by this screen and posted in `submitSettings`. It is read from the
     * "itemVO" extra in `loadIndustries`, and the dialog listeners write their results directly
     * into it.
     */
    protected OwnerItemVO ownerItem;

    private boolean specDialogShown = false;
    private boolean colorDialogShown = false;
    private boolean unitDialogShown = false;

    /**
     * Baselines for `submit`: whether color, spec and unit were on when `fillIndustries` ran with
     * init true. Later rebuilds pass false and leave them alone.
     */
    private boolean lastProductColorOpen = false;
    private boolean lastProductSpecOpen = false;
    private boolean lastProductUnitOpen = false;

    /**
     * Beans routed to the second grid by `fillIndustries`; it is cleared and refilled on every
     * call.
     */
    protected List<CompanyIndustryBean> visibleIndustries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before `super.onCreate` so it already holds this class name while the inherited
        // setup runs; the same value is passed as the last argument of `httpClient.post` in
        // `submitSettings`.
        flavor = CompanyProductSettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
    }

    @Override
    protected void initRecyclerView() {
        // Fills in the header, the cancel text and the two tips before handing the rest of the
        // setup to the base class.
        title_txt.setText(getResources().getString(R.string.select_pro_attribute));
        cancelText = getString(R.string.think);
        tv_tip_effect_pro.setVisibility(View.VISIBLE);
        tv_tip_print_size.setVisibility(View.VISIBLE);
        tv_tip_print_size.setText(getString(R.string.only_order_attributes));

        rv_print_container.setVisibility(View.VISIBLE);
        rv_print_container.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_print_container.setHasFixedSize(true);
        rv_print_container.setItemAnimator(new DefaultItemAnimator());

        // `industryAdapter2` is created before `super.initRecyclerView()` so that it exists by the
        // time inherited setup runs; `loadIndustries` and `fillIndustries` call it without a null
        // check.
        industryAdapter2 = new IndustryAdapter(activity, visibleIndustries);
        rv_print_container.setAdapter(industryAdapter2);
        industryAdapter2.setListener(itemClickListener);

        super.initRecyclerView();
    }



    @Override
    protected void loadIndustries() {
        // Order matters here. Stored preferences are read first, and `savePreferences` at the end
        // replaces them with `ownerItem` values only after `ownerItem` has been taken from the
        // intent. Both adapters get the key "item" before the base class loads the list.
        loadPreferences();
        getEncasementFromOwner();
        industryAdapter.setSelectedKey("item");
        industryAdapter2.setSelectedKey("item");

        super.loadIndustries();

        // `ownerItem` is assigned only after `super.loadIndustries()` returns, so code reached
        // from that call cannot rely on it yet. If the extra is absent, `ownerItem` keeps its
        // previous value.
        if (getIntent().getSerializableExtra("itemVO") != null) {
            ownerItem = (OwnerItemVO) getIntent().getSerializableExtra("itemVO");
        }

        savePreferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open encasement dialog so it does not outlive the activity whose
        // window it is attached to.
        dismissEncasementDialog();
    }

    @Override
    protected void fillIndustries(boolean init) {
        // Rebuilds the two display lists from `allSelectedIndustries`. Only `visibleIndustries` is
        // cleared here, so every caller that passes false clears `industries` first; otherwise
        // entries would be appended twice. Child flags appear only when their parent flag is
        // selected. The parent test uses locals set earlier in this same loop, so a child is shown
        // only if its parent comes before it in `allSelectedIndustries`. For example, specFlag
        // selected followed by specUnifyFlag adds both; with specFlag off, specUnifyFlag is left
        // out.
        visibleIndustries.clear();
        if (!allSelectedIndustries.isEmpty()) {
            boolean productSpec = false;
            boolean productColor = false;
            boolean productUnit = false;
            boolean productBox = false;
            boolean sizeVolume = false;
            for (CompanyIndustryBean bean : allSelectedIndustries) {
                if ("specFlag".equals(bean.getCompanyIndustryName())) {
                    productSpec = bean.isSelected();
                    // Only the initial fill records the baselines that `submit` compares against.
                    // Rebuilds after taps pass false, so toggling during the session does not move
                    // the baseline.
                    if (init) lastProductSpecOpen = productSpec;
                    industries.add(bean);
                }else if ("specUnifyFlag".equals(bean.getCompanyIndustryName())) {
                    if (productSpec) {
                        industries.add(bean);
                    }
                }else if ("colorFlag".equals(bean.getCompanyIndustryName())) {
                    productColor = bean.isSelected();
                    if (init) lastProductColorOpen = productColor;
                    industries.add(bean);
                }else if ("colorUnifyFlag".equals(bean.getCompanyIndustryName())) {
                    if (productColor) {
                        industries.add(bean);
                    }
                }else if ("printPriceFlag".equals(bean.getCompanyIndustryName())) {
                    bean.isSelected();
                    industries.add(bean);
                }else if ("unitFlag".equals(bean.getCompanyIndustryName())) {
                    productUnit = bean.isSelected();
                    if (init) lastProductUnitOpen = productUnit;
                    industries.add(bean);
                } else if ("unitUnifyFlag".equals(bean.getCompanyIndustryName())) {
                    if (productUnit) {
                        industries.add(bean);
                    }
                } else if ("nultiUnitFlag".equals(bean.getCompanyIndustryName())) {
                    // 多单位不单独显示，由单位管理页面返回
                } else if ("boxFlag".equals(bean.getCompanyIndustryName())) {
                    productBox = bean.isSelected();
                    industries.add(bean);
                } else if ("measFlag".equals(bean.getCompanyIndustryName())) {
                    sizeVolume = bean.isSelected();
                    industries.add(bean);
                } else if ("boxCustFlag".equals(bean.getCompanyIndustryName())) {
                    if (productBox) {
                        industries.add(bean);
                    }
                }  else if ("size".equals(bean.getCompanyIndustryName())
                        || "volume".equals(bean.getCompanyIndustryName())) {
                    if (sizeVolume) {
                        industries.add(bean);
                    }
                } else {
                    // These five names go to the second grid; every other name with no branch
                    // above goes to the main grid.
                    if ("remarkFlag".equals(bean.getCompanyIndustryName())
                            || "weightFlag".equals(bean.getCompanyIndustryName())
                            || "barcodeFlag".equals(bean.getCompanyIndustryName())
                            || "yardsFlag".equals(bean.getCompanyIndustryName())
                            || "disInvCountFlag".equals(bean.getCompanyIndustryName())) {
                        visibleIndustries.add(bean);
                        industryAdapter2.setIndustries(visibleIndustries);
                    } else {
                        industries.add(bean);
                    }
                }
            }
        }
    }

    /**
     * The position indexes visibleIndustries. findIndustryIndex is used throughout as a lookup that
     * returns the matching index in allSelectedIndustries, or -1 when the name is absent.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Toggles a bean in the second grid and writes the same value to its entry in
            // `allSelectedIndustries`, which is what `submitSettings` reads. Only switching a flag
            // on triggers a follow-up action; switching one off just refreshes the grid.
            CompanyIndustryBean clickBean = visibleIndustries.get(position);
            int index = findIndustryIndex(clickBean.getCompanyIndustryName());
            if (index > -1) {
                // 手动操作
                boolean isSelected = !clickBean.isSelected();
                clickBean.setSelected(isSelected);
                allSelectedIndustries.get(index).setSelected(isSelected);
                industryAdapter2.notifyDataSetChanged();
                if ("weightFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected()) {
                        showWeightDialog();
                    }
                } else if ("yardsFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected()) {
                        // Yards and box packaging exclude each other. Turning yards on clears
                        // `boxFlag`, and the main list is rebuilt because `boxCustFlag` is shown
                        // only while `boxFlag` is on.
                        index = findIndustryIndex("boxFlag");
                        if (allSelectedIndustries.get(index).isSelected()) {
                            allSelectedIndustries.get(index).setSelected(false);
                            industries.clear();
                            fillIndustries(false);
                            industryAdapter.setIndustries(industries);
                        }
                    }
                } else if ("disInvCountFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected()) {
                        // The option dialog opens with its second-unit choice pre-ticked when the
                        // current stock display mode is "showDeputyUnit".
                        showOptionDialog(activity.getResources().getString(R.string.setting_stock_show),
                                ownerItem.getShowQtyType().equals("showDeputyUnit"));
                    }
                }
            }
        }
    };

    /**
     * Copies ten packaging names from the owner's item into `encasement` so the encasement dialog
     * opens with them. When `getOwnerInfo()` returns null, `encasement` keeps the values it had
     * from construction.
     */
    private void getEncasementFromOwner() {
        OwnerVO owner = getOwnerInfo();
        if (owner != null) {
            encasement.setEncasementUnitsZh(owner.getOwnerItemVO().getTittltNameCn());
            encasement.setEncasementUnitsEn(owner.getOwnerItemVO().getTittltNameEn());
            encasement.setEncasementDetailsZh(owner.getOwnerItemVO().getDetailNameCn());
            encasement.setEncasementDetailsEn(owner.getOwnerItemVO().getDetailNameEn());
            encasement.setDeliveryCratonsNameCn(owner.getOwnerItemVO().getDeliveryCratonsNameCn());
            encasement.setDeliveryCratonsNameEn(owner.getOwnerItemVO().getDeliveryCratonsNameEn());
            encasement.setReceiveCratonsNameCn(owner.getOwnerItemVO().getReceiveCratonsNameCn());
            encasement.setReceiveCratonsNameEn(owner.getOwnerItemVO().getReceiveCratonsNameEn());
            encasement.setDeliveryedCratonsNameCn(owner.getOwnerItemVO().getDeliveryedCratonsNameCn());
            encasement.setReceivedCratonsNameCn(owner.getOwnerItemVO().getReceivedCratonsNameCn());
        }
    }

    /**
     * `setCancelable(false)` means the dialog closes only through its listener. With `leftChecked`
     * true, at least one of the two discount kinds must be chosen: for example, `leftChecked` true
     * with `rightChecked` and `unit` both false shows a toast and leaves the dialog open. With
     * `leftChecked` false, the dialog closes and nothing is written.
     */
    private void showDiscountDialog() {
        if (discountDialog == null) {
            discountDialog = new DiscountDialog(activity)
                    .setListener(new DiscountDialog.DiscountListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean leftChecked, boolean rightChecked, boolean unit, String prefix) {
                            if (leftChecked) {
                                if (rightChecked || unit) {
                                    ownerItem.setProductDiscountFlag(rightChecked);
                                    ownerItem.setOrderDiscountFlag(unit);

                                    CompanyProductSettingActivity.this.productDiscountChecked = rightChecked;
                                    CompanyProductSettingActivity.this.orderDiscountChecked = unit;
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showToast(activity,
                                            getString(R.string.company_discount_selected_tip));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            discountDialog.setCancelable(false);
        }
        // `setChecked` runs after `show()` each time, so the reused dialog always reflects the
        // last confirmed choices rather than whatever was left on screen.
        if (!discountDialog.isShowing()) {
            discountDialog.show();
            discountDialog.setChecked(productDiscountChecked, orderDiscountChecked);
        }
    }

    /**
     * Expects `type` as two booleans joined by a colon. The first picks the unit and the second
     * the weighing way: for example, "true:false" gives "kg" and "container", and "false:true"
     * gives "g" and "single". Any first part other than "true" counts as false. A confirm with a
     * null or blank type writes nothing and keeps the dialog open; a cancel just closes it.
     */
    private void showWeightDialog() {
        if (null == weightDialog) {
            weightDialog = new WeightDialog(activity)
                    .setListener(new WeightDialog.WeightListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean checked, String type, String way) {
                            if (checked) {
                                if (type != null) {
                                    type = type.trim();
                                }
                                if (!TextUtils.isEmpty(type)) {
                                    Log.e("ab_lin", "----type == " + type);
                                    String[] mType = type.split(":");
                                    if ("true".equals(mType[0])) {
                                        weightUnit = "kg";
                                    } else {
                                        weightUnit = "g";
                                    }
                                    if ("true".equals(mType[1])) {
                                        measureWay = "single";
                                    } else {
                                        measureWay = "container";
                                    }
                                    ownerItem.setWeightUnit(weightUnit);
                                    ownerItem.setMeasurMethod(measureWay);
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }

                        }
                    });
            weightDialog.setCancelable(false);
        }
        if (!weightDialog.isShowing()) {
            weightDialog.show();
            // Restores the dialog from the current fields. A `weightUnit` still null from empty
            // preferences compares unequal to "kg", so that box starts unticked.
            boolean weightType = "kg".equals(weightUnit) ? true : false;
            boolean weightSingle = "single".equals(measureWay) ? true : false;
            weightDialog.setChecked(weightType, weightSingle);
        }

    }

    /**
     * Plain unit-choice form of the option dialog, without the box-mode pre-ticks.
     */
    private void showOptionDialog(String title, boolean unit) {
        showOptionDialogWithFlags(title, unit, false, false, false);
    }

    /**
     * In box mode, `prefix` is read as two colon-separated booleans with `Boolean.parseBoolean`,
     * so any text other than "true" (ignoring case) yields false. Otherwise the title decides the
     * field: the unit-show title sets `showUnitType`, the stock-show title sets `showQtyType`, and
     * any other title writes nothing. `unit` picks between the two values of that field. Both
     * confirm and cancel null the dialog reference.
     */
    private void showOptionDialogWithFlags(String title,
                                           boolean unit,
                                           boolean box,
                                           boolean checked1,
                                           boolean checked2) {
        if (null == optionDialog) {
            optionDialog = new UnitDialog(activity, title)
                    .setListener(new UnitDialog.UnitListener() {
                         @Override
                         public void onResult(Dialog dialog, boolean checked, boolean unit, String prefix) {
                                     if (checked){
                                         if (box) {
                                             String[] type = prefix.split(":");
                                             ownerItem.setBoxSalesPurchaseFlag(Boolean.parseBoolean(type[0]));
                                             ownerItem.setBoxDeliveryReceiveFlag(Boolean.parseBoolean(type[1]));
                                         } else {
                                             if (unit) {
                                                 // 显示单位
                                                 if (activity.getResources().getString(R.string.setting_unit_show).equals(title)) {
                                                     ownerItem.setShowUnitType("showSelectAndDeputyUnit");
                                                 } else if (activity.getResources().getString(R.string.setting_stock_show).equals(title)) {
                                                     ownerItem.setShowQtyType("showDeputyUnit");
                                                 }
                                             } else {
                                                 if (activity.getResources().getString(R.string.setting_unit_show).equals(title)) {
                                                     ownerItem.setShowUnitType("showOnlySelectUnit");
                                                 } else if (activity.getResources().getString(R.string.setting_stock_show).equals(title)) {
                                                     ownerItem.setShowQtyType("showOnlyQty");
                                                 }
                                             }
                                         }
                                         dialog.dismiss();
                                         optionDialog = null;
                                     } else {
                                         dialog.dismiss();
                                         optionDialog = null;
                                     }
                                }
                    });
            optionDialog.setCancelable(false);
        }
        if (!optionDialog.isShowing()) {
            optionDialog.show();
            // The dialog is pre-ticked with `checked1` and `checked2` in box mode, or with the
            // second-unit choice otherwise.
            if (box) {
                optionDialog.setCheckedState(checked1, checked2);
            } else {
                optionDialog.setSecondUnitChecked(unit);
            }
        }
    }

    /**
     * Built once with the dialog style. On confirm, the ten names are copied both into
     * `encasement`, for the next opening, and into `ownerItem`, for the post. The units names map
     * to the `Tittlt` fields and the details names to the `Detail` fields. The dialog closes on
     * confirm and on cancel alike.
     */
    private void showEncasementDialog() {
        if (encasementDialog == null) {
            encasementDialog = new EncasementDialog(activity, R.style.dialog,
                    new EncasementDialog.OnConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean checked, EncasementBean bean) {
                            if (checked) {
                                encasement.setEncasementDetailsEn(bean.getEncasementDetailsEn());
                                encasement.setEncasementDetailsZh(bean.getEncasementDetailsZh());
                                encasement.setEncasementUnitsEn(bean.getEncasementUnitsEn());
                                encasement.setEncasementUnitsZh(bean.getEncasementUnitsZh());
                                encasement.setDeliveryCratonsNameCn(bean.getDeliveryCratonsNameCn());
                                encasement.setDeliveryCratonsNameEn(bean.getDeliveryCratonsNameEn());
                                encasement.setReceiveCratonsNameCn(bean.getReceiveCratonsNameCn());
                                encasement.setReceiveCratonsNameEn(bean.getReceiveCratonsNameEn());
                                encasement.setDeliveryedCratonsNameCn(bean.getDeliveryedCratonsNameCn());
                                encasement.setReceivedCratonsNameCn(bean.getReceivedCratonsNameCn());

                                ownerItem.setTittltNameCn(bean.getEncasementUnitsZh());
                                ownerItem.setTittltNameEn(bean.getEncasementUnitsEn());
                                ownerItem.setDetailNameCn(bean.getEncasementDetailsZh());
                                ownerItem.setDetailNameEn(bean.getEncasementDetailsEn());
                                ownerItem.setDeliveryCratonsNameCn(bean.getDeliveryCratonsNameCn());
                                ownerItem.setDeliveryCratonsNameEn(bean.getDeliveryCratonsNameEn());
                                ownerItem.setReceiveCratonsNameCn(bean.getReceiveCratonsNameCn());
                                ownerItem.setReceiveCratonsNameEn(bean.getReceiveCratonsNameEn());
                                ownerItem.setDeliveryedCratonsNameCn(bean.getDeliveryedCratonsNameCn());
                                ownerItem.setReceivedCratonsNameCn(bean.getReceivedCratonsNameCn());
                            }
                            dialog.dismiss();
                        }
                    });
        }
        if (!encasementDialog.isShowing())
            encasementDialog.showWith(encasement, ownerItem.isBoxDeliveryReceiveFlag());
    }

    private void dismissEncasementDialog() {
        if (encasementDialog != null && encasementDialog.isShowing()) {
            encasementDialog.dismiss();
        }
    }
    private void submitSettings() {
        // Tells the HTTP layer to read the reply as `HttpResult<OwnerItemVO>`, which
        // `handleResult` then casts.
        resultType = new TypeToken<HttpResult<OwnerItemVO>>() {
        }.getType();

        // Copies each flag by name into `ownerItem`; names with no branch leave it unchanged.
        // Turning unit off clears the unify and multi-unit flags inside the `unitFlag` branch as
        // well as in their own branches. Because of this, the result is the same whichever of the
        // three comes first in the list.
        for (CompanyIndustryBean bean : allSelectedIndustries) {
            if ("measFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setMeasFlag(bean.isSelected());
            } else if ("specFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setSpecFlag(bean.isSelected());
            } else if ("barcodeFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setBarcodeFlag(bean.isSelected());
            } else if ("disInvCountFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setDisInvCountFlag(bean.isSelected());
            } else if ("boxCustFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setBoxCustFlag(bean.isSelected());
            } else if ("boxFlag".equals(bean.getCompanyIndustryName())) {
                // Turning box off also clears the box delivery and receive flag, which was set by
                // the box option dialog.
                if (!bean.isSelected()) {
                    ownerItem.setBoxDeliveryReceiveFlag(false);
                }
                ownerItem.setBoxFlag(bean.isSelected());
            } else if ("colorFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setColorFlag(bean.isSelected());
            } else if ("colorUnifyFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setColorUnifyFlag(bean.isSelected());
            } else if ("unitUnifyFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setUnitUnifyFlag(bean.isSelected());
                if (!ownerItem.isUnitFlag()) ownerItem.setUnitUnifyFlag(false);
            } else if ("nultiUnitFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setNultiUnitFlag(bean.isSelected());
                if (!ownerItem.isUnitFlag()) ownerItem.setNultiUnitFlag(false);
            } else if ("weightFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setWeightFlag(bean.isSelected());
            } else if ("skuFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setSkuFlag(bean.isSelected());
            } else if ("specUnifyFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setSpecUnifyFlag(bean.isSelected());
            } else if ("remarkFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setRemarkFlag(bean.isSelected());
            } else if ("unitFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setUnitFlag(bean.isSelected());
                if (!ownerItem.isUnitFlag()) {
                    ownerItem.setUnitUnifyFlag(false);
                    ownerItem.setNultiUnitFlag(false);
                }
            } else if ("imgFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setImgFlag(bean.isSelected());
            } else if ("size".equals(bean.getCompanyIndustryName())
                    || "volume".equals(bean.getCompanyIndustryName())) {
                // `measType` takes the name of whichever of `size` and `volume` is selected. If
                // neither is selected, it keeps its previous value.
                if (bean.isSelected()) {
                    ownerItem.setMeasType(bean.getCompanyIndustryName());
                }
            } else if ("discountFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setDiscountFlag(bean.isSelected());
                // When discount is on, the dialog's choices are sent; when it is off, both
                // discount kinds are forced to false whatever was chosen earlier.
                if (ownerItem.isDiscountFlag()) {
                    ownerItem.setOrderDiscountFlag(orderDiscountChecked);
                    ownerItem.setProductDiscountFlag(productDiscountChecked);
                } else {
                    ownerItem.setOrderDiscountFlag(false);
                    ownerItem.setProductDiscountFlag(false);
                }
            } else if ("productTypeFlag".equals(bean.getCompanyIndustryName())) {
                ownerItem.setProductTypeFlag(bean.isSelected());
            }
        }

        // The request body is the whole `ownerItem`, serialized with Gson, including the fields
        // the dialogs changed directly.
        String data = gson.toJson(ownerItem);
        Log.e("ab_tagges", "---data == " + data);
        refreshList();
        httpClient.post("/crm/owner/settings/prod/update", data, resultType, flavor);
    }

    @Override
    protected void submit() {
        // A flag missing from the list counts as on, so it can never trigger a warning. Each test
        // "last != now && !now" is true only for a flag that was on at load and is now off;
        // switching a flag on never prompts. For example, spec on at load and now off, with color
        // and unit unchanged, shows the spec tip. With no flag switched off, settings are
        // submitted directly.
        int productColorIndex = findIndustryIndex("colorFlag");
        int productSpecIndex = findIndustryIndex("specFlag");
        int productUnitIndex = findIndustryIndex("unitFlag");
        boolean productColor = true;
        boolean productSpec = true;
        boolean productUnit = true;
        if (productColorIndex > -1) {
            productColor = allSelectedIndustries.get(productColorIndex).isSelected();
        }
        if (productSpecIndex > -1) {
            productSpec = allSelectedIndustries.get(productSpecIndex).isSelected();
        }
        if (productUnitIndex > -1) {
            productUnit = allSelectedIndustries.get(productUnitIndex).isSelected();
        }
        Log.e("ab_testc", "---lastProductColorOpen == " + lastProductColorOpen
                + ", productColor == " + productColor + ", lastProductSpecOpen == " + lastProductSpecOpen
                + ", productSpe == " + productSpec +", specDialogFlag == " + specDialogShown
                + ", colorDialogFlag == " + colorDialogShown + ",unitDialogFlag == " + unitDialogShown);

        if (!(lastProductSpecOpen != productSpec && !productSpec)
                && !(lastProductColorOpen != productColor && !productColor)
                && !(lastProductUnitOpen != productUnit && !productUnit)) {

            submitSettings();
        } else { // 三个属性被关闭时弹出对应的提示框
            // Spec and color both switched off get one combined tip, checked first. Otherwise the
            // order is spec, then color, then unit, and only the first match is shown.
            if ((lastProductSpecOpen != productSpec && !productSpec)
                    && (lastProductColorOpen != productColor && !productColor)) {
                showRiskDialog(getString(R.string.company_setting_spec_color_close_tip), 0, false, false);
                return;
            }

            if (lastProductSpecOpen != productSpec && !productSpec) {
                showRiskDialog(getString(R.string.company_setting_spec_close_tip), 0, false, false);
                return;
            } else if (lastProductColorOpen != productColor && !productColor) {
                showRiskDialog(getString(R.string.company_setting_color_close_tip), 0, false, false);
                return;
            } else if (lastProductUnitOpen != productUnit && !productUnit) {
                showRiskDialog(getString(R.string.company_setting_unit_close_tip), 0, false, false);
                return;
            }
        }
    }

    // 会影响数据时对应的提示框确认操作按钮
    @Override
    protected void onRiskConfirmed(String url) {
        // Confirming a risk tip leads to the password check instead of posting;
        // `onPasswordVerified` performs the actual submit.
        showPasswordDialog();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Adds the product settings update URL to the ones the base class already accepts.
        return super.acceptsEventCode(url) ||
                url.contains("/crm/owner/settings/prod/update");
    }
    @Override
    protected void handleResult(HttpResult httpResult) {
        // `updateOwnerItem` receives the data even when it is null. The preference flags are
        // written only for non-null data, but the success toast and `finish()` run either way.
        if (requestUrl.contains("/crm/owner/settings/prod/update")) {
            OwnerItemVO data = (OwnerItemVO) httpResult.getData();

            AppDataCache.getInstance().updateOwnerItem(data);
            if (data != null) {
                // 更新sp参数
                SpUtil.putValue(activity, data.isRemarkFlag(), "remarkFlag");
                SpUtil.putValue(activity, data.isUnitFlag(), "unitFlag");
                SpUtil.putValue(activity, data.isWeightFlag(), "weightFlag");
                SpUtil.putValue(activity, data.isSkuFlag(), "skuFlag");
                SpUtil.putValue(activity, data.isColorFlag(), "colorFlag");
                SpUtil.putValue(activity, data.isBoxFlag(), "boxFlag");
                SpUtil.putValue(activity, data.isSpecFlag(), "specFlag");
                SpUtil.putValue(activity, data.isMeasFlag(), "measFlag");
                SpUtil.putValue(activity, data.isBarcodeFlag(), "barcodeFlag");
                SpUtil.putValue(activity, data.isSpecUnifyFlag(), "specUnifyFlag");
                SpUtil.putValue(activity, data.isColorUnifyFlag(), "colorUnifyFlag");
                SpUtil.putValue(activity, data.isBoxCustFlag(), "boxCustFlag");
            }
            ToastUtil.showToast(activity, getResources().getString(R.string.operation_ok));

            finish();

        } else {
            super.handleResult(httpResult);
        }
    }

    @Override
    protected void onPasswordVerified(String url) {
        submitSettings();
    }

    @Override
    protected CheckPassVO buildPasswordCheck(String url) {
        CheckPassVO checkPass = super.buildPasswordCheck(url);
        // Keeps the base password request and only sets its check type to "ownerItemPwd".
        checkPass.setCheckPasswordType("ownerItemPwd");
        return checkPass;
    }

    /**
     * Stored weight choices are the fallback when `ownerItem` has no weight unit or weighing way
     * of its own.
     */
    private void loadPreferences() {
        weightUnit = SpUtil.getString(activity, "prodUnit");
        measureWay = SpUtil.getString(activity, "prodWeightWay");
    }

    /**
     * Runs only when `ownerItem` has both a weight unit and a weighing way. The two discount
     * choices are loaded from `ownerItem` under the same condition, so without weight settings
     * they stay at false.
     */
    private void savePreferences() {
        if (ownerItem != null
        && !TextUtils.isEmpty(ownerItem.getWeightUnit())
        && !TextUtils.isEmpty(ownerItem.getMeasurMethod())) {
            weightUnit = ownerItem.getWeightUnit();
            measureWay = ownerItem.getMeasurMethod();
            productDiscountChecked = ownerItem.isProductDiscountFlag();
            orderDiscountChecked = ownerItem.isOrderDiscountFlag();

            SpUtil.putValue(activity, weightUnit, "prodUnit");
            SpUtil.putValue(activity, measureWay, "prodWeightWay");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the `startActivityForResult` call for `unitUnifyFlag` in
        // `onItemClick`. The flag defaults to false if the extra is absent, and only the first
        // bean with that name is updated. The lists are not rebuilt because `nultiUnitFlag` is
        // never displayed.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            boolean isSelected = data.getBooleanExtra("nultiUnitFlag", false);
            for (CompanyIndustryBean bean : allSelectedIndustries) {
                if ("nultiUnitFlag".equals(bean.getCompanyIndustryName())) {
                    bean.setSelected(isSelected);
                    break;
                }
            }
        }
    }

    /**
     * RecyclerView点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        // Gray items ignore taps.
        CompanyIndustryBean clickBean = industries.get(position);
        if (!clickBean.isGray()) {
            int index = findIndustryIndex(clickBean.getCompanyIndustryName());
            if (index > -1) {
                // `size` and `volume` act like radio buttons: tapping the selected one changes
                // nothing, and tapping the other selects it and deselects its partner. `clickBean`
                // was put into `industries` from `allSelectedIndustries` by `fillIndustries`, so
                // after the write it reads as selected. For example, with volume selected, tapping
                // size leaves size on and volume off.
                if ("size".equals(clickBean.getCompanyIndustryName())
                        || "volume".equals(clickBean.getCompanyIndustryName())) {
                    if (!clickBean.isSelected()) {
                        allSelectedIndustries.get(index).setSelected(!clickBean.isSelected());
                        int otherIndex = "size".equals(clickBean.getCompanyIndustryName())
                                ? findIndustryIndex("volume")
                                : findIndustryIndex("size");
                        if (otherIndex > -1) {
                           CompanyIndustryBean otherBean = allSelectedIndustries.get(otherIndex);
                           if (otherBean.isSelected() && clickBean.isSelected()) {
                               allSelectedIndustries.get(otherIndex).setSelected(!otherBean.isSelected());
                           }
                        }
                    }
                } else {
                    boolean isSelected = !clickBean.isSelected();
                    clickBean.setSelected(isSelected);
                    allSelectedIndustries.get(index).setSelected(isSelected);
                }
                // Only switching these flags on opens a follow-up screen or dialog; switching them
                // off just updates the list.
                if ("colorUnifyFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected()) {
                        Intent intent = new Intent();
                        intent.setClass(activity, UnifiedProductColorActivity.class);
                        startActivity(intent);
                    }
                } else if ("specUnifyFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected())
                        startActivity(new Intent(activity, UnifiedXHActivity.class));
                } else if ("unitUnifyFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected()) {
                        // The current multi-unit choice is handed to the unit type screen, and its
                        // answer returns through `onActivityResult` under request code 0.
                        Intent intent = new Intent(activity, UnitTypeManageActivity.class);
                        boolean nultiUnitFlag = false;
                        for (CompanyIndustryBean bean : allSelectedIndustries) {
                            if ("nultiUnitFlag".equals(bean.getCompanyIndustryName())) {
                                nultiUnitFlag = bean.isSelected();
                                break;
                            }
                        }
                        intent.putExtra("nultiUnitFlag", nultiUnitFlag);
                        startActivityForResult(intent, 0);
                    }
                } else if ("boxCustFlag".equals(clickBean.getCompanyIndustryName())) {
                    if (clickBean.isSelected()) {
                        showEncasementDialog();
                    }
                } else if ("boxFlag".equals(clickBean.getCompanyIndustryName())) {
                    // Box and unit exclude each other: turning box on clears unit. Turning box off
                    // clears the box delivery and receive flag. The list is rebuilt either way
                    // because `boxCustFlag` depends on `boxFlag`.
                    if (clickBean.isSelected()) {
                        //选择包装单位时，单位属性默认关闭
                        index = findIndustryIndex("unitFlag");
                        boolean productUnit = allSelectedIndustries.get(index).isSelected();
                        if (productUnit) {
                            allSelectedIndustries.get(index).setSelected(false);
                        }
                    } else {
                        ownerItem.setBoxDeliveryReceiveFlag(false);
                    }
                    industries.clear();
                    fillIndustries(false);
                } else if ("unitFlag".equals(clickBean.getCompanyIndustryName())) {
                    // Turning unit on clears box and opens the unit display option, pre-ticked
                    // when the current display mode is "showSelectAndDeputyUnit". The rebuild
                    // shows or hides `unitUnifyFlag`.
                    if (clickBean.isSelected()) {
                        //选择单位时，包装单位属性默认关闭
                        index = findIndustryIndex("boxFlag");
                        boolean productBoxCheck = allSelectedIndustries.get(index).isSelected();
                        if (productBoxCheck) {
                            allSelectedIndustries.get(index).setSelected(!productBoxCheck);
                        }
                        showOptionDialog(activity.getResources().getString(R.string.setting_unit_show),
                                ownerItem.getShowUnitType().equals("showSelectAndDeputyUnit"));
                    }
                    industries.clear();
                    fillIndustries(false);
                } else if ("specFlag".equals(clickBean.getCompanyIndustryName())
                        || "colorFlag".equals(clickBean.getCompanyIndustryName())
                        || "measFlag".equals(clickBean.getCompanyIndustryName())) {
                    // These three parents control whether their unify or size/volume children are
                    // shown, so the list has to be rebuilt.
                    industries.clear();
                    fillIndustries(false);
                } else {
                    if ("discountFlag".equals(clickBean.getCompanyIndustryName())) {
                        if (clickBean.isSelected()) {
                            // 如果两个都为false，默认选中产品折扣
                            if (!productDiscountChecked && !orderDiscountChecked) {
                                ownerItem.setProductDiscountFlag(true);
                                productDiscountChecked = ownerItem.isProductDiscountFlag();
                            }
                            showDiscountDialog();
                        }
                    }
                }
                // Hands the possibly rebuilt list back to the main adapter so the grid reflects
                // the new states.
                industryAdapter.setIndustries(industries);
            }
        }
    }
}
