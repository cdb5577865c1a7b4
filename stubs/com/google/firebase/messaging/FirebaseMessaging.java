/*
 * Stand-in for the Firebase Cloud Messaging client, not the real library. The real client needs
 * the maker's own Firebase project settings, which this project does not hold, and push messages
 * come from a service that is not rebuilt here. It only keeps the topics the app subscribes to and
 * logs each subscription (tag FirebaseMessaging).
 */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Only records and logs the topic; Firebase instead returns a Task and subscribes through its
     * server.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
