/*
 * Callback a per-class injector implements to run its bindings through a Finder.
 */
package com.zalvania.base.binding;

import com.zalvania.base.inject.finder.Finder;

public interface Injector<T> {

    void inject(T contextView, Object target, Finder finder);
}
