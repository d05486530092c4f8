/*
 * Gathers shared constants: the OS source tag, SMS purpose keys, three application package ids,
 * the version code and name, two view-type ids and an interval value.
 */
package com.pribevan.www.utils;

/**
 *
 * 常量
 */
public interface CommonConstants {

    String APP_OS_SOURCE = "android";
    String SMS_CHANGEPHONE = "change_mobile";
    String SMS_LOGIN = "login";

    String SENIORS_HELP_APP_ID = "com.zd.seniorshelp";
    String STUDENT_APP_ID = "com.zd.student";
    String TEACHER_APP_ID = "com.zd.teacher";

    String APP_VERSION_CODE = "2018101800";
    String APP_VERSION_NAME = "2.0.9";

    int TYPE_DATA = 998;
    int TYPE_HEADER = 999;

    int COUNT_DOWN_INTERVAL = 1;
}
