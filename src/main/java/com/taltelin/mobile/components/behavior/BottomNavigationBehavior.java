package com.taltelin.mobile.components.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * This class corresponds to a behavior that needs to be added to a bottom
 * navigation view to implement the scrolling in and out of the bottom
 * navigation view with the app bar.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

	/**
	 * Holds 0 until the app bar reports a non-negative top, so 0 also means "not captured yet".
	 */
	private Integer initialY = 0;

	public BottomNavigationBehavior( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	@Override
	public void onAttachedToLayoutParams( @NonNull CoordinatorLayout.LayoutParams params ) {
		// Allows bottom navigation view to respond to changes in the snack bar.
		params.dodgeInsetEdges = Gravity.BOTTOM;
	}

	@Override
	public boolean layoutDependsOn( CoordinatorLayout parent, BottomNavigationView child, View dependency ) {
		return dependency instanceof AppBarLayout || super.layoutDependsOn( parent, child, dependency );
	}

	@Override
	public boolean onDependentViewChanged( CoordinatorLayout coordinatorLayout, BottomNavigationView child, View dependency ) {

		boolean itChanged = super.onDependentViewChanged( coordinatorLayout, child, dependency );

		float y = 0;

		if( dependency instanceof AppBarLayout ) {

			// Capture the initial Y once the app bar has a non-negative top
			if( initialY == 0 && dependency.getTop() >= 0 )
				initialY = dependency.getTop();

			// Example: app bar top captured at 0, now at y -84 with a total scroll range of 168
			// gives a ratio of 0.5, so a 112 px bar moves down 56 px.
			float dependencyY = dependency.getY() - initialY;
			int parallaxOffset = ((AppBarLayout) dependency).getTotalScrollRange();
			// A total scroll range of 0 keeps the ratio at 0, as dividing by it in float would give
			// NaN or infinity rather than throwing.
			float scrollRatio = parallaxOffset == 0 ? 0 : dependencyY / -parallaxOffset;
			float childTranslation = child.getHeight() * scrollRatio;

			y = childTranslation;

			child.setTranslationY( y );

		}

		// Reports a change whenever the bar is off its resting place, so the parent keeps
		// redrawing while it is moved.
		return itChanged || (y != 0);

	}
}
