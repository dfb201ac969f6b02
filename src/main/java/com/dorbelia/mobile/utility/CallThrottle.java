/*
 * Decides, per key, whether a call should go through. It keeps one AntiShakeChecker per distinct
 * key and returns that checker's shouldBlock result. The alias methods below all route to
 * isAllowed, and setLimit or setDebounceInterval set the interval given to records created
 * afterwards.
 */
package com.dorbelia.mobile.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易版防抖工具类
 */
public class CallThrottle {
    /**
     * Grows by one entry per distinct key and is never pruned; lookup is a linear scan.
     */
    private List<AntiShakeChecker> records = new ArrayList<>();
    private int limit;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Synchronized so that two callers can't both miss a key and each add a record for it. Tags
     * are matched by their toString, so distinct objects with equal strings share one record.
     */
    public synchronized boolean isAllowed(Object tag) {
        // 默认用方法名称去锁流程
        String key = tag != null ? tag.toString() : Thread.currentThread().getStackTrace()[2].getMethodName();
        for (AntiShakeChecker item : records) {
            if (item.getKey().equals(key)) {
                return item.shouldBlock();
            }
        }
        AntiShakeChecker newRecord = new AntiShakeChecker(key);
        // A limit of zero or less, including the unset default, leaves the checker's own interval,
        // and changing the limit later does not touch records already in the list.
        if(this.limit>0){
            newRecord.setInterval(this.limit);
        }
        records.add(newRecord);
        return newRecord.shouldBlock();
    }

    // The names the screens call it by: each returns true for a repeated call within the limit.
    public boolean isFastClick(Object tag) { return isAllowed(tag); }
    public boolean isRepeatClick(Object tag) { return isAllowed(tag); }
    public boolean isRepeatedClick(Object tag) { return isAllowed(tag); }
    public boolean isFastDoubleClick(Object tag) { return isAllowed(tag); }
    public boolean isThrottled(Object tag) { return isAllowed(tag); }
    public boolean isClickBlocked(Object tag) { return isAllowed(tag); }
    public boolean isDuplicateClick(Object tag) { return isAllowed(tag); }
    public boolean isRapidClick(Object tag) { return isAllowed(tag); }
    public boolean isDoubleClick(Object tag) { return isAllowed(tag); }
    public boolean isFiltered(Object tag) { return isAllowed(tag); }

    public void setDebounceInterval(int limit) { setLimit(limit); }
}
