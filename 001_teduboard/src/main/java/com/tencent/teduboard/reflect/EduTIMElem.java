/*
 * Reads the element type of any SDK message element by reflection, returning the SDK's type value
 * as an untyped Object, or null when the owner is null or the call fails.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

public class EduTIMElem {
    // 获取消息元素类型
    public static Object getType(Object owner) {
        try {
            Method getType = ReflectionUtil.getMethod("com.tencent.imsdk.TIMElem", "getType", new Class[]{});
            if (owner == null || getType == null)
                return null;
            return getType.invoke(owner);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
