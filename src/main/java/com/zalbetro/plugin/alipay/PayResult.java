/*
 * Extracts the resultStatus value from the SDK's raw result string.
 */
package com.zalbetro.plugin.alipay;

/**
 * 读取支付宝返回的 resultStatus={...};memo={...};result={...} 中的resultStatus
 */
public class PayResult {
    private static final String RESULT_STATUS = "resultStatus={";
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String field : rawResult.split(";")) {
            if (field.startsWith(RESULT_STATUS)) {
                // Takes the text between the opening brace and the field's last closing brace,
                // e.g. resultStatus={9000} gives 9000; with no such field resultStatus stays null.
                resultStatus = field.substring(RESULT_STATUS.length(), field.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
