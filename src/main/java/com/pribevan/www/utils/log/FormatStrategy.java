package com.pribevan.www.utils.log;

/**
 * Used to format the logs.
 */
public interface FormatStrategy {

    /**
     * @param priority Log level. e.g. {@link android.util.Log#DEBUG}, {@link android.util.Log#WARN}
     * @param tag      Global tag if not overridden.
     * @param message  Message to log.
     */
    void log(int priority, String tag, String message);
}
