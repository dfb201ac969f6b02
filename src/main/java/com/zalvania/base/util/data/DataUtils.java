/*
 * Stateless static helpers that copy objects through Java serialization and test values for null,
 * emptiness and disallowed characters.
 */
package com.zalvania.base.util.data;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据相关
 * Deep clone
 */
public class DataUtils {


    /**
     * 深度拷贝 需要对象实现Serializable
     */
    public static <T> T deepCopy(T obj) {
        // Writes the object into an in-memory byte array and reads it back, so the whole graph
        // reachable from obj must be Serializable; any failure, such as NotSerializableException,
        // is printed and null is returned.
        Object result = null;
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bout);
            oos.writeObject(obj);

            ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bin);
            result = ois.readObject();
        } catch (Exception e){
            e.printStackTrace();
        }
        return (T) result;
    }
    /**
     * 空处理
     * @param bigDecimal
     * @return bigDecimal, 为null时返回BigDecimal.ZERO
     */
    public static BigDecimal nonNullDecimal(BigDecimal bigDecimal){
        return bigDecimal == null ? BigDecimal.ZERO : bigDecimal;
    }
    /**
     * null 和 空数据
     */
    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }
    /**
     * 是否为空、含有中文、字母或特殊符号（含有空白字符）
     * @param str
     * @return 任一满足时为true
     */
    public static boolean hasIllegalChars(String str){
        // null and "" count as illegal, so the method doubles as an emptiness check.
        if (TextUtils.isEmpty(str)) {
            return true;
        }

            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                //是否存在中文
                if (ch > '\u4e00' && ch <= '\u9fa5') {
                    Log.i("TAG", ">>>>>  包含中文 " + ch);
                    return true;

                } else if (Character.isLetter(ch)) { //存在字母
                    Log.i("TAG", ">>>>>  包含字母 " + ch);
                    return true;
                }
            }
        //判断是否包含特殊符号
        String regEx = "[_`~!@#$%^&*()=|{}';',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        if(matcher.find()){
            Log.i("TAG", ">>>>>  包含特殊符号 " + str);
            return true;
        }
        return false;
    }
}
