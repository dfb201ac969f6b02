/*
 * Carries a product name with its divide-type text and a warehouse id, each returned exactly as it
 * was set.
 */
package com.dorbelia.mobile.bean.prod;

public class ProdNameVO {

    private String name;
    private String prodDivideType;//是否允许拆分
    private Long prodWHId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProdDivideType() {
        return prodDivideType;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }
}
