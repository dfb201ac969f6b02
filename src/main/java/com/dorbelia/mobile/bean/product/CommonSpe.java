/*
 * Response bean that adds a string id and a type value to the fields inherited from HttpResult.
 * ProdSpecListBean.transferTo reads typeValue as its description.
 */
package com.dorbelia.mobile.bean.product;

import com.dorbelia.mobile.bean.HttpResult;

public class CommonSpe extends HttpResult{

    private String typeValue;

    private String id;

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
