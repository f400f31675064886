/*
 * Working replacement for the Satori event reporting SDK (EventIo): a fired holder logs each
 * tracked event as one line, tag "EventIo", with its properties.
 */
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

public class EventIoConfig {

    final Application application;

    EventIoConfig(Application application) {
        this.application = application;
    }

    public static class Builder {

        private final Application application;

        Builder(Application application) {
            this.application = application;
        }

        public EventIoConfig build() {
            return new EventIoConfig(application);
        }
    }
}
