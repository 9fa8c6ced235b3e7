/*
 * Serves two unrelated roles chosen by how the instance was built. As a view binding, inflate
 * builds kind 0 from the GPS dialog layout, which needs four child views, and the second
 * constructor builds kind 1 from views the caller supplies; getRootLayout returns the root held in
 * source. As a Provider, provide treats the five object fields as providers and assembles a
 * PackCoordinator from them. The fields are untyped, so each role works only on instances filled
 * by the matching constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.weldadex.mmdriver.R;

import assetpack.PackCoordinator;
import assetpack.ScanRules;
import assetpack.ScanTracker;
import assetpack.ShipmentRepository;
import inject.Lazy;
import inject.Provider;
import inject.Providers;
import util.Utils;

// GpsDialogBinding
// Binding de vues pour le dialogue d'activation du GPS.
public final class GpsDialogBinding implements Provider {

    /**
     * Set to 0 by inflate and to 1 by the view constructor. provide and getRootLayout never read
     * it.
     */
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object body;
    public final Object divider;
    public final Object title;

    public GpsDialogBinding(Object source, Object target, Object divider, Object body, Object title, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.divider = divider;
        this.body = body;
        this.title = title;
    }

    // Méthode d'inflation standard
    public static GpsDialogBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false. Each required child missing from the
        // layout throws NullPointerException naming its resource, checked in the order
        // btnEnableGps, frameLayout7, textView26, textView30.
        final View msgDialogImage = layoutInflater.inflate(R.layout.custom_dialog_enable_gps, null, false);
        final Button btnEnableGps = (Button) Utils.findChildViewById(msgDialogImage, R.id.btnEnableGps);
        if (btnEnableGps == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(msgDialogImage.getResources().getResourceName(R.id.btnEnableGps)));
        }
        
        final FrameLayout frameLayout7 = (FrameLayout) Utils.findChildViewById(msgDialogImage, R.id.frameLayout7);
        if (frameLayout7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(msgDialogImage.getResources().getResourceName(R.id.frameLayout7)));
        }
        
        final TextView textView26 = (TextView) Utils.findChildViewById(msgDialogImage, R.id.textView26);

        if (textView26 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(msgDialogImage.getResources().getResourceName(R.id.textView26)));
        }
        
        final TextView tvDialogMessage = (TextView) Utils.findChildViewById(msgDialogImage, R.id.textView30);
        if (tvDialogMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(msgDialogImage.getResources().getResourceName(R.id.textView30)));
        }

        // By parameter order, the button goes to target, frameLayout7 to divider, textView26 to
        // body and textView30 to title. The root must be a ConstraintLayout, or the cast fails.
        return new GpsDialogBinding((ConstraintLayout) msgDialogImage,
                btnEnableGps,
                frameLayout7,
                textView26,
                tvDialogMessage,
                0);
    }

    
    @Override
    public final Object provide() {
        // source, divider and title are provided at once, in that order, while target and body are
        // wrapped by Providers.lazy. Each field must hold a Provider of the type cast below.
        final Object a = ((Provider) this.source).provide();
        final Lazy b = Providers.lazy((Provider) this.target);
        final Object a2 = ((Provider) this.divider).provide();
        final Lazy b2 = Providers.lazy((Provider) this.body);
        final Object a3 = ((Provider) this.title).provide();
        return new PackCoordinator((ShipmentRepository) a,
                b,
                (ScanTracker) a2,
                b2,
                (ScanRules) a3);
    }

    
    /**
     * Only valid when source holds a ConstraintLayout, as inflate and the view constructor
     * arrange.
     */
    public final ConstraintLayout getRootLayout() {
        return (ConstraintLayout) source;
    }

    /**
     * Puts the image into target, titleView into body, the plain view into divider and messageView
     * into title.
     */
    public GpsDialogBinding(ConstraintLayout root, ImageView image, TextView titleView, View view, TextView messageView) {
        this.kind = 1;
        this.source = root;
        this.target = image;
        this.body = titleView;
        this.divider = view;
        this.title = messageView;
    }
}
