/*
 * Holds the app's custom permission names as string constants. Each is a fully qualified name
 * under the app package, so code can refer to a permission without retyping its literal.
 */
package com.pribevan.www;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pribevan.www.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.pribevan.www.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.pribevan.www.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.pribevan.www.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.pribevan.www.permission.PUSH_WRITE_PROVIDER";
    }

}
