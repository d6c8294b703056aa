/*
 * Stand-in for Firebase Cloud Messaging's Kotlin extensions (firebase-messaging-ktx), which are not
 * served to this build. Only Firebase.messaging, which the app calls.
 */
@file:JvmName("MessagingKt")

package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
