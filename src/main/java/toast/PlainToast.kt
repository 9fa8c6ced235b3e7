/*
 * A Toast subclass that adds nothing, built from a Context like the platform toast.
 */
package toast

import android.content.Context
import android.widget.Toast

class PlainToast(context: Context) : Toast(context)
