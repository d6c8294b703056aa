/*
 * Styles text with Android spans. The builder extensions either wrap the text appended inside a
 * block in a click span, or find the first exact occurrence of a literal string and make it bold,
 * coloured or clickable. The standalone functions pass every case-insensitive regex match found by
 * indexesOf to styling and return an immutable SpannedString copy.
 */
package io.obvibex.onlala.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import io.obvibex.core.extensions.isNotNullOrBlank

/**
 * Records the length before builderAction runs, so the span covers exactly the text that block
 * appends; the link underline is removed, and textColor replaces the link colour when it is given.
 */
fun SpannableStringBuilder.click(
    clickAction: () -> Unit,
    textColor: Int? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            textColor?.let { ds.color = it }
        }

        override fun onClick(widget: View) {
            clickAction()
        }
    }
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.boldText(hyperText: String): SpannableStringBuilder {
    // Uses plain indexOf, so only the first case-sensitive occurrence is styled, and a missing
    // string leaves the builder unchanged.
    val index = toString().indexOf(hyperText)
    if (index >= 0) setSpan(
        StyleSpan(Typeface.BOLD),
        index,
        index + hyperText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableStringBuilder.colorText(hyperText: String, color: Int): SpannableStringBuilder {
    val index = toString().indexOf(hyperText)
    if (index >= 0) setSpan(
        ForegroundColorSpan(color),
        index,
        index + hyperText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableStringBuilder.clickText(
    hyperText: String,
    updateDrawable: TextPaint.() -> Unit = {},
    action: () -> Unit
): SpannableStringBuilder {
    val index = toString().indexOf(hyperText)

    if (index >= 0) setSpan(
        object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The caller's paint changes run before the underline is cleared, so they cannot
                // turn the underline back on.
                ds.updateDrawable()
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                action()
            }
        },
        index,
        index + hyperText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * Returns an unattached span with the same underline-free look; the caller chooses its range.
 */
fun clickSpan(action: () -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            action()
        }
    }
}

/**
 * regex is compiled as a pattern, so characters such as '.' act as syntax. onStyle gets an
 * inclusive start and an exclusive end, so "Hello hello" with "hello" calls it with 0,5 and 6,11.
 */
fun styleText(
    text: String,
    regex: String,
    onStyle: (SpannableStringBuilder, Int, Int) -> Unit
): SpannedString {
    val spannableString = SpannableStringBuilder().append(text)
    if (!text.isNotNullOrBlank()) {
        return SpannedString(spannableString)
    }
    // Empty matches have a last index below the first and are skipped by the check.
    text.indexesOf(regex).forEach { range ->
        if (range.first >= 0
            && range.last < text.length
            && range.first <= range.last
        ) {
            onStyle(spannableString, range.first, range.last.inc().coerceAtMost(text.length))
        }
    }
    return SpannedString(spannableString)
}

fun boldText(text: String, regex: String): SpannedString {
    val spannableString = SpannableStringBuilder().append(text)
    if (!text.isNotNullOrBlank()) {
        return SpannedString(spannableString)
    }
    text.indexesOf(regex).forEach { range ->
        if (range.first >= 0
            && range.last < text.length
            && range.first <= range.last
        ) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                range.first,
                range.last.inc().coerceAtMost(text.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return SpannedString(spannableString)
}

/**
 * A null receiver gives no ranges; matches are non-overlapping and case-insensitive.
 */
fun String?.indexesOf(substr: String): List<IntRange> =
    this?.let {
        Regex(substr, RegexOption.IGNORE_CASE)
            .findAll(it)
            .map { match -> match.range }
            .toList()
    } ?: emptyList()
