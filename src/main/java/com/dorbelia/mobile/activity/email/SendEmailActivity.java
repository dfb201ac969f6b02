/*
 * Composes and sends an email with generated order or report attachments. onCreate reads EmailData
 * from the intent, asks the server to create the PDF/Excel attachments, and fills in the subject,
 * body and recipient field. Every response arrives through handleResult, which picks its branch
 * from requestUrl, the URL last accepted by acceptsEventCode, so requests run as a chain:
 * attachment create, then file info lookup, then the user's send, then an optional client email
 * update before finish. pdfInfoId and excelInfoId hold the created attachment ids, where 0 means
 * none; they drive the attachment list, downloads, deletes and the send payload.
 */
package com.dorbelia.mobile.activity.email;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.email.EmailAttachmentAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.comm.MailAdress;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVoSubmit;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.email.AttachInfoReq;
import com.dorbelia.mobile.bean.email.GetEmailFiles;
import com.dorbelia.mobile.bean.email.Person;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.sys.FileInfoQueryVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.bean.sys.SendMailVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.BrowserLauncher;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.ContactsCompletionView;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.tokenautocomplete.TokenCompleteTextView;
import com.zalvania.base.util.EmailValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for both the attachment list (delete and item clicks) and the recipient token
 * field, so these callbacks share the same fields as the HTTP result handling.
 */
public class SendEmailActivity extends BaseHttpActivity implements EmailAttachmentAdapter.OnAttachmentListener, TokenCompleteTextView.TokenListener {

    @BindView(R.id.tv_email_theme)
    protected TextView tv_email_theme;

    @BindView(R.id.tv_email_content)
    protected TextView tv_email_content;

    @BindView(R.id.clv_attachment)
    CustomListView clv_attachment;

    @BindView(R.id.ccv_contract)
    protected ContactsCompletionView ccv_contract;

    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;

    // 发送邮件所需要的邮件信息
    private EmailData emailData;
    /**
     * Filled only by the /crm/client/get response; updateClientEmail finishes without updating
     * while it is still null.
     */
    private ClientInfoVO clientInfo;
    private TipDialog confirmDialog;
    /**
     * Shared between acceptsEventCode, which writes it, and handleResult, which reads it to route
     * the response.
     */
    private String requestUrl;
    /**
     * Server file ids of the generated attachments; 0 means that attachment does not exist or was
     * deleted, and sendEmail only sends ids above 0.
     */
    private int pdfInfoId, excelInfoId;
    /**
     * Index of the attachment awaiting deletion, kept as text; it stays "" until onDelete runs,
     * and is parsed again by the dialog callback and by the delete response.
     */
    private String selectedPosition = "";
    private EmailAttachmentAdapter attachmentAdapter;
    private String emailTheme;
    private String emailContent;
    /**
     * Either "data" or "report" once requestAttachmentCreate has run; if it stays empty, sendEmail
     * refuses to send.
     */
    private String mailType;

    private List<String> recipientEmails = new ArrayList<>();    // 收件人邮箱集合
    /**
     * Backing list of the attachment adapter; it is rebuilt by the file info response and shrunk
     * by the delete response, each followed by notifyDataSetChanged.
     */
    private List<GetEmailFiles> attachmentFiles = new ArrayList<>();
    /**
     * Replaced in onCreate by the "param" extra, and sent as the request parameter for report
     * emails.
     */
    private ReportQueryVO reportQuery = new ReportQueryVO();

    /**
     * Gson runtime types passed to postRequest so each response body is parsed into the matching
     * HttpResult payload.
     */
    private Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    private Type sendMailType = new TypeToken<HttpResult<SendMailVO>>() {
    }.getType();
    protected Type fileInfoPageType = new TypeToken<HttpResult<PageVO<FileInfoVO>>>() {
    }.getType();
    protected Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is the tag passed as the last argument of every postRequest call in this
        // activity.
        flavor = SendEmailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        ButterKnife.bind(this);
        initStatusBar();

        // Both extras are read before any request, because requestAttachmentCreate and the client
        // lookup depend on emailData.
        emailData = (EmailData) getIntent().getSerializableExtra("emailData");
        reportQuery = (ReportQueryVO) getIntent().getSerializableExtra("param");

        // Runs before initViews because it sets emailTheme, which initViews appends to the subject
        // text.
        requestAttachmentCreate();
        initViews();

        // The client lookup needs both an order type and a client id, and also one of the view,
        // update or delete permissions.
        if (!TextUtils.isEmpty(emailData.getOrderType()) && !TextUtils.isEmpty(emailData.getClientId())) {
            if (canViewClient()) {
                requestClientInfo();
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String strUrl) {
        // Records the URL as a side effect so handleResult can dispatch on it; only these six
        // endpoints are accepted.
        requestUrl = strUrl;
        return strUrl.contains("/crm/client/get")
                || strUrl.contains("/crm/client/update")
                || strUrl.contains("/sys/mail/send")
                || strUrl.contains("/sys/common/file/info/pageList")
                || strUrl.contains("/sys/common/file/delete")
                || strUrl.contains("/sys/mail/attachment/create");
    }

    @Override
    protected void handleResult(HttpResult httpResult) {

        // Dispatches on requestUrl, the URL last seen by acceptsEventCode, so each branch assumes
        // the response belongs to that same request.
        if (requestUrl.contains("/crm/client/get")) {
            clientInfo = (ClientInfoVO) httpResult.getData();

            // A non-empty stored client email is typed into the recipient field, and
            // performCompletion turns that text into a token, so it prefills the recipients.
            String email = clientInfo.getUserInfoVO().getEmail();
            if (!TextUtils.isEmpty(email)) {
                ccv_contract.append(email);
                ccv_contract.performCompletion();
            }

        } else if (requestUrl.contains("/crm/client/update")) {
            // A non-null client in the update reply counts as success and closes the screen;
            // otherwise a failure toast is shown and the screen stays open.
            ClientInfoVO infoVO = (ClientInfoVO) httpResult.getData();
            if (infoVO != null) {
                finish();
            } else {
                ToastUtil.showToast(activity, getString(R.string.update_email_fail));
            }

        } else if (requestUrl.contains("/sys/mail/attachment/create")) {
            SendMailVO sendMailVO = (SendMailVO) httpResult.getData();
            // Only non-null ids overwrite the fields; an id the server omits keeps its previous
            // value, normally 0.
            if (sendMailVO.getPdfInfoId() != null) {
                pdfInfoId = sendMailVO.getPdfInfoId().intValue();
            }
            if (sendMailVO.getExcelId() != null) {
                excelInfoId = sendMailVO.getExcelId().intValue();
            }
            // With neither attachment created there is nothing to look up, so loading is unlocked
            // here; otherwise the file info response does the unlocking.
            if (pdfInfoId == 0 && excelInfoId == 0) {
                setLoadingLocked(false);
                saveChanges();
            } else {
                queryFileInfo(pdfInfoId,excelInfoId);
            }
        } else if (requestUrl.contains("/sys/mail/send")) {
            SendMailVO sendMailVO = (SendMailVO) httpResult.getData();
            if (sendMailVO != null) {
                Toast.makeText(activity, getString(R.string.send_ok), Toast.LENGTH_SHORT).show();
                // After a successful send, order emails go on to write the recipients back to the
                // client when update permission exists; report emails and users without that
                // permission finish at once.
                if (!TextUtils.isEmpty(emailData.getOrderType())) {
                    if (canUpdateEmail()) {
                        updateClientEmail();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else if (requestUrl.contains("/sys/common/file/info/pageList")) {
            // Loading is unlocked before parsing, so it also happens when the page is null or
            // empty.
            setLoadingLocked(false);
            saveChanges();
            attachmentFiles.clear();
            PageVO<FileInfoVO> filePageVo = (PageVO<FileInfoVO>) httpResult.getData();
            if (filePageVo != null) {
                List<FileInfoVO> fileInfoVOList = filePageVo.getList();
                if (fileInfoVOList != null && !fileInfoVOList.isEmpty()) {
                    for (FileInfoVO fileInfoVO : fileInfoVOList) {
                        GetEmailFiles getEmailFiles = new GetEmailFiles();
                        getEmailFiles.setFileName(fileInfoVO.getShowName());
                        // The kind comes only from the name suffix: "report.pdf" becomes "pdf" and
                        // "report.xls" becomes "xls", while any other ending leaves the kind
                        // unset, which onItemClick treats like the Excel file.
                        if (fileInfoVO.getShowName().endsWith("pdf")) {
                            getEmailFiles.setKind("pdf");
                        }
                        if (fileInfoVO.getShowName().endsWith("xls")) {
                            getEmailFiles.setKind("xls");
                        }

                        attachmentFiles.add(getEmailFiles);
                    }
                    attachmentAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestUrl.contains("/sys/common/file/delete")) {
            Boolean isDelete = (Boolean) httpResult.getData();
            if (isDelete) {//删除成功
                try {
                    // The deleted index is read back from selectedPosition; any parse or list
                    // error is caught, so a failed removal leaves the list unchanged.
                    int position = Integer.parseInt(selectedPosition);
                    if (attachmentFiles.size() > position) {
                        // Zeroing the matching id keeps the deleted file out of later downloads
                        // and out of the send payload.
                        if ("pdf".equals(attachmentFiles.get(position).getKind())) {
                            pdfInfoId = 0;
                        } else if ("xls".equals(attachmentFiles.get(position).getKind())) {
                            excelInfoId = 0;
                        }
                        attachmentFiles.remove(position);
                    }
                    attachmentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the base teardown keeps a showing dialog from outliving the
        // activity window.
        dismissConfirmDialog();
        super.onDestroy();
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private void queryFileInfo(int pdfInfoId, int excelInfoId) {
        FileInfoQueryVO fileInfoQueryVo = new FileInfoQueryVO();
        // Builds a comma list of the positive ids, for example pdf 12 and excel 34 give "12,34",
        // while pdf 0 and excel 34 give "34".
        String fileIds = "";
        if (pdfInfoId > 0) {
            fileIds = String.valueOf(pdfInfoId);
        }
        if (excelInfoId > 0) {
            if (TextUtils.isEmpty(fileIds)) {
                fileIds = String.valueOf(excelInfoId);
            } else {
                fileIds += ",";
                fileIds += String.valueOf(excelInfoId);
            }
        }
        fileInfoQueryVo.setFileIds(fileIds);
        fileInfoQueryVo.setFileType("all");
        // The reply is handled by the pageList branch of handleResult, which rebuilds the
        // attachment list.
        httpClient.postRequest("/sys/common/file/info/pageList", gson.toJson(fileInfoQueryVo), fileInfoPageType, flavor);
    }

    // 请求附件
    private void requestAttachmentCreate() {
        // Receipt and payment orders use a typed AttachInfoReq with a payment print URL; every
        // other case builds a plain map request.
        if (!TextUtils.isEmpty(emailData.getOrderType())
                && (emailData.getOrderType().equals("receipt") || emailData.getOrderType().equals("payment"))) {
            // The receipt order type maps to the customer side and the receive title, and payment
            // maps to the vendor side and the pay title.
            emailTheme = emailData.getOrderType().equals("receipt") ? getString(R.string.pay_receive_receive_title) : getString(R.string.pay_receive_pay_title);
            mailType = "data";
            String clientType = emailData.getOrderType().equals("receipt") ? "customer" : "vendor";
            AttachInfoReq attachInfoReq = new AttachInfoReq();
            attachInfoReq.setOrderNumber(emailData.getOrderNumber());
            attachInfoReq.setPdfUrl(buildPrintUrl(clientType, emailData.getOrderId()));
            attachInfoReq.setType("data");
            AttachInfoReq.ParamBean paramBean = new AttachInfoReq.ParamBean();
            if (!TextUtils.isEmpty(emailData.getFileIds())) {
                // Splits the comma list into separate ids, for example "5,7" becomes ["5", "7"].
                paramBean.setFileIds(Arrays.asList(emailData.getFileIds().split(",")));
            }
            paramBean.setType("payment");
            AttachInfoReq.ParamBean.OrderQueryVOBean orderQueryVOBean = new AttachInfoReq.ParamBean.OrderQueryVOBean();
            orderQueryVOBean.setClientType(clientType);
            // Integer.valueOf requires the order id to be a decimal number, otherwise it throws.
            orderQueryVOBean.setId(Integer.valueOf(emailData.getOrderId()));
            orderQueryVOBean.setOpType("view");
            paramBean.setOrderQueryVO(orderQueryVOBean);
            attachInfoReq.setParam(paramBean);

            httpClient.postRequest("/sys/mail/attachment/create", gson.toJson(attachInfoReq), sendMailType, flavor);
        } else {
            // The map request differs by source: orders send their type and a one-element orderIds
            // list under "param", while reports send reportQuery itself.
            Map<String, Object> request = new HashMap<>();
            request.put("orderNumber", emailData.getOrderNumber());
            if (!TextUtils.isEmpty(emailData.getOrderType())) {
                Map<String, Object> stringMap = new HashMap<>();
                List<String> orderIds = new ArrayList<>();
                orderIds.add(emailData.getOrderId());
                stringMap.put("type", emailData.getOrderType());
                stringMap.put("orderIds", orderIds);
                request.put("param", stringMap);
                request.put("type", "data");
            } else {
                request.put("param", reportQuery);
                request.put("type", "report");
            }
            emailTheme = emailData.getTheme();
            // mailType becomes "report" only when a report name is present, so an email with
            // neither an order type nor a report name keeps mailType empty and cannot be sent.
            if (TextUtils.isEmpty(emailData.getOrderType())) {
                if (!TextUtils.isEmpty(emailData.getReportName())) {
                    mailType = "report";
                    // These five reports print through the CXF custom print path and the rest
                    // through printHtml.jsp; both append the report's baseData after the filled
                    // template.
                    if (emailData.getReportName().equals("ClientSales")
                            || emailData.getReportName().equals("VendorPurchase")
                            || emailData.getReportName().equals("CustomerStatement")
                            || emailData.getReportName().equals("VendorStatement")
                            || "CapitalFlow".equals(emailData.getReportName())) {
                        request.put("pdfUrl", UrlUtils.fillPlaceholder("CXF/rs/custom/print/report/{reportName}/", emailData.getReportName()) + emailData.getBaseData());
                    } else {
                        request.put("pdfUrl", UrlUtils.fillPlaceholder("page/print/printHtml.jsp?reportName={reportName}&&searchJson=", emailData.getReportName()) + emailData.getBaseData());
                    }
                }
            } else {
                mailType = "data";
                // BT80 and BT110 print sizes use the OrderPrintBT template; any other size uses
                // OrderPrint.
                if ("BT80".equals(emailData.getPrintSize()) || "BT110".equals(emailData.getPrintSize())) {
                    request.put("pdfUrl", UrlUtils.fillPlaceholder("page/print/printHtml.jsp?reportName=OrderPrintBT&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType());
                } else {
                    request.put("pdfUrl", UrlUtils.fillPlaceholder("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType());
                }

                // Only purchase, sales and the fallback return-order types also request an Excel
                // export; delivery, receive and process orders get only the PDF.
                if ("purchase".equals(emailData.getOrderType())) {//采购单
                    request.put("excelUrl",  "CXF/rs/common/export/purchaseOrderDetail/" + emailData.getOrderId());
                    emailTheme = getString(R.string.menu_caigoudan);
                } else if ("sales".equals(emailData.getOrderType())) {//销售单
                    request.put("excelUrl",  "CXF/rs/common/export/saleOrderDetail/" + emailData.getOrderId());
                    emailTheme = getString(R.string.menu_xiaoshoudan);
                } else if ("delivery".equals(emailData.getOrderType())) {//送货单
                    emailTheme = getString(R.string.print_send_order);
                } else if ("receive".equals(emailData.getOrderType())) {//入库单
                    emailTheme = getString(R.string.print_receive_order);
                } else if ("process".equals(emailData.getOrderType())) {//加工单
                    emailTheme = getString(R.string.menu_process);
                } else {
                    request.put("excelUrl",  "CXF/rs/common/export/returnOrderDetail/" + emailData.getOrderId());
                    // Every other order type is titled as a return, with the sales refund title
                    // for "salesRefund" and the purchase refund title otherwise.
                    emailTheme = "salesRefund".equals(emailData.getOrderType()) ? getString(R.string.company_setting_salesRefund) : getString(R.string.company_setting_purchaseRefund);
                }
            }
            // Locks loading until the attachment and file info replies arrive; handleResult
            // unlocks it in both the no-attachment path and the pageList path.
            setLoadingLocked(true);
            refreshList();
            httpClient.postRequest("/sys/mail/attachment/create", gson.toJson(request), sendMailType, flavor);
        }
    }

    /**
     * 拼装打印地址
     */
    public String buildPrintUrl(String clientType, String orderId) {
        // A customer client type prints receive amounts (orderReceivePaymentAmt); any other value
        // prints pay amounts (orderPayPaymentAmt).
        String type = "orderPayPaymentAmt";
        if ("customer".equals(clientType)) {
            type = "orderReceivePaymentAmt";
        }
        Map<String, String> printMap = new HashMap<>();
        printMap.put("id", orderId);
        printMap.put("opType", "edit");
        printMap.put("clientType", clientType);
        // The id, opType and clientType map becomes JSON, is passed through
        // PrintPdfHelper.encodeFileName, and is placed after searchJson=, followed by the order
        // type and a printType of pdf.
        String printMapStr = PrintPdfHelper.encodeFileName(new Gson().toJson(printMap));
        String url = UrlUtils.fillPlaceholder("page/print/printHtml.jsp?reportName={reportName}&&searchJson=", "OrderPrint") + printMapStr + "&orderType=" + type + "&printType=pdf";
        return url;
    }

    private void initViews() {
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(getString(R.string.send));
        title_txt.setText(getString(R.string.write_email));

        String camName = SpUtil.getString(activity, "SP_USER_COMPANY_NAME");
        String email = SpUtil.getString(activity, "SP_USER_EMAIL");

        // camName2 is the company name plus the merchants label, plus the user email in brackets
        // when one is stored.
        String camName2 = camName + getString(R.string.merchants);
        if (!TextUtils.isEmpty(email)) {
            camName2 += "(" + email + ")";
        }

        // The body says it was sent for camName2 and asks for replies to the company's email, with
        // the email repeated only when it is known.
        emailContent = getString(R.string.this_email_is) + camName2 + getString(R.string.used_mz_plant_send) + camName + getString(R.string.merchants_email) + (TextUtils.isEmpty(email) ? "" : "(" + email + ")") + getString(R.string.back_feed);

        tv_email_content.setText(emailContent);

        // 商户名称标红显示
        SpannableStringBuilder builder = new SpannableStringBuilder(emailContent);
        ForegroundColorSpan clickSpan = new ForegroundColorSpan(Color.RED);
        // The red span starts at a fixed offset of 4, so it lines up with camName2 only when the
        // this_email_is text is exactly four characters long.
        builder.setSpan(clickSpan, 4, 4 + camName2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_email_content.setText(builder);

        //主题
        String properName = SpUtil.getString(activity, "userDetailName");
        // The subject takes the text between the first "(" and the first ")" of the stored user
        // detail name, for example "abc(XYZ)" gives "XYZ" followed by emailTheme.
        tv_email_theme.setText(properName.substring(properName.indexOf("(")+1, properName.indexOf(")"))  + emailTheme);
        attachmentAdapter = new EmailAttachmentAdapter(activity, attachmentFiles);
        attachmentAdapter.setListener(this);
        clv_attachment.setAdapter(attachmentAdapter);

        // Sets a grey prefix in the recipient field; sendEmail drops the first four characters of
        // the field text before reading any typed address.
        ccv_contract.setPrefixColor(getString(R.string.recipient_tip), Color.parseColor("#FF999999"));
    }


    // 显示删除邮件附件弹窗
    private void showDeleteConfirm(final int excelInfoId,final int pdfInfoId,final int position) {
        // Built once and reused, so the callback reads selectedPosition and the id fields at click
        // time instead of the values passed in.
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(activity).setPositiveText(activity.getResources().getString(R.string.confirm))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean isPositive, String mark) {
                            if (isPositive) {
                                dialog.dismiss();
                                // Deletion is allowed only while more than one attachment is
                                // listed, so the last attachment is never removed; otherwise a
                                // toast explains this.
                                if (attachmentFiles.size() > 1) {
                                    int pos = Integer.parseInt(selectedPosition);
                                    // The id to delete is chosen by the kind of the selected row,
                                    // using the current pdfInfoId or excelInfoId.
                                    if ("pdf".equals(attachmentFiles.get(pos).getKind())) {
                                        deleteFile(SendEmailActivity.this.pdfInfoId);
                                    } else if ("xls".equals(attachmentFiles.get(pos).getKind())) {
                                        deleteFile(SendEmailActivity.this.excelInfoId);
                                    }
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.only_remove_one));
                                }
                            }
                        }
                    });
            confirmDialog.setCancelable(false);
        }
        // Shows the dialog only if it is not already showing, and sets the text after show.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(getString(R.string.dialog_delete));
        }
    }

    @OnClick({R.id.title_back_img,
            R.id.tv_ignore,
            R.id.ll_ignore_message
    })
    protected void emailClick(View view) {
        // Only the back image and the ll_ignore_message row have a case here; the row click starts
        // the send.
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_ignore_message:
                sendEmail();
                break;
        }
    }

    @Override
    public void onTokenRemoved(Object object) {
        // Token changes are forwarded to onPersonRemoved and onPersonAdded, which are empty here
        // and can be overridden.
        onPersonRemoved((Person) object);
    }

    @Override
    public void onTokenAdded(Object object) {
        onPersonAdded((Person) object);
    }

    @Override
    public void onDelete(int pos) {
        // Stored as text so both the dialog callback and the delete response can find the row.
        selectedPosition = String.valueOf(pos);
        showDeleteConfirm(excelInfoId, pdfInfoId, pos);
    }

    @Override
    public void onItemClick(int position) {
        // A pdf row downloads by pdfInfoId and any other row by excelInfoId, using the CXF base
        // URL with the stored token as the access_token query parameter, and opens the result in a
        // browser.
        if ("pdf".equals(attachmentFiles.get(position).getKind())) {
            String url = UrlConfig.getCxfUrl() + UrlUtils.fillPlaceholder("/sys/common/file/{fileId}/download", String.valueOf(pdfInfoId)) + "?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
            BrowserLauncher.launchAnyBrowser(activity, url);
        } else {
            String url = UrlConfig.getCxfUrl() + UrlUtils.fillPlaceholder("/sys/common/file/{fileId}/download", String.valueOf(excelInfoId)) + "?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
            BrowserLauncher.launchAnyBrowser(activity, url);
        }
    }


    private void requestClientInfo() {
        refreshList();
        ClientInParamVOSubmit clientInParamVO = new ClientInParamVOSubmit();
        clientInParamVO.setId(Long.parseLong(emailData.getClientId()));
        // Order types containing "sale", plus delivery and receipt, are looked up as customers;
        // all others as vendors.
        if (emailData.getOrderType().contains("sale") || "delivery".equals(emailData.getOrderType()) || "receipt".equals(emailData.getOrderType())) {
            clientInParamVO.setClientType("customer");    //客户：customer，供应商：是vendor
        } else {
            clientInParamVO.setClientType("vendor");
        }
        httpClient.postRequest("/crm/client/get", gson.toJson(clientInParamVO), clientInfoType, flavor);
    }


    private void updateClientEmail() {
        // Without a client id or a loaded client there is nothing to update, so the screen closes
        // directly.
        if (TextUtils.isEmpty(emailData.getClientId()) || clientInfo == null) {
            finish();
        } else {
            UserInfoVO userInfoVO = clientInfo.getUserInfoVO();
            if (userInfoVO != null) {
                StringBuffer emailTemp = new StringBuffer("");
                for (String str : recipientEmails) {
                    emailTemp.append(str);
                    emailTemp.append(",");
                }
                emailTemp.deleteCharAt(emailTemp.length()-1);
                userInfoVO.setEmail(emailTemp.toString());
                clientInfo.setUserInfoVO(userInfoVO);
            }
            // The flag marks the request as an email-only update; the reply is handled by the
            // update branch of handleResult, which closes on success.
            clientInfo.setOnlyUpdateEmailFlag(true);
            httpClient.postRequest("/crm/client/update", gson.toJson(clientInfo), clientInfoType, flavor);
        }
    }

    private void sendEmail() {
        // Recipients are rebuilt on every attempt, so a send that failed earlier leaves nothing
        // behind.
        recipientEmails.clear();
        ArrayList<MailAdress> users = new ArrayList<MailAdress>();
        String s = ccv_contract.getText().toString();
        // Leftover typed text after the prefix is read as a single address once leading commas are
        // removed; an invalid one aborts with a toast.
        if (s.trim().length() > 4) {
            s = s.substring(4).trim();
            while (!TextUtils.isEmpty(s) && s.startsWith(","))
                s = s.substring(1).trim();
            if (!TextUtils.isEmpty(s)) {
                if (EmailValidator.isValidEmail(s)) {
                    users.add(new MailAdress(s, "enterprise"));
                    recipientEmails.add(s);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.email_format_incorrect));
                    return;
                }
            }
        }
        List<Person> list = ccv_contract.getObjects();
        if (list != null && !list.isEmpty()) {
            for (Person person : list) {
                if (EmailValidator.isValidEmail(person.getEmail())) {
                    // Token addresses are added only once, so an address that was both typed and
                    // tokenized is sent once, but any invalid token aborts the whole send.
                    if (!recipientEmails.contains(person.getEmail())) {
                        users.add(new MailAdress(person.getEmail(), "enterprise"));
                        recipientEmails.add(person.getEmail());
                    }
                } else {
                    ToastUtil.showToast(activity, getString(R.string.email_format_incorrect));
                    return;
                }
            }
        }
        // The checks run in order: recipients, mail type, order number, then subject, and each
        // stops at its first toast.
        if (recipientEmails.isEmpty()) {
            Toast.makeText(activity, getString(R.string.edit_recipient_address), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mailType)) {
            Toast.makeText(activity, getString(R.string.email_type_not_null), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(emailData.getOrderNumber())) {
            Toast.makeText(activity, getString(R.string.email_number_not_null), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(tv_email_theme.getText())) {
            Toast.makeText(activity, getString(R.string.theme_not_null), Toast.LENGTH_SHORT).show();
            return;
        }

        SendMailVO sendMailVO = new SendMailVO();
        sendMailVO.setContent(emailContent + getString(R.string.send_email_tip_text));       // 内容
        sendMailVO.setOrderNumber(emailData.getOrderNumber());                              // 订单号
        sendMailVO.setTheme(tv_email_theme.getText().toString());                                               // 邮件的主题
        sendMailVO.setType(mailType);                                                           // 邮件类型

        if (!TextUtils.isEmpty(emailData.getOrderId())) {
            sendMailVO.setOrderId(Long.parseLong(emailData.getOrderId()));                          // 订单Id
        }
        // dateType carries the order type for order emails and the report name for report emails.
        if (!TextUtils.isEmpty(emailData.getOrderType())) {
            sendMailVO.setDateType(emailData.getOrderType());
        } else {
            sendMailVO.setDateType(emailData.getReportName());
        }
        sendMailVO.setRecipients(emailData.getClientName());                                    // 客户/供应商名称
        sendMailVO.setReportUrl(emailData.getReportUrl());                                      // 报表的URL
        if (excelInfoId > 0) {
            sendMailVO.setExcelId(Long.valueOf((long) excelInfoId));                                                // Excel表的id
        }
        if (pdfInfoId > 0) {
            sendMailVO.setPdfInfoId(Long.valueOf((long) pdfInfoId));                                                // PDF的id
        }

        // otherId lists the positive ids, pdf first, for example pdf 12 and excel 34 give "12,34";
        // with both at 0 the send stops, so at least one attachment is required.
        if (pdfInfoId == 0 && excelInfoId != 0) {
            sendMailVO.setOtherId(String.valueOf(excelInfoId));
        } else if (pdfInfoId != 0 && excelInfoId == 0) {
            sendMailVO.setOtherId(String.valueOf(pdfInfoId));
        } else if (pdfInfoId != 0 && excelInfoId != 0) {
            sendMailVO.setOtherId(pdfInfoId + "," + excelInfoId);
        } else {
            ToastUtil.showToast(activity, getString(R.string.accessories_id_not_null));
            return;
        }

        List<UserInfoVoSubmit> selectSalesUserChoiceVoList = new ArrayList<UserInfoVoSubmit>();

        // Builds one user entry per collected address, in the same order as recipientEmails.
        for (MailAdress mailAdress : users) {
            UserInfoVoSubmit userInfoVoSubmit = new UserInfoVoSubmit();
            userInfoVoSubmit.setEmail(mailAdress.getEmail());
            selectSalesUserChoiceVoList.add(userInfoVoSubmit);
        }

        sendMailVO.setUsers(selectSalesUserChoiceVoList);

        showLoading(true);
        // The reply goes to the send branch of handleResult.
        httpClient.postRequest("/sys/mail/send", gson.toJson(sendMailVO), sendMailType, flavor);


    }

    private void deleteFile(int id) {
        // Posts only the file id; the delete branch of handleResult removes the row at
        // selectedPosition when the reply is true.
        refreshList();
        Map<String, Object> request = new HashMap<>();
        request.put("id", id);
        httpClient.postRequest("/sys/common/file/delete", gson.toJson(request), booleanType, flavor);
    }

    /**
     * Empty hooks called for token changes, left for subclasses to override.
     */
    public void onPersonAdded(Person view) {
    }

    public void onPersonRemoved(Person view) {
    }

    protected boolean canViewClient() {
        String prefix = getPermissionPrefix();
        // Viewing the client is allowed with any one of the view, update or delete permissions
        // under the order's prefix.
        return (sendRequestNoTip(gson, prefix + ":view", "", false))
                || canUpdateEmail()
                || sendRequestNoTip(gson, prefix + ":delete", "", false);
    }

    // 获取权限的前缀；客户，供应商统一处理
    private String getPermissionPrefix() {
        // Order types containing "sale", and delivery, use the customer permission prefix; all
        // others, receipt included, use the supplier prefix.
        if (emailData.getOrderType().contains("sale") || "delivery".equals(emailData.getOrderType())) {
            return "crm:customer";
        } else {
            return "vendor:supplier";
        }
    }

    // 能否修改客户/供应商信息
    protected boolean canUpdateEmail() {
        String prefix = getPermissionPrefix();
        // Also gates the write-back after sending, and is one of the permissions that allow the
        // client lookup.
        return sendRequestNoTip(gson, prefix + ":update", "", false);
    }

}
