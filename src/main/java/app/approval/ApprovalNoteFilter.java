/*
 * An InputFilter that drops any inserted text found inside the fragment's filterText string and
 * lets all other input through unchanged.
 */
package app.approval;

import android.text.InputFilter;
import android.text.Spanned;

import runtime.Intrinsics;

import text.StringUtils2;

import co.weldadex.mmdriver.features.approval.ApprovalFragment;

public final class ApprovalNoteFilter implements InputFilter {
    public final ApprovalFragment fragment;

    public ApprovalNoteFilter(ApprovalFragment approvalFragment) {
        this.fragment =approvalFragment;
    }

    @Override
    public final CharSequence filter(CharSequence p0, int i, int i2, Spanned spanned, int i3, int i4) {
        int i5 = ApprovalFragment.DEFAULT_VALUE;
        ApprovalFragment approvalFragment = this.fragment;
        Intrinsics.checkNotNullParameter("this$0", approvalFragment);
        if (p0 != null) {
            // The whole of p0 is checked, not only the range from i to i2, so a paste is judged as
            // one string.
            String valueOf = String.valueOf(p0);
            // Rejects input that occurs in the fragment's filter text.
            boolean w = StringUtils2.contains(approvalFragment.filterText, valueOf, false);
            if (w) {
                // Returning an empty string replaces the inserted text with nothing, so a matching
                // keystroke or paste is discarded as a whole.
                return "";
            }
        }
        // Returning null keeps the source text as typed; a null p0 also reaches this line.
        return null;
    }
}
