/*
 * Classifies filter models by their key string and runs callbacks for report statement choices.
 * isQuickFilter and getFilterViewType map a model's key to a flag and to a numeric view type.
 * runForEachStatement walks a list of models and, for the model keyed "statementType", fires the
 * detail or sum callback for each selected sub-item. All methods read getKey() with a string
 * switch, so a null key throws a NullPointerException.
 */
package com.dorbelia.mobile.report.slideview;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;

import java.util.ArrayList;
import java.util.List;

public class SelectItemHelper {
    public static boolean isQuickFilter (SelectItemModel model) {
        String key = model.getKey();
        boolean quick = false;
        switch (key){
            case "quickFilter":
                quick = true;
                break;
            default:
        }
        return quick;
    }
    /**
     * The key picks the type: "quickFilter" keeps 0, "state" and "quantityScreening" give 11,
     * "statementType", "dateType" and "subProductFlag" give 14, and "printFilter" or any unlisted
     * key gives 12. For example, "dateType" returns 14 and "brand" returns 12.
     */
    public static int getFilterViewType(SelectItemModel model) {
        String key = model.getKey();
        int type = 0;
        switch (key) {
            case "quickFilter":
                break;
            case "state":
            case "quantityScreening":
                type = 11;
                break;
            case "printFilter":
                type = 12;
                break;
            case "statementType":
            case "dateType":
            case "subProductFlag":
                type = 14;
                break;
            default:
                type = 12;
        }
        return type;
    }

    public static boolean checkKeyHash(SelectItemModel model){
        String key = model.getKey();
        switch (key.hashCode()) {

        }
        return false;
    }

    //forEach statement
    public static void runForEachStatement(List<SelectItemModel> values, Runnable actionDetail, Runnable actionGather){
        // Iterating over a copy means a callback that adds to or removes from the caller's list
        // does not raise a ConcurrentModificationException during this loop.
        for (SelectItemModel select : new ArrayList<>(values)) {
            SelectItemHelper.runStatementActions(select, actionDetail, actionGather);
        }
    }

    /**
     * Only a "statementType" model does anything. Each selected sub-item keyed "detailStatement"
     * runs actionDetail and each keyed "sumStatement" runs actionGather, so both run if both are
     * selected. A null action is skipped.
     */
    private static void runStatementActions(SelectItemModel model, Runnable actionDetail, Runnable actionGather){
        String key = model.getKey();
        if ("statementType".equals(key)) {
            for (SubSelectItemModel m : model.getSelectedSub()) {
                if (m.getKey().equals("detailStatement")) {
                    if (actionDetail != null) {
                        actionDetail.run();
                    }
                } else if (m.getKey().equals("sumStatement")) {
                    if (actionGather != null) {
                        actionGather.run();
                    }
                }
            }
        }
    }
}
