// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), under the obfuscated class name `b`
// one caller uses; request(...) is b(...) there.
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.FragmentActivity;

public class b extends RxPermissions {
    public b(FragmentActivity activity) {
        super(activity);
    }
}
