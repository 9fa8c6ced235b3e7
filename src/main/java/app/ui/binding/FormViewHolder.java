/*
 * Holds six views of a form (a root LinearLayout, two text inputs, a button, a progress bar and a
 * scroll view), all final and set once, with no lookup or checks.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public final class FormViewHolder {
    public final Button button;
    public final EditText passwordInput;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    public final EditText usernameInput;

    /**
     * Arguments are stored unchanged, and null is accepted for any of them.
     */
    public FormViewHolder(LinearLayout layout, Button button, ScrollView scrollView, ProgressBar progressBar, EditText passwordInput, EditText usernameInput) {
        this.layout = layout;
        this.button = button;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
    }
}
