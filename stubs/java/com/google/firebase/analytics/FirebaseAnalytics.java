// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): logEvent keeps each event
// in memory, in order; tests read them with getLoggedEvents() and clear them with clearLoggedEvents().
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private static final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            // Events stay in this process-wide list, unbounded until cleared, and are never sent,
            // unlike Firebase Analytics, which uploads them.
            events.add(new Pair<>(name, params));
        }
    }

    /** Stand-in hook for tests: every event logged so far (name, params). */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Stand-in hook for tests. */
    public static void clearLoggedEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}
