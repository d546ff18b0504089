package com.app.sportsocial.util;

/**
 * Callback of LWindow (cancel and back key).
 */
public interface Ilistener {

    void onEvent(Event event);

    class Event {
        public Object value;
    }
}
