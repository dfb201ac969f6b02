/*
 * Groups a product sales report into one total row, a list of detail rows and a list of pie rows,
 * all of type ProductSalesDetailVO. The getters return the stored list references themselves, so
 * edits made through them change this object, and any field not yet set reads as null.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 *产品销售 Totals
 */

public class ProductSalesSumVO implements Serializable {

    private Long id;
    private ProductSalesDetailVO total;
    private List<ProductSalesDetailVO> detailVOs;
    private List<ProductSalesDetailVO> pie;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ProductSalesDetailVO getTotal() {
        return total;
    }

    public void setTotal(ProductSalesDetailVO total) {
        this.total = total;
    }

    public List<ProductSalesDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<ProductSalesDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public List<ProductSalesDetailVO> getPie() {
        return pie;
    }

    public void setPie(List<ProductSalesDetailVO> pie) {
        this.pie = pie;
    }
}
