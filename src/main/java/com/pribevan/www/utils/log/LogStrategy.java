/*
 * Final sink that writes one formatted message with a given priority and tag.
 */
package com.pribevan.www.utils.log;

public interface LogStrategy {

    void log(int priority, String tag, String message);
}
