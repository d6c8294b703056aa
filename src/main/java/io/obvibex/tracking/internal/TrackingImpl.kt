/*
 * Records events and page views, keeps each one in a local Room table, and posts them to the
 * server in batches of at most ten. sendTrackEvent stores an event in the database and in the
 * in-memory eventQueue, then calls postEvents repeatedly while full batches remain. A failed batch
 * goes back to the head of the queue, and its rows are deleted from the database only after a
 * successful post. At construction, rows from earlier runs are pruned by age and put back at the
 * front of the queue. While the app process is resumed, a timer forces a flush every five minutes.
 */
package io.obvibex.tracking.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import io.obvibex.tracking.TrackingConfiguration
import io.obvibex.tracking.model.App
import io.obvibex.tracking.model.Device
import io.obvibex.tracking.model.EventData
import io.obvibex.tracking.model.Sdk
import io.obvibex.tracking.model.TrackingContext
import io.obvibex.tracking.model.UserEvent
import io.obvibex.tracking.model.constant.DeviceType
import io.obvibex.tracking.model.constant.Type
import io.obvibex.tracking.persistent.OnTrackingDatabase
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

/**
 * Implementation of [Tracking] interface. Sending events to the server in batches.
 * Persisting all un-posted events in local cache
 */
internal class TrackingImpl(
    context: Context, // use Application Context
    val configuration: TrackingConfiguration,
    accessTokenProvider: () -> String,
    val vidProvider: () -> String?
) : Tracking, DefaultLifecycleObserver {
    /**
     * Holds the periodic flush coroutine. onResume cancels any previous job before replacing it,
     * so at most one timer runs; onPause cancels it and sets it to null.
     */
    private var cleanQueueJob: Job? = null
    @VisibleForTesting
    internal val eventQueue: MutableList<EventData> = Collections.synchronizedList(mutableListOf())
    /**
     * Built once, so every event carries the screen size, locale and time zone captured when this
     * object was created.
     */
    private val trackingContext: TrackingContext = buildTrackingContext(context, configuration)
    private val trackingClient = TrackingClient(
        trackingUrl = configuration.trackingEndpoint,
        apiKey = configuration.apiKey,
        apiToken = configuration.apiToken,
        xClientIdKey = configuration.xClientIdKey,
        xClientIdValue = configuration.xClientIdValue,
        accessTokenProvider = accessTokenProvider,
    )

    /**
     * Each event is inserted here before it is queued, so unsent events are still stored if the
     * process dies.
     */
    @VisibleForTesting
    internal val eventDao = Room.databaseBuilder(context, OnTrackingDatabase::class.java, "on-tracking")
        .build()
        .eventDataDao()

    init {
        // The reload runs asynchronously. Events tracked in the meantime may reach the queue
        // first, but reloaded rows are inserted at index 0, so the older ones still come first.
        processPendingEvents()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Track event Or page view
     * [name] name of event or page
     * [properties] event or page properties
     */
    override fun trackEvent(name: String, properties: Map<String, String>?, forceCleanQueue: Boolean) {
        // When forceCleanQueue is true, a partial batch is posted at once instead of waiting until
        // ten events are queued.
        sendTrackEvent(newEventData(Type.EVENT, name, properties), forceCleanQueue)
    }

    override fun trackView(name: String, properties: Map<String, String>?) {
        // Views are never forced. They are posted once ten events are queued or when the timer
        // fires.
        sendTrackEvent(newEventData(Type.VIEW, name, properties))
    }

    /**
     * Start flushing the event queue periodically while the app is in foreground
     */
    override fun onResume(owner: LifecycleOwner) {
        cleanQueueJob?.cancel()
        // The flow's first emission comes only after a full period, so resuming the app does not
        // flush immediately.
        cleanQueueJob = GlobalScope.launch {
            cleanQueueFlow().cancellable().collectLatest {
                sendTrackEvent(forceCleanQueue = true)
            }
        }
    }

    /**
     * Clear all active subscriptions
     */
    override fun onPause(owner: LifecycleOwner) {
        cleanQueueJob?.cancel()
        cleanQueueJob = null
    }

    private fun processPendingEvents() {
        // Taken before any event of this run is tracked: rows stored before it come from earlier
        // runs, later rows are queued already by sendTrackEvent.
        val startTimeStamp = System.currentTimeMillis()
        GlobalScope.launch {
            // Keeps only events from the last two days, which is 172,800,000 ms. Older rows are
            // dropped and never sent; the rest stored before start-up are queued to be sent again.
            val validDateTimeStamp = startTimeStamp - VALID_EVENT_TIME_RANGE
            eventDao.deleteExpiredEvent(validDateTimeStamp)
            val events = eventDao.selectEvent(startTimeStamp)
            // For example, if five events were tracked before the reload finishes, the stored rows
            // go ahead of them.
            eventQueue.addAll(0, events)
        }
    }

    /**
     * The launched job belongs to GlobalScope and is not a child of runBlocking, so the caller
     * returns once it is launched and does not wait for database or network work.
     */
    private fun sendTrackEvent(event: EventData? = null, forceCleanQueue: Boolean = false) = runBlocking {
        GlobalScope.launch {
            if (event != null) {
                logEvent(event)
                eventDao.insert(event)
                eventQueue.add(event)
            }
            var continueCleanQueue: Boolean
            // Repeats only after a successful post that leaves ten or more events queued. With
            // force and 23 events, it posts 10, then 10, then stops with 3 left.
            do {
                continueCleanQueue = postEvents(forceCleanQueue)
            } while (continueCleanQueue)
        }
    }

    @VisibleForTesting
    internal suspend fun postEvents(forceCleanQueue: Boolean = false): Boolean {
        // Stops early when fewer than ten events are queued, unless the call is forced and the
        // queue is not empty. For example, 4 queued events without force return false; with force,
        // those 4 are sent.
        if (eventQueue.size < EVENT_PER_BATCH && (!forceCleanQueue || eventQueue.isEmpty())) {
            return false
        }
        // Removes up to the first ten events; a shorter queue yields all of them.
        val batchEvents = eventQueue.removeRange(0, EVENT_PER_BATCH)
        return try {
            // A new random id is created on every attempt, so a retried batch is sent under
            // different ids.
            val userEvents = batchEvents.map { eventData ->
                UserEvent(
                    id = UUID.randomUUID().toString(),
                    specVersion = "1.0",
                    source = configuration.source,
                    type = eventData.type.typeName,
                    data = eventData
                )
            }
            val postSuccess = trackingClient.postEvents(userEvents)
            if (!postSuccess) {
                // Putting the batch back and returning false ends the loop until the next trigger.
                eventQueue.addAll(0, batchEvents)
                false
            } else {
                eventDao.deleteByIds(batchEvents.map { it.id })
                // True when another full batch is already waiting.
                eventQueue.size >= EVENT_PER_BATCH
            }
        } catch (e: Exception) {
            // Enqueue again and wait for retry
            eventQueue.addAll(0, batchEvents)
            // A thrown error is handled like a rejected post: the batch is requeued and the loop
            // stops.
            Log.e("Tracking", "Fail to send tracking event ${e.message}")
            false
        }
    }

    private fun newEventData(type: Type, name: String, properties: Map<String, String>?): EventData {
        return EventData(
            deviceId = trackingContext.device.id,
            vid = vidProvider.invoke(),
            eventName = name,
            context = trackingContext,
            properties = properties,
            timeRecord = System.currentTimeMillis(),
            type = type
        )
    }

    private fun logEvent(event: EventData) {
    }

    /**
     * Locks on this TrackingImpl instance and on the list itself, so two batch removals cannot
     * interleave and no other list operation runs during one.
     */
    @Synchronized
    private fun <T> MutableList<T>.removeRange(fromIndex: Int, toIndex: Int): List<T> {
        synchronized(this) {
            if (this.isEmpty()) {
                return emptyList()
            }
            val removed = mutableListOf<T>()
            // This is a half-open range, so 0 until 10 covers indices 0 through 9.
            val range = fromIndex until toIndex
            // Walk backwards so removals don't shift the indices still to visit
            for (i in this.size - 1 downTo 0) {
                if (range.contains(i)) {
                    // Because indices are visited from high to low, inserting at 0 keeps the
                    // original order. With 12 items, indices 11 and 10 stay, and 0 to 9 come back
                    // in order.
                    removed.add(0, this.removeAt(i))
                }
            }
            return removed.toList()
        }
    }

    private fun buildTrackingContext(context: Context, configuration: TrackingConfiguration): TrackingContext {
        val appInfo = getAppInfo(context)
        val sdk = Sdk(
            name = "on-tracking-android",
            version = "1.0"
        )
        val deviceModel = "${Build.BRAND} ${Build.MODEL}".trim()
        val metrics = context.resources.displayMetrics
        val device = Device(
            id = configuration.deviceId,
            name = deviceModel,
            timezone = TimeZone.getDefault().id,
            language = Locale.getDefault().language,
            os = "Android",
            osVersion = Build.VERSION.RELEASE,
            type = deviceType(context),
            width = metrics.widthPixels.toString(),
            height = metrics.heightPixels.toString(),
            manufacturer = Build.BRAND,
            model = Build.MODEL
        )
        return TrackingContext(
            appInformation = appInfo,
            sdk = sdk,
            device = device
        )
    }

    private fun getAppInfo(context: Context): App {
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (ex: PackageManager.NameNotFoundException) {
            // should never happen, we're looking up ourself
            null
        }
        // Uses longVersionCode on API 28 and above, the deprecated versionCode below that, and 1
        // when package info is missing.
        val appBuild = packageInfo?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else {
                @Suppress("DEPRECATION")
                it.versionCode.toLong()
            }
        } ?: 1

        val packageId = context.packageName
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        // Falls back to "1.0" when package info or its versionName is missing.
        val appVersion = packageInfo?.versionName ?: "1.0"
        return App(
            build = appBuild.toString(),
            bundleId = packageId,
            name = appName,
            version = appVersion
        )
    }

    @VisibleForTesting
    fun cleanQueueFlow(): Flow<Unit> = flow {
        delay(CLEAN_QUEUE_PERIOD)
        while (true) {
            emit(Unit)
            delay(CLEAN_QUEUE_PERIOD)
        }
    }

    companion object {
        private const val EVENT_PER_BATCH = 10 // Maximum event each request
        private const val VALID_EVENT_TIME_RANGE = 1000L * 60 * 60 * 24 * 2 // 2 Days
        /**
         * 300,000 ms.
         */
        private const val CLEAN_QUEUE_PERIOD = 1000L * 60 * 5L // 5 mins
    }

    private fun deviceType(context: Context): DeviceType {
        // A smallest width of 600 dp or more counts as a tablet. For example, 411 dp gives null
        // here, which becomes PHONE.
        return when (context.resources.configuration.smallestScreenWidthDp >= 600) {
            true -> DeviceType.TABLET
            else -> null
        } ?: DeviceType.PHONE
    }
}
