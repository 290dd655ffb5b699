package com.dalbefen.exception;

/**
 * No image came back from the picker or the cropper.
 */
public class UnableToGetImageException extends Exception {
}
