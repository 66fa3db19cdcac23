/*
 * Shows a sign-in prompt: a text view filled from a string resource id, and a button that calls
 * back into the hosting activity through the host interface. The resource id is set by the factory
 * method, kept across recreation through the saved state bundle, and read when the view is built.
 */
package com.taltelin.mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;

public class UnauthenticatedFragment extends AbstractFragment{

	public UnauthenicatedFragmentHost host;
	private static final String INSTRUCTION_ID_KEY = "instructions";
	private int instructions;
	
	/**
	 * The id goes into a field, not into fragment arguments, so after recreation it comes only
	 * from the saved state restored in onCreate.
	 */
	public static UnauthenticatedFragment buildUnauthenticatedFragment(int instructions) {
		UnauthenticatedFragment frag = new UnauthenticatedFragment();
		frag.instructions = instructions;
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			this.instructions = savedInstanceState.getInt(INSTRUCTION_ID_KEY);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		
		View view = inflater.inflate(R.layout.signin_required,
				container, false);
		
		configureFragmentView(view);

		return view;
	}	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(INSTRUCTION_ID_KEY, instructions);
		super.onSaveInstanceState(outState);
	}
	
	private void configureFragmentView(View view) {

		TextView textView = (TextView) view.findViewById(R.id.loginText);
		textView.setText(instructions);
		
		view.findViewById(R.id.login_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View arg0) {
						// host must already be set by the hosting activity, as its
						// onAttachFragment does.
						host.onSignInClick();
					}
				});
	}
	public interface UnauthenicatedFragmentHost {
		public void onSignInClick();
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "Profile";
	}

	@Override
	public String getAnalyticsPageName() {
		return null;
	}
}
