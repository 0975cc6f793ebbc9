/*
 * Creates and reads SDK offline push settings for a message by reflection; setExt writes a fixed
 * extension tag and getExt decodes the stored extension back to text.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

/**
 * 离线推送
 */
public class EduTIMMessageOfflinePushSettings {
    static final String TIMMessageOfflinePushSettingsClass = "com.tencent.imsdk.TIMMessageOfflinePushSettings";

    public static Object EduConstructor() {
        return ReflectionUtil.TConstructor(TIMMessageOfflinePushSettingsClass);
    }

    // 传入的数据不被使用, 始终设置固定的扩展字段
    public static void setExt(Object obj, byte[] data) {
        try {
            Method setExt = ReflectionUtil.getMethod(TIMMessageOfflinePushSettingsClass, "setExt", new Class[]{byte[].class});
            if (setExt != null) {
                // The tag is encoded with the platform default charset and getExt decodes with the
                // same default, so a round trip returns TXWhiteBoardExt.
                setExt.invoke(obj, new Object[]{"TXWhiteBoardExt".getBytes()});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // func bytes getExt();
    public static String getExt(Object own) {
        try {
            Method getExt = ReflectionUtil.getMethod(TIMMessageOfflinePushSettingsClass, "getExt", new Class[]{});
            // own is not checked; a null owner or a missing method ends in the catch and returns
            // null.
            Object objExt = getExt.invoke(own);
            if (objExt == null || !(objExt instanceof byte[])) {
                return null;
            }

            return new String((byte[]) objExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
