/*
 * Working replacement for the Satori event reporting SDK (EventIo): a fired holder logs each
 * tracked event as one line, tag "EventIo", with its properties.
 */
package com.satori.sdk.io.event.core.openapi;

import android.util.Log;

import java.util.Map;

public class EventIoHolder {

    private static EventIoHolder sHolder;

    private final EventIoConfig config;

    private EventIoHolder(EventIoConfig config) {
        this.config = config;
    }

    public static EventIoHolder createHolder(EventIoConfig config) {
        return new EventIoHolder(config);
    }

    /**
     * Starts this holder; getHolder answers it from now on.
     */
    public void fire() {
        sHolder = this;
    }

    public static EventIoHolder getHolder() {
        return sHolder;
    }

    public void trackEvent(String name, Map<String, Object> props) {
        Log.i("EventIo", name + " " + props + " app=" + config.application.getPackageName());
    }
}
