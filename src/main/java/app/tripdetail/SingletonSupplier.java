package app.tripdetail;

/**
 * Only the supplier is shared through Holder. get() builds a new ShipmentScanViewModel on every
 * call.
 */
public final class SingletonSupplier implements ma.d {
    public static final class Holder {
        public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }

    @Override
    public final Object get() {
        return new ShipmentScanViewModel();
    }
}
