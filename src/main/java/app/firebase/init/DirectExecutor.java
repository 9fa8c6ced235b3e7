/*
 * Executor singleton that runs each task immediately on the calling thread.
 */
package app.firebase.init;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {

    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }

}
