/*
 * Bundles a client for submission: its id and type, a list of addresses, a classification object
 * and a nested UserInfoVoSubmit. All are held by reference and stay null until set.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;
import java.util.List;

public class ClientInfoVoSubmit implements Serializable {
    /**
     * Java serialization of this bean also writes every non-null referenced object, so the runtime
     * types of the addresses and the classify object must be Serializable or writing fails.
     */
    private List<AddressVO> addressVOs;
    private ClientClassifyVO clientClassifyVO;
    private String clientType;
    private UserInfoVoSubmit userInfoVO;
    private Long id;

    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public ClientClassifyVO getClientClassifyVO() {
        return clientClassifyVO;
    }

    public void setClientClassifyVO(ClientClassifyVO clientClassifyVO) {
        this.clientClassifyVO = clientClassifyVO;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public UserInfoVoSubmit getUserInfoVO() {
        return userInfoVO;
    }

    public void setUserInfoVO(UserInfoVoSubmit userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
