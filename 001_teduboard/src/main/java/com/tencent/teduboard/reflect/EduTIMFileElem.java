/*
 * Builds and reads SDK file message elements by reflection. The setters attach a file name and
 * local path, getFileName reads the name back, and getToFile asks the SDK to fetch the file into a
 * cache path. Each method does nothing, or returns null, when the element or the looked-up method
 * is null, and prints any exception.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 文件消息 Element
 */
public class EduTIMFileElem {
    /**
     * Used only by EduConstructor; the other methods spell out the same class name.
     */
    static final String TIMFileElemClass = "com.tencent.imsdk.TIMFileElem";

    public static Object EduConstructor() {
        return ReflectionUtil.TConstructor(TIMFileElemClass);
    }

    /**
     * 设置文件名称
     */
    public static void setFileName(Object own, String filename) {
        try {
            Method setFileName = ReflectionUtil.getMethod("com.tencent.imsdk.TIMFileElem", "setFileName", new Class[]{String.class});
            if (own != null && setFileName != null) {
                setFileName.invoke(own, filename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文件路径
     */
    public static void setPath(Object own, String filepath) {
        try {
            Method setPath = ReflectionUtil.getMethod("com.tencent.imsdk.TIMFileElem", "setPath", new Class[]{String.class});
            if (own != null && setPath != null) {
                setPath.invoke(own, filepath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * string getFileName();
     * 获取文件名称
     */
    public static String getFileName(Object own) {
        try {
            Method getFileName = ReflectionUtil.getMethod("com.tencent.imsdk.TIMFileElem", "getFileName", new Class[]{});
            if (own != null && getFileName != null) {
                Object tempfile = getFileName.invoke(own);
                // Any non-String result, including null, is returned as null.
                if (!(tempfile instanceof String)) {
                    return null;
                }
                return (String) tempfile;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下载文件到缓存路径, 结果通过 handler 回调
     * @return 始终为 null
     */
    public static byte[] getToFile(Object own, String cachefileName, MyHandler handler) {
        try {
            Class<?> callbackClass = Class.forName("com.tencent.imsdk.TIMCallBack");
            Method getToFile = ReflectionUtil.getMethod("com.tencent.imsdk.TIMFileElem", "getToFile", new Class[]{String.class, callbackClass});
            // A null cache file name skips the request, so the handler then receives no callback
            // at all.
            if (own != null && getToFile != null && cachefileName != null) {
                // The SDK reports completion through this proxy, and its onSuccess and onError
                // calls reach the handler's hooks.
                Object callback = Proxy.newProxyInstance(EduTIMFileElem.class.getClassLoader(), new Class[]{callbackClass},
                        handler);
                getToFile.invoke(own, cachefileName, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No file content comes back through the return value; callers get the outcome only
        // through the handler.
        return null;
    }

}
