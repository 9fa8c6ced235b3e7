package app.sync;

/**
 * 内部同期Queue
 *
 * @param <T> The type of elements held in this collection.
 */
public final class SynchronizedQueue<T> extends kotlinx.coroutines.internal.a_2 {

    /**
     * Both overrides hold this lock, so a and b never interleave; callers can hold it to combine
     * several calls.
     */
    public final Object lock = new Object();

    public SynchronizedQueue(int capacity) {
        super(capacity, 1);
    }

    @Override
    public final T a() {
        synchronized(lock) {
            return (T) super.a();
        }
    }

    @Override
    public final boolean b(T t) {
        synchronized(lock) {
            return super.b(t);
        }
    }
}
