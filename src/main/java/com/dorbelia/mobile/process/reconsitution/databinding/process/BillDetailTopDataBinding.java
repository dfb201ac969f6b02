/*
 * Loads the client and, for a new order that has no number yet, a generated order number. It
 * writes the results into the shared ProcessDataModel and reports each step to the listener
 * through RESPONSE_ACTION values. requestData runs the tasks together and routes each result by
 * its tag. Client results go to handleClientInfo, which calls notifyOrderClient and
 * applyAddressList. dataModel.orderDetailVo and orderType must be set before requestData is
 * called.
 */
package com.dorbelia.mobile.process.reconsitution.databinding.process;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.http.container.HttpCallInfo;
import com.dorbelia.mobile.http.container.HttpContainerCallback;
import com.dorbelia.mobile.http.container.HttpContainerFactory;
import com.dorbelia.mobile.http.container.HttpTask;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.requests.BillDetailTopResponseListener;
import com.dorbelia.mobile.utility.AddressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情界面顶部：客户信息 物流信息 收货地址
 */
public class BillDetailTopDataBinding extends BaseDataBinding {

    protected ProcessDataModel dataModel;// 单据相关model

    /**
     * Receives every RESPONSE_ACTION; it is used without a null check, so it must be non-null.
     */
    private BillDetailTopResponseListener callback;

    protected BillDetailTopDataBinding(BaseActivity activity, BillDetailTopResponseListener callback) {
        super(activity);
        this.callback = callback;
        dataModel = ProcessDataModel.getInstance();
    }

    public static BillDetailTopDataBinding newInstance(BaseActivity activity, BillDetailTopResponseListener callback) {
        return new BillDetailTopDataBinding(activity, callback);
    }

    /**
     * Values passed to the listener's handleResponse; handleOrderClient also carries classify,
     * name, telephone and backup telephone.
     */
    public enum RESPONSE_ACTION {
        // 客户明细
        getClientJson_success,

        // 主要负责：客户电话 姓名 分类等
        handleOrderClient,

        // 根据 客户信息 新增 相关地址列表
        setAddressList,

        // 更新单据号
        handleOrderNumber,
        // 显示 交货方和收货方
        showDelivieryReceivingDialog,

        // 创建 添加列表
        createLocalStr_PostSalePurchaseBean,
        // created post bean for the first time
        createLocalStr_createPostBean,
    }

    /**
     * 组装 获取客户的任务 协议
     */
    HttpTask<ClientInParamVO> createClientTask() {
        // Stays null when no client is chosen; the toast explains why and the caller gets null
        // back.
        HttpTask<ClientInParamVO> clientTask = null;

        ClientInParamVO vo = new ClientInParamVO();
        Log.i(logTag, ">>>>>>>>>>>>>>  getClientId " + dataModel.orderDetailVo
                .getClientId());
        vo.setId(dataModel.orderDetailVo.getClientId());
        // Any orderType containing "sale", such as "sales" or "salesRefund", asks for a customer,
        // and every other type asks for a vendor. A client id of 0 means none was selected.
        if (dataModel.orderType.contains("sale")) {
            if (dataModel.orderDetailVo.getClientId() == 0) {
                showToast(getString(R.string.please_select_client));
                return clientTask;
            } else {
                vo.setClientType("customer");
            }
        } else {
            if (dataModel.orderDetailVo.getClientId() == 0) {
                showToast(getString(R.string.please_select_supplier));
                return clientTask;
            } else {
                vo.setClientType("vendor");
            }
        }
        clientTask = new HttpTask<>();
        // The response is parsed as HttpResult<ClientInfoVO>, and requestData's callback switches
        // on the tag "clientTask".
        clientTask.setUrl("/crm/client/get")
                .setType(new TypeToken<HttpResult<ClientInfoVO>>() {
                }.getType()).setBody
                (vo)
                .setTag("clientTask");
        return clientTask;
    }

    /**
     * 组装 获取 单据编号 的任务 协议
     */
    HttpTask<NumberGetVO> createOrderNumberTask(String orderNoStr) {
        // create number
        NumberGetVO vo = new NumberGetVO();
        vo.setLength("4");
        // An empty argument picks the prefix from orderType, and a type outside the five listed
        // leaves the prefix unset. A non-empty argument is used as the prefix as is.
        if (TextUtils.isEmpty(orderNoStr)) {
            if ("sales".equals(dataModel.orderType)) {
                vo.setPrefix("XS");
            } else if ("purchase".equals(dataModel.orderType)) {
                vo.setPrefix("CG");
            } else if ("salesRefund".equals(dataModel.orderType)) {
                vo.setPrefix("XT");
            } else if ("purchaseRefund".equals(dataModel.orderType)) {
                vo.setPrefix("CT");
            } else if ("process".equals(dataModel.orderType)) {
                vo.setPrefix("JG");
            }
        } else {
            vo.setPrefix(orderNoStr);
        }
        HttpTask<NumberGetVO> orderNumberTask = new HttpTask<>();
        // Although the task is typed HttpTask<NumberGetVO>, the result is parsed as
        // HttpResult<String>, which is why the callback casts getData() to String.
        orderNumberTask.setUrl("/sys/common/number/get")
                .setType(new TypeToken<HttpResult<String>>() {
                }.getType()).setBody(vo)
                .setTag("getOrderNumberTask");
        return orderNumberTask;
    }

    // 请求服务器
    public void requestData() {
        // 客户名字 的任务列表
        HttpTask<ClientInParamVO> clientTask = createClientTask();
        // A number is requested only for a new order that has none; otherwise only the client is
        // fetched.
        if (dataModel.isNewOrder && TextUtils.isEmpty(dataModel.orderNumber)) {
            HttpTask<NumberGetVO> orderNumberTask = createOrderNumberTask("");

            HttpContainerFactory.create(activity, true)
                    .addTask(clientTask)
                    .addTask(orderNumberTask).execute(new HttpContainerCallback() {

                @Override
                public boolean onResult(HttpResult result, HttpCallInfo callInfo) {
                    // Each task's result arrives separately and is routed by its tag, so these
                    // cases must match the tags set in the create methods.
                    switch (callInfo.tag) {
                        case "clientTask":
                            ClientInfoVO data = (ClientInfoVO) result.getData();
                            handleClientInfo(data);
                            Log.e(logTag, ">>>  clientTask success");
                            break;
                        case "getOrderNumberTask":
                            String data2 = (String) result.getData();
                            Log.e(logTag, ">>>  orderNo success : " + data2);

                            if (!TextUtils.isEmpty(data2)) {
                                // The generated number is applied only while orderNoStr is empty;
                                // otherwise it is dropped without any notice.
                                if (TextUtils.isEmpty(dataModel.orderNoStr)) {
                                    // 设置 订单号
                                    dataModel.orderDetailVo.setOrderNumber(data2);
                                    dataModel.orderDetailVo.setCompareOrderNumber(data2);
                                    dataModel.orderNumber = data2;
                                    // 通知 更新订单号
                                    notifyOrderNumber();

                                    // -- 通知SalePurchase 请求本地字符串
                                    if ("sales".equals(dataModel.orderType) || "purchase".equals(dataModel.orderType) || "process".equals(dataModel.orderType)) {
                                        // After the number is stored, "sales", "purchase" and
                                        // "process" send createLocalStr_PostSalePurchaseBean, and
                                        // any type containing "Refund" sends
                                        // createLocalStr_createPostBean. Other types get only
                                        // handleOrderNumber.
                                        callback.handleResponse(RESPONSE_ACTION.createLocalStr_PostSalePurchaseBean);
                                    } else if (dataModel.orderType.contains("Refund")) {
                                        // 通知 创建 网络参数类
                                        callback.handleResponse(RESPONSE_ACTION.createLocalStr_createPostBean);
                                    }
                                }
                            }
                            break;
                    }
                    return true;
                }

                @Override
                public void onRequestError(HttpCallInfo callInfo) {

                }
            });
        } else {
            HttpContainerFactory.create(activity, false)
                    .addTask(clientTask).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, HttpCallInfo callInfo) {
                    // Only the client task runs in this branch, so every result is cast to
                    // ClientInfoVO without checking the tag.
                    ClientInfoVO data = (ClientInfoVO) result.getData();
                    handleClientInfo(data);
                    return false;
                }

                @Override
                public void onRequestError(HttpCallInfo callInfo) {

                }
            });
        }
    }

    // http回调
    protected void notifyOrderNumber() {
        // 通知 更新单据号
        callback.handleResponse(RESPONSE_ACTION.handleOrderNumber);
    }

    /**
     * Does nothing unless orderType is "process". For that type it stores the client, notifies the
     * listener, keeps the user info id when present and rebuilds the addresses. vo must be
     * non-null.
     */
    public void handleClientInfo(ClientInfoVO vo) {
        // 服务器获取的客户数据
        if ("process".equals(dataModel.orderType)) {
            dataModel.orderDetailVo.setClient(vo);
            // 客户信息
            notifyOrderClient();
            // The user info id is only taken when the returned client has a user info object.
            if (null != vo.getUserInfoVO()) {
                dataModel.userInfoId = vo.getUserInfoVO().getId();
            }
            // 客户地址信息
            applyAddressList(vo.getAddressVOs(), dataModel.isNewOrder, dataModel.orderDetailVo);
        }
    }

    /**
     * Sends nothing when the stored client or its user info is missing. classify falls back to ""
     * when the classify object or its text is absent, and the name is also written onto the order.
     */
    protected void notifyOrderClient() {
        ClientInfoVO client = dataModel.orderDetailVo.getClient();
        if (null != client && null != client.getUserInfoVO()) {
            UserInfoVO userInfoVO = client.getUserInfoVO();
            String classify = "";
            if (null != client.getClientClassifyVO()) {
                if (!TextUtils.isEmpty(client.getClientClassifyVO().getClientClassify())) {
                    classify = client.getClientClassifyVO().getClientClassify();
                }
            }
            dataModel.orderDetailVo.setClientName(userInfoVO.getName());
            callback.handleResponse(RESPONSE_ACTION.handleOrderClient, classify,
                    userInfoVO.getName(),
                    userInfoVO.getTelephone(),
                    userInfoVO.getBackupTelephone());
        }
    }

    /**
     * Skipped when there is no order detail; otherwise both address lists are cleared and refilled
     * before setAddressList is sent. Outside OCR mode, allAddresses gets every client address and
     * addresses gets the subset that AddressUtil.filterAddressList picks using the order's current
     * address ids.
     */
    protected void applyAddressList(List<AddressVO> addressVOs, boolean isNewOrder, OrderVO
            orderVO) {
        if (null != dataModel.orderDetailVo) {
            dataModel.addresses.clear();
            dataModel.allAddresses.clear();
            if (!dataModel.isOCRFlag) {
                List<AddressVO> defaultAddresses = AddressUtil.filterAddressList(addressVOs,
                        isNewOrder, orderVO.getClientAddrIdList());
                dataModel.allAddresses.addAll(addressVOs);
                dataModel.addresses.addAll(defaultAddresses);
                // 设置默认 地址 列表
                List<Long> addressIds = new ArrayList<>();
                if (null != dataModel.addresses && dataModel.addresses.size() > 0) {
                    for (AddressVO address : dataModel.addresses) {
                        addressIds.add(address.getId());
                    }
                }
                // The order's id list is replaced only when at least one address was kept, so an
                // empty result leaves the previous ids. For example, kept addresses 5 and 9 give
                // [5, 9].
                if (addressIds.size() > 0) {
                    dataModel.orderDetailVo.setClientAddrIdList(addressIds);
                }
            } else {
                // OCR 时直接取详情地址
                List<AddressVO> orderAddresses = dataModel.orderDetailVo.getAddressList();
                if (null != orderAddresses) {
                    dataModel.addresses.addAll(orderAddresses);
                }
            }

            // send msg to update
            callback.handleResponse(RESPONSE_ACTION.setAddressList);
        }
    }

    @Override
    protected String getTag() {
        return "BillDetailTopDataBinding";
    }

}
