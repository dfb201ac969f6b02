/*
 * Describes a purchased product for an account. It is filled either through setters or by
 * generate, which copies fields from an AccountProductVO along with a purchase time.
 */
package com.dorbelia.mobile.bean.order;

import com.dorbelia.mobile.bean.bss.AccountProductVO;

public class AccountProduct {
    private Long id;
    private String description;
    private String productName;
    private String productPhoto;
    private String productCode;
    private String deposit;
    /**
     * Stays 0 unless generate receives a positive time or setBuyTime is called.
     */
    private long buyTime;

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDeposit() {
        return deposit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Always returns a new object, never null. A null vo gives an empty product with null fields
     * and buyTime 0.
     */
    public static AccountProduct generate(AccountProductVO vo, long buyTime) {
        AccountProduct accountProduct = new AccountProduct();
        if (vo != null) {
            // The deposit is turned into text via String.valueOf before storing, since this class
            // keeps deposit as a String.
            accountProduct.setDeposit(String.valueOf(vo.getDeposit()));
            accountProduct.setDescription(vo.getDescription());
            accountProduct.setId(vo.getId());
            accountProduct.setProductName(vo.getProductName());
            accountProduct.setProductPhoto(vo.getProductPhoto());
            accountProduct.setProductCode(vo.getProductCode());
            // Zero or negative times are ignored and buyTime stays at 0. For example, generate(vo,
            // -1) yields buyTime 0, while generate(vo, 1500) yields 1500.
            if (buyTime > 0) {
                accountProduct.setBuyTime(buyTime);
            }
        }
        return accountProduct;
    }
}
