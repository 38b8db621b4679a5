/*
 * Same empty logging methods as Debug, plus printStackTrace, which formats an exception's stack
 * trace only when a context is given and Utils.isInternetConnected reports a connection.
 */
package com.SoltaLix.couplephotoeditor.CommonDataUtils;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugMode {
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

    public static void printStackTrace(Context mContext, String unique_id, Exception e) {
        // A null context short-circuits the check before Utils.isInternetConnected is called.
        if (mContext != null && Utils.isInternetConnected(mContext)) {
            StringWriter errors = new StringWriter();
            PrintWriter pw = new PrintWriter(errors);
            e.printStackTrace(pw);
            pw.close();
        }
    }
}
