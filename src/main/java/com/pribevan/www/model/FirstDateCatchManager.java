/*
 * Process-wide single instance, created when the class initialises, that holds one shared
 * FirstCommonDateModel; getModel returns null until setModel runs.
 */
package com.pribevan.www.model;

public class FirstDateCatchManager {

    private static final FirstDateCatchManager instance = new FirstDateCatchManager();

    private FirstCommonDateModel model = null;

    public static FirstDateCatchManager getInstance() {
        return instance;
    }

    public FirstCommonDateModel getModel() {
        return model;
    }

    public void setModel(FirstCommonDateModel model) {
        this.model = model;
    }
}
