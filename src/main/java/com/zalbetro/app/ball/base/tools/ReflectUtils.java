package com.zalbetro.app.ball.base.tools;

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
     * 在target的类及其父类中查找方法(包括protected方法)并调用
     */
    private static void invoke(Object target, String name, Object[] args, Class<?>... classes) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, classes);
                method.setAccessible(true);
                method.invoke(target, args);
                return;
            } catch (NoSuchMethodException e) {
                // 继续在父类中查找
            } catch (Exception e) {
                LogUtils.w("invoke " + name + " error:" + e);
                return;
            }
        }
        LogUtils.w("no method " + name + " in " + target.getClass().getName());
    }
}
