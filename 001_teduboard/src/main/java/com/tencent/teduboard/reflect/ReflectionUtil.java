/*
 * Reflection lookups that turn every failure into null, so a caller needs only a null check to
 * learn whether an optional class is there.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

/**
 * Looks classes up by name, so that the board runs whether the optional SDKs are there or not.
 * Neither call throws: TXCLog's static block and the wrappers in this package call them outside
 * any try.
 */
public class ReflectionUtil {

    /**
     * @return the public method (inherited ones included), or null when the class or the method is
     *         missing
     */
    public static Method getMethod(String className, String name, Class[] types) {
        try {
            return Class.forName(className).getMethod(name, types);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /**
     * @return a new instance made by the public no-argument constructor, or null
     */
    public static Object TConstructor(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
