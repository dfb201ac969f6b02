/*
 * Shows a dialog with one wheel of servers and reports the chosen server's name and id. init
 * builds the picker from the shared dialog_unit layout, hides its ll_unit section, and keeps the
 * title, button and wheel views. show turns ServerVO entries into ServerBean rows, preselects the
 * row whose id matches and opens the dialog. The select listener reads from serverBeans, which
 * show rebuilds on every call, so init must run before show.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.ServerVO;
import com.dorbelia.mobile.bean.util.ServerBean;

import java.util.ArrayList;
import java.util.List;

public class ServerPicker {

    private OptionsPickerView picker;

    /**
     * Rows that the selection handler indexes into; the picker receives a separate list that holds
     * the same bean objects.
     */
    private ArrayList<ServerBean> serverBeans = new ArrayList<>();

    private OnServerSelectListener listener;

    private TextView cancelView;

    private TextView okView;

    private TextView titleView;

    private LinearLayout optionsLayout;

    private Activity activity;

    private boolean inputPending = false;

    public static ServerPicker create() {
        return new ServerPicker();
    }

    /**
     * serverId is unboxed, so it must not be null; serverName becomes the dialog title, replacing
     * the one set in init.
     */
    public void show(List<ServerVO> serverVOS, Long serverId, String serverName) {
        serverBeans.clear();

        ArrayList<ServerBean> pickerServerBeans = new ArrayList<>();

        // With no servers the wheel is hidden, but the dialog still opens.
        if (serverVOS.size() > 0) {
            optionsLayout.setVisibility(View.VISIBLE);

            for (ServerVO s : serverVOS) {
                ServerBean b = new ServerBean(s.getId(), s.getName());
                pickerServerBeans.add(b);
                serverBeans.add(b);
            }
        } else {
            optionsLayout.setVisibility(View.GONE);
        }

        picker.setPicker(pickerServerBeans);
        int position = findSelectedIndex(serverVOS, serverId.longValue());
        picker.setSelectOptions(position);
        titleView.setText(serverName);
        // The button texts are reset on every show, once the layout exists.
        okView.setText(activity.getString(R.string.ok));
        cancelView.setText(activity.getString(R.string.cancel));

        picker.show();
    }

    /**
     * 查找选中的下标
     */
    private int findSelectedIndex(List<ServerVO> serverInfoDatas, long serverId) {
        // Returns 0 when serverId is not positive, the list is empty, or no id matches. For
        // example, ids 3, 7 and 9 with serverId 7 give 1, and serverId 8 gives 0.
        int selectedIndex = 0;
        if (serverId <= 0 || serverInfoDatas == null || serverInfoDatas.size() <= 0) {
            return selectedIndex;
        }
        for (int i = 0; i < serverInfoDatas.size(); i++) {
            ServerVO serverInfoData = serverInfoDatas.get(i);
            if (serverInfoData.getId().longValue() == serverId) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    public void init(Activity activity) {
        this.activity = activity;

        picker = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                if (listener != null) {
                    // option1 is the row index into serverBeans, and getPickerViewText supplies
                    // the name that is reported.
                    listener.onServerSelected(serverBeans.get(option1).getPickerViewText(), serverBeans.get(option1).getId());
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                        okView = (TextView) v.findViewById(R.id.tv_finish);
                        titleView = (TextView) v.findViewById(R.id.tv_unit);

                        titleView.setText(activity.getString(R.string.server_internet));

                        // The ll_unit section is hidden, so only the wheel remains.
                        v.findViewById(R.id.ll_unit).setVisibility(View.GONE);
                        optionsLayout = (LinearLayout) v.findViewById(R.id.optionspicker);

                        //确定按钮关闭选择器
                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current row before the
                                // dialog closes.
                                picker.returnData();
                                picker.dismiss();
                            }
                        });

                        //点击取消
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        // Runs hideKeyboard on every dismissal.
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public void setListener(OnServerSelectListener listener) {
        this.listener = listener;
    }

    public interface OnServerSelectListener {
        void onServerSelected(String serverName, long serverId);
    }

    private void hideKeyboard() {
        // Acts only while inputPending is set, and clears it afterwards.
        if (activity != null && inputPending) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            inputPending = false;
        }
    }
}
