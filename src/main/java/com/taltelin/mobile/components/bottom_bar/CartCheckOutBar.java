/*
 * Provides a LinearLayout checkout bar whose behavior dodges bottom inset edges and slides the bar
 * down in step with an app bar as that app bar scrolls away. The translation depends on whether
 * the bar's first child is visible. A visible child makes the bar follow the app bar's scroll
 * ratio, while a hidden one pushes the bar down by its full height.
 */
package com.taltelin.mobile.components.bottom_bar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CartCheckOutBar extends LinearLayout {

	public CartCheckOutBar( Context context ) {
		super( context );
	}

	public CartCheckOutBar( Context context, @Nullable AttributeSet attrs ) {
		super( context, attrs );
	}

	public CartCheckOutBar( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CartCheckOutBar( Context context, AttributeSet attrs, int defStyleAttr,
	                        int defStyleRes ) {
		super( context, attrs, defStyleAttr, defStyleRes );
	}

	public static class Behavior extends CoordinatorLayout.Behavior<CartCheckOutBar> {

		public Behavior(Context context, AttributeSet attrs) {
			super( context, attrs );
		}

		@Override
		public void onAttachedToLayoutParams( @NonNull CoordinatorLayout.LayoutParams params ) {
			// Allows the checkout bar to respond to changes in the snack bar.
			params.dodgeInsetEdges = Gravity.BOTTOM;
		}

		@Override
		public boolean layoutDependsOn( CoordinatorLayout parent, CartCheckOutBar child, View dependency ) {
            return dependency instanceof AppBarLayout || super.layoutDependsOn(parent, child, dependency);
		}

		@Override
        public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, CartCheckOutBar child, View dependency) {

			boolean itChanged = super.onDependentViewChanged( coordinatorLayout, child, dependency );
			float translation = 0;

            // A bar with no children is left where it is and reports no change of its own.
            if( child.getChildCount() > 0 ) {
                View checkoutBar = child.getChildAt( 0 );
                boolean visible = checkoutBar != null && checkoutBar.getVisibility() == View.VISIBLE;
                translation = getTranslationForAppBar( child, dependency, visible );
                child.setTranslationY( translation );
			}

			return itChanged || (translation != 0);

        }

        private float getTranslationForAppBar(CartCheckOutBar child, View dependency, boolean visible) {
            // The cast relies on layoutDependsOn: the base behavior's check returns false, so only
            // app bars reach this call.
            int stages = ((AppBarLayout) dependency).getTotalScrollRange();
            if( visible ) {
                float dependencyY = dependency.getY();
                // Unlike the bottom navigation behavior there is no start offset, so this assumes
                // the app bar rests at y 0; a scroll range of 0 leaves the bar in place.
                float scrollRatio = stages == 0 ? 0 : dependencyY / -stages;

                // For example, height 120, scroll range 200 and app bar y -100 give ratio 0.5 and
                // a translation of 60.
                return child.getHeight() * scrollRatio;
            }
            else {
                // A hidden first child moves the bar down by its whole height, for example 120 for
                // a 120 px bar.
                return (float) child.getHeight();
            }
        }
    }
}
