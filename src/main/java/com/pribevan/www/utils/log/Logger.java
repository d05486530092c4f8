/*
 * Static facade over one shared Printer held in a static field, which starts as a LoggerPrinter.
 * Each level method forwards its arguments unchanged to the current printer. Adapter registration
 * and clearing also act on that current printer, so a replacement passed to printer(...) should be
 * set before addLogAdapter is called, since adapters added earlier stay on the previous printer
 * object.
 */
package com.pribevan.www.utils.log;

import com.pribevan.www.utils.EmptyUtil;

/**
 * Static entry point that delegates all logging calls to the configured {@link Printer}.
 */
public final class Logger {

    private static Printer printer = new LoggerPrinter();

    private Logger() {
    }

    public static void printer(Printer printer) {
        Logger.printer = EmptyUtil.checkNotNull(printer) ;
    }

    public static void addLogAdapter(LogAdapter adapter) {
        printer.addAdapter(EmptyUtil.checkNotNull(adapter));
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    public static Printer t(String tag) {
        // Returns the printer's result so a level call can be chained, as in
        // Logger.t("Net").d("done").
        return printer.t(tag);
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        printer.log(priority, tag, message, throwable);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    public static void e(String message, Object... args) {
        // Passes a null throwable to the two-argument Printer.e overload instead of calling
        // Printer.e(String, Object...).
        printer.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        printer.e(throwable, message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void v(String message, Object... args) {
        printer.v(message, args);
    }

    public static void w(String message, Object... args) {
        printer.w(message, args);
    }

    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }
}
