/*
 * Shows a popup with a title, a message, one action button and an optional close icon, all
 * supplied through the constructor. onCreate binds the layout the same way as InfoDialog, failing
 * fast with the id of the first missing view. It then fills in the texts and wires up the clicks.
 * The button runs action and dismisses only when autoDismiss is true. The close icon always runs
 * closeAction and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import co.weldadex.mmdriver.databinding.DialogPopupOneButtonBinding

import co.weldadex.mmdriver.R

class OneButtonDialog(
    context: Context,
    private val cancelable: Boolean,
    private val title: String,
    private val message: String,
    private val buttonText: String,
    private val autoDismiss: Boolean = true,
    private val showCloseIcon: Boolean = true,
    private val action: () -> Unit = EmptyAction,
    private val closeAction: () -> Unit = EmptyCloseAction,
) : Dialog(context) {
  /**
   * Assigned in onCreate, so reading it before the dialog is created throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: DialogPopupOneButtonBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    val view = this.layoutInflater.inflate(R.layout.dialog_popup_one_button, null, false)
    // Bind the layout's views; a missing one is reported by its resource name.
    var bound: DialogPopupOneButtonBinding? = null
    var missingId = R.id.action_btn
    val actionBtn = ViewBindings.findChildViewById<Button>(view, missingId)
    if (actionBtn != null) {
      missingId = R.id.ivClose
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
              bound = DialogPopupOneButtonBinding(view as ConstraintLayout, actionBtn, ivClose, messageTxt, separator, titleTxt)
            }
          }
        }
      }
    }
    if (bound == null) {
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    this.binding = bound
    super.onCreate(savedInstanceState)
    // cancelable comes from the caller, and a cancel by the back key dismisses without running
    // closeAction.
    this.setCancelable(this.cancelable)
    this.setContentView(binding.root)
    binding.titleTxt.text = title
    binding.messageTxt.text = message
    binding.actionBtn.text = buttonText
    binding.actionBtn
        .setOnClickListener {
          action()
          // With autoDismiss false, the dialog stays open after action runs.
          if (autoDismiss) {
            this.dismiss()
          }
        }
    binding.ivClose
        .setOnClickListener {
          closeAction()
          this.dismiss()
        }
    // GONE removes the icon from the layout, not only from view, so it cannot be tapped even
    // though its listener stays set.
    binding.ivClose.visibility = if(showCloseIcon) View.VISIBLE else View.GONE
  }
}
