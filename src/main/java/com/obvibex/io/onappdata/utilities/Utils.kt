/*
 * Provides JWT subject extraction and epoch-millisecond time helpers built on ktor's GMTDate,
 * using a fixed UTC+7 offset to decide where a day starts.
 */
package com.obvibex.io.onappdata.utilities

import com.obvibex.io.onappdata.serializer.JsonProvider
import io.ktor.util.date.GMTDate
import io.ktor.util.decodeBase64String
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun jwtToVid(jwt: String): String? {
    // Returns null when the token has no second dot-separated segment, which is the payload.
    val payload = jwt.split(".").getOrNull(1) ?: return null
    val jsonDecode = Json.parseToJsonElement(payload.decodeBase64String().trim()).jsonObject
    // toString() on the primitive gives its quoted JSON text, such as "\"abc\"", which is decoded
    // back to abc; a missing sub gives the text null, which decodes to null.
    return JsonProvider.onTvJson.decodeFromString<String?>(jsonDecode["sub"]?.jsonPrimitive.toString())
}

private const val ONE_HOUR_MILLS: Long = 3600000
private const val APP_TIME_ZONE = 7
private const val ONE_DAY_MILLS: Long = 86400000

fun getNowInMills() = GMTDate().timestamp

fun getNextDayAt(): Long {
    // Adds one day plus 7 hours, truncates to UTC midnight, then subtracts 7 hours. For example,
    // 20:00 UTC on day D becomes 00:00 UTC on D+2, and the result is 17:00 UTC on D+1, which is
    // the next local midnight.
    val tomorrowGMT = GMTDate(GMTDate().timestamp + ONE_DAY_MILLS + (APP_TIME_ZONE * ONE_HOUR_MILLS))
    return GMTDate(
        year = tomorrowGMT.year,
        month = tomorrowGMT.month,
        dayOfMonth = tomorrowGMT.dayOfMonth,
        hours = 0,
        minutes = 0,
        seconds = 0,
    ).timestamp - (APP_TIME_ZONE * ONE_HOUR_MILLS)
}
