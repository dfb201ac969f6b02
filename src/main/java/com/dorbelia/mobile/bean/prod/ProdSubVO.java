/*
 * Pairs a product list with a sub-attribute list, each starting as an empty ArrayList. The
 * accessors hand out and replace the list references themselves; the subList field is reached
 * through getOrderList and setOrderList.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProdSubVO implements Serializable{
   private List<ProdListVO> prodList = new ArrayList<ProdListVO>();
    private List<SubProdAttrVO> subList = new ArrayList<SubProdAttrVO>();

    public List<ProdListVO> getProdList() {
        return prodList;
    }

    public void setProdList(List<ProdListVO> prodList) {
        this.prodList = prodList;
    }

    public List<SubProdAttrVO> getOrderList() {
        return subList;
    }

    public void setOrderList(List<SubProdAttrVO> orderList) {
        this.subList = orderList;
    }
}
