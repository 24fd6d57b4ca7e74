/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.renvaza.base.error;

public class BusinessException extends RuntimeException {
    public BusinessException(String message) {
        super(message);
    }
}
