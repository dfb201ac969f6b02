/*
 * Shows customers or suppliers in five tabs, chosen by the "queryType" extra. Each tab is a
 * ClientListFragment with the same clientType, its position, and a code of 11, 12, 15, 13 or 14.
 * The fragments are added before super.initViews is called. Filter changes and favorite toggles
 * are forwarded to every tab, and coming back to the screen reloads only the current tab.
 */
package com.dorbelia.mobile.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.client.ClientListFragment;

public class ClientSupplierActivity extends BaseClientActivity {
    private String searchKey;

    private String searchValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the details screen, flavor is set before super.onCreate.
        flavor = ClientSupplierActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        // "customer" selects the client-manager title; any other value shows the supplier-manager
        // title.
        clientType = intent.getStringExtra("queryType");
    }

    @Override
    protected void initViews() {
        // 为 fragments 赋值
        fragments.add(ClientListFragment.newInstance(0, clientType, 11));
        fragments.add(ClientListFragment.newInstance(1, clientType, 12));
        fragments.add(ClientListFragment.newInstance(2, clientType, 15));
        fragments.add(ClientListFragment.newInstance(3, clientType, 13));
        fragments.add(ClientListFragment.newInstance(4, clientType, 14));

        // The fragments list is filled before this call.
        super.initViews();

        //客户、供应商
        String clientSup = "customer".equals(clientType) ?
                getResources().getString(R.string.client_manager) :
                getResources().getString(R.string.supplier_manager);

        title_txt.setText(clientSup);
    }

    @Override
    protected void onDateRangeChanged(String searchFieldType, String searchKey) {
        // The first argument is stored as searchKey and the second as searchValue, and both go to
        // every tab.
        this.searchKey = searchFieldType;
        this.searchValue = searchKey;
        for (int i = 0; i < fragments.size(); i++) {
            ((ClientListFragment) fragments.get(i)).setDateRange(this.searchKey, this.searchValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume only sets the flag. Later resumes reload the tab whose index
        // positionForTabCode gives for currentTabCode.
        if (!initialized2) {
            initialized2 = true;
        } else {
            ClientListFragment tab = (ClientListFragment) fragments.get(positionForTabCode(currentTabCode));
            tab.loadData();
        }
    }

    @Override
    public void onFavoriteToggle(String value) {
        super.onFavoriteToggle(value);
        // Each tab receives the value through both search and searchClients.
        for (Fragment fragment: fragments) {
            ((ClientListFragment) fragment).search(value);
            ((ClientListFragment) fragment).searchClients(value);
        }

    }

}
