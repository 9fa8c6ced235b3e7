package fcm

import prefs.AppPreferences

/**
 * Holds the app preferences from which FcmService reads the login state and the stored FCM token.
 */
class FcmTokenRegistrationUtil(val appConfig: AppPreferences)
