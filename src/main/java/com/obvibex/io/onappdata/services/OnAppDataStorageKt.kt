/*
 * Every read of storage constructs a fresh OnAppDataStorage over the same preferences file.
 */
@file:JvmName("OnAppDataStorageKt")

package com.obvibex.io.onappdata.services

val storage: OnAppDataStorageInterface
    get() {
        return OnAppDataStorage()
    }
