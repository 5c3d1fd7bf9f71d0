package com.ironsource.adqualitysdk.sdk.parser;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Posted whenever the tracker takes a new current activity; on the main thread it becomes
 * LifecycleBase's current activity.
 */
final class ActivityUpdate implements Runnable {
    /**
     * Weak, so a queued update never keeps a finished activity alive.
     */
    private final WeakReference<Activity> activityRef;

    ActivityUpdate(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        // Readers get the weak reference itself, so they must still handle get() returning null.
        LifecycleBase.currentActivity = this.activityRef;
    }
}
