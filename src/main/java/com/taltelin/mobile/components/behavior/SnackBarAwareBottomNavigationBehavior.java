/*
 * Extends the app-bar-driven bottom navigation behavior so that the view also reacts to snackbars.
 * It adds snackbar views to its dependencies and, after the parent class has handled any app bar,
 * sets a translation computed from the snackbar's position.
 */
package com.taltelin.mobile.components.behavior;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

/**
 * This class is similar to BottomNavigationBehavior with the difference
 * being that this adds support for snackbar.
 *
 */
public class SnackBarAwareBottomNavigationBehavior extends BottomNavigationBehavior {

	public SnackBarAwareBottomNavigationBehavior( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	@Override
	public boolean layoutDependsOn( CoordinatorLayout parent, BottomNavigationView child, View dependency ) {
		return dependency instanceof Snackbar.SnackbarLayout || super.layoutDependsOn( parent, child, dependency );
	}

	@Override
	public boolean onDependentViewChanged( CoordinatorLayout coordinatorLayout, BottomNavigationView child, View dependency ) {

		boolean itChanged = super.onDependentViewChanged( coordinatorLayout, child, dependency );

		float y = 0;

		if( dependency instanceof Snackbar.SnackbarLayout ) {
			// The fraction of the snackbar still below the parent's bottom edge scales the child's
			// height. For example, a parent of 1000, a snackbar at y 952 with height 48 and a
			// child of 56 give 56 * 48 / 48 = 56; the next step adds the snackbar height 48,
			// giving 104.
			float childTranslation = child.getHeight() * (coordinatorLayout.getHeight() - dependency.getY()) / dependency.getHeight();

			y = childTranslation + dependency.getHeight();
			child.setTranslationY( y );

		}

		return itChanged || (y != 0);

	}
}
