/*
 * Mutable value holder pairing a page position with a category id, both set in the constructor.
 */
package com.pribevan.www.event;

public class FirstFragmentTypeChangeEvent {
    private int currentPosition;
    private String categoryId;

    public FirstFragmentTypeChangeEvent(int currentPosition, String categoryId) {
        this.currentPosition = currentPosition;
        this.categoryId = categoryId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Reads and writes the categoryId field; callers see it under the materialId accessor names.
     */
    public String getMaterialId() {
        return categoryId;
    }

    public void setMaterialId(String materialId) {
        this.categoryId = materialId;
    }
}
