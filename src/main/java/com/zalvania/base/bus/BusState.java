/*
 * Holds one shared, publicly reachable instance with an atomically updated enabled flag starting
 * false, plus a timestamp and last event code that are only read here.
 */
package com.zalvania.base.bus;

import java.util.concurrent.atomic.AtomicBoolean;

public class BusState {

    public static BusState instance = new BusState();

    private AtomicBoolean enabled = new AtomicBoolean(false);
    private long timestamp = 0L;
    private String lastEventCode = null;

    public boolean isEnabled() {
        return this.enabled.get();
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLastEventCode() {
        return lastEventCode;
    }


}
