/*
 * Hosts one BaseClientSupplierPageViewBinding and forwards everything to it. onCreate pushes the
 * fragment's config, Gson, requester and tag into it, and onCreateView lets it inflate and bind
 * its views. Network results and errors accepted by the base fragment are routed to the binding's
 * page and refresh handlers, and search, filter, sort, reset and extra-parameter calls from the
 * owning screen pass straight through. The binding is the only shared state, so it is null before
 * onCreate unless setBinding supplied one, and every forwarding method assumes it exists.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.client_supplier.base.ClientListState;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.List;

/**
 * A fragment host that forwards lifecycle events, network results and user actions to a single
 * list binding.
 */
public class BaseClientSupplierFragment extends BaseNetFragment implements ClientPageCallback {

    /**
     * Either supplied through setBinding before onCreate or created there; every forwarding method
     * dereferences it.
     */
    private BaseClientSupplierPageViewBinding binding;
    /**
     * Only stored here; it reaches the binding when onCreate runs.
     */
    private ClientListState clientConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a binding that was set earlier through setBinding. The configuration, Gson,
        // requester and client type are pushed into it on every onCreate.
        if (binding == null) {
            binding = new BaseClientSupplierPageViewBinding(getActivity());
        }
        // setClientConfig must be called before onCreate. A later call does not reach the binding.
        binding.setClientConfig(clientConfig);
        binding.setCallback(this);
        binding.setGson(gson2);
        binding.setRequester(httpManager);
        binding.setClientType2(eventTag);
    }

    public void setBinding(BaseClientSupplierPageViewBinding binding) {
        this.binding = binding;
    }

    public void setClientConfig(ClientListState clientConfig) {
        this.clientConfig = clientConfig;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The fragment lifecycle runs this after onCreate, so binding is set; the layout comes
        // from the binding, not from the inflater.
        View view = binding.inflateLayout();
        // Binding fills the view fields that onReady needs to build the ExtendListView.
        ButterKnife.bind(binding, view);
        // Hook for subclasses, called after ButterKnife has bound the binding's views and before
        // the view is returned; it does nothing here.
        onViewCreated2(view);
        return view;
    }

    public void onViewCreated2(View view) {
    }

    public void setKeyword(String keyword) {
        binding.setKeyword(keyword);
    }

    public ClientListState getClientConfig() {
        return this.clientConfig;
    }

    public void search(String text) {
        binding.search(text);
    }

    public void onFilterChanged(String filter) {
        binding.onFilterChanged(filter);
    }

    @Override
    protected boolean acceptsEventCode(String filter) {
        // This also stores the code in the binding as a side effect, because matchesFilter
        // remembers its argument.
        return binding.matchesFilter(filter);
    }

    @Override
    protected void onResult(HttpResult result) {
        // Every result the base accepted through acceptsEventCode becomes a page load for the
        // list.
        binding.onPageLoaded(result);
    }

    @Override
    protected void showResponseError(MZResponsePacking packing) {
        // Base handling runs first, then the list's refresh is stopped for any response-level
        // error, without checking which request it came from.
        super.showResponseError(packing);
        binding.onLoadFinished();
    }

    @Override
    protected void onRequestError(HttpErrorEvent res) {
        super.onRequestError(res);
        // Only errors for this list's own request stop its refresh, so errors from other requests
        // leave it running.
        if (acceptsEventCode(res.getEventCode())) {
            binding.onLoadFinished();
        }
    }

    @Override
    public void prepareRequest() {
        super.prepareRequest();
    }

    /**
     * applyFilter below makes the same call, so a filter change restarts the list through the
     * binding's reset.
     */
    public void reset() {
        binding.onReset();
    }

    public void applyFilter() {
        reset();
    }

    public void onSortChanged(List<QuerySortVO> querySort) {
        binding.onSortChanged(querySort);
    }

    /**
     * Alias of onSortChanged; the list goes to the binding as given.
     */
    public void setSortList(List<QuerySortVO> querySort) {
        onSortChanged(querySort);
    }

    public void setDateRange(String startDate, String endDate) {
        onExtraChanged(startDate, endDate);
    }

    /**
     * The pair goes to the binding unchanged.
     */
    public void onExtraChanged(String key, String value) {
        binding.onExtraChanged(key, value);
    }
}
