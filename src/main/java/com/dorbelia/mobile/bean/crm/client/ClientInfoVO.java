/*
 * Client record extending BaseVO. It adds enable and business-data flags, an email-only update
 * switch, an advance balance, a client type, and links to user info, a classification and a list
 * of addresses. The two primitive flags default to false, while onlyUpdateEmailFlag is a Boolean
 * that stays null until set. getAdvanceAmt reads the balance through DataUtil.nullToZeroDecimal,
 * and the other getters return their fields unchanged.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.List;

public class ClientInfoVO extends BaseVO {
    private boolean bizDataFlag;
    private boolean avaliable;      // 是否启用
    private Boolean onlyUpdateEmailFlag; //仅更新邮箱  true:开启。 false:关闭
    private BigDecimal advanceAmt; //预收余额
    private String clientType; //客户信息 :客户、供应商、客户供应商
    private UserInfoVO userInfoVO;  //技术支持信息
    private ClientClassifyVO clientClassifyVO; // 客户分类
    private List<AddressVO> addressVOs;// 地址信息

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public Boolean getOnlyUpdateEmailFlag() {
        return this.onlyUpdateEmailFlag;
    }

    public void setOnlyUpdateEmailFlag(Boolean onlyUpdateEmailFlag) {
        this.onlyUpdateEmailFlag = onlyUpdateEmailFlag;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    public void setUserInfoVO(UserInfoVO userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    public ClientClassifyVO getClientClassifyVO() {
        return clientClassifyVO;
    }

    public void setClientClassifyVO(ClientClassifyVO clientClassifyVO) {
        this.clientClassifyVO = clientClassifyVO;
    }

    public boolean isBizDataFlag() {
        return bizDataFlag;
    }

    public void setBizDataFlag(boolean bizDataFlag) {
        this.bizDataFlag = bizDataFlag;
    }

    public boolean isAvaliable() {
        return avaliable;
    }

    public void setAvaliable(boolean avaliable) {
        this.avaliable = avaliable;
    }

    /**
     * Returns the stored list reference itself, so adding or removing addresses through it changes
     * this object's list.
     */
    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    /**
     * setAdvanceAmt stores null as given; only this getter passes the value through
     * DataUtil.nullToZeroDecimal.
     */
    public BigDecimal getAdvanceAmt() {
        return DataUtil.nullToZeroDecimal(advanceAmt);
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }
}
