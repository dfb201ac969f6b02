/*
 * Subscribes to the shared ProdRepository's product LiveData when the activity is created, and
 * passes each emitted ProdVOSubmit, which may be null, to handleSubmit.
 */
package com.dorbelia.mobile.product.repository;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;

public class ProdDemoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The activity is the lifecycle owner, so onChanged runs only while it is at least
        // started, and the observer is removed on destroy without a manual unregister.
        ProdRepository.getInstance().getProdLiveData().observe(this, new Observer<ProdVOSubmit>() {
            @Override
            public void onChanged(@Nullable ProdVOSubmit prodVOSubmit) {
                handleSubmit(prodVOSubmit);
            }

            public void handleSubmit(@Nullable ProdVOSubmit prodVOSubmit) {

            }
        });
    }
}
