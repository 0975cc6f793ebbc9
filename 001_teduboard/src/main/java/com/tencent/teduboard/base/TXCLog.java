/*
 * Routes SDK log calls to a logging method found by reflection when the class loads. If that
 * lookup yields null, it falls back to Android's Log.i. The static initializer resolves the target
 * once, and each public level method passes through log into loginfo.
 */
package com.tencent.teduboard.base;

import android.util.Log;

import com.tencent.teduboard.reflect.ReflectionUtil;

import java.lang.reflect.Method;

public class TXCLog {

    public static final int LOG_VERBOSE = 0;
    public static final int LOG_DEBUG   = 1;
    public static final int LOG_INFO    = 2;
    public static final int LOG_WARNING = 3;
    public static final int LOG_ERROR   = 4;
    public static final int LOG_FATAL   = 5;
    public static final int LOG_NONE    = 6;

    public static final int LOG_ASYNC   = 0;
    public static final int LOG_SYNC    = 1;

    static Method method_info = null;

    static {
        // loginfo invokes this with a null receiver, so only a static i(String, String) can be
        // called here.
        method_info = ReflectionUtil.getMethod("com.tencent.liteav.basic.log.TXCLog", "i", new Class[]{String.class, String.class});
        Log.i("TEduBoard", "TXLog method:" + method_info);
    }

    public static void v(String tag, String msg) {
        log(LOG_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(LOG_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LOG_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LOG_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LOG_ERROR, tag, msg);
    }

    /**
     * The level is accepted but not passed on, so every level ends in the same info call.
     */
    static void log(int level, String tag, String msg) {
        loginfo(tag, msg);
    }

    /**
     * Any exception from the reflective call is printed and not rethrown, so logging never breaks
     * the caller. This includes an exception thrown by the target itself.
     */
    private static void loginfo(String tag, String msg)
    {
        try{
            if(method_info != null) {
                method_info.invoke(null, tag, msg);
            }else {
                Log.i(tag, msg);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
