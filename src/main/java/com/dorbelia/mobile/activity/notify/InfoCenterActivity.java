/*
 * Shows one row per message category, with its unread count and latest message, and lets the user
 * open a category or mark all messages read. The list is fetched from "/sys/msg/pageListNoPaging"
 * in onCreate and again on every later resume. Tapping a row starts NoticeInfoActivity with "flag"
 * and "informationType" extras, and the ignore row posts "/sys/msg/status/read/update" after the
 * user confirms. Every reply passes through acceptsEventCode, which stores its URL in requestUrl,
 * and then handleResult, which branches on that stored URL. The models list is shared by the
 * adapter and both reply branches.
 */
package com.dorbelia.mobile.activity.notify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.notice.InfoCenterAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.notice.InfoCenterModel;
import com.dorbelia.mobile.bean.sys.MessageCenterVO;
import com.dorbelia.mobile.bean.sys.MessageListVO;
import com.dorbelia.mobile.bean.sys.MessageVO;
import com.dorbelia.mobile.bean.sys.MsgQueryVO;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class InfoCenterActivity extends BaseHttpActivity {

    @BindView(R.id.info_center_listview)
    protected ListView listView;
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    private InfoCenterAdapter adapter;
    /**
     * Backing list held by the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private ArrayList<InfoCenterModel> models = new ArrayList<>();
    private String requestUrl;
    /**
     * Gson target types for the two requests: type makes the list reply's data a MessageCenterVO,
     * and type2 makes the read-update reply's data a Boolean, matching the casts in handleResult.
     */
    private Type type, type2;
    private TipDialog confirmDialog;
    /**
     * Set to "systemRemind" when an unread system row is tapped, or to "all" when ignoring is
     * confirmed; handleResult uses it to decide how far the read-update clearing goes.
     */
    private String readType;
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; it is passed as the last argument of every post
        // from this activity.
        flavor = InfoCenterActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_center);
        // Binding must happen before initList, which uses listView, ll_ignore_message and
        // title_txt.
        ButterKnife.bind(this);

        initStatusBar();
        initList();

        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose.
        type = new TypeToken<HttpResult<MessageCenterVO>>() {}.getType();
        type2 = new TypeToken<HttpResult<Boolean>>() {}.getType();

        firstResume = true;
        loadMessages();
    }

    /**
     * Queries every message type with flag "N" in one unpaged request; the reply rebuilds models
     * in handleResult.
     */
    public void loadMessages() {
        MsgQueryVO msgQueryVO = new MsgQueryVO();
        msgQueryVO.setMessageType("all");
        msgQueryVO.setFlag("N");
        String url = "/sys/msg/pageListNoPaging";
        httpClient.post(url, gson.toJson(msgQueryVO), type, flavor);

    }



    @Override
    protected void onResume() {
        super.onResume();

        // onCreate already loaded the list, so only later resumes reload it
        if (firstResume) {
            firstResume = false;

        } else {
            loadMessages();
        }

    }

    /**
     * Shows the ignore row, sets the title, attaches the adapter over models and routes row taps
     * by the row's information type.
     */
    protected void initList() {
        ll_ignore_message.setVisibility(View.VISIBLE);
        title_txt.setText(getString(R.string.message_center));

        adapter = new InfoCenterAdapter(activity, models, R.layout.listview_info_center);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A systemRemind row always opens, even with a zero count; every other row opens
                // only when its count is above zero and shows a toast otherwise.
                if (models.get(position).getInformationType().equals("systemRemind")) {
                    if (models.get(position).getCount() > 0) {
                        readType = "systemRemind";

                    }
                    Intent mIntent = new Intent(InfoCenterActivity.this, NoticeInfoActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("flag", "normal");
                    mBundle.putString("informationType", "systemRemind");
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);

                } else {
                    if (models.get(position).getCount() > 0) {
                        Intent intent = new Intent(InfoCenterActivity.this,
                                NoticeInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Every type listed here uses flag "normal" except "ocr", which uses
                        // "ocr", and "cloudShopRemind", which uses "cloud"; informationType always
                        // repeats the type name.
                        if (models.get(position).getInformationType().equals("collectionRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "collectionRemind");
                        } else if (models.get(position).getInformationType().equals(
                                "paymentRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "paymentRemind");
                        } else if (models.get(position).getInformationType().equals(
                                "deliveryRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "deliveryRemind");
                        } else if (models.get(position).getInformationType().equals(
                                "receivingRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "receivingRemind");
                        } else if (models.get(position).getInformationType().equals(
                                "logisticRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "logisticRemind");
                        } else if (models.get(position).getInformationType().equals("ocr")) {
                            bundle.putString("flag", "ocr");
                            bundle.putString("informationType", "ocr");
                        } else if (models.get(position).getInformationType().equals(
                                "processReceivingRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "processReceivingRemind");
                        } else if (models.get(position).getInformationType().equals("cloudShopRemind")) {
                            bundle.putString("flag", "cloud");
                            bundle.putString("informationType", "cloudShopRemind");
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_data_qin));
                    }
                }
            }
        });
    }

    @OnClick( {R.id.title_back_img, R.id.ll_ignore_message})
    protected void infoCenterClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.ll_ignore_message:
                // With an empty list the click does nothing; with rows but no unread count
                // anywhere it only shows a toast.
                if (models.size() > 0) {
                    boolean isHasCount = false;
                    for (InfoCenterModel info : models) {
                        if (info.getCount() > 0) {
                            isHasCount = true;
                            break;
                        }
                    }
                    if (isHasCount) {
                        // The dialog is created once and reused; a confirming answer sets readType
                        // to "all" before markRead, so the whole list is cleared when the reply
                        // arrives.
                        if (confirmDialog == null) {
                            confirmDialog = new TipDialog(activity);
                            confirmDialog.setListener(new TipDialog.TipCallback() {
                                @Override
                                public void onTipResult(Dialog dialog, boolean returnValue, String
                                        tip) {

                                    if (returnValue) {
                                        readType = "all";
                                        markRead();

                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                            confirmDialog
                                    .setContentText(getString(R.string.sure_ignore_infomations));
                        }
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_data_now));
                    }
                }
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String mUrl) {
        // Every URL offered is stored, even one that is rejected, so requestUrl always holds the
        // most recent URL seen.
        requestUrl = mUrl;
        return mUrl.contains("/sys/msg/pageListNoPaging") || mUrl.contains("/sys/msg/status/read/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/sys/msg/status/read/update")) {
            // The cast unboxes the Boolean produced by type2, so a null data value throws here.
            boolean isSuccess = (boolean) result.getData();
            if (isSuccess) {
                // Each model is cleared in list order, and unless readType is "all" the loop stops
                // right after clearing the systemRemind entry. Example: rows [collectionRemind,
                // systemRemind, paymentRemind] with readType "systemRemind" clear the first two,
                // and paymentRemind keeps its count. With readType still null the same stop
                // applies.
                for (InfoCenterModel infoCenterModel : models) {
                    infoCenterModel.setCount(0L);
                    infoCenterModel.setTime("");
                    infoCenterModel.setContent("");
                    if (!"all".equals(readType)) {
                        if ("systemRemind".equals(infoCenterModel.getInformationType())) {
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getApplicationContext(), getString(R.string.message_ignore_ok));
            } else {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.message_ignore_fail));
            }

        }else if(requestUrl.contains("/sys/msg/pageListNoPaging")){
            // Each MessageListVO becomes one model in reply order; content and time come from its
            // first MessageVO, and are left unset when that list is null or empty.
            models.clear();
            MessageCenterVO messageCenterVO = (MessageCenterVO) result.getData();
            List<MessageListVO> list = messageCenterVO.getList();
            for (MessageListVO vo : list) {
                InfoCenterModel infoModel = new InfoCenterModel();
                infoModel.setInformationType(vo.getMessageType());
                infoModel.setCount(vo.getCount());
                if (vo.getMessageVOs() != null && !vo.getMessageVOs().isEmpty()) {
                    List<MessageVO> messageVOs = vo.getMessageVOs();
                    infoModel.setContent(messageVOs.get(0).getContent());
                    infoModel.setTime(messageVOs.get(0).getTime());
                }
                models.add(infoModel);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Posts an empty body; the Boolean reply is handled by the read-update branch of handleResult.
     */
    public void markRead() {
        String url = "/sys/msg/status/read/update";
        httpClient.post(url, "", type2, flavor);
    }
}
