/*
 * Yards selection screen built on `BaseOrderSelectYardsActivity`. Setup takes cut mode from the
 * first existing yard, shows the balance, and seeds the list from the order's local use quantity
 * when there are no yards yet. The extra action rebuilds the yards from the input text. It then
 * stores their summed quantity and the yards on the order detail and returns the result.
 */
package com.dorbelia.mobile.activity.order;

import android.text.TextUtils;

import com.dorbelia.mobile.activity.OrderYards.BaseOrderSelectYardsViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;
import java.util.List;

public class OrderSelectUnYardsActivity extends BaseOrderSelectYardsActivity<BaseOrderSelectYardsViewBinding> {

    @Override
    protected void setupFormats() {
        super.setupFormats();
        binding.lockDrawer(1);
    }

    @Override
    protected void initData() {
        super.initData();
        if (null != yardsList && yardsList.size() > 0) {
            // Cut mode is taken from the first entry only.
            isCut = yardsList.get(0).getCut();
        } else {
            isCut = false;
        }

        // The balance text is shown only when the balance is non-zero.
        if(balanceQty.compareTo(BigDecimal.ZERO) != 0) {
            binding.setEveryCutText(decimalFormat.format(balanceQty));
        }

        // `compareTo(...) == 1` means strictly greater than zero. An empty list with a positive
        // local use quantity gets one entry built from that quantity.
        if ((yardsList == null || yardsList.size() == 0) && orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
            yardsString = String.valueOf(orderDetail.getLocalUseQty());
            yardsList.add(onFavoriteToggle(yardsString));
        }
        if (isCut) {
            binding.setYardsTextSize(1);
        }
        fillYardsInput();
        recalcTotals();
    }

    @Override
    protected void onSwitchChanged(boolean pos) {
        // Turning the switch on keeps only the first tag; for example, tags [a, b, c] become [a].
        if (pos) {
            binding.setYardsTextSize(1);
            List<String> tags = binding.getTags();
            if (tags != null && tags.size() > 1) {
                String tag = tags.get(0);
                tags.clear();
                tags.add(tag);
                binding.setTags(new CharSequence[]{tag});
            } else if (tags.size() == 1) {
                binding.setTags(new CharSequence[]{tags.get(0)});
            }
        } else {
            binding.setYardsTextSize(0);
        }
        recalcTotals();
    }

    @Override
    protected void onTagsChanged(List<String> tags) {

    }


    @Override
    protected String recalcTotals() {
        String qtyString = super.recalcTotals();
        binding.showQuantities(totalCount, totalQty, hasUnit, orderDetail);
        return qtyString;
    }

    @Override
    protected void onYardsChanged() {

    }

    @Override
    protected void onExtraAction() {
        yardsList.clear();
        yardsString = buildQtyString();
        // In cut mode only the text before the first comma is kept; for example, "5,3,2" becomes
        // "5".
        if (isCut && !TextUtils.isEmpty(yardsString)&& yardsString.contains(",")) {
            try {
                int commadot = yardsString.indexOf(",");
                yardsString = yardsString.substring(0, commadot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        yardsList.addAll(parseYards(yardsString));
        BigDecimal sum = BigDecimal.ZERO;
        for (OrderDetailYardsVO detailYards : yardsList) {
            sum = sum.add(detailYards.getQty());
        }
        // The sum is formatted through `qtyFormat` and parsed back, which limits it to six decimal
        // places; for example, 1.2345678 becomes 1.234568.
        orderDetail.setLocalUseQty(new BigDecimal(qtyFormat.format(sum)));
        orderDetail.setDetailYards(yardsList);
        // Balance inputs are saved only when yards exist and the order type is not "requisition".
        if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0 && !"requisition".equals(orderType)) {
            orderDetail.setInputBalanceQty(balanceQty);
            orderDetail.setInputBalanceSign(calcMode);
        }
        returnResult();
    }

}
