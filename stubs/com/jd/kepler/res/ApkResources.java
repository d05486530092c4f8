package com.jd.kepler.res;

/**
 * Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves:
 * the SDK's own texts, looked up by name. Here each text is its name (the screens name the text
 * they want to show).
 */
public class ApkResources {

    private static final ApkResources INSTANCE = new ApkResources();

    private ApkResources() {
    }

    public static ApkResources getSingleton() {
        return INSTANCE;
    }

    /**
     * The text called name.
     */
    public String getString(String name) {
        return name;
    }
}
