/*
 * Binds several different layouts into one object with shared field names. Each inflate method
 * inflates its layout, looks up the required child ids one after another, and passes the found
 * views to the constructor whose parameter types match; that constructor fixes variant. getRoot
 * later uses variant to pick the root's static type. The field names only fit the error dialog; in
 * the other variants they hold unrelated views, so code reading a field must know the variant
 * first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.weldadex.mmdriver.R;

public final class ErrorDialogBinding {

    // Which layout the fields belong to: 0 (error dialog), 1, 2 (removed error shipment list) or 3 (review error header).
    public final int variant;

    public final TextView errorFooter;

    public final View errorTitle;

    /**
     * Object because it holds a FrameLayout in variant 0, the second card in variant 1, the
     * RecyclerView in variant 2 and the sort_txt view in variant 3.
     */
    public final Object frameLayout2;

    /**
     * Holds the close ImageView in variant 0, a text view in variants 1 and 3 (title_txt in 3),
     * and a ToolbarBinding rather than a view in variant 2.
     */
    public final Object imgViewClose;

    public final ViewGroup rootView;

    public final View textViewErrorDesc;

    /**
     * Takes variant from the caller; inflateReviewErrorHeader passes 3, which puts sort_txt in
     * frameLayout2 and title_txt in imgViewClose.
     */
    public ErrorDialogBinding(ConstraintLayout constraintLayout, TextView textView, View view, View view2, Object object, TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.errorFooter = textView;
        this.errorTitle = view;
        this.textViewErrorDesc = view2;
        this.frameLayout2 = object;
        this.imgViewClose = textView2;
    }

    public static ErrorDialogBinding inflate(LayoutInflater layoutInflater) {
        String resourceName;
        // With no parent and attachToRoot false, inflate returns the layout's own root, which is
        // why it can be cast to ConstraintLayout below; with a null parent the root's layout_
        // attributes produce no LayoutParams.
        View view = layoutInflater.inflate(R.layout.error_dialog, null, false);
        // i is set to each id just before its lookup, so when a lookup yields null the chain falls
        // through carrying that id; lookups run in a fixed order and only the first missing one is
        // reported.
        int i = R.id.errorFooter;
        TextView textView = (TextView) z6.b_2.k(view, R.id.errorFooter);
        if (textView != null) {
            i = R.id.errorTitle;
            TextView textView2 = (TextView) z6.b_2.k(view, R.id.errorTitle);
            if (textView2 != null) {
                i = R.id.frameLayout2;
                FrameLayout frameLayout = (FrameLayout) z6.b_2.k(view, R.id.frameLayout2);
                if (frameLayout != null) {
                    i = R.id.imgViewClose;
                    ImageView imageView = (ImageView) z6.b_2.k(view, R.id.imgViewClose);
                    if (imageView != null) {
                        i = R.id.textViewErrorDesc;
                        TextView textView3 = (TextView) z6.b_2.k(view, R.id.textViewErrorDesc);
                        if (textView3 != null) {
                            // Only the variant-0 constructor fits these argument types, since the
                            // second argument is a TextView and not a ConstraintLayout or
                            // CardView.
                            return new ErrorDialogBinding((ConstraintLayout) view, textView, textView2, frameLayout, imageView, textView3);
                        }
                    }
                }
            }
        }
        // Example: if errorFooter is found but errorTitle is absent, i is R.id.errorTitle and the
        // message ends with its full resource name, in the form package:id/errorTitle.
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ErrorDialogBinding inflateRemovedErrorShipmentList(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String resourceName;
        // Inflated against viewGroup so the root's layout params suit that parent, but not
        // attached to it.
        View view = layoutInflater.inflate(R.layout.removed_error_shipment_list_fragment, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) z6.b_2.k(view, R.id.rv);
        if (recyclerView != null) {
            i = R.id.sid_txt;
            TextView textView = (TextView) z6.b_2.k(view, R.id.sid_txt);
            if (textView != null) {
                i = R.id.sort_txt;
                TextView textView2 = (TextView) z6.b_2.k(view, R.id.sort_txt);
                if (textView2 != null) {
                    i = R.id.toolbar;
                    View toolbarView = z6.b_2.k(view, R.id.toolbar);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        // The root goes in twice, so in variant 2 textViewErrorDesc is the root
                        // layout too; the toolbar's ToolbarBinding is kept in imgViewClose.
                        return new ErrorDialogBinding(constraintLayout, constraintLayout, recyclerView, textView, textView2, toolbarBinding);
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ErrorDialogBinding inflateReviewErrorHeader(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        String resourceName;
        // The RecyclerView only supplies layout params; the header row is returned unattached.
        View view = layoutInflater.inflate(R.layout.review_error_shipments_error_title_header_item, recyclerView, false);
        int i = R.id.column1_title_txt;
        TextView textView = (TextView) z6.b_2.k(view, R.id.column1_title_txt);
        if (textView != null) {
            i = R.id.column2_title_txt;
            TextView textView2 = (TextView) z6.b_2.k(view, R.id.column2_title_txt);
            if (textView2 != null) {
                i = R.id.message_txt;
                TextView textView3 = (TextView) z6.b_2.k(view, R.id.message_txt);
                if (textView3 != null) {
                    i = R.id.sort_txt;
                    TextView textView4 = (TextView) z6.b_2.k(view, R.id.sort_txt);
                    if (textView4 != null) {
                        i = R.id.title_txt;
                        TextView textView5 = (TextView) z6.b_2.k(view, R.id.title_txt);
                        if (textView5 != null) {
                            return new ErrorDialogBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, 3);
                        }
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same rootView object each time; only the cast differs, ConstraintLayout for
     * variants 0, 2 and 3 and CardView for every other value, so a variant that doesn't match its
     * root throws ClassCastException.
     */
    public final ViewGroup getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (CardView) rootView;
        }
    }

    /**
     * Fixes variant 1, stores the two card views in rootView and frameLayout2, and puts the four
     * text views into errorFooter, errorTitle, textViewErrorDesc and imgViewClose in that order.
     */
    public ErrorDialogBinding(CardView cardView, CardView cardView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 1;
        this.rootView = cardView;
        this.frameLayout2 = cardView2;
        this.errorFooter = textView;
        this.errorTitle = textView2;
        this.textViewErrorDesc = textView3;
        this.imgViewClose = textView4;
    }

    public ErrorDialogBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, TextView textView, TextView textView2, ToolbarBinding toolbarBinding) {
        this.variant = 2;
        this.rootView = constraintLayout;
        this.textViewErrorDesc = constraintLayout2;
        this.frameLayout2 = recyclerView;
        this.errorFooter = textView;
        this.errorTitle = textView2;
        this.imgViewClose = toolbarBinding;
    }

    public ErrorDialogBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, FrameLayout frameLayout, ImageView imageView, TextView textView3) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.errorFooter = textView;
        this.errorTitle = textView2;
        this.frameLayout2 = frameLayout;
        this.imgViewClose = imageView;
        this.textViewErrorDesc = textView3;
    }
}
