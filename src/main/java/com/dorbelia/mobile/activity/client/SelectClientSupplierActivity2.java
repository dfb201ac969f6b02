/*
 * Opens a list screen for choosing the other party of an order. The "from" extra decides whether
 * suppliers or customers are wanted and sets the title to match. "from" is then handed to
 * SelectClientSupplierFragment along with the "clientId" extra as its search keyword. The three
 * static launchers differ only in whether the caller is an activity or a fragment, and
 * refreshYards gives code holding this activity the client type chosen in onCreate.
 */
package com.dorbelia.mobile.activity.client;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.fragment.BaseBusinessFragment;
import com.dorbelia.mobile.fragment.client.SelectClientSupplierFragment;

import java.util.Map;

/**
 * Picks the customer (for sales) or the supplier (for purchase) of an order. The list is
 * SelectClientSupplierFragment, which returns the chosen ClientInfoVO as "clientModel". Callers
 * pass "from" (sales, purchase, or the calling screen) and "clientId" (the current choice).
 */
public class SelectClientSupplierActivity2 extends BaseActivity {

    /**
     * Either "vendor" or "customer"; it is set only in onCreate and only read afterwards.
     */
    private String clientType;

    public static void startForResult(Activity activity, Map<String, String> params, int requestCode) {
        startPage(activity, null, params, SelectClientSupplierActivity2.class, requestCode);
    }

    public static void launchFromActivity(Activity activity, Map<String, String> params, int requestCode) {
        startPage(activity, null, params, SelectClientSupplierActivity2.class, requestCode);
    }

    public static void launchFromFragment(BaseBusinessFragment fragment, Map<String, String> params, int requestCode) {
        // The caller goes in the fragment slot, with null in the activity slot.
        startPage(null, fragment, params, SelectClientSupplierActivity2.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client_supplier2);
        activity = this;
        // Example: "PurchaseOrder" lowercases to "purchaseorder", which contains "purchase", so
        // suppliers are listed; null, empty or "salesOrder" all give customers.
        String from = getIntent().getStringExtra("from");
        // Purchase screens pick a supplier, every other caller a customer.
        clientType = !TextUtils.isEmpty(from) && from.toLowerCase().contains("purchase") ? "vendor" : "customer";
        ((TextView) findViewById(R.id.title_txt)).setText(getString("vendor".equals(clientType) ? R.string.please_select_supplier : R.string.please_select_client));
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on a first start: after recreation the fragment manager restores the fragment it
        // already holds, and adding another would stack a second list in fl_client_container.
        if (savedInstanceState == null) {
            SelectClientSupplierFragment fragment = new SelectClientSupplierFragment();
            fragment.setLogisticFrom(from);
            fragment.setSearchKeyword(getIntent().getStringExtra("clientId"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_client_container, fragment).commit();
        }
    }

    /** The client type the list shows: customer or vendor. */
    public String refreshYards() {
        return clientType;
    }
}
