/*
 * Stand-in for the TIW logging and reporting SDK, in stubs/: not the real SDK. Each line goes to
 * android's Log at its level and, once CONFIG has named a folder, to the log file in it
 * (LOG_FILE_NAME); a REPORT is one line of its own. The session id is made at INIT, the global
 * random once.
 */
package com.tencent.tiw.logger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TIWLogger {
    public static final String LOG_FILE_NAME = "tiwlogger.log";
    private static final String LEVELS = "??VDIWEA";
    private static final String GLOBAL_RANDOM = UUID.randomUUID().toString();
    private static String sSessionId = "";
    private static File sLogFile;

    public static synchronized void INIT(Context context) {
        sSessionId = UUID.randomUUID().toString();
    }

    public static synchronized void CONFIG(TIWLoggerConfig config) {
        sLogFile = new File(config.fileDir, LOG_FILE_NAME);
        write(Log.INFO, "TIWLogger", "CONFIG business:" + config.business + " sdkAppId:" + config.sdkAppId
                + " roomId:" + config.roomId + " userId:" + config.userId + " enterId:" + config.enterId
                + " native:" + config.nativeSdkVersion + " web:" + config.webSdkVersion);
    }

    public static synchronized void UNINIT() {
        sLogFile = null;
    }

    public static synchronized String SESSIONID() {
        return sSessionId;
    }

    public static String GLOBALRANDOM() {
        return GLOBAL_RANDOM;
    }

    public static void DLOG(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void ILOG(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void WLOG(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void ELOG(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * @param level 1 data, 2 info, 3 warning, 4 error
     */
    public static void REPORT(int level, String action, String param, String result, int code, String desc, String ext) {
        int priority = level <= 1 ? Log.DEBUG : level == 2 ? Log.INFO : level == 3 ? Log.WARN : Log.ERROR;
        write(priority, "REPORT", action + "|" + param + "|" + result + "|" + code + "|" + desc + "|" + ext
                + "|" + SESSIONID());
    }

    private static synchronized void write(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        if (sLogFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer out = new FileWriter(sLogFile, true)) {
            out.write(time + " " + LEVELS.charAt(priority) + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("TIWLogger", "cannot write " + sLogFile + ": " + e);
        }
    }
}
