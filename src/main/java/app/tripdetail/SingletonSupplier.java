/*
 * Provider that returns a new ShipmentScanViewModel on each get call. The supplier itself is
 * shared through Holder.INSTANCE, which the JVM creates the first time Holder is accessed.
 */
package app.tripdetail;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class SingletonSupplier implements Provider<ViewModel> {
    public static final class Holder {
        public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }

    @Override
    public final ViewModel get() {
        return new ShipmentScanViewModel();
    }
}
