/*
 * Creates fragments through their no-argument constructor and attaches an argument bundle, where
 * typed payloads are stored as JSON strings under one or two fixed keys. The readers decode those
 * keys back from a fragment's arguments or from a SavedStateHandle. They return null when the key
 * is absent or decoding fails, so callers have to handle a missing payload. The rest of the file
 * looks up child or ancestor fragments and checks whether a fragment is still attached.
 */
package io.obvibex.core.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

/**
 * Key shared by the writers and the readers below; extraData() and bundleFor look here.
 */
const val FRAGMENT_EXTRA_DATA = "FRAGMENT_EXTRA_DATA"
const val FRAGMENT_EXTRA_DATA_SECOND = "FRAGMENT_EXTRA_DATA_SECOND"

inline fun <reified T : Fragment> newInstance(vararg extras: Pair<String, Any?>): T {
    // Class.newInstance needs a public no-argument constructor on T, otherwise it throws.
    return T::class.java.newInstance().apply {
        arguments = bundleOf(* extras)
    }
}

inline fun <reified T : Fragment, reified R> newInstance(extraData: R, vararg extras: Pair<String, Any?>): T {
    // The encoded payload goes last, and bundleOf writes pairs in order, so it replaces any caller
    // pair that uses FRAGMENT_EXTRA_DATA.
    val pairs = arrayOf(*extras, FRAGMENT_EXTRA_DATA to Json.encodeToString(extraData))
    return T::class.java.newInstance().apply {
        arguments = bundleOf(* pairs)
    }
}

inline fun <reified T : Fragment, reified F, reified S> newInstance(firstExtra: F, secondExtra: S): T {
    return T::class.java.newInstance().apply {
        arguments = bundleOf(
            FRAGMENT_EXTRA_DATA to Json.encodeToString(firstExtra),
            FRAGMENT_EXTRA_DATA_SECOND to Json.encodeToString(secondExtra)
        )
    }
}

inline fun <reified T> Fragment.extraData(): T? {
    val extra = arguments?.getString(FRAGMENT_EXTRA_DATA)
    return extra?.let {
        try {
            // Any decode error is printed and turned into null instead of being thrown.
            json.decodeFromString<T>(it)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

inline fun <reified T> SavedStateHandle.extraData(): T? {
    // Reads the same key as Fragment.extraData, so it works when the handle holds the fragment's
    // arguments.
    val extra = get<String>(FRAGMENT_EXTRA_DATA)
    return extra?.let {
        try {
            json.decodeFromString<T>(it)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

inline fun <reified T> Fragment.extraData2nd(): T? {
    val extra = arguments?.getString(FRAGMENT_EXTRA_DATA_SECOND)
    return extra?.let {
        try {
            json.decodeFromString<T>(it)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

inline fun <reified T : Any> bundleFor(data: T?): Bundle {
    // A null payload gives an empty bundle, and extraData() on it then returns null.
    return if (data == null) Bundle()
    else bundleFor(data, T::class.java)
}

fun bundleFor(data: Any, type: Class<*>): Bundle {
    val argument = Bundle()
    val objJson = serializerOrNull(type)?.let {
        Json.encodeToString(it, data)
    }
    when(objJson) {
        // A type with no kotlinx serializer is rejected here instead of being stored unencoded.
        null -> throw IllegalArgumentException("Data must be Serializable")
        else -> argument.putString(FRAGMENT_EXTRA_DATA, objJson)
    }
    return argument
}

/**
 * Common Utils
 */
inline fun <reified T : Fragment> Fragment.childByTag(tag: String): T? {
    return childFragmentManager.findFragmentByTag(tag) as? T
}

/**
 * Walks up the parent chain and returns the first fragment, itself included, that is a clazz
 * instance. It returns null past the top-level fragment.
 */
fun <T : Any> Fragment.findInstance(clazz: KClass<T>): T? {
    if (clazz.isInstance(this)) {
        return this as? T
    }
    return parentFragment?.findInstance(clazz)
}

/**
 * Check if the Fragment is added, not detached and still has a fragment manager
 */
fun Fragment.isAvailable(): Boolean {
    return isAdded && !isDetached && fragmentManager != null
}
