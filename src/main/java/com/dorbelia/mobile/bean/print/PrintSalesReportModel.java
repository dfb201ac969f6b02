/*
 * Root of a two-level print tree: a list of UserVOs, each holding its own list of OrderVOs.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;
import java.util.List;

public class PrintSalesReportModel implements Serializable {
    List<UserVOs> userVOs;

    public List<UserVOs> getUserVOs() {
        return userVOs;
    }

    public void setUserVOs(List<UserVOs> userVOs) {
        this.userVOs = userVOs;
    }
}
