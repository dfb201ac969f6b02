/*
 * Builds an initials key for a string: ASCII characters pass through, and each other character
 * becomes the first letters of its pinyin readings from pinyin4j. The result is first written as
 * space-separated groups of comma-separated candidates. splitIntoCandidates turns each group into
 * a map of distinct candidates, and pickFirstCombination joins one candidate per group into every
 * possible key and returns one. isAsciiLetters separately checks for letters only.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 获取汉字拼音的帮助类
 */
public class PinyinUtils {

    /**
     * 汉字转换为汉语拼音首字母，英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String toPinyinInitials(String chines) {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char item : nameChar) {
            // Characters above 128 go through pinyin4j, and one with no reading adds nothing but
            // its separator; characters up to 128 are appended as is.
            if (item > 128) {
                try {
                    String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(item, defaultFormat);
                    if (pinyinArr != null) {
                        for (int i = 0; i < pinyinArr.length; i++) {
                            // A character whose readings start with S and C adds "S,C".
                            pinyinName += pinyinArr[i].charAt(0);
                            if (i != pinyinArr.length - 1) {
                                pinyinName += ",";
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += item;
            }
            // The space closes each character's group, e.g. "Ab" becomes "A b ".
            pinyinName += " ";
        }

        return pickFirstCombination(splitIntoCandidates(pinyinName));
    }

    private static List<Map<String, Integer>> splitIntoCandidates(String srcStr) {
        // split drops trailing empty strings, so the final separator adds no group.
        String[] strArray = srcStr.split(" ");
        List<Map<String, Integer>> nameList = new ArrayList<Map<String, Integer>>();
        for (String charGroup : strArray) {
            String[] nameArray = charGroup.split(",");
            Map<String, Integer> tempMap = new Hashtable<String, Integer>();
            for (String name : nameArray) {
                Integer count = tempMap.get(name);
                if (count == null) {
                    tempMap.put(name, new Integer(1));
                } else {
                    // A repeated initial, as when two readings share a first letter, stays one key
                    // with a higher count.
                    tempMap.remove(name);
                    tempMap.put(name, count + 1);
                }
            }
            nameList.add(tempMap);
        }

        return nameList;
    }


    /**
     * 将多个拼音按顺序组合
     */
    private static String pickFirstCombination(List<Map<String, Integer>> list) {
        Map<String, Integer> headStrMap = null;
        for (int i = 0; i < list.size(); i++) {
            Map<String, Integer> tempMap = new Hashtable<String, Integer>();
            if (headStrMap != null) {
                // Each step pairs the prefixes so far with the next group's candidates, e.g. {S,C}
                // then {Q} gives {SQ,CQ}; two groups of two give four keys.
                for (String headStr : headStrMap.keySet()) {
                    Map<String, Integer> curMap = list.get(i);
                    for (String curStr : curMap.keySet()) {
                        tempMap.put(headStr + curStr, 1);
                    }
                }
                if (tempMap != null && tempMap.size() > 0) {
                    headStrMap.clear();
                }
            } else {
                for (String headStr : list.get(i).keySet()) {
                    tempMap.put(headStr, 1);
                }
            }

            if (tempMap != null && tempMap.size() > 0) {
                headStrMap = tempMap;
            }
        }

        String finalStr = "";
        List<String> orgList = new ArrayList<>();
        if (headStrMap != null) {


            for (String combination : headStrMap.keySet()) {
                finalStr += combination + " ";
                orgList.add(combination);
            }
        }

        if (finalStr.length() > 0) {
            finalStr.substring(0, finalStr.length() - 1);
        }
        // Returns the first key in Hashtable iteration order, which follows hashing rather than
        // reading order, so the code does not choose which combination is returned.
        return orgList.get(0);
    }

    /**
     * True only if every character is A–Z or a–z; an empty string yields true because the loop
     * never runs.
     */
    public static boolean isAsciiLetters(String str) {
        boolean flag = true;
        for (char item : str.toCharArray()) {
            if (!((item >= 65 && item <= 90) || (item >= 97 && item <= 122))) {//如果有一个字符不在A-Z或a-z之间，则返回false
                flag = false;
                break;
            }
        }
        return flag;
    }
}
