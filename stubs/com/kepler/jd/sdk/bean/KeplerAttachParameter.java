package com.kepler.jd.sdk.bean;

/**
 * Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves:
 * extra parameters sent along with a JD page request (the screens set none).
 */
public class KeplerAttachParameter {

    public KeplerAttachParameter() {
    }
}
