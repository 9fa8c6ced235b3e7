/*
 * Like the other bindings here, one class holds either the views of a layout or five dependency
 * sources, and kind records which constructor ran. inflate builds the network error dialog holder
 * (kind 1) after requiring four children, and throws with the resource name of the first one
 * missing. a() treats the fields as v6.t_2 sources and builds a ParcelCounterState. It calls root,
 * messageText and titleText directly and passes frameLayout and closeIcon through Providers.lazy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.weldadex.mmdriver.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import q6.ParcelCounterState;
import q6.ScanRules;
import q6.ScanTracker;
import q6.ShipmentRepository;
import v6.Providers;

public final class NetworkErrorDialogBinding implements v6.t_2 {
    public final int kind;
    public final Object frameLayout;
    public final Object root;
    public final Object titleText;
    public final Object messageText;
    public final Object closeIcon;

    public NetworkErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View frameLayout6,
            @NonNull View ivCloseNetworkDialog, @NonNull TextView textView26,
            @NonNull TextView textView27, int kind) {
        this.kind = kind;
        root = rootView;
        frameLayout = frameLayout6;
        closeIcon = ivCloseNetworkDialog;
        titleText = textView26;
        messageText = textView27;
    }

    /**
     * The providers are not stored under their names: the rules provider goes to messageText and
     * the tracker provider to titleText, which is the order a() reads them in.
     */
    public NetworkErrorDialogBinding(@NonNull Object repositoryProvider, @NonNull Object firstProvider,
            @NonNull Object secondProvider, @NonNull Object rulesProvider, @NonNull Object trackerProvider,
            int kind) {
        this.kind = kind;
        root = repositoryProvider;
        frameLayout = firstProvider;
        closeIcon = secondProvider;
        messageText = rulesProvider;
        titleText = trackerProvider;
    }

    public NetworkErrorDialogBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout,
        SwitchMaterial switchMaterial, TextView textView, TextView textView2) {
        // Kind 3 keeps a LinearLayout in frameLayout and the ConstraintLayout in root, so the
        // getRoot cast holds for it too.
        kind = 3;
        frameLayout = linearLayout;
        root = constraintLayout;
        closeIcon = switchMaterial;
        titleText = textView;
        messageText = textView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Every branch casts root to ConstraintLayout; this matches the view constructors, where
        // root is the layout's ConstraintLayout.
        switch (kind) {
            case 1: return (ConstraintLayout) root;
            case 2: return (ConstraintLayout) root;
            default: return (ConstraintLayout) root;
        }
    }

    @NonNull
    public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.network_error_dialog, null, false);
        // id tracks the child being checked, so the exception below can name it.
        int id = R.id.frameLayout6;
        FrameLayout frameLayout6 = (FrameLayout) z6.b_2.k(rootView, id);
        if (frameLayout6 != null) {
            id = R.id.ivCloseNetworkDialog;
            ImageView ivCloseNetworkDialog = (ImageView) z6.b_2.k(rootView, id);
            if (ivCloseNetworkDialog != null) {
                id = R.id.textView26;
                TextView textView26 = (TextView) z6.b_2.k(rootView, id);
                if (textView26 != null) {
                    id = R.id.textView27;
                    TextView textView27 = (TextView) z6.b_2.k(rootView, id);
                    if (textView27 != null) {
                        return new NetworkErrorDialogBinding((ConstraintLayout) rootView,
                            frameLayout6, ivCloseNetworkDialog, textView26, textView27, 1);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final Object a() {
        // root and the two text fields are called at once, while frameLayout and closeIcon are
        // only wrapped; the order follows ParcelCounterState's parameters.
        Object repository = ((v6.t_2) root).a();
        v6.q_2 networkMonitor = Providers.lazy((v6.t_2) frameLayout);
        v6.q_2 playSyncScheduler = Providers.lazy((v6.t_2) closeIcon);
        Object syncWorker = ((v6.t_2) messageText).a();
        Object prefsManager = ((v6.t_2) titleText).a();
        return new ParcelCounterState((ShipmentRepository) repository, networkMonitor, playSyncScheduler,
            (ScanRules) syncWorker, (ScanTracker) prefsManager);
    }
}
