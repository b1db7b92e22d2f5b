package com.bytedance.sdk.dp.proguard.model;

/**
 * A reason offered on the report form: the server's code and its label.
 */
public class ReportReason {
    private final int code;
    private final String text;

    public ReportReason(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
