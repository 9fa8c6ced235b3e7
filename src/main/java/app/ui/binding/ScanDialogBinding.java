/*
 * Holds the views of two confirmation dialogs in six fields plus a kind tag.
 * inflateSubmitConfirmation and inflateInaccurateLocation each inflate their layout with no parent
 * and check every listed child in turn. Each throws a NullPointerException naming the first id
 * whose lookup returned null. The two constructors differ only in argument order: the first takes
 * views in field order, and the second follows the inaccurate-location layout. Both inflaters
 * require a frame layout that neither constructor stores.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.weldadex.mmdriver.R;

public final class ScanDialogBinding {
    public final int kind;
    public final ViewGroup root;
    public final View cancelButton;
    public final View confirmButton;
    public final View bodyText;
    public final View titleText;
    public final View dismissIcon;

    /**
     * Stores arguments in declared field order; inflateSubmitConfirmation uses it with kind 0.
     */
    public ScanDialogBinding(@NonNull ViewGroup rootView, @NonNull View cancelButton,
            @NonNull View confirmButton, @NonNull View bodyText, @NonNull View titleText,
            @NonNull View dismissIcon, int kind) {
        this.kind = kind;
        root = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.dismissIcon = dismissIcon;
    }

    /**
     * Argument order follows the inaccurate-location layout: the close ImageView comes third but
     * is stored in dismissIcon, textView32 goes to bodyText and textView33 to titleText.
     */
    public ScanDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelArrival,
            @NonNull Button btnConfirmArrival, @NonNull ImageView ivCloseInaccurateDialog,
            @NonNull TextView textView32, @NonNull TextView textView33, int kind) {
        this.kind = kind;
        root = rootView;
        cancelButton = btnCancelArrival;
        confirmButton = btnConfirmArrival;
        dismissIcon = ivCloseInaccurateDialog;
        bodyText = textView32;
        titleText = textView33;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // All branches make the same cast. Both inflaters pass a ConstraintLayout, but the first
        // constructor accepts any ViewGroup, so other callers must pass one too.
        switch (kind) {
            case 1: return (ConstraintLayout) root;
            case 2: return (ConstraintLayout) root;
            default: return (ConstraintLayout) root;
        }
    }

    @NonNull
    public static ScanDialogBinding inflateSubmitConfirmation(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML have no container to apply
        // to.
        View rootView = inflater.inflate(R.layout.custom_dialog_submit_scan_confirmation, null, false);
        int id = R.id.btnCancel;
        Button btnCancel = (Button) z6.b_2.k(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnSubmit;
            Button btnSubmit = (Button) z6.b_2.k(rootView, id);
            if (btnSubmit != null) {
                id = R.id.dialogBodyText;
                TextView dialogBodyText = (TextView) z6.b_2.k(rootView, id);
                if (dialogBodyText != null) {
                    id = R.id.dialogTitleText;
                    TextView dialogTitleText = (TextView) z6.b_2.k(rootView, id);
                    if (dialogTitleText != null) {
                        id = R.id.dismissButton;
                        ImageView dismissButton = (ImageView) z6.b_2.k(rootView, id);
                        if (dismissButton != null) {
                            // frameLayout must be present for inflation to succeed even though it
                            // is not passed to the constructor.
                            id = R.id.frameLayout;
                            FrameLayout frameLayout = (FrameLayout) z6.b_2.k(rootView, id);
                            if (frameLayout != null) {
                                // Goes through the field-order constructor as cancel, submit,
                                // body, title, dismiss, with kind 0.
                                return new ScanDialogBinding((ConstraintLayout) rootView, btnCancel,
                                    btnSubmit, dialogBodyText, dialogTitleText, dismissButton, 0);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last resource checked; if only dismissButton is absent, for example,
        // the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScanDialogBinding inflateInaccurateLocation(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.inaccurate_location_dialog, null, false);
        int id = R.id.btnCancelArrival;
        Button btnCancelArrival = (Button) z6.b_2.k(rootView, id);
        if (btnCancelArrival != null) {
            id = R.id.btnConfirmArrival;
            Button btnConfirmArrival = (Button) z6.b_2.k(rootView, id);
            if (btnConfirmArrival != null) {
                // frameLayout8 is checked like the other children but is not kept.
                id = R.id.frameLayout8;
                FrameLayout frameLayout8 = (FrameLayout) z6.b_2.k(rootView, id);
                if (frameLayout8 != null) {
                    id = R.id.ivCloseInaccurateDialog;
                    ImageView ivCloseInaccurateDialog = (ImageView) z6.b_2.k(rootView, id);
                    if (ivCloseInaccurateDialog != null) {
                        id = R.id.textView32;
                        TextView textView32 = (TextView) z6.b_2.k(rootView, id);
                        if (textView32 != null) {
                            id = R.id.textView33;
                            TextView textView33 = (TextView) z6.b_2.k(rootView, id);
                            if (textView33 != null) {
                                // Kind 2, through the layout-order constructor.
                                return new ScanDialogBinding((ConstraintLayout) rootView,
                                    btnCancelArrival, btnConfirmArrival, ivCloseInaccurateDialog,
                                    textView32, textView33, 2);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
