/*
 * Base screen for choosing company industries in a three-column grid. onCreate sets the layout,
 * binds views and builds the adapter over the shared industries list. It then loads the
 * "allSelectedTypes" intent extra into allSelectedIndustries and lets the subclass's
 * fillIndustries copy it for display. Subclasses decide what submit does. They may open the
 * password or risk dialog here, whose outcomes arrive through the onPasswordVerified and onRisk*
 * hooks. Network responses come back through acceptsEventCode and handleResult, which share the
 * last URL in requestUrl.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.me.IndustryAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.sys.CheckPassVO;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.OnItemClickListener;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCompanyIndustrySettingActivity extends BaseHttpActivity implements OnItemClickListener {

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.rv_container)
    protected RecyclerView rv_container;
    protected IndustryAdapter industryAdapter;
    /**
     * Selection list taken from the intent. It stays null when the extra is absent, and
     * findIndustryIndex handles that case.
     */
    protected List<CompanyIndustryBean> allSelectedIndustries;
    protected List<CompanyIndustryBean> industries = new ArrayList<>();

    protected Type resultType;
    /**
     * Captures the generic HttpResult<Boolean> type so the password-check response can be parsed
     * with its Boolean payload.
     */
    protected Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private MultiTipDialog riskDialog;
    private PlainInputDialog passwordDialog;
    protected String requestUrl;
    protected String cancelText;

    /**
     * Order matters here. refreshYards must set the content view before ButterKnife.bind can find
     * the views, and the adapter must exist before loadIndustries calls setIndustries on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshYards();
        ButterKnife.bind(this);
        initStatusBar();
        initRecyclerView();
        loadIndustries();
    }

    /**
     * Both dialogs are dismissed before their references are dropped, so neither is left showing
     * once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissRiskDialog();
        dismissPasswordDialog();
        riskDialog = null;
        passwordDialog = null;
    }

    /**
     * Subclasses may override this to use another layout, but that layout must still have the ids
     * bound on the fields above.
     */
    protected void refreshYards() {
        setContentView(R.layout.activity_company_industry_setting);
    }

    protected void initRecyclerView() {
        ll_submit.setVisibility(View.VISIBLE);
        rv_container.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_container.setHasFixedSize(true);
        rv_container.setItemAnimator(new DefaultItemAnimator());
        industryAdapter = new IndustryAdapter(activity, industries);
        rv_container.setAdapter(industryAdapter);
        industryAdapter.setListener(this);
    }

    /**
     * The list is cleared first, so a reload never duplicates entries. With no extra, the list
     * stays empty and fillIndustries is not called.
     */
    protected void loadIndustries() {
        industries.clear();
        Intent intent = getIntent();
        Serializable object = intent.getSerializableExtra("allSelectedTypes");
        if (object != null) {
            allSelectedIndustries = (List<CompanyIndustryBean>) object;
            fillIndustries(true);
            industryAdapter.setIndustries(industries);
        }
    }

    /**
     * Returns the position of the first bean whose name equals key, or -1 for a null list, an
     * empty list or no match. For names [a, b, c] and key "b", the result is 1.
     */
    protected int findIndustryIndex(String key) {
        if (allSelectedIndustries == null || allSelectedIndustries.isEmpty())
            return -1;
        for (int index = 0; index < allSelectedIndustries.size(); index++) {
            if (allSelectedIndustries.get(index).getCompanyIndustryName().equals(key)) {
                return index;
            }
        }
        return -1;
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void viewClick(View v) {
        // Clicks are skipped when screenHelper.isFastClick reports true for the view's id.
        if (!screenHelper.isFastClick(Integer.valueOf(v.getId()))) {
            switch (v.getId()) {
                case R.id.title_back_img:
                    finish();
                    break;
                case R.id.ll_submit:
                    submit();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    protected abstract void fillIndustries(boolean allFlag);

    protected abstract void submit();

    /**
     * Records every URL it is asked about in requestUrl as a side effect, and only accepts the
     * password-check URL. handleResult then branches on requestUrl.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        return url.contains("/sys/common/passowrd/check");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // On a true result the dialog closes and onPasswordVerified runs with null. On false the
        // dialog stays open with an error toast, so the user can retry.
        if (requestUrl.contains("/sys/common/passowrd/check")) {
            Boolean checked = (Boolean) result.getData();
            if (checked) {
                dismissPasswordDialog();
                onPasswordVerified(null);
            } else {
                ToastUtil.showToast(activity, getString(R.string.password_error));
            }
        }
    }

    public void setAdapterEditable(boolean editable) {
        industryAdapter.setDisabledStyle(editable);
    }

    protected void onRiskConfirmed(String resultValue) {
    }

    protected void onRiskSkipped() {
    }

    protected void onRiskCancelled(boolean firstFlag, boolean secondFlag) {
    }

    protected void onPasswordVerified(String object) {
    }

    /**
     * The dialog is built once and reused, and it cannot be cancelled by back or outside touches.
     * A positive tap with a valid password posts the check and leaves the dialog open until
     * handleResult answers. Each new showing clears the text and sets password mode and the title
     * after show().
     */
    protected void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new PlainInputDialog(activity);
            passwordDialog.setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(activity.getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean positive, String value, String extraFlag) {
                    if (positive) {
                        if (!TextUtils.isEmpty(value)) {
                            // Trims the input and removes all whitespace, so " ab c " becomes
                            // "abc". Input that is only spaces becomes empty and gets the same
                            // toast as no input.
                            value = value.trim().replaceAll("\\s*", "");
                            if (!TextUtils.isEmpty(value)) {
                                httpClient.post("/sys/common/passowrd/check", gson.toJson(buildPasswordCheck(value)), boolResultType, flavor);
                            } else {
                                ToastUtil.showToast(activity, getString(R.string.password_not_null));
                            }
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.password_not_null));
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            passwordDialog.setCancelable(false);
        }
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
            passwordDialog.setText("");
            passwordDialog.setPasswordMode(true);
            passwordDialog.setTitle(activity.getString(R.string.edit_password));
        }
    }

    protected CheckPassVO buildPasswordCheck(String value) {
        CheckPassVO vo = new CheckPassVO();
        vo.setPassword(value);
        return vo;
    }

    protected void dismissPasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * The dialog and its cancel label are fixed at first creation, so a later change to cancelText
     * has no effect. A call while the dialog is already showing is ignored along with its
     * arguments.
     */
    protected void showRiskDialog(String content, int resultValue, boolean firstFlag, boolean secondFlag) {
        if (riskDialog == null) {
            // The callback gets resultValue and both flags back from the dialog as set below, not
            // from this method's arguments. A positive tap runs onRiskSkipped when firstFlag is
            // set, and otherwise onRiskConfirmed. A negative tap calls onRiskCancelled only when
            // secondFlag is set.
            riskDialog = new MultiTipDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(TextUtils.isEmpty(cancelText) ? activity.getResources().getString(R.string.cancel) : cancelText).setListener(new MultiTipDialog.MultiTipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean positive, String resultValue, boolean firstFlag, boolean secondFlag) {
                    if (positive) {
                        dialog.dismiss();
                        if (firstFlag) {
                            onRiskSkipped();
                        } else {
                            onRiskConfirmed(resultValue);
                        }
                    } else {
                        dialog.dismiss();
                        if (secondFlag) {
                            onRiskCancelled(firstFlag, secondFlag);
                        }
                    }
                }
            });
            riskDialog.setCancelable(false);
        }
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            // Only a resultValue of 2 turns on the dialog countdown, and every other value turns
            // it off.
            if (resultValue == 2) {
                riskDialog.setCountdownEnabled(true);
            } else {
                riskDialog.setCountdownEnabled(false);
            }
            riskDialog.setPlainContent(content);
            riskDialog.setResultValue(String.valueOf(resultValue));
            riskDialog.setFirstFlag(firstFlag);
            riskDialog.setSecondFlag(secondFlag);
            riskDialog.setTitleText(activity.getString(R.string.risk_tip));
        }
    }

    private void dismissRiskDialog() {
        if (riskDialog != null && riskDialog.isShowing()) {
            riskDialog.dismiss();
        }
    }
}
