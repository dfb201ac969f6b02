package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;

/**
 *进销存报表VO Totals
 */

public class PurchaseAndSaleReportVO implements Serializable {
}
