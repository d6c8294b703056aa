/*
 * Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx), which is
 * not served to this build: the Firebase object the messaging extension hangs on.
 */
package com.google.firebase.ktx

object Firebase
