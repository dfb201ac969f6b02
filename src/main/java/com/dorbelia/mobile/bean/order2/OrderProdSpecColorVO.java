/*
 * Extends ProdSpecVOSubmit with an app-side selection flag, and adds static converters to and from
 * GrideBean and plain ProdSpecVOSubmit. Each converter creates a fresh object and copies a fixed
 * subset of fields. None of them copies localSeleted, so a converted object always starts
 * unselected.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.comm.GrideBean;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;

import java.io.Serializable;

public class OrderProdSpecColorVO extends ProdSpecVOSubmit implements Serializable {
    public boolean isLocalSeleted () {
        return localSeleted;
    }

    public void setLocalSeleted (boolean localSeleted) {
        this.localSeleted = localSeleted;
    }

    /**
     * Kept only in the app and defaults to false. The converters never carry it across.
     */
    private boolean localSeleted=false;//是否选择，仅APP内部使用

    /**
     * 将OrderProdSpecColorVO 转换为GrideBean
     */
    public static GrideBean transferTo(OrderProdSpecColorVO prodSpecVO){
           GrideBean grideBean=new GrideBean();
           grideBean.setName(prodSpecVO.getName());
           // The name is written to both the name and the description. transferFrom(GrideBean)
           // reads the name back from the description, so the name survives a round trip.
           grideBean.setDescr(prodSpecVO.getName());
           grideBean.setId(prodSpecVO.getId());
           // The photo is stored in GrideBean as text. The reverse converter parses it with
           // Long.valueOf, which throws NumberFormatException for text that is not a decimal
           // number.
           grideBean.setPhoto(String.valueOf(prodSpecVO.getPhoto()));
           return grideBean;
    }

    public static OrderProdSpecColorVO transferFrom(GrideBean prodSpecVO){
           OrderProdSpecColorVO grideBean=new OrderProdSpecColorVO();
           grideBean.setName(prodSpecVO.getDescr());
           grideBean.setId(prodSpecVO.getId());
           grideBean.setPhoto(Long.valueOf(prodSpecVO.getPhoto()));
           return grideBean;
    }

    /**
     * Copies name, id, prodId and available. The photo is not copied here, unlike
     * transferFromColor.
     */
    public static OrderProdSpecColorVO transferFrom(ProdSpecVOSubmit prodSpecVOSubmit){
           OrderProdSpecColorVO prodSpecVO=new OrderProdSpecColorVO();
           prodSpecVO.setName(prodSpecVOSubmit.getName());
           prodSpecVO.setId(prodSpecVOSubmit.getId());
           prodSpecVO.setProdId(prodSpecVOSubmit.getProdId());
           prodSpecVO.setAvailable(prodSpecVOSubmit.getAvailable());
           return prodSpecVO;
    }

    /**
     * Goes the opposite way, producing a plain ProdSpecVOSubmit with the same four fields and no
     * photo.
     */
    public static ProdSpecVOSubmit transferFromSpec(OrderProdSpecColorVO prodSpecVOSubmit){
           ProdSpecVOSubmit prodSpecVO=new ProdSpecVOSubmit();
           prodSpecVO.setName(prodSpecVOSubmit.getName());
           prodSpecVO.setId(prodSpecVOSubmit.getId());
           prodSpecVO.setProdId(prodSpecVOSubmit.getProdId());
           prodSpecVO.setAvailable(prodSpecVOSubmit.getAvailable());
           return prodSpecVO;
    }

    /**
     * Takes and returns plain ProdSpecVOSubmit objects. It is the only spec-to-spec copier that
     * also carries the photo.
     */
    public static ProdSpecVOSubmit transferFromColor(ProdSpecVOSubmit colorSpesSubmit){
           ProdSpecVOSubmit prodSpecVO=new ProdSpecVOSubmit();
           prodSpecVO.setName(colorSpesSubmit.getName());
           prodSpecVO.setId(colorSpesSubmit.getId());
           prodSpecVO.setProdId(colorSpesSubmit.getProdId());
           prodSpecVO.setAvailable(colorSpesSubmit.getAvailable());
           prodSpecVO.setPhoto(colorSpesSubmit.getPhoto());
           return prodSpecVO;
    }


}
