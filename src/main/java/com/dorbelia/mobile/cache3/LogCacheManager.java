/*
 * Keeps one shared registry of crash listeners keyed by tag, and subscribes to the default
 * EventBus only while that registry has entries, so register and unregister must be paired per
 * tag. Order events tagged "TYPE_ORDER" pick a single listener: the one stored under
 * "BaseAdvancedOrderDetailActivity" if present, otherwise an active one found in the map. clearAll
 * and deleteLogFile remove cached log files under dataDirectory. Each runs its file work from
 * onNext on a thread of the shared pool executor, set by subscribeOn, so the caller's thread does
 * no file I/O.
 */
package com.dorbelia.mobile.cache3;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.utility.FileUtils;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.activity.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LogCacheManager {

    /**
     * Created lazily by getInstance with double-checked locking on the class object.
     */
    private static LogCacheManager instance;

    /**
     * Whether this map is empty decides whether this object is subscribed to EventBus, so any code
     * that adds or removes entries has to keep that check.
     */
    private Map<String, CrashListener> crashListeners = new HashMap<>();
    /**
     * Bill type of the order whose log is being kept (e.g. "process").
     */
    private String orderType;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
    /**
     * Log files are named "<orderId>.log" inside this directory, which is built once at class load
     * from the external storage root.
     */
    public static String dataDirectory = Environment.getExternalStorageDirectory() + "/YiData/";

    public static LogCacheManager getInstance() {
        if (instance == null) {
            synchronized (LogCacheManager.class) {
                if (instance == null) {
                    instance = new LogCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * The EventBus registration is made before the put, and only when the map is empty, so the
     * first listener subscribes this object. A tag that is already present keeps its old listener,
     * and the new one is ignored.
     */
    public void register(String orderId, String TAG, CrashListener crashListener) {
        Log.e("ch_resume", "--- registre TAG == " + TAG);
        if (crashListeners.isEmpty()) {
            EventBus.getDefault().register(this);
        }
        if (!crashListeners.containsKey(TAG)) {
            crashListeners.put(TAG, crashListener);
        }
    }

    /**
     * Once the last tag is removed this unregisters from EventBus, mirroring the subscription that
     * register makes for the first tag.
     */
    public void unregister(String TAG) {
        if (crashListeners.containsKey(TAG)) {
            crashListeners.remove(TAG);
        }
        if (crashListeners.isEmpty()) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * EventBus calls this for every posted EventObject while at least one listener is registered.
     */
    @Subscribe
    public void onHandleCacheData(EventObject eventObject) {
        if ("TYPE_ORDER".equals(eventObject.getEventTag())) {
            if (!crashListeners.isEmpty()) {
                CrashListener crashListener = null;
                // A listener under this tag always wins. Otherwise every entry is scanned and the
                // last active listener met in HashMap iteration order is kept, and that order is
                // unspecified when several listeners are active.
                if (!crashListeners.containsKey("BaseAdvancedOrderDetailActivity")) {
                    for (Map.Entry<String, CrashListener> entry : crashListeners.entrySet()) {
                        if (entry.getValue().isActive()) {
                            crashListener = entry.getValue();
                        }
                    }
                } else {
                    crashListener = crashListeners.get("BaseAdvancedOrderDetailActivity");
                }
                Log.e("ch_test11", "--- orderCrashDataListener == " + crashListener);
                if (null != crashListener) {
                    if (!"crash".equals(eventObject.getEventCode())) {
                        if (!"telephony".equals(eventObject.getEventCode())) {
                            if ("resume".equals(eventObject.getEventCode())) {

                            }
                        } else {

                        }
                    } else {

                    }
                }
            }
        }
    }

    /**
     * 清空缓存内容
     */
    public void clearAll() {
        // The emitted empty string is ignored; it only serves to trigger onNext, which then clears
        // the directory on a pool thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(String s) {
                        FileUtils.clearDirectory(dataDirectory);
                    }
                });

    }

    /**
     * Does nothing for a null or empty orderId. Otherwise it deletes dataDirectory + orderId +
     * ".log" on a pool thread; for example, orderId "A12" targets ".../YiData/A12.log".
     */
    public void deleteLogFile(String orderId) {
        if(!TextUtils.isEmpty(orderId)){
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onNext(String s) {
                            Log.e("ch_resume", "--- deleteFilePath == " + dataDirectory + orderId + ".log");
                            FileUtils.deleteFile(dataDirectory + orderId + ".log");
                        }
                    });
        }
    }

    /**
     * isActive decides whether a listener can be chosen when no "BaseAdvancedOrderDetailActivity"
     * entry is registered.
     */
    public interface CrashListener {
        boolean isActive();
    }

}
