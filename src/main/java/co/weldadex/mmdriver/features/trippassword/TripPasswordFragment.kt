/*
 * Asks the driver to type the trip's password into eight single-character boxes before moving on
 * to the error-shipment review. The expected password and the description text come from the
 * shared ShipmentScanViewModel's trip and are updated each time it emits. Each box has a text
 * watcher that moves focus forward once it holds one character. On the eighth box the watcher
 * instead joins all eight boxes and compares the result with the password. A match hides the
 * keyboard and navigates on. A mismatch shows the error text and the invalid borders. Each box
 * also has a key listener: delete on an empty box clears the previous box, moves focus back to it
 * and resets the error state.
 */
package co.weldadex.mmdriver.features.trippassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.api.SessionState
import app.base.BaseFragment
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.databinding.TripPasswordFragmentBinding
import co.weldadex.mmdriver.features.main.MainActivity
import co.weldadex.mmdriver.ui.custom.CenteredToolbar
import com.google.android.material.appbar.AppBarLayout
import app.tripdetail.ShipmentScanViewModel

class TripPasswordFragment: BaseFragment() {

    /**
     * Assigned in onAttach, so the activity-scoped view model must not be touched before the
     * fragment is attached.
     */
    private lateinit var mViewModelFactory: ViewModelProvider.Factory

    lateinit var networkState: SessionState

    private val viewModel: ShipmentScanViewModel by activityViewModels { mViewModelFactory }

    /**
     * Overwritten by every trip emission. The watcher on the eighth box compares the joined box
     * texts against whatever value it holds at that moment.
     */
    var password: String = ""

    /**
     * Shown on a mismatch and hidden on a match or after a delete. Also set up in onViewCreated
     * before any watcher can fire.
     */
    private lateinit var errorTextView: TextView

    /**
     * The order here is the order in which the box texts are joined, so box 1 supplies the first
     * character of the entered password.
     */
    private lateinit var passwordEditTexts: Array<EditText>

    override fun getScreenName(): String = "TripPasswordFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as MmDriverApp).appComponent.let { appComponent ->
            mViewModelFactory = appComponent.multibindingMap.get()
            networkState = appComponent.networkStateProvider.get()
            appComponent.appConfigProvider.get()
        }
    }

    private var binding: TripPasswordFragmentBinding? = null

    /**
     * Checks each required child view in a fixed order, updating missingId before each lookup. The
     * first view that is absent ends the chain, and its resource name is thrown. Only when all of
     * them are present is the binding stored and the root returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.trip_password_fragment, container, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.appbar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
            if (description != null) {
                missingId = R.id.incorrect_password
                if (ViewBindings.findChildViewById<TextView>(view, R.id.incorrect_password) != null) {
                    // The root is cast to ConstraintLayout because the binding is built from that
                    // root. A different root type in the layout would throw here.
                    val root = view as ConstraintLayout
                    missingId = R.id.pwdBox1
                    val pwdBox1 = ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox1)
                    if (pwdBox1 != null) {
                        missingId = R.id.pwdBox2
                        val pwdBox2 = ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox2)
                        if (pwdBox2 != null) {
                            missingId = R.id.pwdBox3
                            val pwdBox3 = ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox3)
                            if (pwdBox3 != null) {
                                missingId = R.id.pwdBox4
                                val pwdBox4 = ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox4)
                                if (pwdBox4 != null) {
                                    missingId = R.id.pwdBox5
                                    val pwdBox5 = ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox5)
                                    if (pwdBox5 != null) {
                                        missingId = R.id.pwdBox6
                                        val pwdBox6 = ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox6)
                                        if (pwdBox6 != null) {
                                            missingId = R.id.pwdBox7
                                            val pwdBox7 =
                                                ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox7)
                                            if (pwdBox7 != null) {
                                                missingId = R.id.pwdBox8
                                                val pwdBox8 =
                                                    ViewBindings.findChildViewById<EditText>(view, R.id.pwdBox8)
                                                if (pwdBox8 != null) {
                                                    missingId = R.id.trip_password_toolbar
                                                    if (ViewBindings.findChildViewById<CenteredToolbar>(
                                                            view,
                                                            R.id.trip_password_toolbar
                                                        ) != null
                                                    ) {
                                                        missingId = R.id.tv1
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv1)
                                                            != null
                                                        ) {
                                                            val binding = TripPasswordFragmentBinding.bind(root)
                                                            this.binding = binding
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears the binding so it does not outlive the view. Any code that runs after this must not
     * use binding!!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // The cast requires this fragment to be hosted in MainActivity, which supplies the app bar
        // configuration for the toolbar.
        val mainActivity = activity as MainActivity
        val appBarConfiguration = mainActivity.appBarConfiguration

        val centeredToolbar =
            view.findViewById<Toolbar>(R.id.trip_password_toolbar)!!
        centeredToolbar.setupWithNavController(navController, appBarConfiguration)

        errorTextView =
            view.findViewById(R.id.incorrect_password)!!

        // Typing starts in the first box. The watchers then move focus forward one box at a time.
        binding!!.pwdBox1.requestFocus()
        errorTextView.visibility = View.GONE

        // The observer is tied to the view lifecycle. Each new trip rewrites the description with
        // its id and replaces the expected password.
        viewModel.tripLiveData.observe(viewLifecycleOwner) {
            binding!!.description.text = getString(R.string.trip_password_description_v2, it.id)
            password = it.password
        }

        with(binding!!) {
            passwordEditTexts = arrayOf(
                pwdBox1, pwdBox2, pwdBox3, pwdBox4,
                pwdBox5, pwdBox6, pwdBox7, pwdBox8
            )
        }

        with(binding!!) {
            with(passwordEditTexts) {
                // getOrNull returns null for an index outside 0..7, so asking for position 8
                // yields null rather than throwing.
                val currentPosition = { index: Int -> this.getOrNull(index) }

                // Each box's watcher gets that box and the following one. For example, box 1 gets
                // box 2 as the target to focus once it holds one character.
                currentPosition(INITIAL_INDEX)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX)!!,
                        currentPosition(INITIAL_INDEX + 1)
                    )
                )
                currentPosition(INITIAL_INDEX + 1)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 1)!!,
                        currentPosition(INITIAL_INDEX + 2)
                    )
                )
                currentPosition(INITIAL_INDEX + 2)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 2)!!,
                        currentPosition(INITIAL_INDEX + 3)
                    )
                )
                currentPosition(INITIAL_INDEX + 3)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 3)!!,
                        currentPosition(INITIAL_INDEX + 4)
                    )
                )
                currentPosition(INITIAL_INDEX + 4)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 4)!!,
                        currentPosition(INITIAL_INDEX + 5)
                    )
                )
                currentPosition(INITIAL_INDEX + 5)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 5)!!,
                        currentPosition(INITIAL_INDEX + 6)
                    )
                )
                currentPosition(INITIAL_INDEX + 6)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 6)!!,
                        currentPosition(INITIAL_INDEX + 7)
                    )
                )
                // The last box has no following box (position 8 is null). Its watcher runs the
                // password check instead, which it recognises by the view id.
                currentPosition(INITIAL_INDEX + 7)?.addTextChangedListener(
                    PasswordTextWatcher(
                        currentPosition(INITIAL_INDEX + 7)!!,
                        currentPosition(8)
                    )
                )

                // Key listeners are chained backwards, each receiving the box before it. The first
                // box gets null, and its listener never reaches the code that uses that value.
                currentPosition(INITIAL_INDEX)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX)!!,
                        null
                    )
                )
                currentPosition(INITIAL_INDEX + 1)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 1)!!,
                        currentPosition(INITIAL_INDEX)
                    )
                )
                currentPosition(INITIAL_INDEX + 2)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 2)!!,
                        currentPosition(INITIAL_INDEX + 1)
                    )
                )
                currentPosition(INITIAL_INDEX + 3)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 3)!!,
                        currentPosition(INITIAL_INDEX + 2)
                    )
                )
                currentPosition(INITIAL_INDEX + 4)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 4)!!,
                        currentPosition(INITIAL_INDEX + 3)
                    )
                )
                currentPosition(INITIAL_INDEX + 5)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 5)!!,
                        currentPosition(INITIAL_INDEX + 4)
                    )
                )
                currentPosition(INITIAL_INDEX + 6)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 6)!!,
                        currentPosition(INITIAL_INDEX + 5)
                    )
                )
                currentPosition(INITIAL_INDEX + 7)?.setOnKeyListener(
                    PasswordKeyListener(
                        currentPosition(INITIAL_INDEX + 7)!!,
                        currentPosition(INITIAL_INDEX + 6)
                    )
                )
            }
        }
    }

    /**
     * Holds the box it watches and the box to focus next, which is null for the last box.
     */
    inner class PasswordTextWatcher(
        private val currentView: EditText,
        private val nextView: EditText?
    ) : TextWatcher {

        /**
         * Acts only once the box holds exactly one character. Clearing a box, or text of any other
         * length, neither moves focus nor starts a check.
         */
        override fun afterTextChanged(editable: Editable) {
            val text: String = editable.toString()

            // The box that triggers the check is picked by its id, pwdBox8, not by whether
            // nextView is null.
            if (currentView.id == R.id.pwdBox8) {
                if (text.length == 1) {
                    var enteredPassword = ""

                    // Example: boxes holding 1,2,3,4,5,6,7,8 join to "12345678", which is then
                    // compared with password. An empty box adds nothing, so the joined string is
                    // one character shorter for each empty box.
                    for (editText in passwordEditTexts) {
                        enteredPassword += editText.text.toString()
                    }

                    if (enteredPassword == password) {
                        errorTextView.visibility = View.GONE
                        for (editText in passwordEditTexts) {
                            editText.setBackgroundResource(R.drawable.border_edit_text_trip_password)
                        }
                        val inputMethodManager =
                            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The second argument is the flags value. INITIAL_INDEX is 0, so no flags
                        // are passed.
                        inputMethodManager.hideSoftInputFromWindow(
                            requireView().rootView.windowToken,
                            INITIAL_INDEX
                        )
                        // Navigation runs only after the error state and the box borders have been
                        // reset and the keyboard hidden.
                        navigate(ActionOnlyNavDirections(R.id.action_tripPasswordFragment_to_reviewErrorShipmentFragment))
                    } else {
                        // The boxes keep their text. To try again the driver deletes the last
                        // character and retypes it, which fires this watcher again with a length
                        // of 1.
                        errorTextView.visibility = View.VISIBLE
                        for (editText in passwordEditTexts) {
                            editText.setBackgroundResource(R.drawable.border_edit_text_trip_password_invalid)
                        }
                    }
                }
            } else {
                if (text.length == 1) {
                    // Focus moves only when the box holds exactly one character, and nextView is
                    // null only for the last box, which is handled above.
                    nextView?.requestFocus()
                }
            }
        }

        override fun beforeTextChanged(arg0: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(arg0: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Despite its name, nextView is the box before currentView, the one that a delete on an empty
     * box steps back into.
     */
    inner class PasswordKeyListener(
        private val currentView: EditText,
        private val nextView: EditText?
    ) : View.OnKeyListener {

        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the key-down half of a delete press is handled, so a single press acts once and
            // not twice.
            if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                // A box that still holds a character is left to the EditText's own deletion. This
                // code steps back only from an empty box other than the first.
                if (currentView.id != R.id.pwdBox1 && currentView.text.isEmpty()) {
                    // Example: boxes 1 to 3 are filled and focus is on an empty box 4. One delete
                    // clears box 3 and focuses it, so each further press removes one more
                    // character.
                    nextView!!.let {
                        it.text = null
                        it.requestFocus()
                    }
                    errorTextView.visibility = View.GONE
                    for (editText in passwordEditTexts) {
                        editText.setBackgroundResource(
                            R.drawable.border_edit_text_trip_password
                        )
                    }
                    // Returning true consumes the key event, so the EditText does no further
                    // processing of this delete.
                    return true
                }
            }
            // Any other key, or a delete that is not handled above, goes on to the EditText's
            // default handling.
            return false
        }
    }

    companion object {
        /**
         * Serves as the index of the first box in the arrays, and also as the 0 flags value passed
         * to hideSoftInputFromWindow.
         */
        private const val INITIAL_INDEX = 0
    }
}
