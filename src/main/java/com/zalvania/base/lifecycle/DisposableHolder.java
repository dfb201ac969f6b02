/*
 * Holds Disposable objects in a set backed by a WeakHashMap, so an entry disappears once nothing
 * else references it. disposeAll calls dispose on every remaining entry, then drops the set.
 */
package com.zalvania.base.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposableHolder{
    protected Set<Disposable> disposables = null;

    public DisposableHolder(){
        disposables = Collections.newSetFromMap(new WeakHashMap<Disposable, Boolean>());
    }

    public static DisposableHolder create(){
        return new DisposableHolder();
    }

    /**
     * 释放所有绑定过的对象，之后集合置空
     */
    public void disposeAll(){
        if (!disposables.isEmpty()) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
        }
        // After this the set is null, so a second disposeAll or any later add through the
        // protected field throws NullPointerException. The holder is single-use.
        disposables = null;
    }
}
