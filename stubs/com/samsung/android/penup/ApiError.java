// Stand-in for the PenUp SDK (not served by any registry): ApiError, the result code and message of an API
// call. Code 0 is success.
package com.samsung.android.penup;

public class ApiError {
    private final int code;
    private final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
