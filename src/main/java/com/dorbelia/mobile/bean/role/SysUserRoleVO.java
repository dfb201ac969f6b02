/*
 * Pairs a user id, stored as a String, with a list of RoleVO entries whose ids are ints, as a
 * serializable bean.
 */
package com.dorbelia.mobile.bean.role;

import java.io.Serializable;
import java.util.List;

public class SysUserRoleVO implements Serializable {
    private String id;
    private List<RoleVO> role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<RoleVO> getRole() {
        return role;
    }

    public void setRole(List<RoleVO> role) {
        this.role = role;
    }

}
