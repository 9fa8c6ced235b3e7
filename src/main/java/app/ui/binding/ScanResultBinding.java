/*
 * Plays two roles through the same nine Object fields. bind checks a scan result card for eight
 * required child views and stores them with the card as root. The public constructor can instead
 * be given nine providers, and a() then asks each one for its value and assembles a
 * ScanScreenState from them. Which role an instance plays depends only on what was put in its
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import co.weldadex.mmdriver.R;

import scan.ParcelCounterState;
import scan.ScanDispatcher;
import scan.ScanHistory;
import scan.ScanLogger;
import scan.ScanPreferences;
import scan.ScanRepository;
import scan.ScanScreenState;
import scan.ScanTracker;
import scan.ScanValidator;

// Holds either the views of a scan result item or the providers of the scan screen state's dependencies.
public final class ScanResultBinding implements v6.t_2 {

    public final Object ivDeleteScan;

    public final Object rootView;

    public final Object textViewCancelled;

    public final Object textViewDescription;

    public final Object textViewDestinationHubX;

    public final Object textViewOriginHubX;

    public final Object textViewResult;

    public final Object textViewShipmentId;

    public final Object verticalGuideline;

    /**
     * Fields are stored exactly as given; nothing is checked until a() casts them.
     */
    public ScanResultBinding(Object rootView, Object verticalGuideline, Object ivDeleteScan, Object textViewCancelled, Object textViewDescription, Object textViewDestinationHubX, Object textViewOriginHubX, Object textViewResult, Object textViewShipmentId) {
        this.rootView = rootView;
        this.verticalGuideline = verticalGuideline;
        this.ivDeleteScan = ivDeleteScan;
        this.textViewCancelled = textViewCancelled;
        this.textViewDescription = textViewDescription;
        this.textViewDestinationHubX = textViewDestinationHubX;
        this.textViewOriginHubX = textViewOriginHubX;
        this.textViewResult = textViewResult;
        this.textViewShipmentId = textViewShipmentId;
    }

    /**
     * Expects view to be the card's root. It is cast to CardView only after all eight lookups
     * succeed. A missing id throws NullPointerException naming the first absent resource, for
     * example guideline2 if that lookup fails first.
     */
    public static ScanResultBinding bind(View view) {
        String resourceName;
        // i is updated before each lookup so the error path reports the id that failed.
        int i = R.id.guideline2;
        Guideline guideline = (Guideline) z6.b_2.k(view, R.id.guideline2);
        if (guideline != null) {
            i = R.id.ivDeleteScan;
            ImageView imageView = (ImageView) z6.b_2.k(view, R.id.ivDeleteScan);
            if (imageView != null) {
                i = R.id.textViewCancelled;
                TextView textView = (TextView) z6.b_2.k(view, R.id.textViewCancelled);
                if (textView != null) {
                    i = R.id.textViewDescription;
                    TextView textView2 = (TextView) z6.b_2.k(view, R.id.textViewDescription);
                    if (textView2 != null) {
                        i = R.id.textViewDestinationHubX;
                        TextView textView3 = (TextView) z6.b_2.k(view, R.id.textViewDestinationHubX);
                        if (textView3 != null) {
                            i = R.id.textViewOriginHubX;
                            TextView textView4 = (TextView) z6.b_2.k(view, R.id.textViewOriginHubX);
                            if (textView4 != null) {
                                i = R.id.textViewResult;
                                TextView textView5 = (TextView) z6.b_2.k(view, R.id.textViewResult);
                                if (textView5 != null) {
                                    i = R.id.textViewShipmentId;
                                    TextView textView6 = (TextView) z6.b_2.k(view, R.id.textViewShipmentId);
                                    if (textView6 != null) {
                                        return new ScanResultBinding((CardView) view, guideline, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Object a() {
        Object tracker = ((v6.t_2) rootView).a();
        // verticalGuideline is not asked for a value here; it goes through v6.s.b, and the result
        // is passed as the second constructor argument.
        v6.q_2 lazyDependency = v6.s.b((v6.t_2) verticalGuideline);
        Object counterState = ((v6.t_2) ivDeleteScan).a();
        Object preferences = ((v6.t_2) textViewCancelled).a();
        Object repository = ((v6.t_2) textViewDescription).a();
        Object logger = ((v6.t_2) textViewDestinationHubX).a();
        Object validator = ((v6.t_2) textViewOriginHubX).a();
        Object history = ((v6.t_2) textViewResult).a();
        Object dispatcher = ((v6.t_2) textViewShipmentId).a();
        // The result casts happen only here, after all nine calls have run, so a value of the
        // wrong type throws ClassCastException at this point. rootView supplies the ScanTracker,
        // ivDeleteScan the ParcelCounterState, and so on in field order through
        // textViewShipmentId's ScanDispatcher.
        return new ScanScreenState((ScanTracker) tracker, lazyDependency, (ParcelCounterState) counterState, (ScanPreferences) preferences, (ScanRepository) repository, (ScanLogger) logger, (ScanValidator) validator, (ScanHistory) history, (ScanDispatcher) dispatcher);
    }
}
