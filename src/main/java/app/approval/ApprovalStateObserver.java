/*
 * Observer shared by two LiveData streams on the approval screen, with the type field choosing the
 * branch. Type 0 receives the list of unloaded shipment scans, stores it in fragment.unloadedList
 * and wires up the signature form's views and listeners. Any other type receives a Resource from
 * the submit request and either shows loading, shows an error, or navigates to the dashboard. The
 * submit branch reads unloadedList for the scan count, so the list must have arrived first or an
 * uninitialized-property exception is thrown.
 */
package app.approval;

import android.text.InputFilter;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import util.AppLogger;

import runtime.Intrinsics;

import app.security.Resource;

import status.ResultCodeMapper;

import app.ui.ViewUtilsKt;

import app.ui.binding.SignatureFormHolder;

import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.model.response.Trip;
import co.weldadex.mmdriver.features.approval.ApprovalFragment;

import java.util.List;

public final class ApprovalStateObserver implements Observer {
    public final int type;
    public final ApprovalFragment fragment;
    /**
     * The watcher attached by the last list delivery, kept so that a later delivery can detach it
     * before adding a new one.
     */
    private ApprovalTextWatcher textWatcher;

    public ApprovalStateObserver(ApprovalFragment approvalFragment, int i) {
        this.type = i;
        this.fragment = approvalFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = 1;
        int i2 = 0;
        ApprovalFragment approvalFragment = this.fragment;
        switch (type) {
            case 0:
                // Unchecked cast: a non-list value here fails with ClassCastException.
                List<ShipmentScan> list = (List) obj;
                i = ApprovalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter("this$0", approvalFragment);
                Intrinsics.checkNotNullExpressionValue("it", list);
                approvalFragment.unloadedList = list;
                SignatureFormHolder binding3 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.container.setOnClickListener(new MultiClickListener(i2, approvalFragment));
                SignatureFormHolder binding4 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding4);
                List<ShipmentScan> unloadedList1 = approvalFragment.unloadedList;
                if (unloadedList1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unloadedList");
                    throw null;
                }
                // Shows the scan count as text; for example, 12 unloaded scans display as "12".
                binding4.subtitleText.setText(String.valueOf(unloadedList1.size()));
                SignatureFormHolder binding5 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding5);
                // setFilters replaces any existing filters on the name field, so the fragment's
                // filter becomes the only one applied.
                binding5.nameInput.setFilters(new InputFilter[]{approvalFragment.inputFilter});
                SignatureFormHolder binding6 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.signaturePad.setOnSignedListener(new ApprovalSignatureListener(approvalFragment));
                SignatureFormHolder binding7 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.titleText.setOnClickListener(new ClickHandler(approvalFragment, 0));
                SignatureFormHolder binding8 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding8);
                // Submit is disabled again each time a list arrives, whatever its state was
                // before.
                binding8.submitButton.setEnabled(false);
                SignatureFormHolder binding9 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding9);
                Button button = binding9.submitButton;
                Intrinsics.checkNotNullExpressionValue("binding.buttonSubmit", button);
                ViewUtilsKt.setOnClickSafe(button, new SubmitApprovalLambda(approvalFragment));
                SignatureFormHolder binding10 = approvalFragment.binding;
                Intrinsics.checkNotNull(binding10);
                // Removing the previous watcher first stops repeated list deliveries from stacking
                // several watchers on the same field.
                if (textWatcher != null) {
                    binding10.nameInput.removeTextChangedListener(textWatcher);
                }
                textWatcher = new ApprovalTextWatcher(approvalFragment);
                binding10.nameInput.addTextChangedListener(textWatcher);
                return;
            default:
                Resource resource = (Resource) obj;
                i = ApprovalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter("this$0", approvalFragment);
                // The status is reduced to an ordinal: 0 ends loading and navigates, 1 reports the
                // error, 2 shows loading, and any other value is ignored.
                int b = ResultCodeMapper.ordinal(resource.status);
                if (b == 0) {
                    approvalFragment.setLoading(false);
                    Trip trip = approvalFragment.getTrip();
                    List<ShipmentScan> unloadedList2 = approvalFragment.unloadedList;
                    if (unloadedList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("unloadedList");
                        throw null;
                    }
                    int size = unloadedList2.size();
                    // The dashboard arguments carry the trip and the unloaded count; for example,
                    // 5 scans pass a size of 5. The null and the two false values are passed as
                    // they are.
                    ApprovalToDashboardArgs approvalToDashboardArgs = new ApprovalToDashboardArgs(null, trip, size, false, false);
                    ViewUtilsKt.invokeSafely(AppLogger.navController(approvalFragment), approvalToDashboardArgs);
                    return;
                } else if (b == 1) {
                    String str = resource.message;
                    // A null message is logged as an empty string, while the toast below is given
                    // str unchanged.
                    Log.e("Approval Fragment", str == null ? "" : str);
                    approvalFragment.setLoading(false);
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(approvalFragment.c0(), str, 1).show();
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
