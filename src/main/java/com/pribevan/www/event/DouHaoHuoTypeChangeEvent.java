/*
 * Mutable holder pairing a page position with a material id; DouHaoHuoTypePageFragment receives it
 * through EventBus and reloads only when the position equals its own pageId.
 */
package com.pribevan.www.event;

public class DouHaoHuoTypeChangeEvent {
    /**
     * Compared against each page fragment's pageId.
     */
    private int currentPosition;
    private String materialId;

    public DouHaoHuoTypeChangeEvent(int currentPosition, String materialId) {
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
