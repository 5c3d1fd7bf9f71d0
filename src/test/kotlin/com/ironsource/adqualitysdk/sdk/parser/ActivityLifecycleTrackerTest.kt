/*
 * Drives real activity lifecycles under Robolectric and checks what ActivityLifecycleTracker
 * reports to its listeners. Each test gets a new tracker registered on the shared test
 * application. Its proxy listener logs every callback as the method name plus the activity's
 * index, counted in order of first appearance. The tests compare that log, or just its first-start
 * and last-stop entries, with the expected sequence, and check which activity the tracker holds as
 * current.
 */
package com.ironsource.adqualitysdk.sdk.parser

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import com.ironsource.adapters.recording
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {
    /**
     * Activities in the order the listener first saw them; an activity's position here is the
     * number in each event.
     */
    private val activities = mutableListOf<Any>()
    private val events = mutableListOf<String>()
    private val tracker = ActivityLifecycleTracker().apply {
        registerWithApplication(RuntimeEnvironment.getApplication(), null)
        // Records each callback as "onActivityStarted 0", numbering the activities as they come.
        listeners += recording<ActivityLifecycleListener> { name, args ->
            if (args[0] !in activities) activities += args[0]!!
            events += "$name ${activities.indexOf(args[0])}"
        }
    }

    @Test
    fun listenerGetsEachCallbackAndTheCurrentActivityFollowsTheResumedOne() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // setup() creates, starts and resumes, so the activity set up last is the resumed one and
        // becomes current.
        assertSame(second.get(), tracker.currentActivity)
        first.pause().resume()
        // Runs tasks queued on the main looper, so any work posted by the resume is done before
        // the two checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first.get(), tracker.currentActivity)
        assertSame(first.get(), LifecycleBase.currentActivity.get())
        // The started count goes from 2 to 1 here, so only the second activity's stop below brings
        // onLastActivityStopped.
        first.pause().stop().saveInstanceState(Bundle()).destroy()
        second.pause().stop().destroy()
        assertEquals(
            "onActivityCreated 0, onActivityStarted 0, onFirstActivityStarted 0, onActivityResumed 0, " +
                "onActivityCreated 1, onActivityStarted 1, onActivityResumed 1, onActivityPaused 0, onActivityResumed 0, " +
                "onActivityPaused 0, onActivityStopped 0, onActivitySaveInstanceState 0, onActivityDestroyed 0, " +
                "onActivityPaused 1, onActivityStopped 1, onLastActivityStopped 1, onActivityDestroyed 1",
            events.joinToString()
        )
    }

    @Test
    fun configurationChangeIsNeitherLastStopNorFirstStart() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // Robolectric recreates an activity for a configuration change it does not handle. The
        // stop, the start and the new index 1 therefore all come from this change, and the filter
        // shows it neither ends nor begins a started run.
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply { orientation = 2 })
        controller.pause().stop()
        assertEquals(listOf("onFirstActivityStarted 0", "onLastActivityStopped 1"), events.filter { "First" in it || "Last" in it })
    }

    @Test
    fun excludedActivityIsNotCounted() {
        // A component class name of "" gives the local class name that StringFog returns here.
        val excluded = Robolectric.buildActivity(Activity::class.java, Intent().setClassName("p", "")).setup()
        // The excluded activity is index 0 and stays started, yet this second activity alone
        // brings both the first start and the last stop.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        excluded.pause().stop()
        assertEquals(listOf("onFirstActivityStarted 1", "onLastActivityStopped 1"), events.filter { "First" in it || "Last" in it })
        val registeredOnIt = ActivityLifecycleTracker()
        // Passing the already-created excluded activity at registration still leaves no started
        // activities.
        registeredOnIt.registerWithApplication(RuntimeEnvironment.getApplication(), excluded.get())
        assertFalse(registeredOnIt.hasStartedActivities())
    }
}
