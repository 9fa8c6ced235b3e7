/*
 * Stores the views of a button bar under fixed field names; it inflates nothing and takes every
 * view from a constructor. The field names don't follow the widget types, so a caller has to read
 * variant to know what each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBarBinding {

    public final int variant;

    public final View buttonBackRescheduleFailedReason;

    public final View buttonContinueIncompleteRescheduleReason;

    public final ViewGroup rootView;

    public final TextView textViewBackRescheduleFailedReason;

    public final View view18;

    public ButtonBarBinding(ViewGroup viewGroup, Button button, FrameLayout frameLayout, TextView textView, View view, int variant) {
        this.variant = variant;
        this.rootView = viewGroup;
        this.buttonBackRescheduleFailedReason = button;
        this.buttonContinueIncompleteRescheduleReason = frameLayout;
        this.textViewBackRescheduleFailedReason = textView;
        this.view18 = view;
    }

    /**
     * Always variant 2: the ImageView lands in buttonBackRescheduleFailedReason, and the second
     * and third text views go to the continue field and view18.
     */
    public ButtonBarBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 2;
        this.rootView = constraintLayout;
        this.buttonBackRescheduleFailedReason = imageView;
        this.textViewBackRescheduleFailedReason = textView;
        this.buttonContinueIncompleteRescheduleReason = textView2;
        this.view18 = textView3;
    }
}
