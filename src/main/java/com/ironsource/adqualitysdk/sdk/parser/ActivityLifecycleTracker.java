package com.ironsource.adqualitysdk.sdk.parser;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ActivityLifecycleTracker extends LifecycleBase implements Application.ActivityLifecycleCallbacks {
    public WeakReference activityRef;
    public WeakReference applicationRef;
    public final WeakHashMap startedActivities = new WeakHashMap();

    public final void dispatchFirstStart(Activity activity) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList(this.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ActivityLifecycleListener) it.next()).onFirstActivityStarted(activity);
        }
    }

    public final void dispatchLastStop(Activity activity) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList(this.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ActivityLifecycleListener) it.next()).onLastActivityStopped(activity);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.LifecycleBase
    public final Activity getCurrentActivity() {
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.LifecycleBase
    public final synchronized boolean hasStartedActivities() {
        return this.startedActivities.size() > 0;
    }

    @Override // com.ironsource.adqualitysdk.sdk.parser.LifecycleBase
    public final void registerWithApplication(Application application, Activity activity) {
        synchronized (this) {
            if (this.applicationRef == null) {
                this.applicationRef = new WeakReference(application);
                if (activity != null) {
                    this.activityRef = new WeakReference(activity);
                    MainThreadPoster.post(new ActivityUpdate(activity));
                    if (!activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                        this.startedActivities.put(activity, Boolean.TRUE);
                    }
                }
                application.registerActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            synchronized (LifecycleBase.class) {
                if (this.activityRef == null) {
                    this.activityRef = new WeakReference(activity);
                    MainThreadPoster.post(new ActivityUpdate(activity));
                    LifecycleBase.class.notifyAll();
                }
            }
            Iterator it = getListenerSnapshot().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityCreated(activity, bundle);
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        try {
            ArrayList arrayList;
            synchronized (this) {
                arrayList = new ArrayList(this.listeners);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityDestroyed(activity);
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        try {
            ArrayList arrayList;
            synchronized (this) {
                arrayList = new ArrayList(this.listeners);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityPaused(activity);
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            this.activityRef = new WeakReference(activity);
            MainThreadPoster.post(new ActivityUpdate(activity));
            ArrayList arrayList;
            synchronized (this) {
                arrayList = new ArrayList(this.listeners);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityResumed(activity);
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            ArrayList arrayList;
            synchronized (this) {
                arrayList = new ArrayList(this.listeners);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivitySaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        try {
            if (this.activityRef == null) {
                this.activityRef = new WeakReference(activity);
                MainThreadPoster.post(new ActivityUpdate(activity));
            }
            synchronized (this) {
                if (!activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                    this.startedActivities.put(activity, Boolean.TRUE);
                }
            }
            for (ActivityLifecycleListener activityLifecycleListener : getListenerSnapshot()) {
                activityLifecycleListener.onActivityStarted(activity);
            }
            if (!activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                synchronized (this) {
                    // Only the first started activity, outside a configuration change, counts as a start
                    if (this.startedActivities.size() == 1 && !this.changingConfigurations) {
                        dispatchFirstStart(activity);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        try {
            for (ActivityLifecycleListener activityLifecycleListener : getListenerSnapshot()) {
                activityLifecycleListener.onActivityStopped(activity);
            }
            this.changingConfigurations = activity.isChangingConfigurations();
            int remaining = -1;
            synchronized (this) {
                if (this.startedActivities.containsKey(activity) && !activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                    this.startedActivities.remove(activity);
                    remaining = this.startedActivities.size();
                }
            }
            if (remaining == 0 && !this.changingConfigurations) {
                dispatchLastStop(activity);
            }
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }
}
