/*
 * Defines the typed key-value storage contract: one set overload per type, and matching getters
 * whose defaultValue is null unless given. It also covers key listing, removal and clearing.
 */
package com.obvibex.io.onappdata.services

interface OnAppDataStorageInterface {
    fun set(key: String, stringValue: String)
    fun set(key: String, intValue: Int)
    fun set(key: String, longValue: Long)
    fun set(key: String, floatValue: Float)
    fun set(key: String, doubleValue: Double)
    fun set(key: String, boolValue: Boolean)
    fun existsObject(forKey: String): Boolean
    fun getString(forKey: String, defaultValue: String? = null): String?
    fun getInt(forKey: String, defaultValue: Int? = null): Int?
    fun getLong(forKey: String, defaultValue: Long? = null): Long?
    fun getFloat(forKey: String, defaultValue: Float? = null): Float?
    fun getDouble(forKey: String, defaultValue: Double? = null): Double?
    fun getBool(forKey: String, defaultValue: Boolean? = null): Boolean?
    fun allKeys(): List<String>
    /**
     * deleteObject and clear report success as a Boolean; the setters return nothing.
     */
    fun deleteObject(forKey: String): Boolean
    fun clear(): Boolean
}
