/*
 * Contract that Logger forwards to: level methods take a message plus varargs, t returns a Printer
 * for chaining, and log adapters are added or cleared here.
 */
package com.pribevan.www.utils.log;

public interface Printer {

    Printer t(String tag);

    void d(String message, Object... args);

    void d(Object object);


    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    void log(int priority, String tag, String message, Throwable throwable);

    void clearLogAdapters();

    void addAdapter(LogAdapter adapter);
}
