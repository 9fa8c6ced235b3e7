/*
 * Holds a header's root ConstraintLayout with its title, subtitle and count text views, all set
 * once by the constructor; nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {
    public final TextView countText;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    public HeaderBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, TextView countText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
