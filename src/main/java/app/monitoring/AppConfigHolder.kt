/*
 * Holds one AppPreferences instance, exposed read-only as appConfig.
 */
package app.monitoring

import prefs.AppPreferences

class AppConfigHolder(val appConfig: AppPreferences)
