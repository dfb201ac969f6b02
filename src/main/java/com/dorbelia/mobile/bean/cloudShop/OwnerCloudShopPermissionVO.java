/*
 * Serializable wrapper that groups a client-permission object and a product-permission object
 * under one id, so a shop owner's cloud-shop permissions travel as one object. Both references
 * start null and can only be assigned through the setters, so readers must check each one before
 * use.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class OwnerCloudShopPermissionVO implements Serializable {
    private Long id; //id
    private OwnerCloudShopClientPermissionVO clientPermissionVO; //客户信息权限
    private OwnerCloudShopProductPermissionVO productPermissionVO; //商品信息权限

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public OwnerCloudShopClientPermissionVO getClientPermissionVO() {
        return clientPermissionVO;
    }

    public void setClientPermissionVO(OwnerCloudShopClientPermissionVO clientPermissionVO) {
        this.clientPermissionVO = clientPermissionVO;
    }

    public OwnerCloudShopProductPermissionVO getProductPermissionVO() {
        return productPermissionVO;
    }

    public void setProductPermissionVO(OwnerCloudShopProductPermissionVO productPermissionVO) {
        this.productPermissionVO = productPermissionVO;
    }
}
