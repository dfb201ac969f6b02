/*
 * Classifies logistic orders from their order-status and payment-status strings, sometimes
 * together with the outstanding balance. Every check compares a literal against the argument, so a
 * null status never throws and simply fails to match. toLogisticStatus takes a snapshot of an
 * order into a LogisticStatus, and hasStatusChanged later compares a fresh order with that
 * snapshot. getStatusIcon maps a status pair to an image resource, and showStatusTip turns an
 * order status into a debug toast.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.LogisticStatus;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;

import java.math.BigDecimal;

public class LogisticStatusUtil {
    /**
     * Matches rejected and cancelled orders; any other value, null included, returns false.
     */
    public static boolean isRejectOrCancel(String orderStatus) {
        return "reject".equals(orderStatus) || "cancel".equals(orderStatus);
    }

    /**
     * 是否已签收
     */
    public static boolean isSigned(String orderStatus) {
        // Normal and abnormal signing both count as signed.
        return "normalSign".equals(orderStatus)
                || "abnormalSign".equals(orderStatus);
    }


    /**
     * 订单已拒收或已取消，且支付状态为已支付或已退款
     */
    public static boolean isRejectedOrCancelledRefund(String orderStatus, String payStatus) {
        // Refund is grouped with paid, so a cancelled order whose money was returned still
        // matches.
        return ("reject".equals(orderStatus) || "cancel".equals(orderStatus))
                && ("paid".equals(payStatus) || "refund".equals(payStatus));
    }

    /**
     * 是否已支付且已签收
     */
    public static boolean isPaidAndSigned(String orderStatus, String paymentStatus) {
        return "paid".equals(paymentStatus)
                && ("normalSign".equals(orderStatus) || "abnormalSign".equals(orderStatus));
    }

    /**
     * 待提交单
     */
    public static boolean isWait(String orderStatus) {
        return "wait".equals(orderStatus);
    }

    /**
     * 未付款（或无支付状态）且待发货（或无订单状态）
     */
    public static boolean isUnpaidUndispatched(String orderStatus, String payStatus) {
        // An empty or null payment status counts as unpaid and an empty order status as not yet
        // dispatched, so an order with neither status returns true; undispatch and undelivery both
        // count as waiting to ship.
        return (TextUtils.isEmpty(payStatus) || "unpaid".equals(payStatus))
                && (TextUtils.isEmpty(orderStatus)
                || "undispatch".equals(orderStatus)
                || "undelivery".equals(orderStatus));
    }

    /**
     * 订单在途
     * 当前只能知道不是待提交，待发货状态
     */
    public static boolean isInTransit(String orderStatus) {
        // Defined by exclusion: any non-empty status other than wait, undispatch and undelivery
        // counts as in transit, so reject, cancel, the signed states and unrecognised values also
        // return true.
        return !TextUtils.isEmpty(orderStatus)
                && !"wait".equals(orderStatus)
                && !"undispatch".equals(orderStatus)
                && !"undelivery".equals(orderStatus);
    }

    /**
     * 已支付或已退款且待发货
     */
    public static boolean isPaidUndispatched(String orderStatus, String paymentStatus) {
        // Refund counts like paid here; unpaid or null payment never matches.
        return ("paid".equals(paymentStatus) || "refund".equals(paymentStatus))
                && ("undispatch".equals(orderStatus)
                || "undelivery".equals(orderStatus));
    }

    /**
     * 待发货，且未支付或已支付但仍有未收余额
     */
    public static boolean isUndispatchedPayable(String orderStatus, String paymentStatus, BigDecimal balanceAmt) {
        // balanceAmt is read only when payment is paid, so it may be null for other payments but
        // must be set then; with undispatch and paid, a balance of 5 matches while 0.00 does not,
        // because compareTo returns 1 only for a strictly positive value.
        return ("undispatch".equals(orderStatus)
                || "undelivery".equals(orderStatus))
                && ("unpaid".equals(paymentStatus)
                || ("paid".equals(paymentStatus)
                && balanceAmt.compareTo(BigDecimal.ZERO) == 1));
    }

    /**
     * 待发货单
     */
    public static boolean isUndispatched(String orderStatus, String paymentStatus) {
        // Matches only the two pre-shipping order statuses, undispatch and undelivery.
        return "undispatch".equals(orderStatus)
                || "undelivery".equals(orderStatus);
    }


    /**
     * 无订单状态、待提交或待发货
     */
    public static boolean isInitialStatus(String orderStatus, String paymentStatus) {
        // Builds on isWait and isUndispatched; a null or empty order status also counts as
        // initial.
        return TextUtils.isEmpty(orderStatus)
                || isWait(orderStatus)
                || isUndispatched(orderStatus, paymentStatus);
    }


    /**
     * Reduces the balance to a flag that is true for any non-zero amount, negative included, so -3
     * and 3 both give true; the order and its balance must be non-null.
     */
    public static LogisticStatus toLogisticStatus(LogisticOrderVO logisticOrder) {
        LogisticStatus logisticStatus = new LogisticStatus();
        logisticStatus.setOrderStatus(logisticOrder.getOrderStatus());
        logisticStatus.setPaymentStatus(logisticOrder.getPaymentStatus());
        if (logisticOrder.getBalanceAmt().compareTo(BigDecimal.ZERO) != 0) {
            logisticStatus.setBalanceAmt(true);
        } else {
            logisticStatus.setBalanceAmt(false);
        }
        return logisticStatus;
    }

    /**
     * 与上次记录的状态相比，订单状态、支付状态或是否有未收余额是否有变化；
     * current 为空时视为有变化
     */
    public static boolean hasStatusChanged(LogisticStatus preStatus, LogisticOrderVO current) {
        if (current == null) {
            return true;
        }
        boolean hasChanged = false;
        // With no current order status, only whether the previous status was present matters;
        // payment and balance are not compared, and preStatus must be non-null from here on.
        if (TextUtils.isEmpty(current.getOrderStatus())) {
            hasChanged = !TextUtils.isEmpty(preStatus.getOrderStatus());
        } else {
            // An empty current payment status is treated as unchanged; otherwise order status,
            // payment and the non-zero balance flag must all match, so delivering/unpaid/no
            // balance against delivering/paid/0 counts as changed.
            boolean isSame = current.getOrderStatus().equals(preStatus.getOrderStatus())
                    && ((current.getBalanceAmt().compareTo(BigDecimal.ZERO) != 0) == preStatus.isBalanceAmt())
                    && (TextUtils.isEmpty(current.getPaymentStatus())
                    || current.getPaymentStatus().equals(preStatus.getPaymentStatus()));
            hasChanged = !isSame;
        }
        return hasChanged;
    }

    /**
     * 配送中，已签收单，未支付运费状态
     */
    public static boolean isDeliveredPayable(String orderStatus, String paymentStatus, BigDecimal balanceAmt) {
        // Covers delivering and both signed states: unpaid always matches, paid only with a
        // balance above zero, and balanceAmt is read only for paid.
        return ("delivering".equals(orderStatus)
                || "normalSign".equals(orderStatus)
                || "abnormalSign".equals(orderStatus))
                && ("unpaid".equals(paymentStatus)
                || ("paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) == 1));
    }

    /**
     * 配送中或已签收、已支付且仍有未收余额，或配送中且未支付
     */
    public static boolean isDeliveredAmountDue(String orderStatus, String paymentStatus, BigDecimal balanceAmt) {
        // Unlike isDeliveredPayable, unpaid counts only while delivering, so normalSign with
        // unpaid returns false here but true there.
        return (("delivering".equals(orderStatus)
                || "normalSign".equals(orderStatus)
                || "abnormalSign".equals(orderStatus))
                && "paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) == 1)
                || ("delivering".equals(orderStatus) && "unpaid".equals(paymentStatus));
    }


    /**
     * 待发货，且已支付无未收余额或已退款
     */
    public static boolean isUndispatchedRefundable(String orderStatus, String paymentStatus, BigDecimal balanceAmt) {
        // Paid matches when the balance is zero or below, the opposite of the paid branch of
        // isUndispatchedPayable; refund matches without reading balanceAmt.
        return ("undispatch".equals(orderStatus) || "undelivery".equals(orderStatus))
                && (("paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) <= 0)
                || "refund".equals(paymentStatus));
    }


    /**
     * 已拒收或已取消，或配送中/已签收且已支付无未收余额
     */
    public static boolean isCancellable(String orderStatus, String paymentStatus, BigDecimal balanceAmt) {
        // Reject and cancel match whatever the payment and balance; the balance is read only for
        // delivering or signed orders that are paid, and there zero or a negative amount
        // qualifies.
        return "reject".equals(orderStatus)
                || "cancel".equals(orderStatus)
                || ((("delivering".equals(orderStatus) || "normalSign".equals(orderStatus)
                || "abnormalSign".equals(orderStatus))
                && "paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) <= 0));
    }


    /**
     * 已退款且配送中
     */
    public static boolean isRefundDelivering(String orderStatus, String paymentStatus) {
        return "refund".equals(paymentStatus) && "delivering".equals(orderStatus);
    }


    /**
     * 是否配送中或已签收，且未支付或已支付
     */
    public static boolean isDeliveringOrSigned(String orderStatus, String paymentStatus) {
        // Refund and any other payment status are excluded, even for signed orders.
        return ("delivering".equals(orderStatus)
                || "normalSign".equals(orderStatus)
                || "abnormalSign".equals(orderStatus))
                && ("unpaid".equals(paymentStatus) || "paid".equals(paymentStatus));
    }

    /**
     * 根据订单状态和支付状态返回对应的状态图标，无对应图标时返回 -1
     */
    public static int getStatusIcon(String orderStatus, String paymentStatus) {
        // 待提交
        if ("wait".equals(orderStatus)) {
            // Wait is checked before payment, so a waiting order gets this icon whatever its
            // payment status.
            return R.mipmap.v28_icon_status_logistic_wait;
        }
        // 已支付
        else if ("paid".equals(paymentStatus)) {
            // 待发货
            if ("undispatch".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_no_send;
            }
            // 待配送
            else if ("undelivery".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_dispatch;

            }
            // 配送中
            else if ("delivering".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_transporting;

            }
            // 已签收-正常状态
            else if ("normalSign".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_signed;

            }
            // 已签收-异常状态
            else if ("abnormalSign".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_unusually;

            }
            // 已拒收
            else if ("reject".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_refused;

            }
            // 已取消
            else if ("cancel".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_paid_canceled;

            }
        }
        // 未支付
        else if ("unpaid".equals(paymentStatus)) {
            // 待发货
            if ("undispatch".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_unpaid_no_send;
            }
            // 待配送
            else if ("undelivery".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_unpaid_dispatch;
            }
            // 配送中
            else if ("delivering".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_unpaid_transporting;
            }
            // 已签收-正常状态
            else if ("normalSign".equals(orderStatus)) {

            }
            // 已签收-异常状态
            else if ("abnormalSign".equals(orderStatus)) {

            }
            // 已拒收
            else if ("reject".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_unpaid_refused;
            }
            // 已取消
            else if ("cancel".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_unpaid_canceled;
            }
        }
        // 退款
        else if ("refund".equals(paymentStatus)) {
            // 待发货
            if ("undispatch".equals(orderStatus)) {
            }
            // 待配送
            else if ("undelivery".equals(orderStatus)) {
            }
            // 配送中
            else if ("delivering".equals(orderStatus)) {
            }
            // 已签收-正常状态
            else if ("normalSign".equals(orderStatus)) {
            }
            // 已签收-异常状态
            else if ("abnormalSign".equals(orderStatus)) {
            }
            // 已拒收
            else if ("reject".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_return_amt_refused;
            }
            // 已取消
            else if ("cancel".equals(orderStatus)) {
                return R.mipmap.v28_icon_status_logistic_return_amt_canceled;
            }
        }
        // Any pair not matched above, null statuses included, falls through to -1.
        return -1;
    }

    /**
     * 已支付且仍有未收余额
     */
    public static boolean isPaidPositive(String payment, BigDecimal balanceAmt) {
        // True only for a strictly positive balance; balanceAmt is not read unless payment is
        // paid.
        return "paid".equals(payment)
                && balanceAmt.compareTo(BigDecimal.ZERO) == 1;
    }

    public static void showStatusTip(Context context, String orderStatus) {
        String toast = null;
        // Only undispatch, undelivery, delivering and the two signed statuses have a tip, and both
        // signed states share one string.
        if ("undispatch".equals(orderStatus)) {
            toast = context.getString(R.string.str_undispatch_tip);
        } else if ("undelivery".equals(orderStatus)) {
            toast = context.getString(R.string.str_undelivery_tip);
        } else if ("delivering".equals(orderStatus)) {
            toast = context.getString(R.string.str_delivering_tip);
        } else if ("normalSign".equals(orderStatus)
                || "abnormalSign".equals(orderStatus)) {
            toast = context.getString(R.string.str_sign_tip);
        }
        // Other statuses leave toast null, so nothing is shown.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showDebugToast(context, toast);
        }
    }
}
