/*
 * A list tab for clients or suppliers that hands its work to a ClientSupplierPage presenter.
 * newInstance records the tab position, request type and query type both as arguments and as a
 * ClientListState. onCreate builds the presenter and reads those arguments, and onViewCreated2
 * gives it the owner before starting it.
 */
package com.dorbelia.mobile.client_supplier;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.client_supplier.base.ClientListState;
import com.dorbelia.mobile.client_supplier.fragment.BaseClientSupplierFragment;

public class ClientSupplierFragment extends BaseClientSupplierFragment {

    public static ClientSupplierFragment newInstance(int mPos, String queryType, int requestType) {
        Bundle args = new Bundle();
        args.putInt("pos", mPos);
        args.putInt("requestType", requestType);
        args.putString("queryType", queryType);
        // sortType and type on the config mirror requestType and queryType in the arguments.
        ClientListState config = new ClientListState();
        config.sortType = requestType;
        config.type = queryType;
        ClientSupplierFragment fragment = new ClientSupplierFragment();
        fragment.setClientConfig(config);
        fragment.setArguments(args);
        return fragment;
    }

    private ClientSupplierPage presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter, binding and eventTag are set before super.onCreate so they are in place
        // when the base class runs; eventTag includes requestType, so tabs of different types get
        // different tags.
        presenter = new ClientSupplierPage(getActivity());
        setBinding(presenter);
        presenter.readArguments(getArguments());
        eventTag = ClientSupplierFragment.class.getSimpleName() + presenter.getRequestType();
        super.onCreate(savedInstanceState);
    }

    public void reload() {
        if (presenter != null) presenter.refreshOnShow();
    }

    public void loadData() {
        // Unlike reload, this runs whatever the tab position.
        presenter.finishRefresh();
        presenter.loadStatistics();
    }

    @Override
    public void onViewCreated2(View view) {
        // The owner must be set first, because onReady builds the default begin date from the
        // owner's preferences.
        presenter.setOwner(owner);
        presenter.onReady();
    }
}
