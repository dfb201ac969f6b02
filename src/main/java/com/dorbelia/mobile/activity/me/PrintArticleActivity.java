/*
 * Lets the user edit a print text passed in through the printTermContent extra, and returns it to
 * the caller with result code 110 when the submit row is tapped. The extra prefills the input, and
 * a text watcher records later edits. On submit, an edit is preferred over the original, while the
 * back button leaves without setting a result. The HTTP hooks from the base activity decline every
 * event code.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity;
import com.dorbelia.mobile.bean.HttpResult;

public class PrintArticleActivity extends BaseHttpActivity {

    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;

    @BindView(R.id.edit_inputServer)
    EditText edit_inputServer;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    private String inputTerm;
    private String printTermContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base onCreate runs.
        this.flavor = BasePrintCheckActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.print_article_activity);
        ButterKnife.bind(this);
        activity = this;

        initStatusBar();

        showPrintTermContent();


        // The watcher is attached after the prefill in showPrintTermContent, so that initial
        // setText does not touch inputTerm. inputTerm stays null until the user edits the field.
        edit_inputServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.equals("")) {
                    inputTerm = s.toString().trim();
                }
            }
        });
    }


    @Override
    protected boolean acceptsEventCode(String str) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult hResult) {

    }


    private void showPrintTermContent() {
        ll_submit.setVisibility(View.VISIBLE);

        // A missing extra gives null and an empty one gives an empty string. In both cases the
        // field keeps its layout text and that value is what submit returns if nothing is edited.
        printTermContent = getIntent().getStringExtra("printTermContent");
        if (!TextUtils.isEmpty(printTermContent)) {
            edit_inputServer.setText(printTermContent);
        }

        title_txt.setText(getString(R.string.company_setting_print_item));
    }


    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void pOnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:

                // Keep the passed-in content when the text was never edited
                if (inputTerm != null) {
                    printTermContent = inputTerm;
                }

                Intent intent1 = new Intent();
                // Example: the screen opens with some text and the user clears the field.
                // inputTerm is then an empty string, not null, so an empty string is returned.
                intent1.putExtra("printTermContent", printTermContent);

                setResult(110, intent1);

                this.finish();

                break;

        }
    }

    @Override
    public void onBackPressed() {

        // Back skips setResult, so the caller receives the default canceled result and no extra.
        super.onBackPressed();
    }

}
