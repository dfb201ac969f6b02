/*
 * Describes a product or package offered for sale, with price, deposit and monthly amounts,
 * company type and count, text and photo fields, a selection flag and a duration count.
 * productSonList holds child instances of the same type, so the data can nest as a tree. Apart
 * from the accessors, generate builds a new instance by copying part of another instance's fields.
 * It can optionally replace the purchase time with a numeric timestamp.
 */
package com.dorbelia.mobile.bean.bss;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.util.List;

/**
 * 套餐、售卖产品详情
 */

public class AccountProductVO extends BaseVO {

    /**
     * Plain flag carried with the data; false until setSelected is called.
     */
    private boolean selected;
    private String permission;

    /**
     * The amounts are primitive doubles, so a missing value reads as 0.0 rather than null.
     */
    private double priceAmt;
    private double deposit;//金额
    private double mouthAmt;//月费用
    private String companyType;
    /**
     * Boxed, so an absent count stays null instead of defaulting to zero.
     */
    private Long number;//企业数量
    private String description;
    private String productPhoto;
    private String productCode;
    private String productName;
    private String buyTime;
    // 时长次数
    private int timeNum;

    //增值套餐集合
    private List<AccountProductVO> productSonList;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public double getPriceAmt() {
        return priceAmt;
    }

    public void setPriceAmt(double priceAmt) {
        this.priceAmt = priceAmt;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public double getMouthAmt() {
        return mouthAmt;
    }

    public void setMouthAmt(double mouthAmt) {
        this.mouthAmt = mouthAmt;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }


    /**
     * Always returns a new instance, never null; with a null source every field keeps its default.
     * Only deposit, description, id, buy time, name, photo and code are copied. priceAmt,
     * mouthAmt, companyType, number, permission, selected, timeNum and productSonList stay at
     * their defaults.
     */
    public static AccountProductVO generate(AccountProductVO accountProduct, long date) {
        AccountProductVO accountProductVO = new AccountProductVO();
        if (accountProduct != null) {
            accountProductVO.setDeposit(accountProduct.getDeposit());
            accountProductVO.setDescription(accountProduct.getDescription());
            accountProductVO.setId(accountProduct.getId());//id
            accountProductVO.setBuyTime(accountProduct.getBuyTime());//购买时间
            accountProductVO.setProductName(accountProduct.getProductName());
            accountProductVO.setProductPhoto(accountProduct.getProductPhoto());
            accountProductVO.setProductCode(accountProduct.getProductCode());
            // A positive date replaces the copied buy time with its decimal text, e.g. 1234
            // becomes "1234". Zero or a negative value keeps the source's buy time.
            if (date > 0) {
                accountProductVO.setBuyTime(String.valueOf(date));
            }
        }
        return accountProductVO;
    }

    /**
     * Nested children of the same type; null unless setProductSonList was called.
     */
    public List<AccountProductVO> getProductSonList() {
        return productSonList;
    }

    public void setProductSonList(List<AccountProductVO> productSonList) {
        this.productSonList = productSonList;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }
}
