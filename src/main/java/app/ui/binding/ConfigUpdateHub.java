/*
 * Either drives config updates for a namespace or, through its second constructor, just holds five
 * views in the same Object fields. The first constructor builds one LinkedHashSet, keeps it as
 * listeners and hands that same set object to the update handler it creates. triggerUpdate then
 * checks the set under the instance lock and calls the handler only when the set has entries. The
 * second constructor never assigns dependency, so it stays null there.
 */
package app.ui.binding;

import android.content.Context;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigUpdateHub {
    public final Object context;
    public final Object listeners;
    public f8.e_2 dependency;
    public final Object namespace;
    public final Object settings;
    public final Object updateHandler;

    public ConfigUpdateHub(z6.e_2 app, f8.e_2 dependency, com.google.firebase.remoteconfig.internal.b_2 fetcher, b9.e_2 store, Context context, String namespace, com.google.firebase.remoteconfig.internal.c_2 settings, ScheduledExecutorService executor) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.listeners = linkedHashSet;
        this.updateHandler = new com.google.firebase.remoteconfig.internal.d(app, dependency, fetcher, store, context, namespace, linkedHashSet, settings, executor);
        this.dependency = dependency;
        this.context = context;
        this.namespace = namespace;
        this.settings = settings;
    }

    /**
     * Casts listeners to Set, so it works only on an instance from the first constructor; the
     * second stores a ConstraintLayout in that field.
     */
    public final synchronized void triggerUpdate() {
        if (!((Set) this.listeners).isEmpty()) {
            ((com.google.firebase.remoteconfig.internal.d) this.updateHandler).e(0L);
        }
    }

    public ConfigUpdateHub(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, EditText editText, RecyclerView recyclerView, MaterialButton materialButton) {
        this.listeners = constraintLayout;
        this.updateHandler = constraintLayout2;
        this.context = editText;
        this.namespace = recyclerView;
        this.settings = materialButton;
    }
}
