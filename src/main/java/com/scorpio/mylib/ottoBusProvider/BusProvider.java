/*
 * A process-wide bus. Subscribers are kept in a copy-on-write list, and post runs each one in
 * registration order on the main thread, re-posting itself there when called from another thread.
 */
package com.scorpio.mylib.ottoBusProvider;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The app's event bus: what is posted reaches every registered subscriber on the main thread.
 */
public class BusProvider {
    private static final BusProvider INSTANCE = new BusProvider();
    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static BusProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Adding the same subscriber twice makes it receive each event twice.
     */
    public void register(Consumer<Object> subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Consumer<Object> subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The loop iterates over a snapshot, so a subscriber may register or unregister during
            // delivery without error; the change takes effect from the next post.
            for (Consumer<Object> subscriber : subscribers) subscriber.accept(event);
        } else {
            main.post(() -> post(event));
        }
    }
}
