/*
 * Serializable holder for five permission maps, one per staff role, each mapping a permission key
 * to a Boolean. Every member is a plain getter or setter. Each setter stores the caller's map
 * reference itself, so changes made later through that map show up here.
 */
package com.dorbelia.mobile.bean.role;

import java.io.Serializable;
import java.util.Map;

public class AllPermissionBean2 implements Serializable {
    /**
     * Map.get returns null for a key that is absent, and the whole map is null until it is set.
     * Unboxing either null to a boolean throws NullPointerException.
     */
    private Map<String,Boolean> financialStaff;
    private Map<String,Boolean> procurementStaff;
    private Map<String,Boolean> purchaseStaff;
    private Map<String,Boolean> storekeeper;
    private Map<String,Boolean> superPurchaseStaff;

    public Map<String, Boolean> getFinancialStaff() {
        return financialStaff;
    }

    public void setFinancialStaff(Map<String, Boolean> financialStaff) {
        this.financialStaff = financialStaff;
    }

    public Map<String, Boolean> getProcurementStaff() {
        return procurementStaff;
    }

    public void setProcurementStaff(Map<String, Boolean> procurementStaff) {
        this.procurementStaff = procurementStaff;
    }

    public Map<String, Boolean> getPurchaseStaff() {
        return purchaseStaff;
    }

    public void setPurchaseStaff(Map<String, Boolean> purchaseStaff) {
        this.purchaseStaff = purchaseStaff;
    }

    public Map<String, Boolean> getStorekeeper() {
        return storekeeper;
    }

    public void setStorekeeper(Map<String, Boolean> storekeeper) {
        this.storekeeper = storekeeper;
    }

    public Map<String, Boolean> getSuperPurchaseStaff() {
        return superPurchaseStaff;
    }

    public void setSuperPurchaseStaff(Map<String, Boolean> superPurchaseStaff) {
        this.superPurchaseStaff = superPurchaseStaff;
    }
}
