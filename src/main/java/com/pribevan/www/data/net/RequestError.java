package com.pribevan.www.data.net;

/**
 * Error body of a failed HTTP answer: either {statusCode, message} or {error: {statusCode, code, message}}.
 */
public class RequestError {
    public int statusCode;
    public String message;
    public Error error;

    public static class Error {
        private int statusCode;
        private String code;
        private String message;

        public int getStatusCode() {
            return statusCode;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
