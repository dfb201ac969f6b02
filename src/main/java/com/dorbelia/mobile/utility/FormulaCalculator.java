/*
 * buildAmountExpression turns a row's formula into plain arithmetic: it strips the bracket marks,
 * maps × and ÷ to * and /, and replaces each variable name with its value in parentheses.
 * applyFormula evaluates that text and writes the result back onto the row before returning it.
 * calculateFormula and calculate are the same call under other names. Because the row is changed
 * as a side effect, callers that read the local formula fields must run applyFormula first.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The owner's custom formulas of a product row (owners with the custom-formula flag): the amount
 * formula gives the row amount, the inventory formula the quantity taken from stock. A formula is
 * an arithmetic expression (+ - * / and brackets, evaluated by ExpressionCalculator) over the
 * row's values, named in Chinese or English, optionally in [] or {}: quantity (数量/qty), unit
 * price (单价/price), length (长/length), width (宽/width), height (高/height), volume (体积), weight
 * (重量), cartons (箱数) and per-carton quantity (每箱数量). Without a formula the amount is
 * quantity x unit price and the inventory quantity is the quantity. A formula that does not
 * evaluate gives 0.
 */
public class FormulaCalculator {

    /**
     * A LinkedHashMap keeps insertion order, which is the order the replacements run in. 每箱数量
     * contains both 箱数 and 数量, so it must go first; replacing 箱数 before it would leave 每(...)量
     * behind.
     */
    private static Map<String, BigDecimal> variables(OrderDetailVO detail, BigDecimal qty) {
        Map<String, BigDecimal> values = new LinkedHashMap<>();
        // Longer names first, so that a name inside another one is replaced last.
        values.put("每箱数量", detail.getEachCarton());
        values.put("eachCarton", detail.getEachCarton());
        values.put("unitPrice", detail.getUnitPrice());
        values.put("cartons", detail.getCartons());
        values.put("箱数", detail.getCartons());
        values.put("volume", detail.getVolume());
        values.put("体积", detail.getVolume());
        values.put("weight", detail.getWeight());
        values.put("重量", detail.getWeight());
        values.put("length", detail.getExtent());
        values.put("extent", detail.getExtent());
        values.put("width", detail.getWidth());
        values.put("height", detail.getHeight());
        values.put("price", detail.getUnitPrice());
        values.put("单价", detail.getUnitPrice());
        values.put("数量", qty);
        values.put("qty", qty);
        values.put("长", detail.getExtent());
        values.put("宽", detail.getWidth());
        values.put("高", detail.getHeight());
        return values;
    }

    private static String plain(BigDecimal value) {
        // A null value counts as 0. toPlainString avoids exponent text reaching the evaluator: 10
        // with its zeros stripped is 1E+1, which is written here as "10".
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /**
     * The expression of the row: the amount formula (isAmount) or the inventory formula with the
     * row's values put in; when formula is null the row's own formula is used.
     */
    public static String buildAmountExpression(boolean useInventoryFormula, String formula, OrderDetailVO detail, BigDecimal qty,
                                               OrderProductFlags flags, boolean hasFormula, boolean isAmount) {
        if (formula == null) {
            // The amount formula is chosen only for an amount with useInventoryFormula false;
            // every other combination reads the inventory formula.
            formula = isAmount && !useInventoryFormula ? detail.getAmountFormula() : detail.getInventoryFormula();
        }
        // The text "null" is treated like no formula. Without a formula, an amount with qty 2.50
        // and price 3.0 becomes "2.5*3", and an inventory quantity is the quantity alone.
        if (TextUtils.isEmpty(formula) || "null".equals(formula)) {
            return isAmount ? plain(qty) + "*" + plain(detail.getUnitPrice()) : plain(qty);
        }
        String expression = formula.replace("[", "").replace("]", "").replace("{", "").replace("}", "")
                .replace("×", "*").replace("÷", "/").replace(" ", "");
        for (Map.Entry<String, BigDecimal> entry : variables(detail, qty).entrySet()) {
            // Values are wrapped in parentheses so that a negative value stays one operand: qty -2
            // and price 3 in "数量*单价" give "(-2)*(3)". A name missing from the map stays in the
            // text as it is.
            expression = expression.replace(entry.getKey(), "(" + plain(entry.getValue()) + ")");
        }
        return expression;
    }

    /**
     * Evaluates the row's amount formula (isAmount) or inventory formula for the quantity, keeps
     * the result on the row (formula amount and amount per unit, or formula inventory quantity)
     * and returns it.
     */
    public static BigDecimal applyFormula(OrderDetailVO detail, BigDecimal qty, OrderProductFlags flags,
                                          boolean useInventoryFormula, boolean isAmount) {
        if (qty == null) {
            qty = BigDecimal.ZERO;
        }
        String expression = buildAmountExpression(useInventoryFormula, null, detail, qty, flags, true, isAmount);
        double value = ExpressionCalculator.evaluate(expression);
        // A NaN or infinite result becomes 0. The double goes through its shortest decimal text,
        // so 0.1 stays 0.1 instead of the long binary expansion that new BigDecimal(double) would
        // give.
        BigDecimal result = Double.isNaN(value) || Double.isInfinite(value) ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
        if (isAmount) {
            detail.setLocalFormulaAmount(result);
            // The per-unit amount is rounded to six places, half up: 10 over qty 3 gives 3.333333.
            // A zero quantity gives 0 instead of the ArithmeticException a division by zero would
            // throw.
            detail.setLocalFormulaAmountDivideQty(qty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO
                    : result.divide(qty, 6, RoundingMode.HALF_UP));
        } else {
            detail.setLocalFormulaInventoryQty(result);
        }
        return result;
    }

    public static BigDecimal calculateFormula(OrderDetailVO detail, BigDecimal qty, OrderProductFlags flags,
                                              boolean useInventoryFormula, boolean isAmount) {
        return applyFormula(detail, qty, flags, useInventoryFormula, isAmount);
    }

    public static BigDecimal calculate(OrderDetailVO detail, BigDecimal qty, OrderProductFlags flags,
                                       boolean useInventoryFormula, boolean isAmount) {
        return applyFormula(detail, qty, flags, useInventoryFormula, isAmount);
    }
}
