/*
 * Two-stage observer for the approval screen, with the type field choosing the branch. Type 0
 * receives the trip, stores it on the fragment, starts an approval load for that trip's id through
 * the view model, and observes the load's result with a new TripObserver of type 1. The type-1
 * branch maps the result status: 0 ends loading and calls handleSuccess, 1 ends loading and
 * disables submit, 2 shows loading, and anything else is ignored.
 */
package app.approval;

import androidx.lifecycle.Observer;

import runtime.Intrinsics;

import status.ResultCodeMapper;

import util.AppLogger;

import app.security.Resource;

import app.ui.binding.SignatureFormHolder;

import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.approval.ApprovalFragment;

public final class TripObserver implements Observer {
    public final int type;
    public final ApprovalFragment fragment;

    public TripObserver(ApprovalFragment approvalFragment, int i) {
        this.type = i;
        this.fragment = approvalFragment;

    }

    @Override
    public final void onChanged(Object p0) {
        int i = 0;
        ApprovalFragment approvalFragment = this.fragment;
        switch (this.type) {
            case 0:
                Trip trip =(Trip) p0;
                i = ApprovalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter("this$0", approvalFragment);
                Intrinsics.checkNotNullExpressionValue("it", trip);
                // Stored before the id is read back through getTrip on the lines below.
                approvalFragment.trip = trip;
                ApprovalViewModel approvalViewModel = (ApprovalViewModel) approvalFragment.viewModelLazy.getValue();
                long j = approvalFragment.getTrip().getId();
                // Every trip delivery starts a new load observed by a new type-1 observer; earlier
                // observers are not removed here.
                AppLogger.liveDataOf(new LoadApprovalBlock(approvalViewModel, j, null)).e(approvalFragment.z(), new TripObserver(approvalFragment, 1));
                return;

            default:
                Resource resource = (Resource) p0;
                i = ApprovalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter("this$0", approvalFragment);
                int b = ResultCodeMapper.ordinal(resource.status);
                if (b == 0) {
                    approvalFragment.setLoading(false);
                    approvalFragment.handleSuccess();
                    return;
                } else if (b == 1) {
                    approvalFragment.setLoading(false);
                    SignatureFormHolder p02 = approvalFragment.binding;
                    Intrinsics.checkNotNull(p02);
                    // On this outcome the submit button is left disabled.
                    p02.submitButton.setEnabled(false);
                    return;
                } else if (b != 2) {
                    return;
                } else {
                    approvalFragment.setLoading(true);
                    return;
                }

        }

    }

}
