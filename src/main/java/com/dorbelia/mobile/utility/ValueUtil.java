/*
 * Small value helpers: emptiness tests for nullable values, lists and boxed longs, a
 * serialization-based deep copy of lists, and currency symbol lookup and replacement.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 主要用于VO上数据为空的判断
 */
public class ValueUtil {

    /**
     * 判断数据是否为空
     */
    public static boolean isEmptyValue(Object object){
        // Null, an empty string, the text "null", and an empty Map or Collection count as empty;
        // objects of other types count as non-empty.
        if(object == null) return true;//空对象
        if(object == "") return  true;


        if (object instanceof Integer || object instanceof Long || object instanceof Double) {
            boolean numic = true;
            try {
                Double.parseDouble(object + "");
            } catch (Exception e) {
                numic = false;
            }
            // 无法解析为数字时视为空
            return !numic;
        } else if (object instanceof String) {
            if (((String) object).length() <= 0) return true;//空字符串
            if ("null".equals(object)) return true;
        } else if (object instanceof Map) {
            if (((Map) object).size() == 0) return true;//空Map对象
        }else if(object instanceof  Collection){
            if(((Collection) object).size() == 0)
                return true;
        }

        return false;
    }

    /**
     * 深拷贝 List
     */
    public static <T> List<T> deepCopyList(List<T> src) throws Exception {
        // Copies by writing the whole list to an in-memory object stream and reading it back. The
        // list and every element must therefore be Serializable or an exception is thrown, and the
        // copy holds newly deserialized elements.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);



        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        List<T> dest = (List<T>) in.readObject();

        byteOut.close();

        in.close();


        return dest;
    }

    public static boolean  isEmptyList(List<? extends Object> list){
        if(list == null || list.isEmpty())
            return true;

        return false;
    }


    /**
     * Null becomes 0.
     */
    public static long  unboxLong(Long val){
        return val==null ? 0l : val;
    }




    /**
     * 获取货币符号
     */
    public static String getCurrencySymbol(Context context){
        // The context is not read; the yen sign is returned in every case.
        String defaultSymbol = "¥";
        return defaultSymbol;
    }


    /**
     * 替换内容中的货币符号
     */
    public static String replaceCurrencySymbol(Context context, String content){
        // Null or empty input gives null rather than the input.
        if (TextUtils.isEmpty(content)) {
            return null;
        }else if (content.contains('\u00A5' + "")) {
            String replacement = getCurrencySymbol(context);
            String DEFAULT_SYMBOL = '\u00A5' + "";
            // Since getCurrencySymbol returns the same U+00A5 character, this test fails and the
            // content comes back unchanged.
            if(!DEFAULT_SYMBOL.equals(replacement)) { //货币符号不一样时才替换
                return content.replace(DEFAULT_SYMBOL, replacement);
            }
        }
        return content;
    }
}
