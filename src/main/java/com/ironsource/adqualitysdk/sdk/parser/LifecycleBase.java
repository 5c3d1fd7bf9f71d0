package com.ironsource.adqualitysdk.sdk.parser;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * What a lifecycle tracker shares: its listeners, and the current activity that ActivityUpdate
 * records on the main thread.
 */
public abstract class LifecycleBase {
    /**
     * Static and volatile, so one current activity is shared by every tracker and readable from
     * any thread.
     */
    public static volatile WeakReference<Activity> currentActivity;
    public final ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();
    public boolean changingConfigurations;

    /**
     * Callers iterate this copy, so a listener that changes the list while being called does not
     * disturb the loop.
     */
    public final synchronized ArrayList<ActivityLifecycleListener> getListenerSnapshot() {
        return new ArrayList<>(this.listeners);
    }

    public abstract Activity getCurrentActivity();

    public abstract boolean hasStartedActivities();

    public abstract void registerWithApplication(Application application, Activity activity);
}
