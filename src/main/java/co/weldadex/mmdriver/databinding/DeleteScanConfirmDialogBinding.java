/*
 * Binds delete_scan_confirm_dialog to typed fields for its buttons, close image, frame and text
 * views. bind resolves each child in order and returns the binding only if all are found.
 * Otherwise the first absent id is turned into its resource name and thrown as a
 * NullPointerException. inflate is a thin wrapper that creates the view tree and calls bind.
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

public final class DeleteScanConfirmDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout, returned as a ConstraintLayout by getRoot. bind performs that
     * cast last.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRemove;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textViewConfirmRemoveShipment;

    /**
     * Called only from bind, with views already checked for null.
     */
    private DeleteScanConfirmDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnRemove, @NonNull FrameLayout frameLayout4,
            @NonNull ImageView ivClose, @NonNull TextView textView16,
            @NonNull TextView textViewConfirmRemoveShipment) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRemove = btnRemove;
        this.frameLayout4 = frameLayout4;
        this.ivClose = ivClose;
        this.textView16 = textView16;
        this.textViewConfirmRemoveShipment = textViewConfirmRemoveShipment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteScanConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteScanConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the return value as the inflated root rather than the parent.
        // The addView below does any attaching and requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.delete_scan_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteScanConfirmDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records its id before searching. With ivClose absent, say, id is R.id.ivClose
        // at the break: btnCancel, btnRemove and frameLayout4 were found, and the two text views
        // are never searched.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            Button btnRemove = rootView.findViewById(id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.frameLayout4;
            FrameLayout frameLayout4 = rootView.findViewById(id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = rootView.findViewById(id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textViewConfirmRemoveShipment;
            TextView textViewConfirmRemoveShipment = rootView.findViewById(id);
            if (textViewConfirmRemoveShipment == null) {
                break missingId;
            }

            return new DeleteScanConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnRemove,
                    frameLayout4, ivClose, textView16, textViewConfirmRemoveShipment);
        }
        // Converts the remembered id to a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
