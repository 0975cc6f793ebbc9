/*
 * Stand-in for the TIW logger's configuration, in stubs/: not the real SDK. TIWLogger.CONFIG takes
 * it; fileDir is the folder that receives the log file.
 */
package com.tencent.tiw.logger;

public class TIWLoggerConfig {
    public String nativeSdkVersion;
    public String webSdkVersion;
    public String business;
    public String enterId;
    public int sdkAppId;
    public int roomId;
    public String userId;
    public String fileDir;
}
