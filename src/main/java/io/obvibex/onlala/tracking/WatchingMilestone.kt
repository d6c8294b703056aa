/*
 * Converts a watched percentage into a milestone label, allowing three points either side of each
 * milestone.
 */
package io.obvibex.onlala.tracking

enum class WatchingMilestone(val watchingPercent: Pair<Int, String>) {
    P25(25 to "25%"),
    P50(50 to "50%"),
    P75(75 to "75%"),
    P95(95 to "95%");

    companion object {
        private const val errorTolerance = 3

        /**
         * For example, 48 gives "50%", 60 gives null and null gives null. The tolerance ranges
         * don't overlap, so at most one milestone matches.
         */
        fun toMilestoneValue(percentValue: Int?): String? {
            return percentValue?.let { value ->
                values().firstOrNull { value in (it.watchingPercent.first - errorTolerance)..(it.watchingPercent.first + errorTolerance) }
                    ?.watchingPercent?.second
            }
        }
    }

}
