package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;

/**
 * Desc: 报表sortModel
 */
public class ReportSortModel implements Serializable {
}
