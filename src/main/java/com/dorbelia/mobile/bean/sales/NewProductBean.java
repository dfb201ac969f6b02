/*
 * Response bean that holds a list of BatchProData formula rows. The list is reached through getRow
 * and setRow even though the field is named rows.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

import java.io.Serializable;
import java.util.List;

public class NewProductBean extends HttpResult implements Serializable {
    private List<BatchProData> rows; // 公式列表

    public List<BatchProData> getRow() {
        return rows;
    }

    public void setRow(List<BatchProData> row) {
        this.rows = row;
    }
}
