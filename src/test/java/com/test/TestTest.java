/*
 * Checks that the program's main prints 5 and then 1, by capturing standard output and restoring
 * it afterwards.
 */
package com.test;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestTest {

    @Test
    public void printsFiveThenOne() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // The fully qualified name is needed because the simple name Test refers to the
            // imported JUnit annotation.
            com.test.Test.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        // Carriage returns are stripped so the check passes with either line separator.
        assertEquals("5\n1\n", out.toString().replace("\r", ""));
    }
}
