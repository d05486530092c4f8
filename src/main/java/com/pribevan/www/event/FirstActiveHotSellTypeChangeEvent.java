/*
 * Mutable value holder with the same three values as the time-change event: an int type, a page
 * position and a material id, each with a getter and setter.
 */
package com.pribevan.www.event;

public class FirstActiveHotSellTypeChangeEvent {
    private int currentPosition;
    private String materialId;
    private int type;

    /**
     * Parameter order is type, then currentPosition, then materialId; swapping the two ints still
     * compiles.
     */
    public FirstActiveHotSellTypeChangeEvent(int type, int currentPosition, String materialId) {
        this.currentPosition = currentPosition;
        this.materialId = materialId;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
