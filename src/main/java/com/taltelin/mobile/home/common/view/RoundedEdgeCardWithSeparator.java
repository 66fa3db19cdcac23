/*
 * Hosts a card whose content comes from ViewStubs that the caller inflates, with a progress
 * indicator and a separator below. showProgress turns the indicator on. When the card's
 * layout-change transition ends, clearProgress waits the animation duration, then hides the
 * indicator and shows the content container.
 */
package com.taltelin.mobile.home.common.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.storeindicator.view.CardViewWithProgressIndicator;

/**
 * A card with rounded edges and a separator below it.
 */
public class RoundedEdgeCardWithSeparator extends RelativeLayout {

	@BindView(R.id.card_view)
	CardViewWithProgressIndicator cardView;
	protected LayoutInflater layout;
	@BindView(R.id.rounded_edge_container)
	View cardViewContainer;
	@BindView(R.id.separator)
	View separator;
	private final int ANIMATOR_DURATION = 500;
	private Handler handler;
	private boolean isSeparatorVisible = true;
	private LayoutTransition layoutTransition;

	public RoundedEdgeCardWithSeparator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void inflateContent(int stubId, int contentStubId) {
		inflate(stubId);
		inflate(contentStubId);
	}

	public void inflateContent(int stubId1, int stubId2, int stubId3) {
		inflate(stubId1);
		inflate(stubId2);
		inflate(stubId3);
	}

	private void inflate(int stubId) {
		// Each stub id can be inflated only once, because an inflated stub removes itself from the
		// hierarchy and a repeat lookup finds no stub.
		ViewStub viewStub = findViewById(stubId);
		viewStub.inflate();
	}

	private void init(Context context) {
		// Binding must come before applyAnimationToWidget, which reads cardView and
		// cardViewContainer.
		ButterKnife.bind(this, View.inflate(context, R.layout.rounded_edge_card_with_separator, this));
		layout = LayoutInflater.from(context);
		// The handler runs posted work on the looper of the thread that constructs this view.
		handler = new Handler();
		applyAnimationToWidget();
	}

	private void applyAnimationToWidget() {
		layoutTransition = cardView.getLayoutTransition();
		// Enabling CHANGING makes the card animate size changes and fire endTransition callbacks
		// of that type, which drive clearProgress.
		layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
		// Alpha goes from transparent to opaque over 500 ms and decelerates.
		Animation cardFadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
		cardFadeOutAnimation.setInterpolator(new DecelerateInterpolator());
		cardFadeOutAnimation.setDuration(ANIMATOR_DURATION);
		layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
			@Override
			public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			}

			@Override
			public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
				if (transitionType == LayoutTransition.CHANGING) {
					clearProgress();
				}
			}
		});

		cardViewContainer.setAnimation(cardFadeOutAnimation);
	}

	public void clearProgress() {
		// Nothing cancels earlier posts, so several changing transitions queue several
		// hide-and-show passes, each running 500 ms after its trigger.
		handler.postDelayed(new Runnable() {
			public void run() {
				cardView.hideProgress();
				cardViewContainer.setVisibility(View.VISIBLE);
			}
		}, ANIMATOR_DURATION);
	}

	public void withSeparator(boolean isSeparatorVisible) {
		this.isSeparatorVisible = isSeparatorVisible;
		// INVISIBLE keeps the separator's space, so the layout does not shift when it is hidden.
		separator.setVisibility(this.isSeparatorVisible ? View.VISIBLE : View.INVISIBLE);
	}

	public void showProgress() {
		cardView.showProgress();
	}
}
