package com.pribevan.www.utils.log;

/**
 * LogAdapter used to determinate whether log should print out or not.
 */
public interface LogAdapter {

    /**
     * Used to determinate whether log should print.
     *
     * @param priority Log level. e.g. {@link android.util.Log#DEBUG}, {@link android.util.Log#WARN}
     * @param tag      Global tag if not overridden.
     * @return true if the log should be printed
     */
    boolean isLoggable(int priority, String tag);

    /**
     * Each log will use this pipeline
     *
     * @param priority Log level. e.g. {@link android.util.Log#DEBUG}, {@link android.util.Log#WARN}
     * @param tag      Global tag if not overridden.
     * @param message  Message to log.
     */
    void log(int priority, String tag, String message);
}
