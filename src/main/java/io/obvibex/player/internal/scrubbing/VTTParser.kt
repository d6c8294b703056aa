/*
 * Splits cue text into blocks at blank lines and keeps each block that parsePreviewItem can turn
 * into a PreviewThumb.
 */
package io.obvibex.player.internal.scrubbing

class VTTParser {

    fun parseThumbs(data: String): List<PreviewThumb> {
        val previewData = mutableListOf<PreviewThumb>()
        val previewItems = data.split("\n\n")
        for (itemString in previewItems) {
            val previewItem = parsePreviewItem(itemString)
            previewItem?.let {
                previewData.add(previewItem)
            }
        }
        return previewData
    }
}
