/*
 * Tracks live activities in the order they were last resumed and notifies listeners just before a
 * finishing activity pauses. `init` must run once with the Application before `topActivity`
 * returns anything, since the list is filled only by the lifecycle callbacks. Weak references keep
 * the list from holding activities alive. Entries are removed on destroy, and cleared ones are
 * skipped when looked up.
 */
package io.obvibex.player.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal object ActivityBackstackManager {

    internal val isInitialized: Boolean
        get() = initialized

    private var initialized = false

    /**
     * Ordered oldest to newest resume; each activity appears at most once because resuming it
     * first removes its old entry.
     */
    private val activities: MutableList<WeakReference<Activity>>
        by lazy { mutableListOf() }

    private val activityPreFinishListener: MutableSet<OnActivityFinishingListener>
            by lazy { mutableSetOf() }

    private val activityLifecycleCallbacks by lazy {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // no-op
            }

            override fun onActivityResumed(activity: Activity) {
                // Prevents duplicates. A re-resumed activity is moved to the end of the list.
                activities.removeIf { it.get() == activity }
                activities.add(WeakReference(activity))
            }

            override fun onActivityPrePaused(activity: Activity) {
                // The platform calls pre-pause only on API 29 and newer. The isFinishing check
                // limits listeners to activities that are closing, not merely pausing.
                if (activity.isFinishing) {
                    activityPreFinishListener.forEach { it.onActivityFinishing(activity) }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // no-op
            }

            override fun onActivityStarted(activity: Activity) {
                // no-op
            }

            override fun onActivityStopped(activity: Activity) {
                // no-op
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // no-op
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Also removes references whose activity was already collected.
                activities.removeIf { it.get() == null || it.get() == activity }
            }
        }
    }

    internal fun init(application: Application) {
        // The guard keeps a second call from registering the callbacks twice, which would
        // duplicate list entries and listener calls.
        if (initialized) return
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        initialized = true
    }

    // Most recently resumed live activity other than the given one
    internal fun topActivity(expect: Activity): Activity? {
        return activities
            .lastOrNull { it.get() != null && it.get() != expect }
            ?.get()
    }

    internal fun registerActivityPreFinishListener(listener: OnActivityFinishingListener) {
        activityPreFinishListener.add(listener)
    }

    internal fun unRegisterActivityPreFinishListener(listener: OnActivityFinishingListener) {
        activityPreFinishListener.remove(listener)
    }
}
