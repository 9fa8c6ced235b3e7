/*
 * Shows a cancelable popup with a title, a message and a close icon that dismisses it. onCreate
 * inflates the layout and looks up its views one by one before calling the base onCreate. The
 * first view not found aborts with a NullPointerException naming its resource, so binding is only
 * ever assigned a complete object.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.binding.GpsDialogBinding

import co.weldadex.mmdriver.R

class InfoDialog(
    context: Context,
    private val title: String,
    private val message: String,
) : Dialog(context) {
  private lateinit var binding: GpsDialogBinding
  /**
   * Fixed to true, so the back key can always cancel this dialog.
   */
  private val cancelable = true

  override fun onCreate(savedInstanceState: Bundle?) {
    val view = layoutInflater.inflate(R.layout.dialog_popup_info, null, false)
    // Bind the layout's views; a missing one is reported by its resource name.
    var bound: GpsDialogBinding? = null
    // missingId is advanced before each lookup, so if a lookup fails it still holds the id that
    // was not found.
    var missingId = R.id.iv_close
    val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId)
    if (ivClose != null) {
      missingId = R.id.message_txt
      val messageTxt = ViewBindings.findChildViewById<TextView>(view, missingId)
      if (messageTxt != null) {
        missingId = R.id.separator
        val separator = ViewBindings.findChildViewById<View>(view, missingId)
        if (separator != null) {
          missingId = R.id.title_txt
          val titleTxt = ViewBindings.findChildViewById<TextView>(view, missingId)
          if (titleTxt != null) {
            bound = GpsDialogBinding(view as ConstraintLayout, ivClose, messageTxt, separator, titleTxt)
          }
        }
      }
    }
    if (bound == null) {
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    this.binding = bound
    super.onCreate(savedInstanceState)
    this.setCancelable(this.cancelable)
    this.setContentView(binding.rootLayout)
    binding.message.text = message
    binding.title.text = title
    // The icon only dismisses the dialog; no caller callback runs.
    binding.icon.setOnClickListener { dismiss() }
  }
}
