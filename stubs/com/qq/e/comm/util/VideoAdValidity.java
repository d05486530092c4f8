package com.qq.e.comm.util;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), which no registry serves:
 * whether a loaded video ad can still be shown.
 */
public enum VideoAdValidity {
    /**
     * It was shown already.
     */
    SHOWED,
    /**
     * It has expired.
     */
    OVERDUE,
    /**
     * Its video is not cached (or there is no ad).
     */
    NONE_CACHE,
    /**
     * It can be shown.
     */
    VALID
}
