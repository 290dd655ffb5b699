package com.dalbefen.exception;

/**
 * An operation failed for no known reason.
 */
public class UnknownException extends Exception {
}
