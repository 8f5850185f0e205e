// Stand-in for Firebase Cloud Messaging's TopicsSubscriber (com.google.firebase:firebase-messaging),
// which no registry serves here. Only the members the app calls: the pending topic operations, and
// the sync that would run them (nothing reaches FCM, so scheduling only marks it).
package com.google.firebase.messaging;

import java.util.ArrayDeque;

public class TopicsSubscriber {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public boolean isScheduled;

    public synchronized void schedule(long delaySeconds) {
        isScheduled = true;
    }
}
