/*
 * Formats numbers for display by category: each TYPE_NUMBER_FORMATTER value sets its own integer
 * and fraction digit limits, and price, amount, discount and loss-rate values can carry a currency
 * or percent sign. The instance holds a base DecimalFormat plus default flags set through
 * chainable setters. Every format call clones the base, lets initDecimalFormat apply the type's
 * limits, adds affixes and formats, so formatting never alters the base. Order count and price
 * digits come from an optional YCCustomDigitsVO given through setOrderDecimalFormat.
 */
package com.zalvania.base.util.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 封装DecimalFormat, 添加支持多类型的格式化
 */
public class YCDecimalFormat implements Serializable {

    private boolean showCurrencySymbol = false;
    private boolean showRateSymbol = false;
    //自定义小数位数
    private YCCustomDigitsVO customDigitsVO = null;
    /**
     * Type used by the short format overloads; the getMax methods take their own type instead.
     */
    private TYPE_NUMBER_FORMATTER numberFormatType = TYPE_NUMBER_FORMATTER.TYPE_NORMAL_COUNT;
    private DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Grouping off and US symbols give output like "1234567.5" on every device locale; HALF_UP
     * rounds halves away from zero, so BigDecimal 1.005 with two fraction digits becomes "1.01".
     */
    public YCDecimalFormat() {
        decimalFormat.setGroupingUsed(false);//去掉千位显示的逗号
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * 创建新的实例
     */
    public static YCDecimalFormat newInstance() {
        return new YCDecimalFormat();
    }

    public int getMaxIntegerDigists(TYPE_NUMBER_FORMATTER formatter) {
        // Reads the limit from a fresh DecimalFormat rather than the base format, so a format
        // supplied through fromDecimalFormat does not change the result; types that set no integer
        // limit report the new format's default.
        DecimalFormat format = new DecimalFormat();
        initDecimalFormat(format,formatter);
        return format.getMaximumIntegerDigits();
    }

    public int getMaxFractionDigists(TYPE_NUMBER_FORMATTER formatter) {
        DecimalFormat format = new DecimalFormat();
        initDecimalFormat(format,formatter);
        return format.getMaximumFractionDigits();
    }

    public DecimalFormat getDecimalFormat(){
        return decimalFormat;
    }

    /**
     * 替换当前的DecimalFormat, 返回一个新实例
     */
    public YCDecimalFormat fromDecimalFormat(DecimalFormat decimalFormat) {
        // The new instance starts with default flags and type while this instance stays unchanged;
        // a null argument gives a plain new instance.
        YCDecimalFormat YCDecimalFormat = newInstance();
        if (decimalFormat != null) {
            YCDecimalFormat.decimalFormat = decimalFormat;
        }
        return YCDecimalFormat;
    }

    public YCDecimalFormat setNumberFormatType(TYPE_NUMBER_FORMATTER numberFormatType) {
        this.numberFormatType = numberFormatType;
        return this;
    }

    public YCDecimalFormat setShowRateSymbol(boolean showRateSymbol) {
        this.showRateSymbol = showRateSymbol;
        return this;
    }

    public YCDecimalFormat setShowCurrencySymbol(boolean showCurrencySymbol) {
        this.showCurrencySymbol = showCurrencySymbol;
        return this;
    }

    /**
     * 数量单独设置
     */
    public YCDecimalFormat setOrderDecimalFormat(YCCustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
        return this;
    }

    public String format(Object value, TYPE_NUMBER_FORMATTER formatType, String prePix, String posttag, Boolean showCurrency, Boolean showRateSymbol) {
        String result = "";
        if (value == null) {
            return result;
        }

        if (prePix == null) {
            prePix = "";
        }
        if (posttag == null) {
            posttag = "";
        }
        if (showCurrency == null) {
            showCurrency = this.showCurrencySymbol;
        }
        if (showRateSymbol == null) {
            showRateSymbol = this.showRateSymbol;
        }

        // Cloning keeps per-call affixes and digit limits, such as the minimum two fraction digits
        // of amounts, from sticking to the shared base format.
        DecimalFormat decimalFormat = (DecimalFormat) this.decimalFormat.clone();
        initDecimalFormat(decimalFormat, formatType);

        String symbol = "";
        // The currency sign goes after any caller prefix and the percent sign before any caller
        // suffix: TYPE_NORMAL_AMOUNT with 1234.5 and showCurrency gives the currency sign then
        // "1234.50", and TYPE_NORMAL_DISCOUNT with 12.5 and showRateSymbol gives "12.50%". Types
        // not listed with a symbol never get one.
        switch (formatType) {
            case TYPE_NORMAL_COUNT:
                break;
            case TYPE_NORMAL_PRICE:
            case TYPE_NORMAL_AMOUNT:
                if (showCurrency) {
                    symbol = CurrencySymbols.getCurrencySymbol(null);
                    prePix += symbol;
                }
                break;
            case TYPE_NORMAL_UNIT_RATIO:
            case TYPE_REPORT_RATIO:
            case TYPE_NORMAL_TAX_RATE:
                break;
            case TYPE_NORMAL_DISCOUNT:
            case TYPE_LOSS_RATE:
                if (showRateSymbol) {
                    symbol = "%";
                    posttag = symbol + posttag;
                }
                break;
        }

        if (!TextUtils.isEmpty(prePix)) {
            decimalFormat.setNegativePrefix(prePix);
            decimalFormat.setPositivePrefix(prePix);
        }
        if (!TextUtils.isEmpty(posttag)) {
            decimalFormat.setNegativeSuffix(posttag);
            decimalFormat.setPositiveSuffix(posttag);
        }

        // A value that is not a Number is returned as it is and so must be a String; affixes and
        // digit limits apply only to Numbers.
        if (value instanceof Number) {
            result = decimalFormat.format(value);
        } else {
            result = (String) value;
        }
        return result;
    }

    /**
     * 初始化 格式化规则
     */
    private void initDecimalFormat(DecimalFormat formatter, TYPE_NUMBER_FORMATTER numberFormatterType) {
        // Integer limits drop high-order digits rather than failing: with TYPE_NORMAL_DISCOUNT's
        // four integer digits, 12345 formats as "2345.00". Types that set only fraction digits
        // keep the integer limit they already had.
        switch (numberFormatterType) {
            case TYPE_NORMAL_COUNT://正常数量 整数位13位，小数位6位
                formatter.setMaximumIntegerDigits(13);
                formatter.setMaximumFractionDigits(6);
                break;
            case TYPE_ORDER_COUNT://订单数量
                // The order types read their fraction digits from the custom settings, defaulting
                // to 6; for example qtyMinDigits "2" turns 3.14159 into "3.14".
                int qtyDigits = getOrderQtyMinDigits(OrderDigitsKind.TYPE_ORDER_COUNT_DIGITS);
                formatter.setMaximumIntegerDigits(13);
                formatter.setMaximumFractionDigits(qtyDigits);
                break;
            case TYPE_ORDER_PRICE://订单价格
                int priceDigits = getOrderQtyMinDigits(OrderDigitsKind.TYPE_ORDER_PRICE_DIGITS);
                formatter.setMaximumIntegerDigits(13);
                formatter.setMaximumFractionDigits(priceDigits);
                break;
            case TYPE_NORMAL_PRICE://正常单价 整数位13位，小数位6位
                formatter.setMaximumIntegerDigits(13);
                formatter.setMaximumFractionDigits(6);
                break;
            case TYPE_NORMAL_AMOUNT://正常金额 整数位17位，小数位2位
                formatter.setMaximumIntegerDigits(17);
                formatter.setMaximumFractionDigits(2);
                formatter.setMinimumFractionDigits(2);
                break;
            case TYPE_NORMAL_UNIT_RATIO://单位比率 整数位6位，小数位4位
                formatter.setMaximumIntegerDigits(6);
                formatter.setMaximumFractionDigits(4);
                break;
            case TYPE_NORMAL_DISCOUNT://正常折扣 整数位4位，小数位2位
                formatter.setMaximumIntegerDigits(4);
                formatter.setMaximumFractionDigits(2);
                formatter.setMinimumFractionDigits(2);
                break;
            case TYPE_REPORT_RATIO://报表比率 小数位2位
                formatter.setMaximumFractionDigits(2);
                formatter.setMinimumFractionDigits(2);
                break;
            case TYPE_NORMAL_TAX_RATE://正常税率 小数位2位
                formatter.setMaximumFractionDigits(2);
                formatter.setMinimumFractionDigits(2);
                break;
            case TYPE_LOSS_RATE://损耗率 小数位2位
                formatter.setMaximumFractionDigits(2);
                break;
            case TYPE_CHILD_PRODUCT_RATIO://子产品比率 整数位6位，小数位4位
                formatter.setMaximumIntegerDigits(6);
                formatter.setMaximumFractionDigits(4);
                break;
        }
    }

    /**
     * 格式化数字
     */
    public String format(Object value) {
        // The short overloads pass null for unset options, so the full format falls back to
        // numberFormatType and the instance's symbol flags.
        return format(value, numberFormatType, null, null, null, null);
    }

    /**
     * 格式化数字
     */
    public String format(Object value, String prefix) {
        return format(value, numberFormatType, prefix, null, null, null);
    }

    /**
     * 格式化数字
     */
    public String format(Object value, String prefix, String suffix) {
        return format(value, numberFormatType, prefix, suffix, null, null);
    }

    /**
     * 格式化数字
     */
    public String format(Object value, String prefix, boolean showCurrency) {
        return format(value, numberFormatType, prefix, null, showCurrency, null);
    }

    /**
     * 格式化数字
     */
    public String format(Object value, String prefix, String suffix, boolean showCurrency) {
        return format(value, numberFormatType, prefix, suffix, showCurrency, null);
    }

    /**
     * 当前格式化位数
     * 1. 单据数量规格设置
     * 2. 单据价格规格设置
     */
    private int getOrderQtyMinDigits(OrderDigitsKind kind) {
        // Both kinds default to 6. The custom settings are read only when qtyMinDigits is
        // non-empty, even for price: qty "" with price "2" keeps 6, while qty "3" with price "2"
        // gives 2. Text that does not parse as an int is printed and the default stays.
        int value = 6;//默认6位
        if (OrderDigitsKind.TYPE_ORDER_PRICE_DIGITS == kind) {
            value = 6;
        }
        if (customDigitsVO != null && !TextUtils.isEmpty(customDigitsVO.getQtyMinDigits())) {
            try {
                if (OrderDigitsKind.TYPE_ORDER_PRICE_DIGITS == kind) {
                    if (!TextUtils.isEmpty(customDigitsVO.getPriceMinDigits())) {
                        value = Integer.parseInt(customDigitsVO.getPriceMinDigits());
                    }
                } else {
                    if (!TextUtils.isEmpty(customDigitsVO.getQtyMinDigits())) {
                        value = Integer.parseInt(customDigitsVO.getQtyMinDigits());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static void main(String[] args) {

    }

    /**
     * 单据小数点规格类型
     */
    private enum OrderDigitsKind {
        TYPE_ORDER_COUNT_DIGITS,//单据数量
        TYPE_ORDER_PRICE_DIGITS   //单据价格
    }


    /**
     * Selects the digit limits in initDecimalFormat and the symbol handling in format.
     */
    public enum TYPE_NUMBER_FORMATTER {
        TYPE_NORMAL_COUNT,          //正常数量
        TYPE_NORMAL_PRICE,          //正常单价
        TYPE_NORMAL_AMOUNT,         //正常金额
        TYPE_NORMAL_UNIT_RATIO,     //单位比率
        TYPE_NORMAL_DISCOUNT,       //正常折扣
        TYPE_REPORT_RATIO,          //报表比率
        TYPE_NORMAL_TAX_RATE,       //正常税率
        TYPE_LOSS_RATE,             //损耗率
        TYPE_CHILD_PRODUCT_RATIO,   //子产品比率
        TYPE_ORDER_COUNT,           //订单数量
        TYPE_ORDER_PRICE            //订单价格
    }
}
