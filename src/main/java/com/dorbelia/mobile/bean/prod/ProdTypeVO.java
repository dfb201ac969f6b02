/*
 * Represents one product category node with its sale, purchase and shop display flags, its place
 * in a tree through level, parentId and isLeaf, and a UI selection state. getNamePinYin and
 * getFirstPinyin give each category a sort key and an index letter, falling back to "#" when the
 * stored pinyin is empty or does not pass PinyinUtils.isAsciiLetters. namePY is stored and
 * returned separately and is not derived from namePinYin.
 */
package com.dorbelia.mobile.bean.prod;

import android.text.TextUtils;

import com.dorbelia.mobile.utility.pinyinslide.PinyinUtils;

import java.io.Serializable;

public class ProdTypeVO implements Serializable {

    /**
     * Starts true, so a node counts as a leaf until setLeaf(false) is called.
     */
    private boolean isLeaf = true;
    private boolean isSelected = false;
    private long id;
    private String name;
    private boolean canSale;
    private boolean canPurchase;
    private String remark;
    private boolean usedFlag;
    private boolean defaultFlag;
    private String namePinYin;//拼音名称
    private int level;
    private int parentId;
    private boolean canShopDisplay;
    private String namePY;//拼音首字母

    public boolean isCanShopDisplay() {
        return canShopDisplay;
    }

    public void setCanShopDisplay(boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getNamePinYin() {
        // Only the first character is checked, and substring is reached only after the empty test,
        // so an empty or null value never reaches it; "shuiguo" is returned as is, while an empty
        // value, or one whose first character the check rejects, yields "#".
        return (!TextUtils.isEmpty(namePinYin) && PinyinUtils.isAsciiLetters(this.namePinYin.substring(0, 1))) ?
                this.namePinYin : "#";
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNamePY() {
        return namePY;
    }
    public String getFirstPinyin(){
        // getNamePinYin always returns a non-empty string, so substring(0, 1) cannot fail here;
        // "shuiguo" gives "S" and the "#" fallback gives "#".
        return getNamePinYin().substring(0, 1).toUpperCase();
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }
}
