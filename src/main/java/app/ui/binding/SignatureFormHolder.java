/*
 * Holds the views of a signature form: a name field, a signature pad, a submit button and two text
 * views, all final. The constructor does not store its first LinearLayout argument; the container
 * field gets the fourth argument instead. titleView and summaryView go into titleText and
 * subtitleText.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;

// Objectif : contenir les éléments de la vue du formulaire de signature.
public final class SignatureFormHolder {

    public final LinearLayout container;
    public final EditText nameInput;
    public final SignaturePad signaturePad;
    public final Button submitButton;
    public final TextView titleText;
    public final TextView subtitleText;

    public SignatureFormHolder(LinearLayout container, Button submitButton, EditText nameInput, LinearLayout container2, SignaturePad signaturePad, TextView titleView, TextView summaryView) {
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.container = container2;
        this.signaturePad = signaturePad;
        this.titleText = titleView;
        this.subtitleText = summaryView;
    }
}
