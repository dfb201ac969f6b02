/*
 * Process-wide event bus. One lazily created instance wraps a serialized PublishSubject: post
 * pushes any object to the current subscribers, and observe returns that stream filtered by class.
 * A static tag list records holders, and removeTag clears the instance whenever that list is empty
 * afterwards, so the next getInstance builds a new subject.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class RxBus {

	private static volatile RxBus instance = null;
	private final Subject<Object> subject;
	private static List<String> tags = new ArrayList<>();

	private RxBus() {
		subject = PublishSubject.create().toSerialized();
	}

	public static synchronized RxBus getInstance() {
		if (instance == null) {
			synchronized (RxBus.class) {
				if (instance == null) {
					instance = new RxBus();
				}
			}
		}
		return instance;
	}

	public static synchronized RxBus getInstanceWithTag(String tag) {
		if (instance == null) {
			synchronized (RxBus.class) {
				if (instance == null) {
					instance = new RxBus();
				}
			}
		}
		if(!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
			tags.add(tag);
		}
		return instance;
	}

	public void reset() {
		instance = null;
	}

	public void removeTag(String tag) {
		if(!TextUtils.isEmpty(tag) && tags.contains(tag)) {
			tags.remove(tag);
		}

		// 没有任何标签引用时释放单例
		if(tags.size() == 0) {
			instance = null;
		}
	}

	public void post(Object obj) {
		new SerializedObserver<>(subject).onNext(obj);
	}

	public <T> Observable<T> observe(Class<T> t) {
		// ofType both filters and casts. Because a PublishSubject does not replay, a subscriber
		// only sees objects posted after it subscribed.
		return subject.ofType(t);
	}
}
