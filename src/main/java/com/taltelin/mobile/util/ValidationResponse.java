package com.taltelin.mobile.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a validation: whether it passed and, when it did not, what failed (for example
 * the string resource ids of the messages).
 */
public class ValidationResponse {

    private final boolean valid;
    private final List<Object> errorInfo;

    public ValidationResponse(boolean valid, List<Object> errorInfo) {
        this.valid = valid;
        this.errorInfo = errorInfo == null ? new ArrayList<>() : errorInfo;
    }

    public boolean isValid() {
        return valid;
    }

    public List<Object> getErrorInfo() {
        return errorInfo;
    }
}
