package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

// SingleButtonHolder - Binding pour layout à bouton unique
// Ce binder ne contient que le bouton et ignore les autres paramètres
public final class SingleButtonHolder {

    // Bouton principal (seul élément nécessaire)
    public final Button button;

    /**
     * All eight arguments must still be passed in this order. Only the third, button, is read, so
     * the others may be null.
     */
    public SingleButtonHolder(ConstraintLayout constraintLayout, ImageView imageView, Button button, TextView titleText, TextView messageText, TextView versionText, TextView trackingCodeText, TextView encryptedDataText) {
        // On ne garde que le bouton, les autres paramètres sont ignorés
        this.button = button;
    }
}
