/*
 * Creates and reads SDK custom message elements through reflection, carrying raw byte data and a
 * byte extension field. EduConstructor makes the element, the setters fill it and the getters read
 * it back. Every call catches its failures and prints the stack trace.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

/**
 * 自定义消息 Element
 */
public class EduTIMCustomElem {

    public static Object EduConstructor() {
        return ReflectionUtil.TConstructor("com.tencent.imsdk.TIMCustomElem");
    }

    /**
     * 设置自定义消息数据
     */
    public static void setData(Object own, byte[] data) {
        try {
            Method setData = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "setData", new Class[]{byte[].class});
            if (own != null && setData != null) {
                setData.invoke(own, new Object[]{data});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自定义消息数据
     */
    public static byte[] getData(Object own) {
        try {
            Method getData = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "getData", new Class[]{});
            if (own != null && getData != null) {
                Object msgData = getData.invoke(own);
                // A null or non-byte-array result yields null rather than a ClassCastException.
                if (!(msgData instanceof byte[])) {
                    return null;
                }
                return (byte[]) msgData;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置自定义消息描述
     */
    public static void setExt(Object own, byte[] data) {
        try {
            Method setExtElem = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "setExt", new Class[]{byte[].class});
            if (own != null && setExtElem != null) {
                setExtElem.invoke(own, new Object[]{data});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * func bytes getExt();
     * 获取自定义消息描述
     */
    public static String getExt(Object owner) {
        try {
            Method getExt = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "getExt", new Class[]{});
            // Unlike the other methods here, owner is not checked; a null owner or a failed lookup
            // throws inside the try and ends in null.
            Object objExt = getExt.invoke(owner);
            if (objExt == null || !(objExt instanceof byte[])) {
                return null;
            }

            // The bytes are decoded with the platform default charset, so the text matches only
            // when setExt received bytes in that same encoding.
            return new String((byte[]) objExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
