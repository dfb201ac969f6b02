/*
 * Carries an owner's print settings: header, footer and term text, logo and code image ids, paging
 * and quick-print switches, an orderType string, the nested OwnerPrintVO, and lists of custom
 * print entries and remote print users. It extends BaseVO rather than implementing Serializable
 * directly. All members are plain accessors except getOwnerPrintVO, which substitutes an empty
 * OwnerPrintVO when none is set. Lists and ids stay null until set, and booleans read false.
 */
package com.dorbelia.mobile.bean.crm.owner;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.print.OwnerPrintCustomVO;

import java.util.List;

public class OwnerPrintParamVO extends BaseVO{
    private boolean photoCodeUpFlag;                        //二维码上传开关 false关闭 true开启
    /**
     * May stay null; read it through getOwnerPrintVO to get a non-null value.
     */
    private OwnerPrintVO ownerPrintVO;
    /**
     * Boxed Long ids for the code and logo images; null means none is set.
     */
    private Long photoCodeId;
    private Long photoLogoId;
    private String headerContent;
    private String headerContentEn;
    private String headerType;
    private String headerTypeEn;
    private String footerContent;
    private String orderType;
    private String printTermConternt;
    private boolean pagingHeaderFlag;    //是否开启分页页眉
    private boolean pagingFooterFlag;    //是否开启分页页尾
    private boolean fastPrintFlag;       //是否开启快速打印
    private boolean pinFlag;             //是否开启打印精灵
    /**
     * Singular name but a List; null until set, and the getter hands back the stored list itself.
     */
    private List<OwnerPrintCustomVO> ownerPrintCustomVO;
    private boolean customExcelTmplFlag;               //打印精灵自定义开关 false 关闭 true开启
    private String printUpdateType;                       //是否修改垃圾数据
    private boolean heatPreviewFlag;// 快速打印-预览
    private boolean printAsstFlag;// 快速打印-预览（电脑PC端）

    // 打印精灵-远程打印
    private boolean remotePrintFlag;// 打印精灵-远程打印
    /**
     * RemotePrintUser has no import, so it resolves from this same package; null until
     * setRemoteUsers is called.
     */
    private List<RemotePrintUser> remoteUsers;// 远程打印-已授权用户列表


    public boolean isPhotoCodeUpFlag() {
        return photoCodeUpFlag;
    }

    public void setPhotoCodeUpFlag(boolean photoCodeUpFlag) {
        this.photoCodeUpFlag = photoCodeUpFlag;
    }

    /**
     * Never returns null: when the field is unset, each call returns a new empty OwnerPrintVO
     * without storing it. Edits to that object are lost unless it is passed to setOwnerPrintVO,
     * and two calls give two different instances.
     */
    public OwnerPrintVO getOwnerPrintVO() {
        return ownerPrintVO == null ? new OwnerPrintVO() : ownerPrintVO;
    }

    /**
     * Accepts null, after which getOwnerPrintVO falls back to a fresh instance again.
     */
    public void setOwnerPrintVO(OwnerPrintVO ownerPrintVO) {
        this.ownerPrintVO = ownerPrintVO;
    }

    public String getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    public String getHeaderContentEn() {
        return headerContentEn;
    }

    public void setHeaderContentEn(String headerContentEn) {
        this.headerContentEn = headerContentEn;
    }

    public String getHeaderType() {
        return headerType;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    public String getHeaderTypeEn() {
        return headerTypeEn;
    }

    public void setHeaderTypeEn(String headerTypeEn) {
        this.headerTypeEn = headerTypeEn;
    }

    public String getFooterContent() {
        return footerContent;
    }

    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    public Long getPhotoLogoId() {
        return photoLogoId;
    }

    public void setPhotoLogoId(Long photoLogoId) {
        this.photoLogoId = photoLogoId;
    }

    public Long getPhotoCodeId() {
        return photoCodeId;
    }

    public void setPhotoCodeId(Long photoCodeId) {
        this.photoCodeId = photoCodeId;
    }

    /**
     * orderType is free text with no check against a set of order kinds.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPrintTermConternt() {
        return printTermConternt;
    }

    public void setPrintTermConternt(String printTermConternt) {
        this.printTermConternt = printTermConternt;
    }

    public boolean isPagingHeaderFlag() {
        return pagingHeaderFlag;
    }

    public void setPagingHeaderFlag(boolean pagingHeaderFlag) {
        this.pagingHeaderFlag = pagingHeaderFlag;
    }

    public boolean isPagingFooterFlag() {
        return pagingFooterFlag;
    }

    public void setPagingFooterFlag(boolean pagingFooterFlag) {
        this.pagingFooterFlag = pagingFooterFlag;
    }

    /**
     * fastPrintFlag, heatPreviewFlag and printAsstFlag are independent booleans; this class does
     * not tie the preview switches to quick print being on.
     */
    public boolean isFastPrintFlag() {
        return fastPrintFlag;
    }

    public void setFastPrintFlag(boolean fastPrintFlag) {
        this.fastPrintFlag = fastPrintFlag;
    }

    public boolean isPinFlag() {
        return pinFlag;
    }

    public void setPinFlag(boolean pinFlag) {
        this.pinFlag = pinFlag;
    }

    public boolean isCustomExcelTmplFlag() {
        return customExcelTmplFlag;
    }

    public void setCustomExcelTmplFlag(boolean customExcelTmplFlag) {
        this.customExcelTmplFlag = customExcelTmplFlag;
    }

    public List<OwnerPrintCustomVO> getOwnerPrintCustomVO() {
        return ownerPrintCustomVO;
    }

    public void setOwnerPrintCustomVO(List<OwnerPrintCustomVO> ownerPrintCustomVO) {
        this.ownerPrintCustomVO = ownerPrintCustomVO;
    }

    public String getPrintUpdateType() {
        return printUpdateType;
    }

    public void setPrintUpdateType(String printUpdateType) {
        this.printUpdateType = printUpdateType;
    }

    public boolean isHeatPreviewFlag() {
        return heatPreviewFlag;
    }

    public void setHeatPreviewFlag(boolean heatPreviewFlag) {
        this.heatPreviewFlag = heatPreviewFlag;
    }

    public boolean isPrintAsstFlag() {
        return printAsstFlag;
    }

    public void setPrintAsstFlag(boolean printAsstFlag) {
        this.printAsstFlag = printAsstFlag;
    }

    public boolean isRemotePrintFlag() {
        return remotePrintFlag;
    }

    public void setRemotePrintFlag(boolean remotePrintFlag) {
        this.remotePrintFlag = remotePrintFlag;
    }

    /**
     * Returns the stored list itself, or null if never set, so callers must check for null before
     * iterating.
     */
    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    /**
     * Stores the given list reference as is, so later changes to that list by the caller show
     * through getRemoteUsers.
     */
    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }
}
