// Stand-in for React Native's native-library loader, which can't work on the JVM: init does nothing and
// loadLibrary refuses, so ReactActivity starts while the native JS runtime stays down.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }

    public static void loadLibrary(String shortName) {
        throw new UnsatisfiedLinkError("no native library " + shortName + " on the JVM");
    }
}
