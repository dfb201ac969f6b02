/*
 * Installs a process-wide handler for uncaught exceptions. It reports and logs each crash, writes
 * a crash log file, shows an error toast and schedules a restart of the app. Creating the
 * singleton both saves the previous default handler and replaces it, so getInstance must be called
 * before crashes are to be caught. The crash time and message kept through SpUtil let a repeat of
 * the same crash within 20 seconds go to the previous handler instead of restarting again.
 */
package com.dorbelia.mobile.utility.crashreport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.comn.StartActivityBase;
import com.dorbelia.mobile.utility.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.activity.ThreadPoolManager;

import org.greenrobot.eventbus.EventBus;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    private static CrashHandler instance;

    private Context context;

    /**
     * 保证只有一个CrashHandler实例
     */
    public static CrashHandler getInstance(Context context) {

        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton does not hold on to
                    // an Activity for the life of the process.
                    instance = new CrashHandler(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Exception ee = new Exception(throwable);
        ee.printStackTrace();
        MobclickAgent.reportError(context, throwable);


        Log.e("dorbelia_crash", Log.getStackTraceString(throwable));

        // handleException always runs first, so its log file, toast and stored crash data happen
        // even when the crash is then passed on. With no previous handler, the app restarts even
        // for a repeated crash.
        if (!handleException(throwable) && defaultHandler != null) {
            // 如果自定义的没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, throwable);
        } else {

            try {
                // Waits 200 ms before restartApp kills the process; an interrupt only ends the
                // wait early.
                Thread.sleep(200);
            } catch (InterruptedException e) {

            }

            restartApp();
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        Log.e("ch_fragment", "----crash crash catch----");
        EventBus.getDefault().post(new EventObject("crash", "TYPE_ORDER"));

        String crash_time = SpUtil.getString(context, "last_crash_time");
        final long uncaughtTime = System.currentTimeMillis();

        boolean crash1 = false;

        // Example: a crash 15000 ms after the stored time sets crash1. At 25000 ms crash1 stays
        // false, and the crash is handled and restarted again.
        if (!TextUtils.isEmpty(crash_time)) {

            //20秒内再次发生闪退视为连环闪退
            if (uncaughtTime - Long.parseLong(crash_time) <= 20000) {
                crash1 = true;
            }
        }


        boolean crash2 = false;
        String crash_exception = SpUtil.getString(context, "last_throwable");
        // crash2 needs a stored message equal to this one, or a null throwable. With nothing
        // stored it stays false, so that crash is always handled.
        if (!TextUtils.isEmpty(crash_exception)) {

            //异常信息与上次相同视为连环闪退
            if (ex != null && !crash_exception.equals(ex.getMessage())) {
                crash2 = false;
            } else {
                crash2 = true;
            }
        }
        if (crash1 && crash2) {
            //判定为连环闪退 不再提示,交由系统默认处理器处理
            return false;
        } else {

            SpUtil.putString(context, "" + uncaughtTime, "last_crash_time");
            SpUtil.putString(context, ex.getMessage(), "last_throwable");

            // collectDeviceInfo must run before saveCrashLog so that a newly started log file gets
            // the version and device header.
            CrashLogWriter.getInstance().collectDeviceInfo(context);
            CrashLogWriter.getInstance().saveCrashLog(ex);


            //开启消息队列:提示程序发生异常(Toast提示)
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Toast 显示需要出现在一个线程的消息队列中
                    Looper.prepare();
                    Toast.makeText(context, context.getString(R.string.str_program_error_hint),
                            Toast.LENGTH_LONG).show();
                    // loop() blocks this pool thread from here on; the process itself ends soon
                    // after in restartApp.
                    Looper.loop();
                }
            };
            String key = CrashHandler.class.getSimpleName() + "-" + System.nanoTime();
            ThreadPoolManager.getInstance().execute(key, runnable);
            return true;
        }
    }

    /**
     * 异常发生重启应用
     */
    private void restartApp() {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent restartIntent = new Intent(context, StartActivityBase.class);

        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        restartIntent.putExtra("crash", true);

        PendingIntent restartPendingIntent = PendingIntent.getActivity(context, 0, restartIntent,
                PendingIntent.FLAG_ONE_SHOT);

        // AlarmManager holds the alarm, so it still fires 200 ms later after the process is killed
        // below. It then starts StartActivityBase as a new task with crash=true, and FLAG_ONE_SHOT
        // lets the PendingIntent be used only once.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartPendingIntent);
        // 结束应用程序
        MyApplication.getInstance().exitApp();
        // 杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        System.gc();
    }

}
