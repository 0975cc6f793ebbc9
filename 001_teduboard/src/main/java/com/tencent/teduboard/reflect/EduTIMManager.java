/*
 * Reaches the IM SDK's manager singleton by reflection to open conversations and to register or
 * unregister message listeners. getInstance fetches the singleton through its static getInstance
 * method. The listener methods call getInstance themselves, while getConversation needs the caller
 * to pass the manager in. addMessageListener returns the proxy it registered, and
 * removeMessageListener must later receive that same object to unregister it.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EduTIMManager {
    static final String TIMClass = "com.tencent.imsdk";
    static final String TIMManagerClass = "com.tencent.imsdk.TIMManager";

    /**
     * 获取会话
     */
    public static Object getConversation(Object own, String type, String Roomid) {
        Object conversation = null;
        try {
            Method getConversation = ReflectionUtil.getMethod(TIMManagerClass, "getConversation"
                    , new Class[]{
                            Class.forName("com.tencent.imsdk.TIMConversationType"), String.class});
            if (own != null && getConversation != null) {
                Class clazz = Class.forName("com.tencent.imsdk.TIMConversationType");
                // type must be the exact name of a TIMConversationType constant; any other string
                // makes Enum.valueOf throw, and the method returns null.
                conversation = getConversation.invoke(own
                        , Enum.valueOf(clazz, type)
                        , Roomid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return conversation;

    }

    /**
     * 获取对象
     */
    public static Object getInstance() {
        Object obj = null;
        try {
            Method getInstance = ReflectionUtil.getMethod(TIMManagerClass, "getInstance", new Class[]{});
            // A null target works because getInstance is static; if the lookup fails, the
            // resulting exception is printed and null is returned.
            obj = getInstance.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 添加消息监听器
     */
    public static Object addMessageListener(MyHandler handler) {
        try {
            Object timManager = getInstance();

            Class<?> listenerClass = Class.forName("com.tencent.imsdk.TIMMessageListener");
            // Every listener callback lands in handler.invoke, which passes onNewMessages lists to
            // onMessage and answers the SDK with false.
            Object listener = Proxy.newProxyInstance(EduTIMManager.class.getClassLoader(), new Class[]{listenerClass},
                    handler);
            Method addMessageListener = ReflectionUtil.getMethod(TIMManagerClass, "addMessageListener", new Class[]{listenerClass});
            // When the manager or the method is missing, nothing is registered, and the null
            // result tells the caller there is nothing to remove later.
            if (listenerClass != null && timManager != null && addMessageListener != null && listener != null) {
                addMessageListener.invoke(timManager, listener);
            } else {
                return null;
            }
            return listener;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除消息监听器
     */
    public static void removeMessageListener(Object listener) {
        try {
            Object timManager = getInstance();
            Class<?> listenerClass = Class.forName("com.tencent.imsdk.TIMMessageListener");
            Method removeMessageListener = ReflectionUtil.getMethod(TIMManagerClass, "removeMessageListener", new Class[]{listenerClass});
            // A null listener, such as a failed addMessageListener result, leaves the listeners
            // unchanged.
            if (listenerClass != null && timManager != null && removeMessageListener != null && listener != null) {
                removeMessageListener.invoke(timManager, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
