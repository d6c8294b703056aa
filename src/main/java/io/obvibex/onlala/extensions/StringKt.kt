/*
 * Extension helpers that turn server strings into colors, check id and phone formats, capitalize,
 * bold hashtags, strip accents for search, and format or compute voucher reductions. The voucher
 * functions build on one another: the description embeds the formatted value, and the description
 * and reduction amount both branch on the percentage reduce type.
 */
package io.obvibex.onlala.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import com.obvibex.io.onappdata.model.ecom.Voucher
import com.obvibex.io.onappdata.model.ecom.constant.VoucherReduceType
import io.obvibex.core.extensions.formatCount
import io.obvibex.onlala.MainApplication
import io.obvibex.onlala.R
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

//region String
private const val PATTERN_PHONE_NUMBER =
    "^(((\\+|)84)|0)+([0-9]{9,10})\\b"
/**
 * The pattern allows zero digits, so an empty string also passes isValidIdNumber.
 */
private const val PATTERN_ID_NUMBER = "^[0-9]*$"

/**
 * Converting color text or color hex to color int
 */
fun String.toColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads #RRGGBBAA, which parseColor takes as #AARRGGBB, and moves the last byte to the top:
 * "#FF000080" parses to 0xFF000080, shl 24 gives 0x80000000, ushr 8 gives 0x00FF0000, together
 * 0x80FF0000. Input of exactly seven characters is kept as parsed, and a parse failure yields
 * null.
 */
fun String.rgbaToColor(): Int? {
    return try {
        (toColor() ?: throw Exception())
            .let { if (length != 7) (it shl 24) or (it ushr 8) else it }
    } catch (e: Exception) {
        null
    }
}

fun String.isValidIdNumber() = Regex(PATTERN_ID_NUMBER).matches(this)

/**
 * Accepts text starting with +84, 84 or 0, then 9 or 10 digits that a non-word character or the
 * end must follow. "0912345678" passes, and null returns false.
 */
fun String?.isValidPhoneNumber() =
    this?.let { Regex(PATTERN_PHONE_NUMBER).containsMatchIn(it) } ?: false

fun getString(stringRes: Int, vararg formatArgs: Any) =
    MainApplication.localiseContext.getString(stringRes, *formatArgs)

/**
 * Only the first character changes, title-cased in the default locale when it is lower case; an
 * empty string is returned unchanged.
 */
fun String.capitalize() =
    if (isNotEmpty())
        buildString {
            append(
                if (this@capitalize[0].isLowerCase())
                    this@capitalize[0].titlecase(Locale.getDefault())
                else
                    this@capitalize[0].toString()
            )
            append(this@capitalize.substring(1))
        }
    else
        this

/**
 * A tag is # followed only by ASCII letters or digits, so "#café" marks just "#caf"; each tag gets
 * a click span with an empty block plus bold style.
 */
fun String.buildSpannedWithHashTag() = buildSpannedString {
    val pattern = Regex("#[a-zA-Z0-9]+")
    val matcher = pattern.findAll(this@buildSpannedWithHashTag).iterator()
    val spanned = SpannableString(this@buildSpannedWithHashTag)
    while (matcher.hasNext()) {
        val hashTag = matcher.next()
        val startIndex = hashTag.range.first
        // Match ranges are inclusive, so the end is last + 1: in "Hi #abc!" the range 3..6 gives
        // spans from 3 until 7.
        val endIndex = (hashTag.range.last + 1).coerceIn(startIndex, this@buildSpannedWithHashTag.length)
        spanned.setSpan(clickSpan { }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    append(spanned)
}

/**
 * Remove diacritics from string
 */
fun String.toKeySearch(): String {
    return try {
        // NFD splits accented letters into a base letter plus combining marks, which the next
        // pattern removes: "Hà Nội" becomes "ha noi".
        val temp: String = Normalizer.normalize(this, Normalizer.Form.NFD)
        val pattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        // đ has no decomposition, so it is mapped to d by hand after lowercasing, which turns Đ
        // into đ first and so covers it too.
        pattern.matcher(temp).replaceAll("").lowercase(Locale.ROOT).replace("đ", "d")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
//endregion

fun Voucher.getFormattedVoucherValue(): String {
    // toInt truncates, so a 12.5 percent voucher shows as "12%".
    return if (reduceType == VoucherReduceType.PERCENTAGE) {
        "${reduceValue.toInt()}%"
    } else {
        reduceValue.toInt().formatCount(decimalDigits = "%.0f")
    }
}

fun Voucher.getVoucherDescription(): String {
    val voucherValue = getFormattedVoucherValue()
    val maximumReduction = maximumReduction?.toInt()?.formatCount(decimalDigits = "%.0f")
    val minimumOrderValue = minimumOrderValue.toInt().formatCount(decimalDigits = "%.0f")
    // Percentage vouchers use the limited text only when maximumReduction is set; money vouchers
    // use discount_by_money with the value and minimum order.
    return if (reduceType == VoucherReduceType.PERCENTAGE) {
        if (maximumReduction != null) {
            getString(
                R.string.discount_by_percentage_with_limit,
                voucherValue,
                maximumReduction,
                minimumOrderValue
            )
        } else {
            getString(R.string.discount_by_percentage_without_limit, voucherValue, minimumOrderValue)
        }
    } else {
        getString(R.string.discount_by_money, voucherValue, minimumOrderValue)
    }
}

/**
 * Returns the amount taken off, not the price left. With 10 percent of 45,000 the reduction is
 * 4,500, cut to 3,000 by a maximum of 3,000; rint rounds halves to even. A money voucher returns
 * reduceValue whatever the price.
 */
fun Voucher.voucherPrice(itemPrices: Double): Double {
    return if (reduceType == VoucherReduceType.PERCENTAGE) {
        // The percentage reduction is capped by the maximum reduction, if any
        val reduction = Math.rint(reduceValue.div(100) * itemPrices)
        maximumReduction?.let { minOf(it, reduction) } ?: reduction
    } else {
        reduceValue
    }
}
