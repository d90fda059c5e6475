package com.renvozo.account.bean;

/**
 * Error body of the account API: {"error": text, "error_code": number}. The HTTP status is set
 * after parsing.
 */
public class ErrorBean extends BaseBean {

    private String error;
    private int error_code;
    private int statusCode;

    public String getError() {
        return error;
    }

    public int getError_code() {
        return error_code;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
