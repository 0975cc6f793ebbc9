/*
 * Holds shared string constants: a fully qualified class name, a package name and an identifier
 * string.
 */
package com.tencent.teduboard.reflect;

public class RefConst {
    public final static String TIMMessageClass = "com.tencent.imsdk.TIMMessage";
    public final static String TICSDK_WHITEBOARD_CMD = "TXWhiteBoardExt";
    public final static String TIMClass = "com.tencent.imsdk";
}
