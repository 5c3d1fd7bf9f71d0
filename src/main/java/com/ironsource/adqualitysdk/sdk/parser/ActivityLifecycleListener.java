/*
 * Callbacks a lifecycle tracker delivers to each registered listener: one for each per-activity
 * lifecycle event, plus two more for the first activity started and the last activity stopped.
 */
package com.ironsource.adqualitysdk.sdk.parser;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleListener {
    void onFirstActivityStarted(Activity activity);

    void onLastActivityStopped(Activity activity);

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);
}
