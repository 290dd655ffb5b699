package com.dalbefen.exception;

/**
 * The user canceled the action.
 */
public class ActionCanceledException extends Exception {
}
