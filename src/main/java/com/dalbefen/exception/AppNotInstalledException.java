package com.dalbefen.exception;

/**
 * The app needed for an action (e.g. a social network's client) is not installed.
 */
public class AppNotInstalledException extends Exception {

    private final String packageName;

    public AppNotInstalledException(String packageName) {
        super(packageName + " is not installed");
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
