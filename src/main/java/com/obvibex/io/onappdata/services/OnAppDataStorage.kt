/*
 * Stores typed key-value pairs in one private SharedPreferences file opened from
 * OnAppData.context. Writes go through apply, so they return before reaching disk, while
 * deleteObject and clear use commit and report whether the write succeeded. Typed getters check
 * existsObject first, so the caller's default is returned only for a missing key. The fallback
 * passed to SharedPreferences matters only if the key disappears between the two reads.
 */
package com.obvibex.io.onappdata.services

import android.content.Context
import android.content.SharedPreferences
import com.obvibex.io.onappdata.OnAppData

open class OnAppDataStorage : OnAppDataStorageInterface {

    /**
     * Opened when the instance is constructed, so OnAppData.context is read at that point.
     */
    private val sharedPreferences: SharedPreferences =
        OnAppData.context.getSharedPreferences(
            "io_tera_ontv_data_secret_shared_prefs",
            Context.MODE_PRIVATE
        )

    override fun set(key: String, stringValue: String) {
        sharedPreferences.edit().putString(key, stringValue).apply()
    }

    override fun set(key: String, intValue: Int) {
        sharedPreferences.edit().putInt(key, intValue).apply()
    }

    override fun set(key: String, longValue: Long) {
        sharedPreferences.edit().putLong(key, longValue).apply()
    }

    override fun set(key: String, floatValue: Float) {
        sharedPreferences.edit().putFloat(key, floatValue).apply()
    }

    /**
     * SharedPreferences has no double type, so the IEEE 754 bits are stored as a Long; 1.5
     * round-trips exactly through getDouble, but getLong on the same key returns the raw bits.
     */
    override fun set(key: String, doubleValue: Double) {
        sharedPreferences.edit().putLong(key, doubleValue.toRawBits()).apply()
    }

    override fun set(key: String, boolValue: Boolean) {
        sharedPreferences.edit().putBoolean(key, boolValue).apply()
    }

    override fun existsObject(forKey: String): Boolean {
        return sharedPreferences.contains(forKey)
    }

    override fun getString(forKey: String, defaultValue: String?): String? {
        return sharedPreferences.getString(forKey, defaultValue)
    }

    /**
     * A key stored under another type makes SharedPreferences.getInt throw ClassCastException
     * rather than return the default.
     */
    override fun getInt(forKey: String, defaultValue: Int?): Int? {
        return if (existsObject(forKey)) {
            sharedPreferences.getInt(forKey, Int.MIN_VALUE)
        } else {
            defaultValue
        }
    }

    override fun getLong(forKey: String, defaultValue: Long?): Long? {
        return if (existsObject(forKey)) {
            sharedPreferences.getLong(forKey, Long.MIN_VALUE)
        } else {
            defaultValue
        }
    }

    override fun getFloat(forKey: String, defaultValue: Float?): Float? {
        return if (existsObject(forKey)) {
            sharedPreferences.getFloat(forKey, Float.MIN_VALUE)
        } else {
            defaultValue
        }
    }

    override fun getDouble(forKey: String, defaultValue: Double?): Double? {
        return if (existsObject(forKey)) {
            Double.fromBits(
                sharedPreferences.getLong(
                    forKey,
                    Double.MIN_VALUE.toRawBits()
                )
            )
        } else {
            defaultValue
        }
    }

    override fun getBool(forKey: String, defaultValue: Boolean?): Boolean? {
        return if (existsObject(forKey)) {
            sharedPreferences.getBoolean(forKey, false)
        } else {
            defaultValue
        }
    }

    override fun allKeys(): List<String> {
        return sharedPreferences.all.map { it.key }
    }

    /**
     * commit writes synchronously and returns false if the write fails, unlike the apply calls in
     * the setters.
     */
    override fun deleteObject(forKey: String): Boolean {
        return sharedPreferences.edit().remove(forKey).commit()
    }

    override fun clear(): Boolean {
        return sharedPreferences.edit().clear().commit()
    }
}
