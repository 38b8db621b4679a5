/*
 * Logging and exception-reporting methods whose bodies are empty, so every call is a no-op and its
 * arguments are discarded.
 */
package com.SoltaLix.couplephotoeditor.CommonDataUtils;

public class Debug {
    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }

    public static void printException(Exception e) {
    }

    public static void PrintException(Exception e) {
    }
}
