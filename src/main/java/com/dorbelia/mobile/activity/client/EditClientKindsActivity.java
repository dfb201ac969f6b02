/*
 * List screen that lets the user pick a classification and hands it back to the caller. onCreate
 * reads the "flag" extra to choose the type, sets the title and back button, loads the cached list
 * for that type from SortConfigs and shows it through ClientKindAdapter. A tap puts the chosen
 * item into the result intent and finishes the screen; the back button leaves without a result.
 */
package com.dorbelia.mobile.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.adapter.client.ClientKindAdapter;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.utility.SortConfigs;

import java.util.List;

/**
 * Picks the classification of a customer (extra "flag" 1) or supplier (flag 2) for
 * EditClientsActivity, from the classifications the main screen cached. The choice goes back
 * with RESULT_OK as "clientKindsValue" (its name) and "clientKinds" (the ClientClassifyVO).
 */
public class EditClientKindsActivity extends BaseActivity {

    /**
     * The same list the adapter is built on, so a tapped position indexes straight into it.
     */
    private List<ClientClassifyVO> clientClassifies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_client_kinds);
        // Only flag 2 means vendor; a missing flag, or any other value such as 3, falls back to
        // customer.
        String classifyType = getIntent().getIntExtra("flag", 1) == 2 ? "vendor" : "customer";
        ((TextView) findViewById(R.id.title_txt)).setText("vendor".equals(classifyType)
                ? getString(R.string.vendor_type) : getString(R.string.client_type));
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this way sets no result, so the caller receives RESULT_CANCELED.
                onBackPressed();
            }
        });

        clientClassifies = SortConfigs.getClientClassifies(this, classifyType);
        ListView listView = (ListView) findViewById(R.id.lv_data);
        listView.setAdapter(new ClientKindAdapter(this, clientClassifies));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the name and the whole object go back, so the caller can show the text and
                // keep the full classification.
                ClientClassifyVO classify = clientClassifies.get(position);
                Intent data = new Intent();
                data.putExtra("clientKindsValue", classify.getClientClassify());
                data.putExtra("clientKinds", classify);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected String getPageRouteName() {
        // A fixed route name, the same for either flag.
        return "EditClientKindsActivity";
    }
}
