package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.List;

/**
 * Description <BR/>
 * 〈通过序列化进行深度copy〉<BR/>
 */

public class DataUtil {

    /**
     * 通过序列化对象进行深度换
     *
     * @param src
     * @param <T>
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static <T> List<T> copyList(List<T> src) throws IOException, ClassNotFoundException {
        // The copy is a full serialize/deserialize round trip, so every element and everything it
        // references must be Serializable or writeObject throws NotSerializableException.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut
                .toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        // Unchecked cast: the result has whatever runtime list type was serialized, and element
        // types are not checked until they are used.
        return (List<T>) in.readObject();
    }

    /**
     * 深度对象
     *
     * @param src
     * @param <T>
     * @return
     */
    public static <T> T deepCopy(T src) {
        // Unlike copyList, failures are swallowed and null is returned, so callers must handle a
        // null result for a non-null input.
        T dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut
                    .toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }


    /**
     * 通过序列化对象进行深度换
     *
     * @param src OrderDetailVO
     * @return OrderDetailVO
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static OrderDetailVO copyOrderDetail(OrderDetailVO src) throws IOException, ClassNotFoundException {
        // Same round trip as copyList but typed to OrderDetailVO; serialization errors propagate
        // to the caller.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut
                .toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (OrderDetailVO) in.readObject();
    }

    /**
     * 空转换为false
     *
     * @param src
     * @return
     */
    public static boolean nullToFalse(Boolean src) {
        return (src == null) ? false : src;
    }

    /**
     * 空转换为0
     *
     * @param src
     * @return
     */
    public static Long nullToZeroLong(Long src) {
        return (src == null) ? 0 : src;
    }

    /**
     * 空转换为0
     *
     * @param src
     * @return
     */
    public static int nullToZeroInt(Integer src) {
        return (src == null) ? 0 : src;
    }

    /**
     * 空转换为0
     *
     * @param src
     * @return
     */
    public static double nullToZeroDouble(Double src) {
        return (src == null) ? 0.0 : src;
    }

    /**
     * 空转换为0
     *
     * @param src
     * @return
     */
    public static BigDecimal nullToZeroDecimal(BigDecimal src) {
        return (src == null) ? BigDecimal.ZERO : src;
    }

    /**
     * Null becomes the empty string, so joined text shows nothing instead of "null".
     */
    public static String nullToEmpty(String src) {
        return (src == null) ? "" : src;
    }

    /**
     * value1 大于 value2
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isGreaterThan(BigDecimal value1, BigDecimal value2) {
        // Null counts as zero, so isGreaterThan(null, -1) is true. No rounding here, unlike
        // isGreaterOrEqual.
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1;
        BigDecimal v2 = value2 == null ? BigDecimal.ZERO : value2;
        // compareTo ignores scale, so 1.0 and 1.00 compare equal.
        return v1.compareTo(v2) == 1;
    }

    /**
     * value1 大于 value2 (保留value指定位数，四舍五入)
     *
     * @param scaleVal
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isGreaterThanScaled(BigDecimal value1, BigDecimal value2, int scaleVal) {
        // Both sides are rounded half-up to scaleVal before comparing, e.g. at scale 2, 1.004 vs
        // 1.00 is not greater. A negative scaleVal rounds to tens, hundreds and so on.
        BigDecimal v1 = (value1 == null) ? BigDecimal.ZERO : value1.setScale(scaleVal, BigDecimal.ROUND_HALF_UP);
        BigDecimal v2 = (value2 == null) ? BigDecimal.ZERO : value2.setScale(scaleVal, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(v2) == 1;
    }

    /**
     * value1 大于等于 value2
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isGreaterOrEqual(BigDecimal value1, BigDecimal value2) {
        // This and isLessOrEqual round both values to 2 decimals first, so 1.004 >= 1.005 is false
        // but 1.004 >= 1.0049 is true.
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal v2 = value2 == null ? BigDecimal.ZERO : value2.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(v2) != -1;
    }

    /**
     * value1 小于等于 value2
     *
     * @param value1
     * @param value2
     * @return
     */

    public static boolean isLessOrEqual(BigDecimal value1, BigDecimal value2) {
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal v2 = value2 == null ? BigDecimal.ZERO : value2.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(v2) != 1;
    }

    /**
     * value1 小于 value2
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isLessThan(BigDecimal value1, BigDecimal value2) {
        // Compared at full precision, so 0.001 < 0.002 is true even though both round to 0.00.
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1;
        BigDecimal v2 = value2 == null ? BigDecimal.ZERO : value2;
        return v1.compareTo(v2) == -1;
    }

    /**
     * value1 小于 value2 (保留num指定位数，四舍五入)
     *
     * @param scaleVal
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isLessThanScaled(BigDecimal value1, BigDecimal value2, int scaleVal) {
        BigDecimal v1 = (value1 == null) ? BigDecimal.ZERO : value1.setScale(scaleVal, BigDecimal.ROUND_HALF_UP);
        BigDecimal v2 = (value2 == null) ? BigDecimal.ZERO : value2.setScale(scaleVal, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(v2) == -1;
    }

    /**
     * value1 等于 value2
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isEqual(BigDecimal value1, BigDecimal value2) {
        // Full-precision equality with null treated as zero; isEqual(null, 0.00) is true.
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1;
        BigDecimal v2 = value2 == null ? BigDecimal.ZERO : value2;
        return v1.compareTo(v2) == 0;
    }

    /**
     * value1 等于 value2 (保留num指定位数，四舍五入)
     *
     * @param scaleVal
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isEqualScaled(BigDecimal value1, BigDecimal value2, int scaleVal) {
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(scaleVal, BigDecimal.ROUND_HALF_UP);
        BigDecimal v2 = value2 == null ? BigDecimal.ZERO : value2.setScale(scaleVal, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(v2) == 0;
    }


    /**
     * 大于0
     *
     * @param value1
     * @return
     */
    public static boolean isPositive(BigDecimal value1) {
        // The sign checks round to 2 decimals first, so 0.004 is not positive and isZero(0.004) is
        // true.
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(BigDecimal.ZERO) == 1;
    }

    /**
     * 大于等于0
     *
     * @param value1
     * @return
     */
    public static boolean isNonNegative(BigDecimal value1) {
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(BigDecimal.ZERO) > -1;
    }

    /**
     * 小于0
     *
     * @param value1
     * @return
     */
    public static boolean isNegative(BigDecimal value1) {
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(BigDecimal.ZERO) == -1;
    }

    /**
     * 小于等于0
     *
     * @param value1
     * @return
     */
    public static boolean isNonPositive(BigDecimal value1) {
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(BigDecimal.ZERO) < 1;
    }

    /**
     * 等于0
     *
     * @param value1
     * @return
     */
    public static boolean isZero(BigDecimal value1) {
        BigDecimal v1 = value1 == null ? BigDecimal.ZERO : value1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return v1.compareTo(BigDecimal.ZERO) == 0;
    }
}
