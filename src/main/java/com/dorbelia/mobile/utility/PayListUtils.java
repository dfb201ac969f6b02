/*
 * sortPayments and savePayments both run sortPayList and do nothing else. The list passed in is
 * reordered in place and nothing is returned.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders a list of payments in place by pay date ("yyyy-MM-dd..." text, so text order is date
 * order): newest first when descending, oldest first otherwise. Payments without a date go last.
 * The payment lists sort before their date headers are marked and before they are kept.
 */
public class PayListUtils {

    public static void sortPayList(List<PaymentProxyVO> payments, final boolean descending) {
        // Null lists and lists of fewer than two payments are left as they are.
        if (payments == null || payments.size() < 2) {
            return;
        }
        Collections.sort(payments, new Comparator<PaymentProxyVO>() {
            @Override
            public int compare(PaymentProxyVO o1, PaymentProxyVO o2) {
                String d1 = o1.getPayDate();
                String d2 = o2.getPayDate();
                if (d1 == null || d2 == null) {
                    // Nulls go last in both directions, because this branch ignores descending.
                    // Collections.sort is stable, so payments with the same date text keep their
                    // input order.
                    return d1 == null ? (d2 == null ? 0 : 1) : -1;
                }
                return descending ? d2.compareTo(d1) : d1.compareTo(d2);
            }
        });
    }

    public static void sortPayments(List<PaymentProxyVO> payments, boolean descending) {
        sortPayList(payments, descending);
    }

    public static void savePayments(List<PaymentProxyVO> payments, boolean descending) {
        sortPayList(payments, descending);
    }
}
