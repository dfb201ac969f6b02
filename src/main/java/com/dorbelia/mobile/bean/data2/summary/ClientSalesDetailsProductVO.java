/*
 * Describes one product line in a client sales breakdown: product, spec, colour and batch
 * identifiers, a sum row, a list of dated rows, and a list of nested nodes of the same type.
 * Through dimensionVOS the objects form a tree, and each child carries its own identifiers, sum
 * and dateVOs. Every field is private and stored exactly as set.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

public class ClientSalesDetailsProductVO implements Serializable {
    /**
     * Identifiers are boxed Longs, so a node that leaves spec or colour unset reads null rather
     * than 0.
     */
    private Long id;
    private Long productId;
    private String productName;
    //规格Id
    private Long prodSpecId;
    //规格名称
    private String prodSpecName;
    //颜色Id
    private Long prodColourId;
    //颜色名称
    private String prodColourName;
    private String invBatchNumber;
    /**
     * Self-referencing list. Nothing stops a node from appearing in its own subtree, so code that
     * walks the tree must bound its own recursion.
     */
    private List<ClientSalesDetailsProductVO> dimensionVOS;
    /**
     * Not computed from dateVOs here, so whoever builds the node must fill it in and keep it
     * consistent with those rows.
     */
    private ClientSalesDetailsDateVO sum;
    private List<ClientSalesDetailsDateVO> dateVOs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public Long getProdColourId() {
        return prodColourId;
    }

    public void setProdColourId(Long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public String getProdColourName() {
        return prodColourName;
    }

    public void setProdColourName(String prodColourName) {
        this.prodColourName = prodColourName;
    }
    /**
     * Returns the stored list itself, so edits made through it change this node.
     */
    public List<ClientSalesDetailsDateVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<ClientSalesDetailsDateVO> dateVOs) {
        this.dateVOs = dateVOs;
    }
    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }
    public List<ClientSalesDetailsProductVO> getDimensionVOS() {
        return dimensionVOS;
    }

    public void setDimensionVOS(List<ClientSalesDetailsProductVO> dimensionVOS) {
        this.dimensionVOS = dimensionVOS;
    }
    public ClientSalesDetailsDateVO getSum() {
        return sum;
    }

    public void setSum(ClientSalesDetailsDateVO sum) {
        this.sum = sum;
    }
}
