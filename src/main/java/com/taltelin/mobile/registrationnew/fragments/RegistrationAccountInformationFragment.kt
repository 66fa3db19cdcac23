/*
 * Collects first name, last name, email and password for a registration flow whose state lives in
 * a RegistrationViewModel scoped to the hosting activity. onViewCreated first restores saved
 * values into the fields, then attaches text watchers that push each edit to the view model and
 * revalidate that field. Validation reads the field text directly: a mandatory check plus a
 * field-specific validator. onFocusChanged picks the check for a field, and the background and
 * error helpers apply one shared rule to show or hide the invalid state. The next button either
 * requests email validation, advances to store selection, or forces every invalid field to show
 * its error.
 */
package com.taltelin.mobile.registrationnew.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.addressmanagement.validation.MandatoryTextValidator
import com.taltelin.mobile.addressmanagement.validation.NameValidator
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.registration.validation.EmailValidator
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationStep
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel
import com.taltelin.mobile.validation.PasswordValidator
import javax.inject.Inject
import javax.inject.Named
import android.arch.lifecycle.ViewModelProvider

class RegistrationAccountInformationFragment : AbstractFragment() {
    /**
     * Obtained from the activity's ViewModelProviders scope, so the same instance and its
     * registrationInformationLiveData are shared with the other registration steps of that
     * activity.
     */
    private lateinit var viewModel: RegistrationViewModel

    @Inject
    @Named("registration_view_model_provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val mandatoryValidator = MandatoryTextValidator()
    private val emailValidator = EmailValidator()
    /**
     * Given its password field, checklist layout and context in onViewCreated, before any watcher
     * or button click can call it.
     */
    private val passwordValidator = PasswordValidator()
    private val nameValidator = NameValidator()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first because viewModelFactory is read on the next lines.
        NewRegistrationComponentProvider.component.inject(this)
        requireActivity().let {
            viewModel = ViewModelProviders.of(it, viewModelFactory)
                    .get(RegistrationViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration_account_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved values are set before the text watchers are attached, so restoring them does not
        // push the same values back to the view model or run validation.
        viewModel.registrationInformationLiveData.value?.let {
            getView()!!.findViewById<TextInputEditText>(R.id.first_name).setText(it.accountInformation.firstName)
            getView()!!.findViewById<TextInputEditText>(R.id.last_name).setText(it.accountInformation.lastName)
            getView()!!.findViewById<TextInputEditText>(R.id.email_address).setText(it.accountInformation.email)
            getView()!!.findViewById<TextInputEditText>(R.id.password).setText(it.accountInformation.password)
        }

        passwordValidator.setPasswordChecklistView(getView()!!.findViewById(R.id.password),
                getView()!!.findViewById(R.id.password_checklist_layout))
        passwordValidator.setContext(context)

        // Without forcing, an invalid field is only marked while it has focus, so text changed
        // off-focus does not flag errors.
        getView()!!.findViewById<TextInputEditText>(R.id.first_name).addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                onFocusChanged(getView()!!.findViewById<TextInputEditText>(R.id.first_name))
                viewModel.setFirstName(value.toString())
            }
        })
        getView()!!.findViewById<TextInputEditText>(R.id.last_name).addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                onFocusChanged(getView()!!.findViewById<TextInputEditText>(R.id.last_name))
                viewModel.setLastName(value.toString())
            }
        })

        getView()!!.findViewById<TextInputEditText>(R.id.email_address).addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                onFocusChanged(getView()!!.findViewById<TextInputEditText>(R.id.email_address))
                viewModel.setEmail(value.toString())
            }
        })
        getView()!!.findViewById<TextInputEditText>(R.id.password).addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                onFocusChanged(getView()!!.findViewById(R.id.password))
                viewModel.setPassword(value.toString())
            }
        })

        getView()!!.findViewById<Button>(R.id.account_next_button).setOnClickListener {
            // All four checks must pass; on failure every invalid field is marked, even without
            // focus, and a bad password also updates its checklist.
            if(isFirstNameValid() && isLastNameValid() && isEmailValid() && isPasswordValid()) {
                // If the account isn't validated yet, request email validation instead of moving on.
                viewModel.registrationInformationLiveData.value?.let {
                    if (!it.accountInformation.validated) {
                        // Returning here skips moveToStep; each press while the account is still
                        // unvalidated sends another validation request.
                        viewModel.makeValidateEmailRequest()
                        return@setOnClickListener
                    }
                }
                viewModel.moveToStep(RegistrationStep.PICK_PREFERRED_STORE)
            } else {
                refreshValidationForAll()
                if(!isPasswordValid()) {
                    passwordValidator.updatePasswordChecklistView(false)
                }
            }
        }
    }

    /**
     * True only when both the mandatory check and NameValidator accept the current field text; the
     * text is read from the view, not from the view model.
     */
    private fun isFirstNameValid(): Boolean {
        getView()!!.findViewById<TextInputEditText>(R.id.first_name).let {
            val value = it.text.toString()
            return mandatoryValidator.isValid(value) && nameValidator.isValid(value)
        }
    }

    private fun isLastNameValid(): Boolean {
        getView()!!.findViewById<TextInputEditText>(R.id.last_name).let {
            val value = it.text.toString()
            return mandatoryValidator.isValid(value) && nameValidator.isValid(value)
        }
    }

    /**
     * Same pattern as the name checks, with EmailValidator in place of NameValidator.
     */
    private fun isEmailValid(): Boolean {
        getView()!!.findViewById<TextInputEditText>(R.id.email_address).let {
            val value = it.text.toString()
            return mandatoryValidator.isValid(value) && emailValidator.isValid(value)
        }
    }

    /**
     * Also used after a failed next press to decide whether the checklist is updated with a
     * failing state.
     */
    private fun isPasswordValid(): Boolean {
        getView()!!.findViewById<TextInputEditText>(R.id.password).let {
            val value = it.text.toString()
            return mandatoryValidator.isValid(value) && passwordValidator.isValid(value)
        }
    }

    /**
     * Forcing makes the invalid background and error show on every invalid field, even those
     * without focus.
     */
    private fun refreshValidationForAll() {
        listOf(getView()!!.findViewById<TextInputEditText>(R.id.first_name), getView()!!.findViewById<TextInputEditText>(R.id.last_name),
                getView()!!.findViewById<TextInputEditText>(R.id.email_address), getView()!!.findViewById<TextInputEditText>(R.id.password)).forEach {
            onFocusChanged(it, true)
        }
    }

    /**
     * Watcher path: no forcing, so the focus rule decides whether a failure is shown.
     */
    private fun onFocusChanged(view: View) {
        onFocusChanged(view, false)
    }

    /**
     * The field is identified by comparing it with each looked-up view; any other view counts as
     * invalid.
     */
    private fun onFocusChanged(view: View, forceUpdateWithoutFocus: Boolean) {
        val isValid: Boolean = when {
            view == getView()!!.findViewById<TextInputEditText>(R.id.first_name) -> {
                isFirstNameValid()
            }

            view == getView()!!.findViewById<TextInputEditText>(R.id.last_name) -> {
                isLastNameValid()
            }

            view == getView()!!.findViewById<TextInputEditText>(R.id.email_address) -> {
                isEmailValid()
            }

            view == getView()!!.findViewById<TextInputEditText>(R.id.password) -> {
                isPasswordValid()
            }
            else -> {
                false
            }
        }

        handleViewBackground(view, isValid, forceUpdateWithoutFocus)
        handleViewError(view, isValid, forceUpdateWithoutFocus)
    }

    private fun handleViewBackground(view: View, isValid: Boolean, forceUpdateWithoutFocus: Boolean) {
        context?.let {
            // Normal background when valid, or when invalid but neither focused nor forced.
            // Example: an empty, focused last name gets edit_text_invalid; the same field
            // unfocused keeps edit_text unless called through refreshValidationForAll.
            view.background = it.getDrawable(if (isValid || (!view.hasFocus() && !forceUpdateWithoutFocus)) {
                R.drawable.edit_text
            } else {
                R.drawable.edit_text_invalid
            })
        }
    }

    /**
     * Maps each field to its error view; the password field uses its checklist layout instead of a
     * text error.
     */
    private fun handleViewError(view: View, isValid: Boolean, forceUpdateWithoutFocus: Boolean) {
        var errorView: View? = null
        when {
            view == getView()!!.findViewById<TextInputEditText>(R.id.first_name) -> {
                errorView = getView()!!.findViewById<TextView>(R.id.first_name_error)
            }

            view == getView()!!.findViewById<TextInputEditText>(R.id.last_name) -> {
                errorView = getView()!!.findViewById<TextView>(R.id.last_name_error)
            }

            view == getView()!!.findViewById<TextInputEditText>(R.id.email_address) -> {
                errorView = getView()!!.findViewById<TextView>(R.id.email_address_error)
            }

            view == getView()!!.findViewById<TextInputEditText>(R.id.password) -> {
               errorView = getView()!!.findViewById<View>(R.id.password_checklist_layout)
            }
        }
        // Same visibility rule as the background: hidden when valid or when unfocused and not
        // forced.
        errorView?.visibility = if (isValid || (!view.hasFocus() && !forceUpdateWithoutFocus)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // For the password field this overrides the rule above, so its checklist is visible after
        // every call, whatever its validity.
        if(view == getView()!!.findViewById<TextInputEditText>(R.id.password)) {
            errorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Page name reported for analytics on this step.
     */
    override fun getAnalyticsPageName(): String? = "app:account:create:step1"
}
