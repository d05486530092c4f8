/*
 * Formats log calls and hands them to the registered adapters. Level methods and the json and xml
 * helpers all go through the private log, which uses up the one-shot tag set by t on the calling
 * thread and formats any arguments. The public log then appends a throwable's stack trace, fills
 * in empty text and offers the result to each adapter whose isLoggable accepts it.
 */
package com.pribevan.www.utils.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The Printer behind Logger: formats each message and hands it to every adapter that takes it.
 */
class LoggerPrinter implements Printer {

    /**
     * Spaces per nesting level when json re-serialises an object or array.
     */
    private static final int JSON_INDENT = 2;

    /**
     * The tag given with t(), used once by the next log call of the same thread.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    /**
     * Kept in insertion order; an adapter added twice receives each message twice.
     */
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any earlier tag in place for the next call.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        // Wrapping lets deepToString print array contents, so an int[] {1, 2} gives "[[1, 2]]"
        // instead of an identity string.
        String message = object != null && object.getClass().isArray()
                ? Arrays.deepToString(new Object[]{object}) : String.valueOf(object);
        log(Log.DEBUG, null, message);
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            String trimmed = json.trim();
            // The first non-blank character picks the parser; anything else is reported as invalid
            // without parsing.
            if (trimmed.startsWith("{")) {
                d(new JSONObject(trimmed).toString(JSON_INDENT));
            } else if (trimmed.startsWith("[")) {
                d(new JSONArray(trimmed).toString(JSON_INDENT));
            } else {
                e("Invalid Json");
            }
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        if (xml == null || xml.isEmpty()) {
            d("Empty/Null xml content");
            return;
        }
        try {
            StringWriter out = new StringWriter();
            // An identity transform with INDENT on rewrites the input with line breaks; any parse
            // or transform failure lands in the catch.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
            d(out.toString());
        } catch (Exception e) {
            e("Invalid xml");
        }
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            // With message "failed" this gives "failed : " plus the stack trace; a null message
            // keeps only the trace.
            message = (message == null ? "" : message + " : ") + Log.getStackTraceString(throwable);
        }
        // Adapters never receive null or empty text.
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void clearLogAdapters() {
        logAdapters.clear();
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    private synchronized void log(int priority, Throwable throwable, String msg, Object... args) {
        String tag = localTag.get();
        // Removing the tag limits it to this call; later calls on this thread get a null tag
        // unless t is called again.
        localTag.remove();
        // Formatting only when arguments exist keeps a lone message containing % away from
        // String.format, which would throw on it.
        log(priority, tag, args == null || args.length == 0 ? msg : String.format(msg, args), throwable);
    }
}
