/*
 * Turns a Bitmap into a JPEG data URI at quality 50.
 */
package co.weldadex.mmdriver.commons.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object ImageUtil {
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        val b = baos.toByteArray()
        // Base64.DEFAULT wraps lines every 76 characters; removing the newlines keeps the data URI
        // on one line.
        val encImage = Base64.encodeToString(b, Base64.DEFAULT).replace("\n", "")

        return "data:image/jpeg;base64,$encImage"
    }
}
