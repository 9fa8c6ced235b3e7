/*
 * Runs one of several small deferred actions inside a single Runnable. The constructor stores an
 * integer kind plus two untyped objects, and run() switches on kind, casting target and arg to the
 * types that branch expects. A caller must pair each kind with matching objects, or the cast
 * throws ClassCastException. Kinds 0 to 7 have their own branches and any other value takes the
 * default branch. The branches include logging and rethrowing a fragment strict-mode violation,
 * notifying table observers, handing a value to a one-shot provider, running a task with failure
 * reporting, opening shared preferences once and logging an app-start message.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import cb.h;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.protobuf.r_2;

import h7.q_2;

import app.statement.i_2;
import app.statement.k_2;
import app.statement.n_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import o8.v_2;

import v8.c_2;

import y8.d;
import y8.m_2;

// Runnable that performs one of several small tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final Object arg;

    /**
     * Both payloads are untyped, and their meaning depends on kind; for example, kind 0 reads
     * target as the tag String and arg as the Violation.
     */
    public final Object target;
    /**
     * Selects the branch in run(); values outside 0 to 7 take the default branch.
     */
    public final int kind;

    // Sets the provider's value once and hands it to the waiting callback.
    private final void provideValue() {
        q_2 repo = (q_2) target;
        e8.b_2 value = (e8.b_2) arg;
        // A second call finds repo.b no longer equal to q_2.d and fails here, before any state or
        // callback is touched.
        if (repo.b != q_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        e8.a_2.a_3 callback;
        // The callback is taken, repo.a cleared and the value stored under the repo's monitor; the
        // callback is then invoked after the lock is released.
        synchronized (repo) {
            callback = repo.a;
            repo.a = null;
            repo.b = value;
        }
        callback.b(value);
    }

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String tag = (String) this.target;
                Violation violation = (Violation) this.arg;
                h.f("$violation", violation);
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                // The violation is logged with its tag first and then thrown from run(), so the
                // thread executing this runnable ends with that exception.
                throw violation;
            }
            case 1: {
                k_2 owner = (k_2) this.target;
                String[] tables = (String[]) this.arg;
                int marker = k_2.b.b;
                h.f("this$0", owner);
                h.f("$tables", tables);
                i_2 watcher = owner.b;
                // The observers receive a copy of the table names rather than the caller's array.
                String[] copy = Arrays.copyOf(tables, tables.length);
                watcher.getClass();
                h.f("tables", copy);
                // Holding the lock on watcher.j keeps the walk over its entries under the same
                // monitor as other code that synchronizes on it.
                synchronized (watcher.j) {
                    Iterator<Map.Entry<i_2.c_2, i_2.d>> iterator = watcher.j.iterator();
                    while (true) {
                        m.b_2.e_2 nodeIterator = (m.b_2.e_2) iterator;
                        if (!nodeIterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) nodeIterator.next();
                        h.e("(observer, wrapper)", entry);
                        i_2.c_2 key = (i_2.c_2) entry.getKey();
                        i_2.d value = (i_2.d) entry.getValue();
                        key.getClass();
                        // Entries keyed by a k_2.a are skipped; every other wrapper is handed the
                        // copied table names.
                        if (!(key instanceof k_2.a)) {
                            value.b(copy);
                        }
                    }
                    qa.h unit = qa.h.a;
                    return;
                }
            }
            case 2: {
                n_2 owner = (n_2) this.arg;
                String sql = (String) this.target;
                h.f("this$0", owner);
                h.f("$sql", sql);
                throw null;
            }
            case 3:
                provideValue();
                return;
            case 4: {
                Map.Entry entry = (Map.Entry) this.target;
                b8.a_2 argument = (b8.a_2) this.arg;
                ((b8.b_2) entry.getKey()).a(argument);
                return;
            }
            case 5: {
                Runnable task = (Runnable) this.target;
                i7.h.b_2 listener = (i7.h.b_2) this.arg;
                // Any Exception from the task is passed to the listener and then rethrown, so the
                // failure still reaches the executing thread.
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((i7.h.a) listener).a(e);
                    throw e;
                }
            }
            case 6: {
                v_2 holder = (v_2) this.target;
                Context context = (Context) this.arg;
                // Preferences are opened only while holder.a is still null and a context is given;
                // mode 0 is Context.MODE_PRIVATE.
                if (holder.a == null && context != null) {
                    holder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            }
            case 7: {
                AppStartTrace trace = (AppStartTrace) this.target;
                r_2.a_2 builder = (m_2.a_2) this.arg;
                x8.i_2 logger = AppStartTrace.G;
                trace.getClass();
                // The builder is finished into an m_2 and passed to trace.l together with the
                // FOREGROUND_BACKGROUND value.
                m_2 built = (m_2) builder.o();
                d trigger = d.FOREGROUND_BACKGROUND;
                trace.l.c(built, trigger);
                return;
            }
            default: {
                c_2 owner = (c_2) this.target;
                x8.i_2 input = (x8.i_2) this.arg;
                q8.a_2 flag = c_2.f;
                // Only a non-null result from owner.c is appended to owner.b; a null result adds
                // nothing.
                y8.b_2 result = owner.c(input);
                if (result != null) {
                    owner.b.add(result);
                    return;
                }
                return;
            }
        }
    }
}
