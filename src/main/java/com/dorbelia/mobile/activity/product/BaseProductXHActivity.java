/*
 * Base screen for spec template maintenance. It inflates a title bar with back and save plus a
 * spec grid, binds the fields, then runs three empty hooks for subclasses in a fixed order. Back
 * finishes the screen and save calls onSubmit; the base class takes no network answers itself.
 */
package com.dorbelia.mobile.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.lists.SpecAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 规格模板维护的基类：标题栏（返回、标题、保存）和规格网格。
 * The order of the hooks: cancelUpload() sets up the views, requestCameraPermission() follows,
 * then onInitComplete() loads the data; the save button calls onSubmit().
 */
public class BaseProductXHActivity extends BaseHttpActivity implements View.OnClickListener {

    protected TextView title_txt;
    protected LinearLayout ll_submit;
    protected SpecAdapter adapter;
    /**
     * Gson type of an answer whose data is a list of ProdSpecVOSubmit, ready for subclasses that
     * post spec requests.
     */
    protected Type specListType = new TypeToken<HttpResult<List<ProdSpecVOSubmit>>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_product_xh);
        title_txt = (TextView) findViewById(R.id.title_txt);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        findViewById(R.id.title_back_img).setOnClickListener(this);
        ll_submit.setOnClickListener(this);

        // The hooks run after the fields are bound and the listeners set, so subclasses may use
        // title_txt and ll_submit in any of them.
        cancelUpload();
        requestCameraPermission();
        onInitComplete();
    }

    /**
     * 初始化界面
     */
    protected void cancelUpload() {
    }

    protected void requestCameraPermission() {
    }

    /**
     * 界面初始化完成，子类在此加载数据
     */
    protected void onInitComplete() {
    }

    /**
     * 保存
     */
    protected void onSubmit() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.ll_submit:
                onSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Returns false for every URL; subclasses that post requests override it together with
        // handleResult.
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
    }
}
