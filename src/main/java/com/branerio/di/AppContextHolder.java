package com.branerio.di;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application the component is built for; serves it as Application and as Context.
 */
public class AppContextHolder {
    private final Application application;

    public AppContextHolder(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
