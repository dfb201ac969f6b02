/*
 * Shows a company's print settings as a list: switch rows for quick print, super-quick print and
 * print assistant, a remote-print row while the assistant is on, and one row per bill type the
 * user may print. The print config comes in through setAllPrintVO and the company record through
 * updateOwner, and refreshIndustryList rebuilds the rows once both are present. Flipping a switch
 * changes the row at once, remembers its position and asks the host CompanyInfoActivity to save
 * the flag. updateSelectedItem takes the save outcome: on failure it reverts the row, and on
 * success it copies the flag into the cached print config and may show a hint or open the remote
 * account picker.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPrintSettingActivity2;
import com.dorbelia.mobile.activity.print.SelectRemotePrintAccountActivity;
import com.dorbelia.mobile.adapter.me.CompanyIndustryAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.fragment.BaseBusinessFragment;
import com.dorbelia.mobile.permission.PrintPermission;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 公司设置 --> 打印设置列表
 */

public class PrintSettingListFragment extends BaseBusinessFragment implements CompanyInfoActivity
        .OwnerUpdateListener, CompanyIndustryAdapter.OnSwitchChangeListener {

    protected ListView listView;
    private CompanyIndustryAdapter industryAdapter;
    /**
     * Print config whose sales params drive the switch rows; refreshIndustryList builds nothing
     * until both this and ownerVO are set.
     */
    private OwnerALLPrintVO allPrintVO;
    private OwnerVO ownerVO;
    private List<CompanyIndustryBean> industryList = new ArrayList<>();
    /**
     * Row whose switch changed last. updateSelectedItem acts on this row, so onSwitchChanged must
     * run before the outcome arrives. It starts at the first row, and a second flip before the
     * first result overwrites it.
     */
    private int selectedPosition = 0;
    /**
     * Scratch list rebuilt on each refresh and copied into industryList only while the fragment is
     * still attached.
     */
    private List<CompanyIndustryBean> computedIndustries = new ArrayList<>();
    protected Gson gson4 = new Gson();
    /**
     * Maps a bill-type key to its seq code and is refilled on each refresh; HashMap iteration
     * order is unspecified, which is why the rows are sorted afterwards.
     */
    HashMap<String, Integer> typeCodes = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_print_list, null);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is wired here because the inflated view now exists.
        initListView(view);
    }

    public void initListView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_all_print_setting);
        // The adapter is given industryList itself, so refreshes clear and refill that same list
        // and notify the adapter rather than assigning a new list.
        industryAdapter = new CompanyIndustryAdapter(getActivity(), industryList);
        industryAdapter.setListener(this);
        listView.setAdapter(industryAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows reporting isHide open the detailed setting screen, keyed by the row's name.
                // Among the other rows only the remote-print row reacts, and it opens the remote
                // account picker.
                if (industryList.get(position).isHide()) {
                    Intent intent = new Intent(getActivity(), CompanyPrintSettingActivity2
                            .class);
                    intent.putExtra("printType", industryList.get(position)
                            .getCompanyIndustryName());
                    // The host's tab names are forwarded only when non-null, and the cast requires
                    // the host to be CompanyInfoActivity.
                    if (((CompanyInfoActivity) getActivity()).getTabNames() != null) {
                        intent.putExtra("productSelectedTypes", (Serializable) (
                                (CompanyInfoActivity)
                                        getActivity()).getTabNames());
                    }

                    startActivity(intent);
                } else {
                    if ("remotePrintFlag".equals(industryList.get(position).getCompanyIndustryName
                            ())) {
                        SelectRemotePrintAccountActivity.start(getActivity());
                    }
                }

            }
        });
    }

    @Override public void onSwitchChanged(int position, boolean isChecked) {
        // The change is applied before the host's save result is known; updateSelectedItem undoes
        // it if the save fails.
        industryList.get(position).setSelected(isChecked);
        industryAdapter.notifyDataSetChanged();
        selectedPosition = position;

        String industryFlag = industryList.get(position).getCompanyIndustryName();
        // The flag is sent as a string, e.g. switching quick print on sends ("quickPrintFlag",
        // "true").
        String strIsChecked = isChecked ? "true" : "false";
        ((CompanyInfoActivity) getActivity()).updatePrintFlag(industryFlag, strIsChecked);
    }

    /**
     * 供外部调用
     *
     */
    public void updateSelectedItem(boolean isUpdateSuccess) {
        // This is the row's current state, already set to the requested value by onSwitchChanged,
        // so on success it equals the new flag value.
        boolean oldChecked = industryList.get(selectedPosition).isSelected();
        if (!isUpdateSuccess) {
            // Failure inverts the early toggle, e.g. a switch just turned on (true) goes back to
            // false.
            industryList.get(selectedPosition).setSelected(oldChecked ? false : true);
            industryAdapter.notifyDataSetChanged();
        } else {
            String updatedFlagName = industryList.get(selectedPosition).getCompanyIndustryName();
            if ("printAsstFlag".equals(updatedFlagName)) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.operation_ok));

                // The sales params in the cached config get the new assistant value, and then the
                // list is rebuilt because the remote-print row depends on the assistant flag.
                OwnerALLPrintVO copyOfConfig = AppDataCache.getInstance().getAllPrint(activity);
                if(copyOfConfig!=null && copyOfConfig.getSales() != null) {
                    copyOfConfig.getSales().setPrintAsstFlag(oldChecked);
                }
                AppDataCache.getInstance().saveAllPrint(activity, copyOfConfig);

                refreshIndustryList();
            } else {
                if ("remotePrintFlag".equals(updatedFlagName)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.operation_ok));
                } else if (updatedFlagName.equals("quickPrintFlag")) {
                    // Turning quick print on shows an alert with a single acknowledge button and
                    // the print-setting note instead of a toast. Turning it off only toasts.
                    if (oldChecked) {
                        final TipDialog tipDialog = new TipDialog(getActivity());
                        tipDialog.setCancelable(true);
                        tipDialog.setListener(new TipDialog.TipCallback() {
                            @Override public void onTipResult(Dialog dialog, boolean isOk, String input) {
                                tipDialog.dismiss();
                            }
                        });
                        tipDialog.show();
                        tipDialog.setTitleText(getResources().getString(R.string.title_alert));
                        tipDialog.setButtonTexts(getResources().getString(R.string.str_i_know), "");
                        tipDialog.setNegativeEnabled(false);
                        tipDialog.setContentText(getResources().getString(R.string
                                .print_setting_info));
                    } else {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string
                                .operation_ok));
                    }
                } else if (updatedFlagName.equals("superQuickPrintFlag")) {
                    // Same pattern for super-quick print: turning it on shows its own hint in a
                    // one-button alert, and turning it off toasts.
                    if (oldChecked) {
                        final TipDialog tipDialog = new TipDialog(getActivity());
                        tipDialog.setCancelable(true);
                        tipDialog.setListener(new TipDialog.TipCallback() {
                            @Override public void onTipResult(Dialog dialog, boolean isOk, String input) {
                                tipDialog.dismiss();
                            }
                        });
                        tipDialog.show();
                        tipDialog.setTitleText(getResources().getString(R.string.title_alert));
                        tipDialog.setButtonTexts(getResources().getString(R.string.str_i_know), "");
                        tipDialog.setNegativeEnabled(false);
                        tipDialog.setContentText(getResources().getString(R.string
                                .me_supper_quick_print_hint));
                    } else {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string
                                .operation_ok));
                    }
                }


                // Copies the saved switch into the cached sales params: quickPrintFlag maps to
                // fastPrintFlag, superQuickPrintFlag to heatPreviewFlag, and remotePrintFlag to
                // remotePrintFlag. Bill-type rows match none of these names, so for them the cache
                // is written back as read.
                OwnerALLPrintVO copyOfConfig = AppDataCache.getInstance().getAllPrint(activity);
                if (copyOfConfig != null && copyOfConfig.getSales() != null) {
                    if (updatedFlagName.equals("quickPrintFlag")) {
                        copyOfConfig.getSales().setFastPrintFlag(oldChecked);
                    } else if (updatedFlagName.equals("superQuickPrintFlag")) {
                        copyOfConfig.getSales().setHeatPreviewFlag(oldChecked);
                    } else if (updatedFlagName.equals("remotePrintFlag")) {
                        copyOfConfig.getSales().setRemotePrintFlag(oldChecked);
                    }
                    if (updatedFlagName.equals("remotePrintFlag")) { //如果是云打印需要将单据是否支持云打印的开关一起更新
                        // Each bill type's params may be absent, so only those present receive the
                        // remote-print flag.
                        if (copyOfConfig.getPurchase() != null) {
                            copyOfConfig.getPurchase().setRemotePrintFlag(oldChecked);
                        }
                        if (copyOfConfig.getDelivery() != null) {
                            copyOfConfig.getDelivery().setRemotePrintFlag(oldChecked);
                        }
                        if (copyOfConfig.getReceive() != null) {
                            copyOfConfig.getReceive().setRemotePrintFlag(oldChecked);
                        }
                        if (copyOfConfig.getSalesRefund() != null) {
                            copyOfConfig.getSalesRefund().setRemotePrintFlag(oldChecked);
                        }
                        if (copyOfConfig.getPurchaseRefund() != null) {
                            copyOfConfig.getPurchaseRefund().setRemotePrintFlag(oldChecked);
                        }
                        if (copyOfConfig.getProcess() != null) {
                            copyOfConfig.getProcess().setRemotePrintFlag(oldChecked);
                        }
                        if (copyOfConfig.getTransfer() != null) {
                            copyOfConfig.getTransfer().setRemotePrintFlag(oldChecked);
                        }
                    }
                    // The write-back happens only when the cache held a config with sales params.
                    AppDataCache.getInstance().saveAllPrint(activity, copyOfConfig);

                }

                //云打印更新后，马上执行打开列表
                if ("remotePrintFlag".equals(updatedFlagName) && oldChecked) {
                    SelectRemotePrintAccountActivity.start(getActivity());
                }
            }
        }
    }

    public void setAllPrintVO(OwnerALLPrintVO allPrintVO) {
        // Refreshing is a no-op until updateOwner has also delivered the company record, so the
        // two inputs may arrive in either order.
        this.allPrintVO = allPrintVO;
        refreshIndustryList();
    }

    //更新企业信息时同步过来
    @Override public void updateOwner(OwnerVO ownerVO) {
        // A new company record can change which bill-type rows are allowed, so the rows are
        // rebuilt.
        this.ownerVO = ownerVO;
        refreshIndustryList();
    }


    private void refreshIndustryList() {
        // Nothing is built until both inputs exist and the fragment has an activity, because the
        // label string and the permission checks use it.
        if (ownerVO == null || allPrintVO == null || getActivity() == null) {
            return;
        }

        computedIndustries.clear();
        // All switch states are read from the sales params.
        OwnerPrintParamVO printParamVO = allPrintVO.getSales();
        boolean quickPrintFlag = printParamVO.isFastPrintFlag();
        printParamVO.isPinFlag();
        boolean heatPreviewFlag = printParamVO.isHeatPreviewFlag();
        boolean printAsstFlag = printParamVO.isPrintAsstFlag();
        boolean remotePrintFlag = printParamVO.isRemotePrintFlag();
        // The switch rows all get seq 0, so after sorting they stay ahead of the bill-type rows.
        computedIndustries.add(new CompanyIndustryBean("quickPrintFlag",
                quickPrintFlag, 0));
        computedIndustries.add(new CompanyIndustryBean("superQuickPrintFlag",
                heatPreviewFlag, 0));
        computedIndustries.add(new CompanyIndustryBean("printAsstFlag", printAsstFlag, 0));

        // The remote-print row exists only while print assistant is on. Its label is built by
        // PrintPdfHelper from the remote-print title and the bound remote users.
        if (printAsstFlag) {
            List<RemotePrintUser> remoteUsers = printParamVO.getRemoteUsers();
            CompanyIndustryBean remotePrintBean = new CompanyIndustryBean(
                    "remotePrintFlag", remotePrintFlag, 0);
            String buildUserListLabel = PrintPdfHelper.buildUserListLabel(getActivity()
                    .getString(R.string.str_remote_print), remoteUsers);
            remotePrintBean.setCustName(buildUserListLabel);
            computedIndustries.add(remotePrintBean);
        }

        // The permission for each printable module is checked separately.
        boolean hasSales = PrintPermission.getInstance().canAccessModule(getActivity(), "", "sales",
                false);
        boolean hasPurchase = PrintPermission.getInstance().canAccessModule(getActivity(), "", "purchase",
                false);
        boolean hasSalesRefund = PrintPermission.getInstance().canAccessModule(getActivity(), "", "salesRefund",
                false);
        boolean hasPurchaseRefund = PrintPermission.getInstance().canAccessModule(getActivity(), "",
                "purchaseRefund", false);
        boolean hasDelivery = PrintPermission.getInstance().canAccessModule(getActivity(), "",
                "delivery", false);
        boolean hasReceive = PrintPermission.getInstance().canAccessModule(getActivity(), "",
                "receive", false);
        boolean hasRequisition = PrintPermission.getInstance().canAccessModule(getActivity(), "",
                "requisition", false);
        boolean hasProcess = PrintPermission.getInstance().canAccessModule(getActivity(), "",
                "process", false);
        boolean hasCustomer = PrintPermission.getInstance().canAccessModule(getActivity(), "",
                "customer", false);
        boolean hasVendor = PrintPermission.getInstance().canAccessModule(getActivity(), "", "vendor",
                false);

        boolean cancelFlag = false;
        boolean appendFlag = false;
        boolean separateWareFlag = false;
        boolean logisticsFlag = false;
        // The business flags come from getOwnerVO() rather than the field. Each stays false when
        // that record or its biz part is missing, which hides the bill types that depend on it.
        OwnerVO  ownerVO = getOwnerVO();
        if(ownerVO!=null && ownerVO.getOwnerBizVO()!=null) {
            cancelFlag = ownerVO.getOwnerBizVO().isOrderCancelFlag();
            appendFlag = ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
            separateWareFlag = ownerVO.getOwnerBizVO().isSeparateWareFlag();
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }

        // A gated bill type needs both its business feature and its permission, e.g. delivery
        // needs logistics plus delivery access. With logistics off, neither delivery nor receive
        // appears, whatever the permissions.
        boolean canDelivery = logisticsFlag && hasDelivery;
        boolean canDelivering = logisticsFlag && hasReceive;
        boolean cancanSalesRefund = cancelFlag && hasSalesRefund;
        boolean cancanPurchaseRefund = cancelFlag && hasPurchaseRefund;
        boolean canProcess = appendFlag && hasProcess;
        boolean canRequisition = separateWareFlag && hasRequisition;

        // The codes double as sort keys, e.g. with only sales and purchase permitted the map holds
        // sales to 1 and purchase to 2.
        typeCodes.clear();
        if (hasSales) {
            typeCodes.put("sales", 1);
        }
        if (canDelivery) {
            typeCodes.put("delivery", 6);
        }
        if (cancanSalesRefund) {
            typeCodes.put("salesRefund", 3);
        }
        // The transfer row is keyed on requisition permission together with the separate-warehouse
        // flag.
        if (canRequisition) {
            typeCodes.put("transfer", 8);
        }
        if (hasPurchase) {
            typeCodes.put("purchase", 2);
        }
        if (cancanPurchaseRefund) {
            typeCodes.put("purchaseRefund", 4);
        }
        if (canDelivering) {
            typeCodes.put("receive", 7);
        }
        if (canProcess) {
            typeCodes.put("process", 5);
        }

        // Customer and vendor statements depend only on permission, with no business flag.
        if (hasCustomer) {
            typeCodes.put("clientStatement", 9);
        }

        if(hasVendor){
            typeCodes.put("vendorStatement",10);
        }

        Set<Map.Entry<String, Integer>> typeCodeEntrys = typeCodes.entrySet();

        for (Map.Entry<String, Integer> entry : typeCodeEntrys) {
            // Each bill-type row uses the four-argument constructor, with the map value as its
            // seq.
            computedIndustries.add(new CompanyIndustryBean(entry.getKey(), true, true, entry
                    .getValue()));
        }

        // 按 seq 排序
        Collections.sort(computedIndustries, new Comparator() {
            @Override public int compare(Object o1, Object o2) {
                return compareBySeq((CompanyIndustryBean) o1, (CompanyIndustryBean) o2);
            }

            // This never returns 0: an equal or higher seq sorts after, so the order is ascending.
            // With everything allowed, the bill rows follow as sales, purchase, salesRefund,
            // purchaseRefund, process, delivery, receive, transfer, clientStatement,
            // vendorStatement.
            public int compareBySeq(CompanyIndustryBean obj1, CompanyIndustryBean obj2) {
                if (obj1.getSeq() >= obj2.getSeq()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        // The adapter's list is replaced only while the fragment is attached. Otherwise the
        // computed rows stay in computedIndustries until the next refresh clears them.
        if (getActivity() != null && isAdded()) {
            industryList.clear();
            if (!computedIndustries.isEmpty()) {
                industryList.addAll(computedIndustries);
            }

            // Notifies even when the list ended up empty, so stale rows disappear.
            industryAdapter.notifyDataSetChanged();

        }

    }
}
