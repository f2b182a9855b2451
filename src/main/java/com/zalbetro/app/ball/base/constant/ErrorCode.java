/*
 * Groups numeric error codes as public static ints. The private constructor stops instantiation,
 * and the fields are not final, so they can be reassigned.
 */
package com.zalbetro.app.ball.base.constant;

public class ErrorCode {

    public static int ERROR_CODE_9999 = 9999;
    public static int ERROR_CODE_6000 = 6000;
    public static int ERROR_CODE_6001 = 6001;
    public static int ERROR_CODE_6002 = 6002;
    public static int ERROR_CODE_6003 = 6003;
    public static int ERROR_CODE_6004 = 6004;
    public static int ERROR_CODE_6005 = 6005;

    public static int ERROR_CODE_6006 = 6006;
    private ErrorCode() {
    }
}
