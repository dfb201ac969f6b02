/*
 * Holds a product's BOM part list and two price lists as LiveData for the screens that share this
 * ViewModel. The lists start with no value, and each getter returns the same holder, so a list set
 * through one getter reaches every observer of it.
 */
package com.dorbelia.mobile.product.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorbelia.mobile.bean.prod.ProdBomPartVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;

import java.util.List;

/**
 * 产品组信息ViewModel
 */

public class ProdGroupViewModel extends ViewModel {
    // Bom 组合
    private MutableLiveData<List<ProdBomPartVOSubmit>> bomPartList = new MutableLiveData<>();
    // 多价格
    private MutableLiveData<List<ProdMultiPriceVOSubmit>> multiPriceList = new MutableLiveData<>();
    // 价格
    private MutableLiveData<List<ProdMultiPriceVOSubmit>> priceList = new MutableLiveData<>();

    public MutableLiveData<List<ProdBomPartVOSubmit>> getBomPartList() {
        return bomPartList;
    }

    public MutableLiveData<List<ProdMultiPriceVOSubmit>> getMultiPriceList() {
        return multiPriceList;
    }

    /**
     * This list has the same element type as the multi-price list but is a separate holder, so
     * setting one list leaves the other unchanged.
     */
    public MutableLiveData<List<ProdMultiPriceVOSubmit>> getPriceList() {
        return priceList;
    }
}
