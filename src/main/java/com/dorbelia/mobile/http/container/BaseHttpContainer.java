/*
 * Base for the request containers: it keeps the task list and the owning activity or fragment, and
 * gives every PacketCallback method an empty default for subclasses to override. checkDetached
 * decides whether replies may still be handled.
 */
package com.dorbelia.mobile.http.container;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zalvania.base.http.focus.PacketCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.io.IOException;
import java.util.List;

public abstract class BaseHttpContainer implements PacketCallback {

    protected List<HttpTask> tasks;
    protected Activity activity;
    protected Fragment fragment;

    public abstract BaseHttpContainer addTask(HttpTask httpTask);

    public abstract void execute(HttpContainerCallback callback);

    /**
     * request(task).setCallback(cb) is addTask(task).execute(cb) in the form some screens write.
     */
    public BaseHttpContainer request(HttpTask httpTask) {
        return addTask(httpTask);
    }

    public void setCallback(HttpContainerCallback callback) {
        execute(callback);
    }

    @Override
    public void onResponse(MZResponsePacking packet) {

    }

    @Override
    public void onException(IOException e) {

    }

    @Override
    public void onPacketResult(MZResponsePacking packet, String type, String param, String msg) {

    }

    @Override
    public void onFailure(String url, String param, String data, IOException e) {

    }


    /**
     * Activity或Fragment是否被销毁
     */
    boolean checkDetached() {
        boolean detached = false;
        if (activity != null) {
            detached = activity.isDestroyed() || activity.isFinishing();
        } else if (fragment != null) {
            detached = fragment.isDetached() || !fragment.isAdded();
        } else {
            // With no owner at all the container counts as detached and sends nothing.
            detached = true;
        }

        // The owner references become null, so every later call also reports detached and runs
        // onDestroyed again; SyncHttpContainer's tasks2 is not cleared here.
        if (detached) {
            activity = null;
            fragment = null;
            tasks = null;
            onDestroyed();
        }
        return detached;

    }

    protected void onDestroyed() {
    }

    /**
     * No-op here; SyncHttpContainer overrides it to send the head of its queue.
     */
    public void sendNext() {}
}
