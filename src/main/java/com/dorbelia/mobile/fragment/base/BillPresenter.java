/*
 * Declares the operations a bill presenter exposes over a list of OrderDetailVO lines: adding,
 * removing, replacing and selecting lines, switching price and barcode editing, computing a
 * BigDecimal total, refreshing, saving and redrawing. It also exposes the product flags, a
 * requisition check and a map of selection states keyed by string.
 */
package com.dorbelia.mobile.fragment.base;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface BillPresenter {
    OrderDetailVO addDetail(OrderDetailVO orderDetailVO);

    void selectDetail(int index);

    void setDetailSelected(Boolean selected, int index);

    void setSelectionState(String keyword, boolean v);

    void setDetailList(List<OrderDetailVO> details);

    void removeDetail(OrderDetailVO detail);

    void setPriceEditable(Boolean editable);

    void addDetails(List<OrderDetailVO> details);

    void setTitle(String keyword);

    void setBarcodeEnabled(Boolean b);

    BigDecimal calculateTotal(List<OrderDetailVO> details);

    void refreshTotals();

    void save();

    void updateUi();

    OrderProductFlags getProductFlags();

    boolean isRequisition();

    Map<String, Boolean> getSelectionMap();
}
