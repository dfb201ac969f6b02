/*
 * Builds a readable summary of how an inventory record changed between two snapshots, made of a
 * quantity part and a purchase-price part. describeChange picks the quantity part by the owner
 * given at construction. For a yards-flag owner, isPriceFieldChanged chooses between the
 * batch-count text of describeYardsChange and the new counts of describePieceAndQtyChange. Other
 * owners get the stock increase or decrease. The price part lists each unit whose average cost
 * differs, and all numbers go through one DecimalFormat.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.cache2.AppDataCache;

import java.text.DecimalFormat;
import java.util.List;

public class StockChangeDescriber {
    private Context context;
    private OwnerVO owner;
    private Gson gson = new Gson();
    /**
     * Prints up to six decimals without trailing zeros, so 2.50 becomes "2.5" and 3.0 becomes "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");

    public StockChangeDescriber(Context context, OwnerVO owner) {
        this.context = context;
        this.owner = owner;
    }

    /**
     * before and after must be non-null here, because their unit lists are read directly. The
     * price part is joined with ", " only when both parts are non-empty: main "" with price "P"
     * gives "P", and main "M" with price "P" gives "M, P".
     */
    public String describeChange(InventoryListVO before, InventoryListVO after, boolean isPriceFieldChanged) {
        String mainDescription;
        if (owner.getOwnerBizVO().isYardsFlag()) {
            mainDescription = isPriceFieldChanged ? describeYardsChange(before, after) : describePieceAndQtyChange(before, after);
        } else {
            mainDescription = describeQtyDifference(before, after);
        }

        String priceDescription = describeUnitPriceChanges(before.getProdDimensionUnitVOs(), after.getProdDimensionUnitVOs());
        String separator = TextUtils.isEmpty(priceDescription) ? "" : ((TextUtils.isEmpty(mainDescription) ? "" : ", ") + priceDescription);
        return mainDescription + separator;
    }

    /**
     * Reports the new values rather than the differences. Piece count and stock count are each
     * mentioned only if they changed, joined by a comma when both are present.
     */
    private String describePieceAndQtyChange(InventoryListVO before, InventoryListVO after) {
        String description = "";
        if (before != null && after != null) {
            double beforePieceQty = before.getPieceQty();
            double afterPieceQty = after.getPieceQty();
            double beforeQty = before.getQty();
            double afterQty = after.getQty();
            double pieceDiff = afterPieceQty - beforePieceQty;
            double qtyDiff = afterQty - beforeQty;
            String pieceDescription = "";
            String qtyDescription = "";
            if (pieceDiff != 0.0) {
                pieceDescription = context.getString(R.string.batch_num_change) + decimalFormat.format(afterPieceQty);
            }

            if (qtyDiff != 0.0) {
                qtyDescription = context.getString(R.string.stock_num_change) + decimalFormat.format(after.getQty());
            }

            if (!TextUtils.isEmpty(pieceDescription) && !TextUtils.isEmpty(qtyDescription)) {
                description = pieceDescription + "," + qtyDescription;
            } else {
                description = pieceDescription + qtyDescription;
            }
        }

        return description;
    }

    /**
     * The product of the new invStatus and the new quantity decides the case. Zero means the
     * record will be deleted, and the text names which of the two became zero. A negative product
     * asks the user to fix the mismatch. A positive product describes a plain quantity change or a
     * change in batch count.
     */
    private String describeYardsChange(InventoryListVO before, InventoryListVO after) {
        String description = "";
        if (before != null && after != null) {
            double beforeQty = before.getQty();
            double afterQty = after.getQty();
            int beforeInvStatus = before.getInvStatus();
            int afterInvStatus = after.getInvStatus();
            double afterQtyChange = afterInvStatus * afterQty;
            if (afterQtyChange == 0.0) {
                description = context.getString(R.string.tip_stock_inventory_losses_dot)
                        + context.getString(R.string.tip_stock_you_modify)
                        + (afterInvStatus == 0 ? context.getString(R.string.yards_count_simple) : "")
                        + (afterQty == 0.0 ? (afterInvStatus == 0 ? context.getString(R.string.and) : "") + context.getString(R.string.stock_number) : "")
                        + context.getString(R.string.tip_stock_inventory_losses_and_delete_this_record);
            } else if (afterQtyChange < 0.0) {
                description = context.getString(R.string.tip_stock_disparity_and_modify);
            } else {
                double invStatusDiff = afterInvStatus - beforeInvStatus;
                // When the batch count is unchanged, only a changed quantity is reported; an
                // unchanged quantity leaves the description empty.
                if (invStatusDiff == 0.0 && afterQty - beforeQty != 0.0) {
                    description = context.getString(R.string.tip_stock_num_in_order_to) + decimalFormat.format(afterQty);
                } else if (invStatusDiff != 0.0) {
                    if (invStatusDiff < 0.0) {
                        // The second number depends on the old sign. From 3 to 1 the difference is
                        // 2, and because the old count is not negative the number is 1. From -1 to
                        // -3 both numbers are 2.
                        description = context.getString(R.string.tip_stock_loss_batch_become_to)
                                + afterInvStatus + "," + describeTotalQtyChange(before, after)
                                + context.getString(R.string.tip_stock_means_inventory_losses)
                                + decimalFormat.format(Math.abs(invStatusDiff))
                                + context.getString(R.string.text_piece_unit) + ","
                                + context.getString(R.string.tip_stock_inventory_will_add)
                                + (beforeInvStatus < 0
                                ? decimalFormat.format(Math.abs(invStatusDiff))
                                : decimalFormat.format(Math.abs(invStatusDiff) - 1.0))
                                + context.getString(R.string.tip_stock_minus_record);
                    } else if (invStatusDiff > 0.0) {
                        // Mirrors the decrease branch: from 0 to 2 the numbers are 2 and 1, and
                        // from 1 to 3 they are 2 and 2.
                        description = context.getString(R.string.tip_stock_add_batch_become_to)
                                + afterInvStatus + "," + describeTotalQtyChange(before, after)
                                + context.getString(R.string.tip_stock_means_inventory_add)
                                + decimalFormat.format(Math.abs(invStatusDiff))
                                + context.getString(R.string.text_piece_unit) + ","
                                + context.getString(R.string.tip_stock_inventory_will_add)
                                + (beforeInvStatus > 0
                                ? decimalFormat.format(Math.abs(invStatusDiff))
                                : decimalFormat.format(Math.abs(invStatusDiff) - 1.0))
                                + context.getString(R.string.tip_stock_plus_record);
                    }
                }
            }
        }

        return description;
    }

    /**
     * Empty when the quantity is unchanged. Otherwise it gives the new quantity with a trailing
     * comma, to sit inside the batch-change sentence.
     */
    private String describeTotalQtyChange(InventoryListVO before, InventoryListVO after) {
        return before.getQty() == after.getQty() ? "" : context.getString(R.string.tip_stock_num) + decimalFormat.format(after.getQty()) + ",";
    }

    /**
     * Reports the size of the change with a minus or plus label. From 10 to 7 it gives the minus
     * label and "3"; from 7 to 9.5 it gives the plus label and "2.5".
     */
    private String describeQtyDifference(InventoryListVO before, InventoryListVO after) {
        if (before != null && after != null && before.getQty() != after.getQty()) {
            double qtyDiff = before.getQty() - after.getQty();
            String description;
            if (qtyDiff > 0.0) {
                description = context.getString(R.string.stock_num_minus) + decimalFormat.format(before.getQty() - after.getQty());
            } else {
                description = context.getString(R.string.stock_num_plus) + decimalFormat.format(after.getQty() - before.getQty());
            }

            return description;
        } else {
            return "";
        }
    }

    /**
     * Pairs units by index, so after must have at least as many entries as before, and any extra
     * entries are ignored. The unit name is added to the label only when the cached owner's unit
     * flag is set. Entries are concatenated without a separator.
     */
    private String describeUnitPriceChanges(List<ProdDimensionUnitVO> before, List<ProdDimensionUnitVO> after) {
        String description = "";
        if (before != null && after != null) {
            for (int i = 0; i < before.size(); ++i) {
                ProdDimensionUnitVO orig = before.get(i);
                ProdDimensionUnitVO latest = after.get(i);
                if (orig != null && latest != null && orig.getAvgCost() != latest.getAvgCost()) {
                    OwnerVO ownerVO = this.getCurrentOwner();
                    if (ownerVO != null) {
                        String tip = ownerVO.getOwnerItemVO().isUnitFlag() && !TextUtils.isEmpty(orig.getName())
                                ? context.getString(R.string.order_purchase_price) + "(" + orig.getName() + ")"
                                : context.getString(R.string.order_purchase_price);
                        description += tip + context.getString(R.string.value_change) + decimalFormat.format(latest.getAvgCost());
                    }
                }
            }
        }

        return description;
    }

    /**
     * Prefers the owner held by AppDataCache. Only if that is null does it parse the JSON saved
     * under SP_OWNER_INFO, and it returns null when neither is available.
     */
    private OwnerVO getCurrentOwner() {
        OwnerVO ownerVOS = AppDataCache.getInstance().getOwner();
        if (ownerVOS == null && context != null) {
            String owner = SpUtil.getString(context, "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(owner)) {
                ownerVOS = gson.fromJson(owner, OwnerVO.class);
            }
        }

        return ownerVOS;
    }
}
