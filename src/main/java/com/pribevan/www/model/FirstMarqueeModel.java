/*
 * Serializable holder of two int status fields and a list of rotation strings, with plain
 * accessors.
 */
package com.pribevan.www.model;

import java.io.Serializable;
import java.util.List;

public class FirstMarqueeModel implements Serializable {

    /**
     * Both ints read 0 when never set.
     */
    private int is_invalid;
    private int message_status;
    private List<String> rotation_content;

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public int getMessage_status() {
        return message_status;
    }

    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    /**
     * Returns the stored list itself, or null when unset.
     */
    public List<String> getRotation_content() {
        return rotation_content;
    }

    public void setRotation_content(List<String> rotation_content) {
        this.rotation_content = rotation_content;
    }
}
