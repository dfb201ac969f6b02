package com.dorbelia.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalvania.base.bus.EventObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 电话接收者广播
 */
public class TelephonyReceiver extends BroadcastReceiver {
    private static PhoneStateListener sPhoneStateListener;

    /**
     * A new listener is registered on every broadcast and replaces the previous one, so only a
     * single listener posts events.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 注册Phone状态监听
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (sPhoneStateListener != null) {
            telephonyManager.listen(sPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        sPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // Idle after a call is treated as hang-up; order screens receive "resume" on
                    // the "TYPE_ORDER" channel.
                    case TelephonyManager.CALL_STATE_IDLE:
                        //可当成电话挂断处理
                        try {
                            // IllegalStateException from the bus is caught and printed, so a
                            // failed post never stops the listener.
                            EventBus.getDefault().post( new EventObject("resume", "TYPE_ORDER"));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;

                    // Off-hook is treated as the call being answered and posts "telephony" on the
                    // same channel.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //电话接通
                        //可当成电话接听处理
                        try {
                            EventBus.getDefault().post( new EventObject("telephony", "TYPE_ORDER"));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;

                    case TelephonyManager.CALL_STATE_RINGING:
                        //可当成电话响铃处理
                        try {
                            // Log.e throws on a null message, and incomingNumber can be null when
                            // the caller's number is unavailable, so it is logged as text.
                            Log.e("来电话了", String.valueOf(incomingNumber));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        telephonyManager.listen(sPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
