package com.zalbetro.plugin.alipay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void readsTheThreeFields() {
        PayResult result = new PayResult("resultStatus={9000};memo={处理成功};result={success=\"true\"&sign=\"x\"}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("处理成功", result.getMemo());
        assertEquals("success=\"true\"&sign=\"x\"", result.getResult());
    }
}
