/*
 * Groups the owner's preference sections (product, document, client, export and inventory) into
 * one Serializable object. Each section getter builds an empty section on its first read while the
 * field is null and stores it, so a read never returns null and later reads return that same
 * instance. The setters accept any value, null included. The copy constructor shares the source's
 * section objects rather than building new ones.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

/**
 * 描述：企业偏好
 */

public class OwnerPreferencesVO implements Serializable {

    /**
     * 商品偏好
     */
    private OwnerPreferencesProdVO ownerPreferencesProdVO;

    public void setOwnerPreferencesProdVO(OwnerPreferencesProdVO ownerPreferencesProdVO) {
        this.ownerPreferencesProdVO = ownerPreferencesProdVO;
    }

    /**
     * Creating the section changes state during a read: after setOwnerPreferencesProdVO(null), the
     * next call builds and keeps a new empty product section.
     */
    public OwnerPreferencesProdVO getOwnerPreferencesProdVO() {
        if (ownerPreferencesProdVO == null) {
            ownerPreferencesProdVO = new OwnerPreferencesProdVO();
        }
        return ownerPreferencesProdVO;
    }

    /**
     * 单据偏好
     */
    private OwnerPreferencesOrderVO ownerPreferencesOrderVO;

    public void setOwnerPreferencesOrderVO(OwnerPreferencesOrderVO ownerPreferencesOrderVO) {
        this.ownerPreferencesOrderVO = ownerPreferencesOrderVO;
    }

    public OwnerPreferencesOrderVO getOwnerPreferencesOrderVO() {
        if (ownerPreferencesOrderVO == null) {
            ownerPreferencesOrderVO = new OwnerPreferencesOrderVO();
        }
        return ownerPreferencesOrderVO;
    }

    /**
     * 客户偏好
     */
    private OwnerPreferencesClientVO ownerPreferencesClientVO;

    public void setOwnerPreferencesClientVO(OwnerPreferencesClientVO ownerPreferencesClientVO) {
        this.ownerPreferencesClientVO = ownerPreferencesClientVO;
    }

    public OwnerPreferencesClientVO getOwnerPreferencesClientVO() {
        if (ownerPreferencesClientVO == null) {
            ownerPreferencesClientVO = new OwnerPreferencesClientVO();
        }
        return ownerPreferencesClientVO;
    }

    /**
     * 导出偏好
     */
    private OwnerPreferencesExportVO ownerPreferencesExportVO;

    public void setOwnerPreferencesExportVO(OwnerPreferencesExportVO ownerPreferencesExportVO) {
        this.ownerPreferencesExportVO = ownerPreferencesExportVO;
    }

    public OwnerPreferencesExportVO getOwnerPreferencesExportVO() {
        if (ownerPreferencesExportVO == null) {
            ownerPreferencesExportVO = new OwnerPreferencesExportVO();
        }
        return ownerPreferencesExportVO;
    }

    /**
     * 库存偏好
     */
    private OwnerPreferencesInventoryVO ownerPreferencesInventoryVO;

    public void setOwnerPreferencesInventoryVO(OwnerPreferencesInventoryVO ownerPreferencesInventoryVO) {
        this.ownerPreferencesInventoryVO = ownerPreferencesInventoryVO;
    }

    public OwnerPreferencesInventoryVO getOwnerPreferencesInventoryVO() {
        if (ownerPreferencesInventoryVO == null) {
            ownerPreferencesInventoryVO = new OwnerPreferencesInventoryVO();
        }
        return ownerPreferencesInventoryVO;
    }

    /**
     * Starts with all five sections null; each one appears only when its getter is called or its
     * setter assigns it.
     */
    public OwnerPreferencesVO() {
    }

    /**
     * Reads the source fields directly, not through the getters, so any section still null in vo
     * stays null here, and vo itself must not be null. Because only references are copied,
     * changing a flag in one object's section shows up in the other.
     */
    public OwnerPreferencesVO(OwnerPreferencesVO vo) {
        this.ownerPreferencesProdVO = vo.ownerPreferencesProdVO;
        this.ownerPreferencesOrderVO = vo.ownerPreferencesOrderVO;
        this.ownerPreferencesClientVO = vo.ownerPreferencesClientVO;
        this.ownerPreferencesExportVO = vo.ownerPreferencesExportVO;
        this.ownerPreferencesInventoryVO = vo.ownerPreferencesInventoryVO;
    }
}
