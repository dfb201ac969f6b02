/*
 * Serializable event that pairs a string tag (dealWhat) with a query object; the constructor
 * stores both references without checking or copying them.
 */
package com.dorbelia.mobile.process.event;

import com.dorbelia.mobile.process.bean.ProdProcessQueryVO;

import java.io.Serializable;

/**
 * 一键入库/出库事件
 */

public class OneKeyRequestEvent implements Serializable{
    public String dealWhat;
    public ProdProcessQueryVO prodProcessQueryVO;

    public OneKeyRequestEvent(String dealWhat, ProdProcessQueryVO prodProcessQueryVO) {
        this.dealWhat = dealWhat;
        this.prodProcessQueryVO = prodProcessQueryVO;
    }
}
