package com.google.firebase.ktx

/** Stand-in for Firebase's Kotlin entry point, which the Firebase stand-ins here hang off. */
object Firebase
