/*
 * Wraps conversation operations of the IM SDK through reflection, so the SDK is reached only by
 * class and method names at run time. Each static method takes the SDK conversation object as own,
 * looks up the target method by name and parameter types, and invokes it. Any failure is printed
 * as a stack trace, and the getters then return null. sendMessage passes the SDK's asynchronous
 * result to a MyHandler by wrapping the handler in a dynamic proxy of the callback interface.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EduTIMConversation {
    static final String TIMConversationClass = "com.tencent.imsdk.TIMConversation";
    static final String TAG = "TIMConversation";

    public static Object EduConstructor() {
        return ReflectionUtil.TConstructor(TIMConversationClass);
    }

    /**
     * 发送消息
     */
    public static void sendMessage(Object own, Object objTIMMessage, MyHandler handler) {
        try {
            Class<?> callbackClass = Class.forName("com.tencent.imsdk.TIMValueCallBack");
            // Every callback method the SDK calls on this proxy is dispatched to handler.invoke,
            // which forwards onSuccess and onError to its overridable hooks.
            Object callback = Proxy.newProxyInstance(EduTIMConversation.class.getClassLoader(), new Class[]{callbackClass},
                    handler);
            Method sendMessage = ReflectionUtil.getMethod(TIMConversationClass, "sendMessage", new Class[]{Class.forName("com.tencent.imsdk.TIMMessage"), callbackClass});
            if (sendMessage != null) {
                sendMessage.invoke(own, objTIMMessage, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会话对方
     * func string getPeer();
     */
    public static String getPeer(Object own) {
        try

        {
            Method getPeer = ReflectionUtil.getMethod(TIMConversationClass, "getPeer", new Class[]{});
            if (getPeer == null)
                return null;
            // A non-String result throws a ClassCastException here, which the catch turns into
            // null.
            return (String) getPeer.invoke(own);
        } catch (
                Exception e)

        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取会话类型
     */
    public static Object getType(Object own) {
        try

        {
            Method getType = ReflectionUtil.getMethod(TIMConversationClass, "getType", new Class[]{});
            if (getType == null)
                return null;
            return getType.invoke(own);
        } catch (
                Exception e)

        {
            e.printStackTrace();
            return null;
        }
    }

}
