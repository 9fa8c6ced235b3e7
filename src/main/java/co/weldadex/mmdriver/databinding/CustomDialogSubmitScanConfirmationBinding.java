/*
 * Binds the custom_dialog_submit_scan_confirmation layout to typed, final fields under a
 * ConstraintLayout root. Inflating always goes through bind. bind resolves the children in a fixed
 * order and either builds the binding with all of them or throws, naming the first id it could not
 * find.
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

public final class CustomDialogSubmitScanConfirmationBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final TextView dialogBodyText;

    @NonNull
    public final TextView dialogTitleText;

    @NonNull
    public final ImageView dismissButton;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Only bind calls this, after every lookup has returned a view, so none of the fields can hold
     * null.
     */
    private CustomDialogSubmitScanConfirmationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull TextView dialogBodyText,
            @NonNull TextView dialogTitleText, @NonNull ImageView dismissButton,
            @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.dialogBodyText = dialogBodyText;
        this.dialogTitleText = dialogTitleText;
        this.dismissButton = dismissButton;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogSubmitScanConfirmationBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // Shorthand for inflating detached: with no parent, the root's layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogSubmitScanConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the inflater returns the layout's
        // own root, which bind needs, rather than the parent. The manual addView then does the
        // attaching.
        View root = inflater.inflate(R.layout.custom_dialog_submit_scan_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogSubmitScanConfirmationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break jumps past the return with id still set to the failed lookup. For example, a
        // layout lacking dismissButton fails on that name after btnCancel through dialogTitleText
        // were found, and frameLayout is never searched.
        missingId: {
            id = R.id.btnCancel;
            // findViewById also matches the root itself. Its result is cast to Button at this
            // assignment, so a view of another type under this id throws ClassCastException
            // instead of taking the null path.
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.dialogBodyText;
            TextView dialogBodyText = rootView.findViewById(id);
            if (dialogBodyText == null) {
                break missingId;
            }

            id = R.id.dialogTitleText;
            TextView dialogTitleText = rootView.findViewById(id);
            if (dialogTitleText == null) {
                break missingId;
            }

            id = R.id.dismissButton;
            ImageView dismissButton = rootView.findViewById(id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            return new CustomDialogSubmitScanConfirmationBinding((ConstraintLayout) rootView, btnCancel,
                    btnSubmit, dialogBodyText, dialogTitleText, dismissButton, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
