/*
 * Parses one cue block, whose first line is a time range and whose second is a sprite file name
 * with an x,y,w,h fragment. parsePreviewItem joins the two parts and returns null if either fails,
 * so a malformed block gives no thumb.
 */
package io.obvibex.player.internal.scrubbing

import io.obvibex.player.extension.toDurationTime

internal fun parsePreviewItem(itemString: String): PreviewThumb? {
    val items = itemString
        .split("\n")
        .takeIf { it.size >= 2 }

    return items?.let {
        val segmentInfo = items[0]
        val segmentUrl = items[1]

        val timeRange = parseTime(segmentInfo)
        timeRange?.let {
            parseThumb(segmentUrl)?.copy(
                startTime = timeRange.first,
                endTime = timeRange.second,
            )
        }
    }
}

private fun parseTime(string: String): Pair<Long, Long>? {
    val sections = string
        .split("-->")
        .takeIf { it.size >= 2 }

    // Both sides of "-->" are trimmed before toDurationTime, and a null from either side drops the
    // cue.
    val startTime = sections?.getOrNull(0)?.trim()?.toDurationTime() ?: return null
    val endTime = sections.getOrNull(1)?.trim()?.toDurationTime() ?: return null

    return Pair(startTime, endTime)
}

private fun parseThumb(string: String): PreviewThumb? {
    val sections = string
        .split("#")
        .takeIf { it.size >= 2 }
    val fileName = sections?.getOrNull(0) ?: return null
    // "a.jpg#xywh=10,20,30,40" gives file name "a.jpg" and the numbers 10, 20, 30, 40. The text
    // before the first "=" is not checked.
    val xywhParams = sections[1].substringAfter("=").split(",")

    if (xywhParams.size < 4) {
        return null
    }
    val x = xywhParams[0].toIntOrNull() ?: return null
    val y = xywhParams[1].toIntOrNull() ?: return null
    val w = xywhParams[2].toIntOrNull() ?: return null
    val h = xywhParams[3].toIntOrNull() ?: return null

    // Times are zero here and parsePreviewItem replaces them through copy.
    return PreviewThumb(
        startTime = 0,
        endTime = 0,
        thumbFileName = fileName,
        x = x,
        y = y,
        w = w,
        h = h,
    )
}
