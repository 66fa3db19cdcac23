/*
 * Runs a shared paged onboarding dialog. It injects its helpers in onCreate, locks the host to
 * portrait, inflates a shell whose bottom action bar comes from actionLayout(), and then binds
 * views. Subclasses pass a data model to loadUI, which attaches an OnboardingPagerAdapter; each
 * page change fades the titles and instructions to that page's text and calls the abstract
 * loadActions. Back presses step the pager back one page; on the first page, the activity is
 * finished and the dialog is dismissed. Per-page arrays in the model are read only when the
 * position is inside their length.
 */
package com.taltelin.mobile.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranotia.mobile.R;
import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.components.SwipeControlViewPager;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.onboarding.model.BaseOnboardingDataModel;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.ImageUtil;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

public abstract class BaseOnboardingDialogFragment extends AbstractDialogFragment {

	@BindView(com.taltelin.mobile.R.id.onboading_slidable_content)
	protected SwipeControlViewPager viewPager;
	@BindView(com.taltelin.mobile.R.id.progress_indicator)
	protected CirclePageIndicator indicator;
	@BindView(com.elvetro.sdk.R.id.title)
	protected TextView title;
	@BindView(com.taltelin.mobile.R.id.instructions)
	protected TextView instructions;
	@BindView(R.id.app_logo)
	protected ImageView appLogo;
	@BindView(com.taltelin.mobile.R.id.onboading_sliding_bkg)
	protected ImageView bkgImage;

	/**
	 * Both injected fields stay null until onCreate runs the injection, so no earlier lifecycle
	 * code may use them.
	 */
	@Inject
	protected StartOnboardingHelper startOnboardingHelper;
	@Inject
	protected OnboardingDataLoader dataLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injection runs after super.onCreate, so the superclass onCreate cannot see the
		// injected fields.
		OnboardingDIProvider.getInstance().getDagger().inject(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The portrait lock set on attach is released back to unspecified only when the back key
		// closes onboarding from the first page.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestWindowFeature works only before the dialog's content is set, which is why it runs
		// while the dialog is being created.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		//back key listener
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the down event of the back key is acted on, so a single press is not
				// handled again on its up event.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// navigationBack returns false only on page 0. In that case the activity
						// finishes, the orientation lock is released and the dialog is dismissed,
						// and the key is still reported as unhandled.
						if (navigationBack()) {
							return true;
						} else {
							getActivity().finish();
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
							dismiss();
						}
					}
				}
				return false;
			}
		});
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// When GUIUtil reports the dialog as a tablet modal, its width is fixed at 500dp converted
		// to pixels and its height wraps the content.
		if (GUIUtil.isDialogFragmentModalOnTablet(this)) {
			getDialog().getWindow().setLayout(GUIUtil.dpToPx(getDialog().getContext(), 500), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Returns whether it moved back. On page 2 it smooth-scrolls to page 1 and returns true; on
	 * page 0 it returns false and leaves closing to the caller, either the key listener or
	 * OnboardingActivity.onBackPressed.
	 */
	public boolean navigationBack() {
		int currentPage = viewPager.getCurrentItem();
		if (currentPage == 0) {
			return false;
		} else {
			viewPager.setCurrentItem(--currentPage, true);
			return true;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(com.taltelin.mobile.R.layout.activity_paging_onboarding, container, false);
		// The stub gets its layout from actionLayout() and is inflated before ButterKnife.bind, so
		// the bound view tree already contains the action bar.
		ViewStub bottomBarStub = ButterKnife.findById(view, com.taltelin.mobile.R.id.onboarding_actions);
		bottomBarStub.setLayoutResource(actionLayout());
		bottomBarStub.inflate();

		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The logo image and its accessibility description both follow the banner key of the
		// current context.
		Banners banner = Banners.fromKey(
				getTaltelinContext().getBanner().getBannerKey());
		appLogo.setImageResource(banner.getLogoResourceId());
		appLogo.setContentDescription(BannerizeHelper.bannerize(
				view.getContext(), com.taltelin.mobile.R.string.onboarding_banner_logo_ada,getTaltelinContext()));
	}

	/**
	 * Sets up the {@link OnboardingPagerAdapter}
	 */
	protected void loadUI(final BaseOnboardingDataModel model) {
		// A null model leaves the pager without an adapter and leaves the text views unchanged.
		if (model != null) {
			final OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(model.getImages());
			viewPager.setAdapter(adapter);
			viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// Page changes use the fading variants, while the first page below sets its
					// text at once without animation.
					transitionTitles(model, position);
					transitionInstructions(model, position);
					loadActions(position);
					// Content descriptions are optional per page; a position past the array's end
					// keeps the previous description.
					if (position < model.getContentDescriptions().length) {
						String contentDescription = model.getContentDescriptions()[position];
						viewPager.setContentDescription(contentDescription);
					}
				}
			});

			// The adapter is already set on the pager, so the indicator can read the page count
			// from it.
			indicator.setViewPager(viewPager);
			if (model.getContentDescriptions()
					.length > 0) {
				String contentDescription = model.getContentDescriptions()[0];
				viewPager.setContentDescription(contentDescription);
			}
			loadBackground(com.taltelin.mobile.R.drawable.bg_onboarding);
			loadTitles(model, 0);
			loadInstructions(model, 0);
			loadActions(0);

			// only show the indicator if there's more than one page
			if (adapter.getCount() <= 1) {
				// INVISIBLE rather than GONE keeps the indicator's space, so the rest of the
				// layout does not shift.
				indicator.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Fades the view out, swaps the text when the fade ends, then fades it back in, so the text
	 * never changes while it is visible.
	 */
	private void startFadeForText(final TextView view, final String text) {
		view.animate()
				.alpha(0f)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						view.setText(text);
						view.animate()
								.alpha(1f)
								.start();
					}
				})
				.start();
	}

	/**
	 * Called with page 0 from loadUI and with the new 0-based position on every page change;
	 * subclasses fill the bottom action bar for that page.
	 */
	protected abstract void loadActions(int position);

	/**
	 * The load methods set text immediately and the transition methods fade it in. Each one
	 * ignores a position at or past its array's length, which keeps the old text.
	 */
	protected void loadInstructions(final BaseOnboardingDataModel model,int position) {
		if (position < model.getInstructions().length) {
			String instruction = model.getInstructions()[position];
			instructions.setText(instruction);
		}
	}

	protected void transitionInstructions(final BaseOnboardingDataModel model,int position) {
		if (position < model.getInstructions().length) {
			final String instruction = model.getInstructions()[position];
			startFadeForText(instructions, instruction);
		}
	}

	protected void loadTitles(final BaseOnboardingDataModel model,int position) {
		if (position < model.getTitles().length) {
			String titleString = model.getTitles()[position];
			title.setText(titleString);
		}
	}

	protected void transitionTitles(final BaseOnboardingDataModel model,int position) {
		if (position < model.getTitles().length) {
			final String titleString = model.getTitles()[position];
			startFadeForText(title, titleString);
		}
	}

	/**
	 * Decodes the drawable scaled down toward the screen width, passed as both target dimensions;
	 * it does nothing while the fragment is detached.
	 */
	protected void loadBackground(@DrawableRes int bkgResId) {
		if (getActivity() != null) {
			Point point = new Point();
			getActivity().getWindowManager().getDefaultDisplay().getSize(point);
			Bitmap loadedBitmap = ImageUtil.decodeSampledBitmapFromResource(getResources(), bkgResId, point.x, point.x);
			bkgImage.setImageBitmap(loadedBitmap);
		}
	}

	/**
	 * Can be set to whatever layout necessary. Just remember that it needs an id.
	 *
	 * @return Layout resource id to inflate for the bottom bar or the stub.
	 */
	@LayoutRes
	public int actionLayout() {
		return com.taltelin.mobile.R.layout.onboarding_actions_newuser;
	}
}
