/*
 * Drives printing or sharing of one order. The constructor resolves print settings, paper size,
 * remote print users and the template from the cached owner print configuration and from the order
 * in the contract parameter. print() and share() then route to one of several paths: download a
 * PDF and open it locally, post a cloud print job, open the template or print-settings screen for
 * a result, or run a Bluetooth chain. That chain refreshes the configuration, re-fetches the
 * order, merges employee and client-balance requests into a SalesPrintModel, and opens the
 * Bluetooth preview or device screen. The fluent setters only change fields after init, so they
 * must be called before print() or share(). All network subscriptions end on the activity's
 * ON_DESTROY.
 */
package com.dorbelia.mobile.utility.print;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.print.BluetoothDeviceActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.print.PrintCustomModelSelectedActivity;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientPreDebt;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.bean.crm.client.EmployUserInfoVO;
import com.dorbelia.mobile.bean.crm.owner.CloudPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.bean.sys.SysUserVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpApi;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.Base64Util;
import com.dorbelia.mobile.utility.OrderUrlFactory;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.IoMainTransformer;
import com.zalvania.base.http.retrofit.RetrofitManager;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 统一打印出口
 * 要点：构建器模式
 */
public class PrintManager {

    private static final String CLASS_NAME = PrintManager.class.getSimpleName();

    private LifecycleProvider<Lifecycle.Event> lifecycleEvents;
    /**
     * Shared with OrderPrintModelBuilder. init writes the paper size back into it, and
     * fetchOrderDetail and setPrint replace its order.
     */
    private BillBluePrintContractParam contractParam;
    private BaseActivity activity;
    protected OrderVO orderDetailVo = null;
    private String orderType;
    private OwnerPrintVO print;
    private List<RemotePrintUser> remoteUsers;
    /**
     * The order id as text, used in URLs. buildCloudPrintVO parses it back into a long.
     */
    private String printId;
    private OwnerVO ownerCfg;
    protected String printSize;
    /**
     * Read from the section for this order type. cloudPrintFlag is set there only when both the
     * print-assistant flag and the remote-print flag are on.
     */
    private boolean customExcelTmplFlag = false;
    private boolean cloudPrintFlag = false;
    /**
     * These three flags always come from the cached sales section, whatever the order type is.
     */
    private boolean fastPrintFlag = false;
    private boolean pinFlag = false;
    private boolean heatPreviewFlag = false;
    /**
     * Stays 0 unless custom templates are on or setTemplateId sets it; 0 means "no template".
     */
    private long templateId;
    private boolean unusedFlag = false;

    private PrintManager(BaseActivity activity, BillBluePrintContractParam contractParam) {
        this.activity = activity;
        this.contractParam = contractParam;
        init();
    }


    /*
     功能：每打印一个单子，得新建一个
    */
    public static PrintManager create(BaseActivity activity, BillBluePrintContractParam contractParam) {
        return new PrintManager(activity, contractParam);
    }

    protected void init() {
        // The activity's lifecycle subject must already exist, because every request below binds
        // to it.
        lifecycleEvents = activity.getLifecycleSubject();
        orderType = contractParam.getOrderType();
        // Requisitions are mapped to transfer, so settings lookup, PDF naming and URLs all use the
        // transfer rules.
        if (orderType.equals("requisition")) {
            orderType = "transfer";
        }
        orderDetailVo = contractParam.getOrderDetailVo();
        OwnerPrintParamVO ownerPrintParamVO = PrintHelper.getPrintParam(orderType);
        if (ownerPrintParamVO != null) {
            customExcelTmplFlag = ownerPrintParamVO.isCustomExcelTmplFlag();
            cloudPrintFlag = ownerPrintParamVO.isPrintAsstFlag() && ownerPrintParamVO.isRemotePrintFlag();
        }
        // This dereferences getAllPrint directly, unlike getPrintParam, so the print cache must
        // already be loaded when a manager is created.
        OwnerPrintParamVO salePrint = AppDataCache.getInstance().getAllPrint(MyApplication.getInstance()).getSales();
        if (salePrint != null) {
            fastPrintFlag = salePrint.isFastPrintFlag();
            pinFlag = salePrint.isPinFlag();
            heatPreviewFlag = salePrint.isHeatPreviewFlag();
        }
        // With fast print on, size, print settings and remote users come from the owner
        // configuration for this type. Otherwise they come from the order itself, which must then
        // be non-null and carry a print object.
        if(fastPrintFlag){
            if (ownerPrintParamVO != null) {
                if (ownerPrintParamVO.getOwnerPrintVO() != null) {
                    printSize = ownerPrintParamVO.getOwnerPrintVO().getPrintSize();
                    print = ownerPrintParamVO.getOwnerPrintVO();
                }
                remoteUsers = ownerPrintParamVO.getRemoteUsers();
            }
        }else{
            print = orderDetailVo.getPrint();
            printSize = orderDetailVo.getPrint().getPrintSize();
            remoteUsers = orderDetailVo.getRemoteUsers();
        }
        // Gaps are filled in order: print from the order, size from print, remote users from the
        // order and then from the business settings. The results are written back to the order, so
        // later screens and requests see the same values.
        if (orderDetailVo != null) {
            printId = String.valueOf(orderDetailVo.getId());
            ownerCfg = orderDetailVo.getOwnerCfg();
            if (print == null) {
                print = orderDetailVo.getPrint();
            }
            orderDetailVo.setPrint(print);
            if (TextUtils.isEmpty(printSize) && print != null) {
                printSize = print.getPrintSize();
            }
            if (remoteUsers == null) {
                remoteUsers = orderDetailVo.getRemoteUsers();
            }
            if (remoteUsers == null && ownerPrintParamVO != null) {
                remoteUsers = ownerPrintParamVO.getRemoteUsers();
            }
            orderDetailVo.setRemoteUsers(remoteUsers);
        }


        // A template is resolved only in custom mode. If none is configured the value stays 0, and
        // print() shows a hint instead of downloading.
        if (customExcelTmplFlag) {
            templateId = PrintHelper.getDefaultTemplateId(orderType);
        }

        // Written back so that OrderPrintModelBuilder, which reads contractParam, uses the same
        // size.
        contractParam.setPrintSize(printSize);
    }

    public void print() {
        // Nothing happens without an order that has a non-zero owner id. The order's owner config
        // and its item object must also be non-null.
        if (orderDetailVo != null && orderDetailVo.getOwnerId() != null && orderDetailVo.getOwnerId() != 0) {
            orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(orderDetailVo.isClientSkuFlag());
            String pdfName = PrintHelper.buildPdfName(orderType, orderDetailVo);
            String printUrl = PrintHelper.buildPrintUrl(customExcelTmplFlag, printId, orderType, printSize, pinFlag, templateId);

            // Branches are tried in this order: local PDF, sales template picker, settings screen,
            // Bluetooth. For example, a sales order with custom templates on and fast print off
            // fails isLocalPrintRequired and matches isCustomSalesPrint, so the picker opens with
            // request code 10015.
            if (isLocalPrintRequired()) {
                if (cloudPrintFlag) {
                    uploadCloudPrint(pdfName);
                } else {
                    // The download can save to external storage, so write permission is checked
                    // first. A custom template id of 0 shows a hint instead.
                    if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.print_permission));

                    } else if (customExcelTmplFlag && templateId == 0) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.print_custom_template_empty_hint));
                    } else {
                        // Only non-custom PDFs are saved externally.
                        downloadPdf(pdfName, printUrl, !customExcelTmplFlag);
                    }
                }
            } else if (isCustomSalesPrint()) {
                Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("orderType", orderType);

                activity.startActivityForResult(intent, 10015);
            } else if (isFastPrintOff()) {
                // Request codes 10014 and 10015 come back to the calling activity's
                // onActivityResult, which continues the flow.
                activity.startActivityForResult(buildDetailSettingIntent(activity, false), 10014);
            } else if (isBluetoothPrint()) {
                // Reached when fast print is on and the size is Bluetooth without custom
                // templates. Cloud print sends the job to the server; otherwise the local
                // Bluetooth data chain starts.
                if (cloudPrintFlag) {
                    uploadCloudPrint(pdfName);
                } else {
                    fetchPrintList();
                }
            }
        }
    }

    /*
     功能：未开启快速打印
    */
    private boolean isFastPrintOff() {
        return !fastPrintFlag;
    }

    /*
     功能：判断纸张类型：是否为蓝牙打印
    */
    private boolean isBluetoothPrint() {
        return PrintHelper.isBluetoothPrintType(printSize, pinFlag);
    }

    /*
     功能：判断并且展示指定业务类型的自定义打印模板
    */
    private boolean isCustomSalesPrint() {
        return customExcelTmplFlag && orderType.equals("sales");
    }

    // 是否走下载PDF的本地打印
    private boolean isLocalPrintRequired() {
        // A non-sales order with custom templates always downloads. A sales order with custom
        // templates downloads only under fast print. Without custom templates, fast print with a
        // non-Bluetooth size downloads.
        return (customExcelTmplFlag && (!orderType.equals("sales") || fastPrintFlag)) ||
                (fastPrintFlag && !isBluetoothPrint());
    }

    /**
     * Unlike print(), this does not check the order or owner id. Under fast print it previews the
     * built URL directly for both template kinds.
     */
    public void share() {
        String pdfName = PrintHelper.buildPdfName(orderType, orderDetailVo);
        String printUrl = PrintHelper.buildPrintUrl(customExcelTmplFlag, printId, orderType, printSize, pinFlag, templateId);
        // 自定义模板：快速打印时直接预览，否则弹出模板列表
        if (customExcelTmplFlag) {
            if (fastPrintFlag) {
                showImage(pdfName, printUrl);
            } else {
                Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                intent.putExtra("isShare", true);
                activity.startActivityForResult(intent, 10015);
            }
        } else {
            if (fastPrintFlag) {
                showImage(pdfName, printUrl);
            } else {
                activity.startActivityForResult(buildDetailSettingIntent(activity, true), 10014);
            }
        }
    }

    /**
     * 获取打印设置接口
     */
    private void fetchPrintList() {
        // Fetches settings for all types and caches them, then fetches the order. Failure still
        // continues with the old cache, so the chain reaches loadPrintData unless the activity is
        // destroyed first.
        RetrofitManager.getInstance()
                .getService(HttpApi.class)
                .fetchOwnerPrint(UrlUtils.buildAuthUrl(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", "ALL")))
                .compose(IoMainTransformer.ioMain())
                .compose(lifecycleEvents.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<OwnerALLPrintVO>() {
                    @Override
                    public void onSuccess(OwnerALLPrintVO data) {
                        // 存储打印配置
                        AppDataCache.getInstance().saveAllPrint(activity, data);
                        fetchOrderDetail();
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        fetchOrderDetail();
                    }
                });
    }

    /*
     功能：获取订单详情
    */
    private void fetchOrderDetail() {
        // The detail URL comes from OrderUrlFactory for this order type, filled with printId.
        String url = UrlUtils.buildAuthUrl(UrlUtils.fillPlaceholder(OrderUrlFactory.buildOrderUrls(orderType).getGetOrderDetail(), printId));
        RetrofitManager.getInstance().getService(HttpApi.class).fetchOrder(url).compose(IoMainTransformer.ioMain())
                .compose(lifecycleEvents.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<OrderVO>() {
                    @Override
                    public void onSuccess(OrderVO data) {
                        if (data != null) {
                            // The fetched order receives the locally chosen print settings and
                            // remote users and then replaces the order in contractParam. On
                            // failure, the old order is used.
                            data.setPrint(print);
                            data.setRemoteUsers(remoteUsers);
                            contractParam.setOrderDetailVo(data);
                        }
                        loadPrintData();
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        loadPrintData();
                    }
                });


    }

    /**
     * 云打印的入口，在此封装 CloudPrintVO 对象
     */
    private void uploadCloudPrint(String pdfName) {
        // The JSON body is posted to /cloud/print and the answer is a Boolean. Toasts use the
        // activity that ActivityHolder holds at callback time.
        CloudPrintVO cloudPrintVO = buildCloudPrintVO("cloud.pdf");
        String json = new Gson().toJson(cloudPrintVO);
        Log.e("TAG", "--- cloudPrintVO == " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        RetrofitManager.getInstance().getService(HttpApi.class).postFlag(UrlUtils
                .buildAuthUrl("/cloud/print"), body)
                .compose(IoMainTransformer.ioMain())
                .compose(lifecycleEvents.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        Context context = ActivityHolder.getInstance().getActivity();
                        if (data != null && data) {
                            ToastUtil.showDebugToast(context, context.getString(R.string.str_print_success));
                        } else {
                            ToastUtil.showDebugToast(context, context.getString(R.string.str_cloud_print_fail));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        Context context = ActivityHolder.getInstance().getActivity();
                        // Falls back to the generic failure text when the error has no message.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showDebugToast(context, context.getString(R.string.str_cloud_print_fail));
                        } else {
                            ToastUtil.showDebugToast(context, e.getMessage());
                        }
                    }
                });
    }


    private CloudPrintVO buildCloudPrintVO(String pdfName) {
        List<Long> orderIds = new ArrayList<>();
        // printId must parse as a long; otherwise Long.parseLong throws NumberFormatException.
        orderIds.add(Long.parseLong(printId));

        List<String> orderCreateBy = new ArrayList<>();
        orderCreateBy.add(orderDetailVo.getCreateBy());

        // 快速打印标识以缓存中的销售打印配置为准
        OwnerPrintParamVO salePrint = AppDataCache.getInstance().getAllPrint(MyApplication.getInstance()).getSales();
        // Because this reads the cache, enableFastPrint does not change the flag sent in the cloud
        // job.
        boolean nowFastPrintFlag = salePrint != null ? salePrint.isFastPrintFlag() : false;

        List<Long> remoteUserIds = new ArrayList<>();
        if (remoteUsers != null && !remoteUsers.isEmpty()) {
            for (RemotePrintUser remotePrintUser : remoteUsers) {
                remoteUserIds.add(remotePrintUser.getId());
            }
        }

        CloudPrintVO cloudPrintVO = new CloudPrintVO();
        cloudPrintVO.setFastPrintFlag(nowFastPrintFlag);
        cloudPrintVO.setCustomExcelTmplFlag(customExcelTmplFlag);
        cloudPrintVO.setBatchPrintFlag(false);
        // The pin flag is passed as false here, so only BT80 and BT110 sizes choose OrderPrintBT.
        if (PrintHelper.isBluetoothPrintType(printSize, false)) {
            cloudPrintVO.setReportName("OrderPrintBT");
        } else {
            cloudPrintVO.setReportName("OrderPrint");
        }
        cloudPrintVO.setOrderType(orderType);
        cloudPrintVO.setOrderIds(orderIds);
        // The current print settings are sent as Base64-encoded Gson JSON.
        String base64PrintJson = Base64Util.encode(new Gson().toJson(print));
        cloudPrintVO.setBase64PrintJson(base64PrintJson);
        cloudPrintVO.setPrintUsers(remoteUserIds);

        // A template id is set only when it is non-zero; otherwise CloudPrintVO keeps its own
        // default.
        if (templateId != 0) {
            cloudPrintVO.setTemplateId(templateId);
        }

        cloudPrintVO.setPdfName(pdfName);
        cloudPrintVO.setOrderCreateBy(orderCreateBy);

        return cloudPrintVO;
    }

    /*
     功能：根据订单类型，决定怎么加载打印数据
    */
    private void loadPrintData() {
        // The builder reads contractParam, which fetchOrderDetail may just have updated. The
        // merged requests run on the shared thread pool, and each result is delivered on the main
        // thread to fill one field of the model.
        OrderPrintModelBuilder builder = OrderPrintModelBuilder.create(contractParam);
        SalesPrintModel printModel = builder.build();
        Observable.mergeArray(selectRequests(fetchEmployees(), fetchClientStatistics(), fetchClientDebt()))
                .subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                .compose(lifecycleEvents.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object object) {
                        fillPrintModel(object, printModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the merged stream, so later results are dropped. The
                        // partly filled model is still cached and the next screen still opens, the
                        // device screen when heatPreviewFlag is set and the preview otherwise.
                        AppDataCache.getInstance().setSalesPrint(printModel);

                        if(heatPreviewFlag) {
                            openBluetoothDevice();
                        } else {
                            openBluetoothPreview();
                        }
                    }

                    @Override
                    public void onComplete() {
                        AppDataCache.getInstance().setSalesPrint(printModel);
                        if(heatPreviewFlag) {
                            openBluetoothDevice();
                        } else {
                            openBluetoothPreview();
                        }
                    }
                });
    }

    /*
     功能：创建单据员工信息请求
    */
    private Observable<HttpResult<List<EmployUserInfoVO>>> fetchEmployees() {
        SysUserVO vo = new SysUserVO();
        // The order creator's username is the lookup key, and fillPrintModel keeps the name of the
        // first match.
        vo.setUsername(orderDetailVo.getCreateBy());

        Gson gson = new Gson();
        String json = gson.toJson(vo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        return RetrofitManager.getInstance().getService(HttpApi.class).postEmployees(UrlUtils
                .buildAuthUrl("/sys/user/cacheList"), body);

    }

    /*
     功能：构建客户统计信息请求
    */
    private Observable<HttpResult<ClientStatisticsVO>> fetchClientStatistics() {
        Map<String, Object> vo = new HashMap<>();
        vo.put("clientId", orderDetailVo.getClientId());
        // Purchase, purchaseRefund and process orders query vendor totals; every other type
        // queries customer totals.
        if ("purchase".equals(orderType)
                || "purchaseRefund".equals(orderType)
                || "process".equals(orderType)) {
            vo.put("clientType", "vendor");
        } else {
            vo.put("clientType", "customer");
        }
        Gson gson = new Gson();
        String json = gson.toJson(vo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        return RetrofitManager.getInstance().getService(HttpApi.class)
                .postClientStatistics(UrlUtils.buildAuthUrl("/crm/client/statistics/amt/get"), body);

    }

    /*
     功能：构建客户预付款请求
    */
    private Observable<HttpResult<ClientPreDebt>> fetchClientDebt() {
        // The debt lookup is keyed by the order id, not by the client id.
        return RetrofitManager.getInstance().getService(HttpApi.class).fetchPreDebt(UrlUtils.buildAuthUrl("/crm/client/statistics/amt/debt/get/" + printId));
    }

    /*
     功能：将请求结果映射到打印预览模型上去
     @Param object: 网络返回的源数据
     @Param printModel: 蓝牙打印样式的数据容器
    */
    private void fillPrintModel(Object object, SalesPrintModel printModel) {
        // Responses are told apart by the runtime type of their data. Null data or an empty list
        // matches nothing, so that model field stays unset.
        if (((HttpResult) object).getData() instanceof List) {
            List<EmployUserInfoVO> userInfoVOList = (List<EmployUserInfoVO>) ((HttpResult) object).getData();
            if (userInfoVOList != null && !userInfoVOList.isEmpty()) {
                printModel.setStuffName(userInfoVOList.get(0).getName());
            }
        } else if (((HttpResult) object).getData() instanceof ClientStatisticsVO) {
            ClientStatisticsVO clientStatisticsVO = (ClientStatisticsVO) ((HttpResult) object).getData();

            DecimalFormat format = new DecimalFormat("0.00");
            format.setRoundingMode(RoundingMode.HALF_UP);
            String amt = "0.00";
            if (clientStatisticsVO != null && clientStatisticsVO.getUnpaidAmt() != null) {
                // HALF_UP with two decimals; an unpaid amount of 7 becomes "7.00", and a missing
                // amount gives "0.00".
                amt = format.format(clientStatisticsVO.getUnpaidAmt());
            }
            printModel.setSumDebt(amt);
        } else if (((HttpResult) object).getData() instanceof ClientPreDebt) {
            ClientPreDebt clientPreDebt = (ClientPreDebt) ((HttpResult) object).getData();

            DecimalFormat format = new DecimalFormat("0.00");
            format.setRoundingMode(RoundingMode.HALF_UP);
            String amt = "0.00";
            if (clientPreDebt != null && clientPreDebt.getPreDebt() != null) {
                // The pre-debt value passes through doubleValue before formatting, so it is
                // formatted at double precision.
                BigDecimal preDebt = BigDecimal.valueOf(clientPreDebt.getPreDebt().doubleValue());
                amt = format.format(preDebt);
            }
            printModel.setPreDebt(amt);
        }
    }

    /*
     功能：创建请求列表，动态创建
     @return 请求列表
    */
    @NonNull
    private Observable[] selectRequests(Observable<HttpResult<List<EmployUserInfoVO>>> employees,
                                 Observable<HttpResult<ClientStatisticsVO>> clientStatistics,
                                 Observable<HttpResult<ClientPreDebt>> clientDebt) {
        // All three requests run only for sales, process, salesRefund and delivery. Other types
        // fetch only the employee, so their debt fields stay unset.
        return orderType.equals("sales") || orderType.equals("process") || orderType.equals("salesRefund") || orderType.equals("delivery") ?
                new Observable[]{employees, clientStatistics, clientDebt} : new Observable[]{employees};
    }

    /*
     功能：下载pdf文件，提示下载中，下载完成后预览或打开
     @Param pdfName: pdf文件名
     @Param printUrl: 下载地址
    */
    private void downloadPdf(String pdfName, final String printUrl, boolean saveExternal) {
        // Shows a toast, then downloads asynchronously. An empty or null local name means failure.
        // Bluetooth sizes open in the in-app preview, and all others open through PdfOpener.
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.down_ing_print));
        PdfDownloader.create().setListener(new PdfDownloader.OnDownloadListener() {
            @Override
            public void onResult(String localFileName) {
                if (TextUtils.isEmpty(localFileName)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.look_error));
                } else {
                    if (isBluetoothPrint()) {
                        openLocalPreview(localFileName);
                    } else {
                        PdfOpener.openPdf(activity, localFileName);
                    }
                }
            }
        }).downloadAsync(pdfName, printUrl, saveExternal);
    }

    protected void showImage(String pdfName, String printUrl) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra("printName", pdfName);
        intent.putExtra("printUrl", printUrl);
        activity.startActivity(intent);
    }

    protected void openBluetoothPreview() {
        // Carries only size, id and type. The model cached in loadPrintData is stored just before
        // this screen starts.
        Intent intent = new Intent(activity, BluetoothPrintPreviewActivity.class);
        intent.putExtra("printSize", printSize);
        intent.putExtra("printId", printId);
        intent.putExtra("printType", orderType);
        activity.startActivity(intent);
    }

    protected void openBluetoothDevice() {
        BluetoothDeviceActivity.start(activity, true, orderType, printId);
    }

    private void openLocalPreview(String localFileName) {
        Intent intent = new Intent();
        intent.setClass(activity, BluetoothPrintPreviewActivity.class);
        // Passes the downloaded file name and the pin flag under the keys this preview screen
        // reads for local files.
        intent.putExtra("displayLocalFilePdfName", localFileName);
        intent.putExtra("isPinBT", pinFlag);
        activity.startActivity(intent);
    }

    /**
     * 功能：构建打印规格配置详情界面的 Intent
     */
    protected Intent buildDetailSettingIntent(Context context, boolean isShare) {
        Intent intent = new Intent(context, PrintDetailSettingActivity.class);
        intent.putExtra("printSettingTemplate", print);
        intent.putExtra("printType", orderType);
        intent.putExtra("printId", printId);
        intent.putExtra("isShare", isShare);
        intent.putExtra("ownerCompanyVO", ownerCfg);
        // The list is cast to Serializable for the extra, so it must be a serializable list or
        // null.
        intent.putExtra("remoteUsers", (Serializable) remoteUsers);

        Log.e("ch_remote", "---1、 user == " + remoteUsers);
        return intent;
    }

    /**
     * Only sets the flag. Settings already resolved in init are not recomputed, so print() routes
     * with the new flag but the old size and print settings.
     */
    public PrintManager enableFastPrint() {
        this.fastPrintFlag = true;
        return this;
    }

    public PrintManager setCloudPrintFlag(boolean cloudPrintFlag) {
        this.cloudPrintFlag = cloudPrintFlag;
        return this;
    }

    public PrintManager setPrintSize(String printSizeSelect) {
        this.printSize = printSizeSelect;
        // Also updates contractParam, so the Bluetooth model builder sees the chosen size.
        contractParam.setPrintSize(printSizeSelect);
        return this;
    }

    /**
     * Updates the order, the contract parameter and the fields together, so later fetches and
     * cloud jobs use the chosen settings. contractParam receives the order even when it is null.
     */
    public PrintManager setPrint(OwnerPrintVO print, List<RemotePrintUser> remoteUsers) {
        if (orderDetailVo != null) {
            orderDetailVo.setPrint(print);
            orderDetailVo.setRemoteUsers(remoteUsers);
        }
        contractParam.setOrderDetailVo(orderDetailVo);

        this.print = print;
        this.remoteUsers = remoteUsers;
        return this;
    }

    public PrintManager setTemplateId(long templateId) {
        // Overrides the default from init. Setting 0 makes print() show the empty-template hint in
        // custom mode.
        this.templateId = templateId;
        return this;
    }
}
