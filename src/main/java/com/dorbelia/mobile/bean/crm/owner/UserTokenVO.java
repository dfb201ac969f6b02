/*
 * Groups in one object an access token, a user id, name and contact strings, an OwnerVO, a nested
 * SelfBizDataJson, a message list, a string dictionary, a permission map and several boolean
 * flags. Nothing is derived: each setter stores the value it is given. Collections are kept by
 * reference, so a caller that edits a returned map or list edits this bean's state too.
 */
package com.dorbelia.mobile.bean.crm.owner;

import com.dorbelia.mobile.bean.sys.MessageListVO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserTokenVO implements Serializable {
    private SelfBizDataJson selfBizDataJson;
    private OwnerVO ownerVO;
    /**
     * The field and its accessors use the name access_token with an underscore, so code that looks
     * up properties by name must use that exact spelling.
     */
    private String access_token;
    /**
     * userId and the four boolean flags are primitives, so a fresh bean reports 0 and false
     * instead of null.
     */
    private long userId;
    private String userDetailName;
    private boolean buyPermission;
    /**
     * dict is stored as given and is not copied; it is null until set, and looking up an absent
     * key returns null.
     */
    private Map<String, String> dict;
    private String email;
    private boolean findFormalUser;
    private List<MessageListVO> msgList;
    private String nationalCode;
    /**
     * permission values are Boolean, so if (getPermission().get(key)) throws NullPointerException
     * when the key is absent or its value is null, because the null gets unboxed.
     */
    private Map<String, Boolean> permission;
    private String productId;
    private String roleNameCD;
    private String telephone;
    private boolean payStatus;
    private boolean payStatusIsOver;

    public SelfBizDataJson getSelfBizDataJson() {
        return selfBizDataJson;
    }

    public void setSelfBizDataJson(SelfBizDataJson selfBizDataJson) {
        this.selfBizDataJson = selfBizDataJson;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserDetailName() {
        return userDetailName;
    }

    public void setUserDetailName(String userDetailName) {
        this.userDetailName = userDetailName;
    }

    /**
     * Boolean accessors use two prefixes: buyPermission and findFormalUser have get methods, while
     * payStatus and payStatusIsOver have is methods.
     */
    public boolean getBuyPermission() {
        return buyPermission;
    }

    public void setBuyPermission(boolean buyPermission) {
        this.buyPermission = buyPermission;
    }

    public Map<String, String> getDict() {
        return dict;
    }

    public void setDict(Map<String, String> dict) {
        this.dict = dict;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getFindFormalUser() {
        return findFormalUser;
    }

    public void setFindFormalUser(boolean findFormalUser) {
        this.findFormalUser = findFormalUser;
    }

    public List<MessageListVO> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageListVO> msgList) {
        this.msgList = msgList;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public Map<String, Boolean> getPermission() {
        return permission;
    }

    public void setPermission(Map<String, Boolean> permission) {
        this.permission = permission;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRoleNameCD() {
        return roleNameCD;
    }

    public void setRoleNameCD(String roleNameCD) {
        this.roleNameCD = roleNameCD;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isPayStatusIsOver() {
        return payStatusIsOver;
    }

    public void setPayStatusIsOver(boolean payStatusIsOver) {
        this.payStatusIsOver = payStatusIsOver;
    }

    /**
     * The user's own business settings: the warehouse used by default.
     */
    public static class SelfBizDataJson implements Serializable {
        /**
         * SelfBizDataJson is a static nested class, so it holds no reference to an enclosing
         * UserTokenVO and serializes on its own; commonWarehouseId reads 0 until set.
         */
        private long commonWarehouseId;

        public long getCommonWarehouseId() {
            return commonWarehouseId;
        }

        public void setCommonWarehouseId(long commonWarehouseId) {
            this.commonWarehouseId = commonWarehouseId;
        }
    }
}
