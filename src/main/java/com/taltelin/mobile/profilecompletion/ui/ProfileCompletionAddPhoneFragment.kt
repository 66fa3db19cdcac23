/*
 * Collects a mobile phone number as step 1 of 2 in profile completion and passes it to the
 * activity-scoped ProfileCompletionViewModel, which sends an SMS. onViewCreated builds the view,
 * wires the buttons, hides the validation message, and then attaches a text watcher that moves the
 * input between InputState values as the user types. setView must run before
 * setPhoneNumberTextChangeListener because it assigns mobilePhoneEditText, which the watcher
 * attaches to. The skip and close buttons send navigation and dialog decisions to the view model.
 */
package com.taltelin.mobile.profilecompletion.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.disable
import com.taltelin.design.extensions.enable
import com.taltelin.design.util.EditTextTag
import com.taltelin.mobile.profilecompletion.R
import com.taltelin.mobile.profilecompletion.databinding.FragmentProfileAddPhoneNumberBinding
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import javax.inject.Inject

/**
 * Profile completion page for adding a mobile phone number.
 *
 */
class ProfileCompletionAddPhoneFragment :
	ViewBindingFragment<FragmentProfileAddPhoneNumberBinding>
		(FragmentProfileAddPhoneNumberBinding::inflate) {

	private lateinit var mobilePhoneEditText: TextInputEditText
	/**
	 * Becomes true the first time the input reaches MAX_PHONE_INPUT_CHARACTERS and is never reset
	 * here. After that, shortening the input shows ERROR instead of INFO.
	 */
	private var successReached = false


	/**
	 * Must be injected before viewModel is first read, because activityViewModels resolves the
	 * view model lazily through this factory.
	 */
	@Inject
	internal lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Scoped to the host activity, so this page shares one instance with the other profile
	 * completion pages.
	 */
	private val viewModel: ProfileCompletionViewModel by activityViewModels {
		viewModelFactory
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setView()

		setListeners()
		// Starts with no message shown, so nothing is flagged before the user types.
		updatePhoneInputState(InputState.NO_SHOW)
		setPhoneNumberTextChangeListener()

		binding.inputMobileNumber.requestFocus()
	}

	override fun onResume() {
		super.onResume()
		setFocus()
	}

	override fun onPause() {
		super.onPause()
		GUIUtil.hideSoftKeyboard(view)
		viewModel.toastEventLiveData.removeObservers(viewLifecycleOwner)
	}

	private fun setFocus() {
		GUIUtil.showSoftKeyboard(view)
	}

	private fun setPhoneNumberTextChangeListener() {
		val textWatcher = object : TextWatcher {

			override fun afterTextChanged(inputText: Editable?) {
				// Only lengths of 0 or 14 and above enter this branch. An empty field disables
				// verify and shows INFO, while 14 or more characters enables it and shows SUCCESS.
				// Any length from 1 to 13 falls to the else branch.
				if (inputText.toString().length !in 1 until MAX_PHONE_INPUT_CHARACTERS) {
					if (inputText.toString().isEmpty()) {
						binding.buttonVerify.disable()
						updatePhoneInputState(InputState.INFO)
						binding.buttonVerify.visibility = View.VISIBLE
					} else {
						binding.buttonVerify.enable()
						updatePhoneInputState(InputState.SUCCESS)
						// reached state of SUCCESS
						successReached = true
					}
				} else {
					binding.buttonVerify.disable()
					// For example, typing 14 characters and then deleting one shows ERROR, while a
					// first pass at 13 characters only shows INFO.
					if (successReached) {
						updatePhoneInputState(InputState.ERROR)
					} else {
						updatePhoneInputState(InputState.INFO)
					}
				}
			}

			override fun beforeTextChanged(arg0: CharSequence?, arg1: Int,
										   arg2: Int, arg3: Int) {
			}

			override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int,
									   arg3: Int) {
			}
		}

		mobilePhoneEditText.addTextChangedListener(textWatcher)
	}

	private fun updatePhoneInputState(state: InputState) {
		when (state) {
			InputState.SUCCESS -> {
				binding.inputMobileNumber.setMessageState(ValidationMessageState.SUCCESS)
				binding.inputMobileNumber.showValidationMessage(false)
				binding.inputMobileNumber.setBackgroundStateToError(false)
			}

			InputState.ERROR -> {
				binding.inputMobileNumber.setMessageState(ValidationMessageState.ERROR)
				binding.inputMobileNumber.showValidationMessage(true)
				binding.inputMobileNumber.setBackgroundStateToError(true)
			}

			InputState.INFO -> {
				binding.inputMobileNumber.setMessageState(ValidationMessageState.INFO)
				binding.inputMobileNumber.showValidationMessage(true)
				binding.inputMobileNumber.setBackgroundStateToError(false)
			}

			InputState.NO_SHOW -> {
				binding.inputMobileNumber.showValidationMessage(false)
				binding.inputMobileNumber.setBackgroundStateToError(false)
			}

		}
	}

	private fun setView() {
		val currentStep = 1

		with(binding) {
			headerStepCount.text =
				getString(R.string.text_step_count, currentStep, 2)
			imageProfileBanner.setImageResource(viewModel.logoResourceId)

			// Finds the inner text field by tag inside the inputMobileNumber component. The cast
			// throws if the tagged view is not a TextInputEditText.
			mobilePhoneEditText = binding.inputMobileNumber.findViewWithTag<View>(EditTextTag.PHONE_INPUT) as TextInputEditText

			// The keyboard Go action runs the same path as the verify button, and returning true
			// consumes it.
			mobilePhoneEditText.setOnEditorActionListener { _, id, _ ->
				if (id == EditorInfo.IME_ACTION_GO) {
					verifyPhoneNumberButtonCLicked()
					return@setOnEditorActionListener true
				}
				return@setOnEditorActionListener false
			}

			if (binding.inputMobileNumber.text.isEmpty()) {
				binding.buttonVerify.disable()
			}

			// The same flag makes skip go straight to the all set page instead of the address
			// page.
			if (viewModel.hideStoreBasedFeatures) {
				headerStepCount.visibility = View.GONE
			} else {
				headerStepCount.visibility = View.VISIBLE
			}
		}
	}

	private fun setListeners() {
		with(binding) {
			buttonSkip.setOnClickListener {
				// Records a skip on step 1 before navigating.
				viewModel.sendEndFlowAnalytics(
						"skip this step",
						1)
				if (viewModel.hideStoreBasedFeatures) {
					viewModel.loadAllSetFragment()
				} else {
					viewModel.loadAddAddressPage()
				}
			}

			// close button asks to confirm skipping the flow
			buttonClose.setOnClickListener {
				viewModel.showConfirmSkipDialog()
			}

			buttonVerify.setSafeOnClickListener {
				verifyPhoneNumberButtonCLicked()
			}
		}
	}

	private fun verifyPhoneNumberButtonCLicked() {
		GUIUtil.hideSoftKeyboard(view)
		val phoneNumber = scrubPhoneNumber(mobilePhoneEditText)
		// The check counts digits only, so "555-1234" becomes "5551234", which has 7 digits and
		// shows ERROR. Inputs with 10 or more digits are all sent.
		if (phoneNumber.length < PHONE_NUMBER_DIGITS) {
			updatePhoneInputState(InputState.ERROR)
		} else {
			val sendingSmsMessage = getString(R.string.forgot_password_sending_sms)
			viewModel.sendSms(phoneNumber, sendingSmsMessage)
		}
	}

	/**
	 * Removes every non-digit character, leaving only the digits 0 to 9.
	 */
	private fun scrubPhoneNumber(editText: EditText): String {
		return Regex("[\\D]").replace(editText.text, EMPTY_STRING)
	}

	companion object {
		enum class InputState {
			INFO,
			SUCCESS,
			ERROR,
			NO_SHOW
		}

		const val TAG = "ProfileCompletionAddPhoneFragment"
		/**
		 * A character-length limit on the raw input, which still includes any non-digit
		 * characters. It is separate from the digit count checked at verify time.
		 */
		private const val MAX_PHONE_INPUT_CHARACTERS = 14
		private const val PHONE_NUMBER_DIGITS = 10
		private const val EMPTY_STRING = ""
		fun createFragment(): ProfileCompletionAddPhoneFragment {
			return ProfileCompletionAddPhoneFragment()
		}
	}
}
