/*
 * Shows one security question in a dialog-capable fragment and hands the typed answer and the
 * trust-device checkbox to the hosting activity. The host is captured in onAttach, and attach
 * fails unless the activity implements PharmacySecurityQuestionHost. onCreateView finds the views,
 * wires the submit click and paints the current question. A question may be set before or after
 * the view exists, because updateScreenWithQuestion draws nothing until the views have been found.
 * Each edit to the answer field toggles the submit button, enabling it only for answers longer
 * than three characters.
 */
package com.taltelin.mobile.pharmacy.signin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * This class displays a single security question and allows the user to enter the answer.
 *
 */
public class SecurityQuestionFragment extends AbstractDialogFragment implements TextWatcher {
	private static final String LOG_TAG = "SecurityQuestionFragment";
	private TextView questionTextView;
	private EditText answerEditText;
	private Button submitButton;
	private CheckBox trustedDevice;
	private SecurityQuestion securityQuestion;

	private PharmacySecurityQuestionHost host;

	/**
	 * The arguments carry the analytics feature name, the same string getAnalyticsFeatureName
	 * returns.
	 */
	public static SecurityQuestionFragment buildFragment() {
		SecurityQuestionFragment fragment = new SecurityQuestionFragment();
		Bundle args = new Bundle();
		args.putString("EXTRA_ANALYTICS_FEATURE_NAME", "pharmacy authentication");
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Throws NullPointerException if no question has been set yet; the activity calls this while
	 * saving its state.
	 */
	public String getCurrentQuestionID() {
		return securityQuestion.getId();
	}

	public void setSecurityQuestion(SecurityQuestion securityQuestion) {
		this.securityQuestion = securityQuestion;
		// The asked flag is set on the passed object itself, before the screen is refreshed.
		this.securityQuestion.setHasBeenAsked(true);
		// Before onCreateView this refresh does nothing because the view fields are still null, so
		// onCreateView repeats it.
		updateScreenWithQuestion();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate has been invoked");

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Casting at attach time makes a wrong host fail immediately, so the submit click can
			// call host without checks.
			host = (PharmacySecurityQuestionHost) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " the parent activity that invokes this fragment must implement PharmacySecurityQuestionHost");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pharmacy_security_question, container, false);

		setupViewControls(view);
		setupButtonListeners();
		// Paints a question that was set before the view existed, such as the one the activity
		// sets right after buildFragment.
		updateScreenWithQuestion();

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Window features must be requested before the dialog's content is set, which is why this
		// happens here rather than in onCreateView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public void updateActionBar() {
		// Only devices that LayoutTypeSpecifications reports as small get this title; on other
		// devices the title is left unchanged.
		if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
			((AbstractFragmentActivity) getActivity()).setTitle(R.string.action_bar_pharmacy_security_question);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field rather than s and does no trimming, so spaces count: "abc" disables
		// submit and "abcd" enables it.
		submitButton.setEnabled(answerEditText.getText().toString().length() > 3);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void setupViewControls(View view) {
		questionTextView = (TextView) view.findViewById(R.id.pharmacy_security_question_id);
		answerEditText = (EditText) view.findViewById(R.id.pharmacy_security_answer_id);
		// The fragment is its own watcher, so onTextChanged runs on every edit, including
		// programmatic ones.
		answerEditText.addTextChangedListener(this);
		submitButton = (Button) view.findViewById(R.id.pharmacy_security_question_submit_button_id);
		trustedDevice = (CheckBox) view.findViewById(R.id.pharmacy_security_question_device_trust_id);
	}

	private void setupButtonListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the host takes over and shows its progress dialog.
				GUIUtil.hideSoftKeyboard(answerEditText);
				host.sendSecurityQuestionAnswer(securityQuestion, answerEditText.getText().toString(),
						trustedDevice.isChecked());
			}
		});
	}

	private void updateScreenWithQuestion() {
		// Guards against calls from setSecurityQuestion before setupViewControls has run.
		if (questionTextView != null && answerEditText != null) {
			questionTextView.setText(securityQuestion.getQuestion());
			answerEditText.setContentDescription(securityQuestion.getQuestion());
			// Clearing the field also fires onTextChanged, which disables submit again for the new
			// question.
			answerEditText.setText("");
		}

	}

	@Override
	public String getAnalyticsFeatureName() {
		return "pharmacy authentication";
	}

	@Override
	public String getAnalyticsPageName() {
		return "security question";
	}

	public interface PharmacySecurityQuestionHost {
		void sendSecurityQuestionAnswer(SecurityQuestion sq, final String text, final Boolean trustedDevice);
	}
}
