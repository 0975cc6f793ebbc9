/*
 * Serves as the InvocationHandler behind every dynamic proxy created in this package, turning SDK
 * callback calls into three overridable hooks: onMessage, onError and onSuccess. Subclasses
 * override the hooks they need, and the default hooks do nothing.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class MyHandler implements InvocationHandler {
    public String mMsg = null;

    public MyHandler() {
    }
    public MyHandler(String msg) {
        mMsg = msg;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("onNewMessages")) {
            if (args.length > 0 && args[0] instanceof List)
                onMessage((List<Object>)args[0]);
            return false;
        }else if (method.getName().equals("onSuccess")) {
            onSuccess();
            return null;
        }else if (method.getName().equals("onError")) {
            // An int error code reaches a proxy boxed as Integer, which is why the check tests
            // Integer; calls with other argument shapes are ignored.
            if (args.length >= 2 && args[0] instanceof Integer && args[1] instanceof String)
                onError((Integer)args[0], (String) args[1]);
            return null;
        }

        // Other methods get a default by return type: toString on a proxy yields an empty string
        // and hashCode yields 0.
        if (String.class == method.getReturnType())
            return "";
        else if(Integer.class == method.getReturnType())
            return 0;
        else if(int.class == method.getReturnType())
            return 0;
        else if(boolean.class == method.getReturnType())
            return false;
        return null;
    }

    public void onMessage(List<Object> objs) {
    };

    public void onError(int err,final String msg) {
    };

    public void onSuccess() {
    };
}
