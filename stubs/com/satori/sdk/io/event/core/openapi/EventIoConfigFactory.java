/*
 * Working replacement for the Satori event reporting SDK (EventIo): a fired holder logs each
 * tracked event as one line, tag "EventIo", with its properties.
 */
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

public class EventIoConfigFactory {

    public static EventIoConfig.Builder toBuilder(Application application) {
        return new EventIoConfig.Builder(application);
    }
}
