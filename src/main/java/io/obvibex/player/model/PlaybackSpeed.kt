/*
 * Maps supported playback rates to display names and settings items.
 */
package io.obvibex.player.model

enum class PlaybackSpeed(internal val speed: Float) {
    X0_5(0.50f),
    X0_75(0.75f),
    X1(1.0f),
    X1_25(1.25f),
    X1_5(1.5f);

    /**
     * X1_25 becomes "1,25x" and X0_5 becomes "0,5x".
     */
    val displayName: String get() = name.replace("X", "").replace("_", ",") + "x"

    companion object {
        fun fromSpeed(speed: Float): PlaybackSpeed {
            values().forEach {
                // Picks the first speed at or above the input, so 1.1f gives X1_25; inputs above
                // 1.5 fall back to X1.
                if (speed <= it.speed) return it
            }
            return X1
        }

        fun displaySettingItems(current: PlaybackSpeed): List<SettingItem> {
            return values().map { SettingItem(title = it.displayName, selected = it == current, data = it) }
        }
    }
}
