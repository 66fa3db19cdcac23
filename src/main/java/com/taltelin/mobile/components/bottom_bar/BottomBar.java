/*
 * Supplies a vertical LinearLayout bar for the bottom of a CoordinatorLayout, together with
 * behaviors that arrange other children around it. The bar's own default behavior makes it dodge
 * bottom inset edges such as snackbars. The scrolling-view behavior shrinks the content's height
 * by the visible bar's height, and the FAB behavior keeps the button its bottom margin above the
 * bar's top while following the bar's translation. A separate app bar behavior accepts every
 * nested scroll.
 */
package com.taltelin.mobile.components.bottom_bar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

@CoordinatorLayout.DefaultBehavior(BottomBar.BottomBarBehavior.class)
public class BottomBar extends LinearLayout {

	public BottomBar( Context context ) {
		super( context );
		setOrientation( VERTICAL );
	}

	public BottomBar( Context context, @Nullable AttributeSet attrs ) {
		super( context, attrs );
		setOrientation( VERTICAL );
	}

	public BottomBar( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		setOrientation( VERTICAL );
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BottomBar( Context context, AttributeSet attrs, int defStyleAttr,
	                  int defStyleRes ) {
		super( context, attrs, defStyleAttr, defStyleRes );
		setOrientation( VERTICAL );
	}

	public static class BottomBarBehavior extends CoordinatorLayout.Behavior<BottomBar> {

		public BottomBarBehavior() {
			super();
		}

		@Keep
		public BottomBarBehavior( Context context, AttributeSet attrs ) {
			super( context, attrs );
		}

		@Override
		public void onAttachedToLayoutParams( @NonNull CoordinatorLayout.LayoutParams params ) {
			params.dodgeInsetEdges = Gravity.BOTTOM;
		}
	}

	public static class AppBarScrollingBehavior extends AppBarLayout.Behavior {

		public AppBarScrollingBehavior() { super(); }

		public AppBarScrollingBehavior( Context context, AttributeSet attrs ) {
			super( context, attrs );
		}

		@Override
		public boolean onStartNestedScroll( CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type ) {
			super.onStartNestedScroll( parent, child, directTargetChild, target, nestedScrollAxes, type );
			// Returns true whatever the base class decides, so the app bar takes part in every
			// nested scroll, on any axis.
			return true;
		}

	}

	public static class ScrollingViewBehavior extends android.support.design.widget.AppBarLayout.ScrollingViewBehavior {

		public ScrollingViewBehavior() {
			super();
		}

		@Keep
		public ScrollingViewBehavior( Context context, AttributeSet attrs ) {
			super( context, attrs );
		}

		@Override
		public boolean layoutDependsOn( CoordinatorLayout parent, View child, View dependency ) {
			return dependency instanceof BottomBar || super.layoutDependsOn( parent, child, dependency );
		}

		@Override
		public boolean onMeasureChild( CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed ) {
			int bottomSheetHeight = 0;
			final List dependencies = parent.getDependencies( child );
			// CoordinatorLayout measures children in dependency order, so the bar is already
			// measured here. If several visible bars exist, the last one's height wins rather than
			// a sum.
			for( int index = 0; index < dependencies.size(); ++index ) {
				View bottomSheet = (View) dependencies.get( index );
				if( bottomSheet instanceof BottomBar && bottomSheet.getVisibility() == View.VISIBLE ) {
					bottomSheetHeight = bottomSheet.getMeasuredHeight();
				}
			}

			// Keeps the parent's mode and reduces only the size: an EXACTLY 1920 spec with a 168
			// px bar becomes EXACTLY 1752. With no visible bar the spec is unchanged.
			int adjustedHeightMeasureSpec = MeasureSpec.makeMeasureSpec( MeasureSpec.getSize( parentHeightMeasureSpec ) - bottomSheetHeight, MeasureSpec.getMode( parentHeightMeasureSpec ) );
			return super.onMeasureChild( parent, child, parentWidthMeasureSpec, widthUsed, adjustedHeightMeasureSpec, heightUsed );
		}
	}

	public static class FabBehavior extends FloatingActionButton.Behavior {

		public FabBehavior() {
			super();
		}

		@Keep
		public FabBehavior( Context context, AttributeSet attrs ) {
			super( context, attrs );
		}

		@Override
		public boolean layoutDependsOn( CoordinatorLayout parent, FloatingActionButton child, View dependency ) {
			return dependency instanceof BottomBar || super.layoutDependsOn( parent, child, dependency );
		}

		@Override
		public boolean onLayoutChild( CoordinatorLayout parent, FloatingActionButton child, int layoutDirection ) {
			boolean layoutChild = super.onLayoutChild( parent, child, layoutDirection );

			BottomBar bottomBar;
			bottomBar = findBottomBarDependency( parent, child );
			int diff = 0;
			if( bottomBar != null ) {
				int bottomPadding = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
				// After the base layout, moves the button so its bottom sits bottomMargin above
				// the bar's top. For example, bottom 1900, bar top 1750 and margin 16 give diff
				// 166, lifting the button to bottom 1734. A negative diff moves it down instead.
				diff = child.getBottom() - bottomBar.getTop() + bottomPadding;
				ViewCompat.offsetTopAndBottom( child, -diff );
			}

			return layoutChild || diff != 0;
		}

		@Override
		public boolean onDependentViewChanged( CoordinatorLayout parent, FloatingActionButton child, View dependency ) {

			boolean it = super.onDependentViewChanged( parent, child, dependency );

			int translation = 0;

			if( dependency instanceof BottomBar ) {
				int fabPadding = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
				int diff = child.getBottom() - dependency.getTop() + fabPadding;
				// Translation does not change getTop, so the bar's rounded translationY is added
				// back. With the button settled (diff 0) and the bar translated 100 px down, the
				// button moves down 100; on the next call diff is 100 and the result is 0.
				translation = -(diff - Math.round( dependency.getTranslationY() ));
				ViewCompat.offsetTopAndBottom( child, translation );
			}

			return it || translation != 0;
		}

		@Nullable
		private BottomBar findBottomBarDependency( CoordinatorLayout parent, FloatingActionButton child ) {
			// Returns the first bar among the dependencies, or null when there is none.
			for( View dependency : parent.getDependencies( child ) ) {
				if( dependency instanceof BottomBar ) {
					return (BottomBar) dependency;
				}
			}

			return null;
		}
	}
}
