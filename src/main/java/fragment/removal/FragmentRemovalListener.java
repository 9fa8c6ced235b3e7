package fragment.removal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.f0_2;

public final class FragmentRemovalListener implements f0_2 {
    public final RemovalHost host;

    public FragmentRemovalListener(RemovalHost host) {
        this.host = host;
    }

    // Registers the host's observer on a fragment whose tag was still pending in the host's set.
    @Override
    public final void f(b0_2 fm, Fragment f) {
        RemovalHost host = this.host;
        // Removing the tag means a later callback for the same tag registers nothing.
        if (host.tags.remove(f.I)) {
            f.Y.a(host.removalValue);
        }
    }
}
