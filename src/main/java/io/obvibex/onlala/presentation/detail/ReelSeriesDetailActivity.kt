/*
 * Shows a reel series detail screen by hosting a ReelMediaFragment. Callers go through openDetail
 * or start, which pack every launch option into one Extra, encode it as JSON and put it on the
 * intent. safeOnCreate decodes that JSON, turns it into the fragment's arguments and adds the
 * fragment only on first creation. A preloaded reel list skips the intent: openDetail stores it in
 * a companion field, and safeOnCreate moves it into ReelMediaFragment and then empties it.
 */
package io.obvibex.onlala.presentation.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obvibex.io.onappdata.model.Reel.Reel
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.inTransaction
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityReelSeriesDetailBinding
import io.obvibex.onlala.extensions.onlala.isEpisode
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class ReelSeriesDetailActivity : Hilt_ReelSeriesDetailActivity() {

    /**
     * The launch payload that goes through the intent as JSON. Any field missing from the decoded
     * text takes its default here.
     */
    @Serializable
    data class Extra(
        val reelSeriesId: String,
        val reelSeries: Reel? = null,
        val episodeNumber: Int? = null,
        val enableFact: Boolean = false,
        val openEpisode: Boolean = false,
        val searchParams: ReelMediaFragment.SearchParams? = null,
        val skipAutoUnlock: Boolean? = false,
        val fromSimilar: Boolean = false
    )

    /**
     * Arguments are set on this instance only on first creation. On recreation it is never added,
     * because the transaction below is skipped.
     */
    private val reelMediaFragment = ReelMediaFragment()
    companion object {
        // Handed over in memory instead of through the intent, consumed once in safeOnCreate
        private var initialReels: List<Reel> = listOf()

        fun start(
            context: Context,
            reelSeriesId: String,
            reelSeries: Reel? = null,
            episodeNumber: Int? = null,
            enableFact: Boolean = false,
            openEpisode: Boolean = false,
            searchParams: ReelMediaFragment.SearchParams? = null,
            skipAutoUnlock: Boolean = false,
            fromSimilar: Boolean = false
        ) {
            val extra = Extra(
                reelSeriesId,
                reelSeries,
                episodeNumber,
                enableFact,
                openEpisode,
                searchParams,
                skipAutoUnlock,
                fromSimilar
            )
            val intent = Intent(context, ReelSeriesDetailActivity::class.java)
            // All options travel as one JSON string under this key, not as separate extras.
            intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
            context.startActivity(intent)
        }

        /**
         * The static list is set before the launch, so a second openDetail call before the new
         * activity's safeOnCreate runs replaces it. fromSimilar is not passed, so it stays false.
         */
        fun openDetail(
            context: Context,
            reel: Reel,
            episodeNumber: Int? = null,
            enableFact: Boolean = true,
            openEpisode: Boolean = false,
            searchParams: ReelMediaFragment.SearchParams? = null,
            initialReels: List<Reel> = listOf(),
            skipAutoUnlock: Boolean = false
        ) {
            ReelSeriesDetailActivity.initialReels = initialReels
            start(
                context = context,
                // An episode opens its parent series; anything else opens itself
                reelSeriesId = when {
                    // For an episode with seriesRef "s1" and id "e7", the id is "s1" and
                    // reelSeries is null. A non-episode with seriesRef "s1" uses its own id and
                    // passes itself as reelSeries.
                    reel.seriesRef != null -> {
                        (if (reel.isEpisode) reel.seriesRef else null)
                            ?: reel.id
                    }
                    else -> {
                        reel.id
                    }
                },
                reelSeries = if (reel.isEpisode) null else reel,
                episodeNumber = episodeNumber,
                enableFact = enableFact,
                openEpisode = openEpisode,
                searchParams = searchParams,
                skipAutoUnlock = skipAutoUnlock
            )
        }
    }

    private lateinit var binding: ActivityReelSeriesDetailBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityReelSeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Malformed JSON is logged and treated as no extra. The fragment is then added without
        // arguments.
        val extra = intent.extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Running this only on a fresh start keeps a recreated activity from overwriting restored
        // fragment state. The shared list is cleared after the handover so a later launch does not
        // reuse stale reels.
        if (extra != null && savedInstanceState == null) {
            reelMediaFragment.arguments = ReelMediaFragment.Extra(
                reelSeriesId = extra.reelSeriesId,
                reelSeries = extra.reelSeries,
                enableFact = extra.enableFact,
                requestOpenEpisode = extra.openEpisode,
                searchParams = extra.searchParams,
                episodeNumber = extra.episodeNumber
            ).args()
            ReelMediaFragment.initialReels = initialReels
            initialReels = listOf()
        }

        // After recreation, the fragment manager restores the existing fragment under its tag, so
        // replacing it again would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.inTransaction {
                replace(
                    R.id.fContent,
                    reelMediaFragment,
                    ReelMediaFragment.TAG
                )
            }
        }

        setupView()
    }

    private fun setupView() {
        // Left, top and right padding are reset to zero, and bottom padding is set to the bottom
        // inset.
        adjustEdgePadding(binding.root) { _, insets ->
            binding.root.setPadding(0, 0, 0, insets.bottom)
        }
    }
}
