/*
 * Wraps either the focus mode dialog, a shipment list row or a third ConstraintLayout-rooted shape
 * behind one set of fields. The two inflate methods inflate their layout, look up each required id
 * in turn and hand the views to the constructor whose parameter types fit, which sets variant.
 * getRoot reads variant back to cast the root. The field names fit the list row; in variants 0 and
 * 1 they hold buttons, images, a switch or an inner layout instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import co.weldadex.mmdriver.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FocusModeBinding {

    // Which layout the fields belong to: 0, 1 (focus mode dialog) or 2 (shipment list item).
    public final int variant;

    public final ViewGroup rootView;

    public final TextView textViewCancelled;

    public final TextView textViewDescription;

    /**
     * An ImageView in variants 0 and 1 (ivLeave2 in 1); a text view only in variant 2.
     */
    public final View textViewResult;

    /**
     * The switch1 SwitchMaterial in variant 1, a plain View in variant 0 and the shipment id text
     * only in variant 2.
     */
    public final View textViewShipmentId;

    /**
     * A Guideline in variant 2, a Button in variant 0 and the inner frameLayout6 ConstraintLayout
     * in variant 1.
     */
    public final View verticalGuideline;

    public FocusModeBinding(CardView cardView, Guideline guideline, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 2;
        this.rootView = cardView;
        this.verticalGuideline = guideline;
        this.textViewCancelled = textView;
        this.textViewDescription = textView2;
        this.textViewResult = textView3;
        this.textViewShipmentId = textView4;
    }

    public static FocusModeBinding inflate(LayoutInflater layoutInflater) {
        String resourceName;
        // With a null parent the root comes back unattached, and that root is the ConstraintLayout
        // later stored as rootView.
        View view = layoutInflater.inflate(R.layout.focus_mode_dialog, null, false);
        // i tracks the id being looked up, so a null result leaves the chain carrying that id for
        // the error message.
        int i = R.id.frameLayout6;
        ConstraintLayout constraintLayout = (ConstraintLayout) z6.b_2.k(view, R.id.frameLayout6);
        if (constraintLayout != null) {
            i = R.id.ivLeave2;
            ImageView imageView = (ImageView) z6.b_2.k(view, R.id.ivLeave2);
            if (imageView != null) {
                i = R.id.switch1;
                SwitchMaterial switchMaterial = (SwitchMaterial) z6.b_2.k(view, R.id.switch1);
                if (switchMaterial != null) {
                    i = R.id.textView27;
                    TextView textView = (TextView) z6.b_2.k(view, R.id.textView27);
                    if (textView != null) {
                        i = R.id.textView29;
                        TextView textView2 = (TextView) z6.b_2.k(view, R.id.textView29);
                        if (textView2 != null) {
                            // Resolves to the variant-1 constructor, as the second argument is a
                            // ConstraintLayout and not a Button; textView27 becomes
                            // textViewCancelled and textView29 becomes textViewDescription.
                            return new FocusModeBinding((ConstraintLayout) view, constraintLayout, imageView, switchMaterial, textView, textView2);
                        }
                    }
                }
            }
        }
        // Example: if switch1 is missing, the two earlier lookups succeed and the
        // NullPointerException names the switch1 resource.
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FocusModeBinding inflateShipmentListItem(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        String resourceName;
        // attachToRoot is false, so the row view is returned unattached, and its root, cast to
        // CardView, becomes rootView.
        View view = layoutInflater.inflate(R.layout.shipment_list_item, recyclerView, false);
        int i = R.id.guideline3;
        Guideline guideline = (Guideline) z6.b_2.k(view, R.id.guideline3);
        if (guideline != null) {
            i = R.id.textViewCancelled;
            TextView textView = (TextView) z6.b_2.k(view, R.id.textViewCancelled);
            if (textView != null) {
                i = R.id.textViewDescription;
                TextView textView2 = (TextView) z6.b_2.k(view, R.id.textViewDescription);
                if (textView2 != null) {
                    i = R.id.textViewResult;
                    TextView textView3 = (TextView) z6.b_2.k(view, R.id.textViewResult);
                    if (textView3 != null) {
                        i = R.id.textViewShipmentId;
                        TextView textView4 = (TextView) z6.b_2.k(view, R.id.textViewShipmentId);
                        if (textView4 != null) {
                            return new FocusModeBinding((CardView) view, guideline, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The cast matches the root each constructor stores: CardView for variant 2, ConstraintLayout
     * for every other value.
     */
    public final ViewGroup getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 2:
                return (CardView) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public FocusModeBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, TextView textView, View view, TextView textView2) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.verticalGuideline = button;
        this.textViewResult = imageView;
        this.textViewCancelled = textView;
        this.textViewShipmentId = view;
        this.textViewDescription = textView2;
    }

    public FocusModeBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, SwitchMaterial switchMaterial, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootView = constraintLayout;
        this.verticalGuideline = constraintLayout2;
        this.textViewResult = imageView;
        this.textViewShipmentId = switchMaterial;
        this.textViewCancelled = textView;
        this.textViewDescription = textView2;
    }
}
