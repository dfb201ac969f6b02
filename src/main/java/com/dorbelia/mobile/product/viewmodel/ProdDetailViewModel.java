/*
 * Keeps the product being edited as LiveData: a submit holder, the submit bean, display and flag
 * configurations, and a text value. Each getter returns the same holder every time, so one screen
 * can set a value and other screens sharing this ViewModel observe it. Nothing here sets a value,
 * so observers receive nothing until a caller sets one.
 */
package com.dorbelia.mobile.product.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.model.ProdFlagConfig;
import com.dorbelia.mobile.product.model.ProdSubmitHolder;

public class ProdDetailViewModel extends ViewModel {
    private MutableLiveData<ProdSubmitHolder> prodModel = new MutableLiveData<>();
    // 产品提交信息
    private MutableLiveData<ProdVOSubmit> prodSubmit = new MutableLiveData<>();

    /**
     * The stock holder carries a ProdDisplayConfig and the price holder a ProdFlagConfig, so wire
     * observers by these types rather than by the field names.
     */
    private MutableLiveData<ProdDisplayConfig> stockModel = new MutableLiveData<>();
    private MutableLiveData<ProdFlagConfig> priceModel = new MutableLiveData<>();

    private MutableLiveData<String> text = new MutableLiveData<>();

    public MutableLiveData<ProdSubmitHolder> getProdModel() {
        return prodModel;
    }

    public MutableLiveData<ProdVOSubmit> getProdSubmit() {
        return prodSubmit;
    }

    public MutableLiveData<ProdDisplayConfig> getStockModel() {
        return stockModel;
    }

    public MutableLiveData<ProdFlagConfig> getPriceModel() {
        return priceModel;
    }

    public MutableLiveData<String> getText() {
        return text;
    }
}
