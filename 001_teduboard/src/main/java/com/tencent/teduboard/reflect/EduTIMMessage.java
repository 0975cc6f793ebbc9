/*
 * Builds outgoing SDK messages and inspects received ones by reflection. A message is created with
 * EduConstructor, and then the setters attach elements, priority and offline push settings. For a
 * received message, getElementCount and getElement walk its elements by index, and getSender and
 * getConversation read where it came from. Each method prints its exceptions; most return null on
 * failure, but getElementCount returns 0.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

public class EduTIMMessage {
    public static Object EduConstructor() {
        return ReflectionUtil.TConstructor("com.tencent.imsdk.TIMMessage");
    }

    /**
     * 设置离线推送
     *
     * @func void setOfflinePushSettings(in TIMMessageOfflinePushSettings settings);
     *
     */
    public static void setOfflinePushSettings(Object owner, Object objTIMMessageOfflinePushSettings) {
        try {
            Method setOfflinePushSettings = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage"
                    , "setOfflinePushSettings"
                    , new Class[]{Class.forName("com.tencent.imsdk.TIMMessageOfflinePushSettings")});
            if (owner != null && setOfflinePushSettings != null) {
                // The settings object is passed as is; a non-null value of another type makes
                // invoke throw, which is only printed.
                setOfflinePushSettings.invoke(owner, objTIMMessageOfflinePushSettings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取离线推送
     */
    public static Object getOfflinePushSettings(Object owner) {
        try {
            Method getOfflinePushSettings = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage"
                    , "getOfflinePushSettings"
                    , new Class[]{});
            if (owner != null && getOfflinePushSettings != null) {
                return getOfflinePushSettings.invoke(owner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加消息内容
     * func void addElement(in TIMElem elem);
     */
    public static void addElement(Object owner, Object objTIMElem) {
        try {

            Method addElement = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage"
                    , "addElement"
                    , new Class[]{Class.forName("com.tencent.imsdk.TIMElem")});
            if (owner != null && addElement != null) {
                // objTIMElem must be an instance of the SDK's element type, or invoke throws and
                // the element is not added, leaving only the printed trace.
                addElement.invoke(owner, objTIMElem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息所在的会话实例
     */
    public static Object getConversation(Object owner) {
        // Here the lookup runs outside the try, so only failures of invoke are caught; owner is
        // not checked, and a null owner ends in the catch.
        Method getConversation = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getConversation", new Class[]{});
        if (getConversation != null) {
            try {
                return getConversation.invoke(owner);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }


    /**
     * 获取消息节点数
     */
    public static Long getElementCount(Object owner) {
        try {
            Method getElementCount = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getElementCount", new Class[]{});
            if (getElementCount != null) {
                Object Elementcount = getElementCount.invoke(owner);
                // The SDK result is widened to Long whether it arrives boxed as Integer or as
                // Long; for example, an Integer 3 becomes 3L.
                if (Elementcount instanceof Integer) {
                    return ((Integer) Elementcount).longValue();
                } else if (Elementcount instanceof Long) {
                    return (Long) Elementcount;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero also stands for every failure, so a caller looping from 0 to the count does nothing
        // when the message could not be read.
        return 0L;
    }

    /**
     * 获取消息发送者
     */
    public static String getSender(Object owner) {
        try {
            Method getSender = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getSender", new Class[]{});
            if (owner != null && getSender != null) {
                Object messageSender = getSender.invoke(owner);
                if (!(messageSender instanceof String)) {
                    return null;
                }
                return (String) messageSender;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取消息节点
     */
    public static Object getElement(Object owner, int i) {
        try {
            Method getElement = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getElement", new Class[]{int.class});
            if (owner != null && getElement != null) {
                // i is boxed and passed to the int parameter; whatever the SDK does with an
                // out-of-range i happens inside this call, and a thrown exception yields null.
                return getElement.invoke(owner, i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置优先级
     *
     * @param Priority   TIMMessagePriority 枚举常量名
     */
    public static void setPriority(Object owner, String Priority) {
        try {
            Class clazz = Class.forName("com.tencent.imsdk.TIMMessagePriority");
            Method setPriority = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "setPriority", new Class[]{clazz});
            if (owner != null && setPriority != null) {
                // Priority must exactly match a TIMMessagePriority constant name; otherwise
                // valueOf throws and the priority is left unchanged.
                setPriority.invoke(owner, Enum.valueOf(clazz, Priority));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
