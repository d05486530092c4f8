package com.pribevan.www.utils;

/**
 * 运行模式: DEBUG logs everything, RELEASE logs nothing.
 */
public enum DevModeEnum {
    DEBUG,
    RELEASE
}
