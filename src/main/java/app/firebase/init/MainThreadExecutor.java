/*
 * Executor singleton that queues each task onto the main thread's looper through one shared
 * Handler, so tasks run later, in posting order.
 */
package app.firebase.init;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {

    INSTANCE;

    @SuppressLint("ThreadPoolCreation")
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

}
