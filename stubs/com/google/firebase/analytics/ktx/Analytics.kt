package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** Stand-in for Firebase Analytics' Kotlin accessor (Firebase Analytics is not served here). */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
