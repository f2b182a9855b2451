/*
 * Calls a method by name and exact parameter types, searching the object's class and then each
 * superclass, so private and protected methods are reached as well. The one- and two-argument
 * overloads pack their arguments into an array for this shared lookup.
 */
package com.zalbetro.app.ball.base.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    private ReflectUtils() {
    }

    public static void invokeMethod(Object target, String name, Object arg, Class<?> argClass) {
        invoke(target, name, new Object[]{arg}, argClass);
    }

    public static void invokeMethod(Object target, String name, Object arg1, Object arg2, Class<?> class1, Class<?> class2) {
        invoke(target, name, new Object[]{arg1, arg2}, class1, class2);
    }

    /**
     * 在target的类及其父类中查找方法(包括protected方法)并调用；方法抛出的异常交给调用者
     */
    private static void invoke(Object target, String name, Object[] args, Class<?>... classes) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            Method method;
            try {
                // getDeclaredMethod matches parameter types exactly, so Integer.class does not
                // find a method that takes int.
                method = cls.getDeclaredMethod(name, classes);
            } catch (NoSuchMethodException e) {
                continue; // 继续在父类中查找
            }
            method.setAccessible(true);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // The exception thrown by the called method becomes the cause, so callers see it
                // without the reflection wrapper.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        // When no class declares the method, a warning is logged and the call returns without
        // effect.
        LogUtils.w("no method " + name + " in " + target.getClass().getName());
    }
}
