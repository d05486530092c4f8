/*
 * Mutable value holder carrying a page position and a material id, set together in the constructor
 * and readable or replaceable through plain getters and setters.
 */
package com.pribevan.www.event;

public class FirstActiveDaPaiTypeChangeEvent {
    private int currentPosition;
    /**
     * Kept as a String; no format check is made.
     */
    private String materialId;

    public FirstActiveDaPaiTypeChangeEvent(int currentPosition, String materialId) {
        this.currentPosition = currentPosition;
        this.materialId = materialId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
