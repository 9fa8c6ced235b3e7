package app.util

import android.content.Context

object LocalizationUtils {
    /**
     * The app's string resource named [text] in the current locale, such as a checklist label the
     * server sends as a key; any other text is shown as it comes.
     */
    fun getLocalizedText(context: Context, text: String): String {
        val id = context.resources.getIdentifier(text, "string", context.packageName)
        return if (id != 0) context.getString(id) else text
    }
}
