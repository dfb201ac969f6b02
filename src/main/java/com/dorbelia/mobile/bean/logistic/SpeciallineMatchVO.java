/*
 * Describes one special line matched between two addresses, with its enterprise id and name,
 * minimum cost, top flag, fee and unload points. transferTo builds one from an
 * EnterpriseSpeciallineVO, writes the given address and distance onto each of that line's unload
 * entries and passes the same list on. The fee, speciallineId and enterpriseSpeciallineId are left
 * for callers to set.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 开单根据两地址，获取匹配到的专线
 */
public class SpeciallineMatchVO implements Serializable {

    private Long enterpriseSpeciallineId;

    /**
     * transferTo does not fill this; it stays null unless a caller sets it.
     */
    private LogisticFeeVO logisticFeeVO;

    /**
     * transferTo puts the source line's enterprise id here, not its enterpriseSpeciallineId.
     */
    private Long id;

    private String name;

    private BigDecimal minCost;

    private boolean isTop;

    private Long speciallineId;

    private List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOList;

    public LogisticFeeVO getLogisticFeeVO() {
        return logisticFeeVO;
    }

    public void setLogisticFeeVO(LogisticFeeVO logisticFeeVO) {
        this.logisticFeeVO = logisticFeeVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public List<EnterpriseSpeciallineUnloadVO> getEnterpriseSpeciallineUnloadVOList() {
        return enterpriseSpeciallineUnloadVOList;
    }

    public void setEnterpriseSpeciallineUnloadVOList(List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOList) {
        this.enterpriseSpeciallineUnloadVOList = enterpriseSpeciallineUnloadVOList;
    }

    public BigDecimal getMinCost() {
        return minCost;
    }

    public void setMinCost(BigDecimal minCost) {
        this.minCost = minCost;
    }

    public Long getSpeciallineId() {
        return speciallineId;
    }

    public void setSpeciallineId(Long speciallineId) {
        this.speciallineId = speciallineId;
    }

    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }

    /**
     * A null source gives an empty object, with ids, name and cost null and isTop false. Otherwise
     * the result takes its fields and unload list from the source. For a line with three unload
     * points, all three receive the same address and distance.
     */
    public static SpeciallineMatchVO transferTo(EnterpriseSpeciallineVO enterpriseSpeciallineVO, AddressVO addressVO, BigDecimal distance){
        SpeciallineMatchVO vo = new SpeciallineMatchVO();
        if(enterpriseSpeciallineVO != null){
            vo.setId(enterpriseSpeciallineVO.getEnterpriseId());
            vo.setTop(enterpriseSpeciallineVO.isTop());
            vo.setName(enterpriseSpeciallineVO.getEnterpriseName());
            vo.setMinCost(enterpriseSpeciallineVO.getMinCost());

            // A null or empty list skips the loop; the list is still stored below, so null stays
            // null and an empty list is passed on.
            if(enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList() != null && !enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList().isEmpty()){
                for(EnterpriseSpeciallineUnloadVO unload : enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList()){
                    // Writes into the source's own entries rather than copies, so anything else
                    // holding that line sees the new address and distance.
                    unload.setUnloadAddressVO(addressVO);
                    unload.setDistance(distance);
                }
            }
            // Stores the same list object, so the source and the result share the unload entries.
            vo.setEnterpriseSpeciallineUnloadVOList(enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList());
        }
        return vo;
    }
}
