/*
 * Holds a single error message string, read and written through a plain getter and setter.
 */
package com.renvaza.base.resp;

public class ResultError {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
