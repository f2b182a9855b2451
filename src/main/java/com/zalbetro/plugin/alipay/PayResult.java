package com.zalbetro.plugin.alipay;

/**
 * 解析支付宝返回的 resultStatus={...};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        for (String field : rawResult.split(";")) {
            if (field.startsWith("resultStatus")) {
                resultStatus = value(field, "resultStatus");
            } else if (field.startsWith("memo")) {
                memo = value(field, "memo");
            } else if (field.startsWith("result")) {
                result = value(field, "result");
            }
        }
    }

    private static String value(String field, String key) {
        return field.substring(field.indexOf(key + "={") + key.length() + 2, field.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
