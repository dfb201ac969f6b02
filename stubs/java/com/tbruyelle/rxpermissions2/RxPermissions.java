// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2), which Maven Central does not
// serve. request(...) emits true at once when every permission is already granted; otherwise it
// asks the system through a headless support fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * The system is asked as soon as request is called, whereas the library waits until the
     * Observable is subscribed. With no permissions this emits true, whereas the library throws
     * IllegalArgumentException.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (isGranted(permissions)) {
            return Observable.just(true);
        }
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.ask(permissions, result);
        return result;
    }

    /**
     * This takes several permissions and needs all of them granted; the library's isGranted takes
     * a single permission.
     */
    public boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        private PublishSubject<Boolean> pending;

        void ask(String[] permissions, PublishSubject<Boolean> result) {
            pending = result;
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != 42 || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
