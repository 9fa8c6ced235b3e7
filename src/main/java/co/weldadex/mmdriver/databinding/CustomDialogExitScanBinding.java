/*
 * Gives typed access to the views of the custom_dialog_exit_scan layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id and builds
 * the binding only when every one is present; otherwise it throws with the resource name of the
 * first one missing. The fields are set once in the private constructor, and getRoot hands back
 * the root view.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class CustomDialogExitScanBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts it to ConstraintLayout only after every child is found, so a
     * root of another type ends in ClassCastException rather than the missing-view message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLeave;

    @NonNull
    public final Button btnStay;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final ImageView ivLeave;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    private CustomDialogExitScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLeave,
            @NonNull Button btnStay, @NonNull FrameLayout frameLayout3, @NonNull ImageView ivLeave,
            @NonNull TextView textView22, @NonNull TextView textView23) {
        this.rootView = rootView;
        this.btnLeave = btnLeave;
        this.btnStay = btnStay;
        this.frameLayout3 = frameLayout3;
        this.ivLeave = ivLeave;
        this.textView22 = textView22;
        this.textView23 = textView23;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogExitScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from a parent and
        // its layout_ attributes have no effect until whoever adds it supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogExitScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left to the lines below. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.custom_dialog_exit_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogExitScanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so a break leaves it on the first view not found. For
        // example, if btnLeave is found but btnStay is not, the message names btnStay and the
        // later lookups are skipped.
        missingId: {
            id = R.id.btnLeave;
            Button btnLeave = rootView.findViewById(id);
            if (btnLeave == null) {
                break missingId;
            }

            id = R.id.btnStay;
            Button btnStay = rootView.findViewById(id);
            if (btnStay == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            FrameLayout frameLayout3 = rootView.findViewById(id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = R.id.ivLeave;
            ImageView ivLeave = rootView.findViewById(id);
            if (ivLeave == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = rootView.findViewById(id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = rootView.findViewById(id);
            if (textView23 == null) {
                break missingId;
            }

            return new CustomDialogExitScanBinding((ConstraintLayout) rootView, btnLeave, btnStay,
                    frameLayout3, ivLeave, textView22, textView23);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
