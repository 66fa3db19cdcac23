/*
 * Gives a toolbar a default CoordinatorLayout behavior that pushes it up out of the way of
 * overlapping snackbars. When the toolbar is anchored to an app bar, the behavior scales and fades
 * it out as the app bar collapses to its minimum height, and back in otherwise. Snackbar changes
 * set a translation equal to the deepest overlap among the parent's dependencies, and removing the
 * snackbar animates the toolbar back. Each layout pass runs the visibility check against the first
 * anchored app bar, then lets the parent place the toolbar.
 */
package com.taltelin.mobile.components.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Toolbar that moves out of the way of a snackbar.
 */
@Deprecated
@CoordinatorLayout.DefaultBehavior(SnackBarAwareToolbar.SnackBarAwareToolbarBehavior.class)
public class SnackBarAwareToolbar extends Toolbar{

	public SnackBarAwareToolbar( Context context ) {
		this( context, null );
	}

	public SnackBarAwareToolbar( Context context, AttributeSet attrs ) {
		this( context, attrs, 0 );
	}

	public SnackBarAwareToolbar( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	public static class SnackBarAwareToolbarBehavior extends CoordinatorLayout.Behavior<Toolbar> {

		/**
		 * Read once when the class loads; below Honeycomb the behavior declares no dependencies at
		 * all.
		 */
		private static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

		private Rect mTmpRect;

		public SnackBarAwareToolbarBehavior() {
			super();
		}

		@Override
		public boolean layoutDependsOn( CoordinatorLayout parent, Toolbar child, View dependency ) {
			// Only snackbars are declared here; CoordinatorLayout also counts a child's anchor as
			// a dependency, which is how an app bar can reach the other branches.
			return SNACKBAR_BEHAVIOR_ENABLED && dependency instanceof Snackbar.SnackbarLayout;
		}

		@Override
		public boolean onDependentViewChanged( CoordinatorLayout parent, Toolbar child, View dependency ) {
			if( dependency instanceof Snackbar.SnackbarLayout ) {
				updateToolbarTranslationForSnackbar( parent, child, dependency );
			} else if( dependency instanceof AppBarLayout ) {
				updateToolbarVisibility( parent, (AppBarLayout) dependency, child );
			}
			return false; // we don't actually modify the Toolbar layout
		}

		@Override
		public void onDependentViewRemoved( CoordinatorLayout parent, Toolbar child, View dependency ) {
			// Restores translation, scale and alpha only when the toolbar was actually moved, so
			// removing a snackbar that never shifted it starts no animation.
			if( dependency instanceof Snackbar.SnackbarLayout &&
					ViewCompat.getTranslationY( child ) != 0.f ) {
				ViewCompat.animate( child )
						.translationY( 0f )
						.scaleX( 1f )
						.scaleY( 1f )
						.alpha( 1f )
						.setInterpolator( new FastOutSlowInInterpolator() )
						.setListener( null );
			}
		}

		private boolean updateToolbarVisibility( CoordinatorLayout parent, AppBarLayout appBarLayout,
		                                         Toolbar child ) {
			final CoordinatorLayout.LayoutParams lp =
					(CoordinatorLayout.LayoutParams) child.getLayoutParams();
			// Returns false for app bars the toolbar is not anchored to, which lets onLayoutChild
			// keep looking for one.
			if( lp.getAnchorId() != appBarLayout.getId() ) {
				return false;
			}

			// The rect is reused to avoid allocating on every layout pass; it is filled with the
			// app bar bounds in the parent's coordinates.
			if( mTmpRect == null ) {
				mTmpRect = new Rect();
			}
			final Rect rect = mTmpRect;
			appBarLayout.getDrawingRect( rect );
			parent.offsetDescendantRectToMyCoords( appBarLayout, rect );

			// Below Jelly Bean nothing is changed, but the method still reports true once the
			// anchor has matched.
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				// Hides once the app bar has collapsed down to its minimum height.
				if( rect.bottom <= appBarLayout.getMinimumHeight() ) {
					child.animate()
							.scaleX( 0f )
							.scaleY( 0f )
							.alpha( 0.f )
							.setDuration( 200 )
							.setInterpolator( new FastOutSlowInInterpolator() )
							.setListener( null );
				} else {
					// Each such call resets the toolbar to zero scale and alpha before animating
					// it up, so the grow-in replays. Before the first layout, or in the editor,
					// the toolbar is shown at full size at once.
					if( ViewCompat.isLaidOut( child ) && !child.isInEditMode() ) {
						child.setAlpha( 0.f );
						child.setScaleX( 0f );
						child.setScaleY( 0f );
						child.animate()
								.scaleX( 1f )
								.scaleY( 1f )
								.alpha( 1f )
								.setDuration( 200 )
								.setInterpolator( new FastOutSlowInInterpolator() )
								.setListener( null );
					} else {
						child.setVisibility( View.VISIBLE );

						child.setAlpha( 1f );
						child.setScaleY( 1f );
						child.setScaleX( 1f );

					}
				}
			}
			return true;
		}

		private void updateToolbarTranslationForSnackbar( CoordinatorLayout parent, Toolbar child,
		                                                  View dependency ) {
			// A hidden toolbar keeps its previous translation.
			if( child.getVisibility() == View.VISIBLE ) {

				ViewCompat.setTranslationY( child, getToolbarTranslationYForSnackbar( parent, child));
			}
		}

		/**
		 * Starts at 0 and keeps the most negative value of translationY minus height over
		 * overlapping snackbars, so the result is never positive. For example, a 48 px snackbar at
		 * rest gives -48, and one still sliding in with translation 20 gives -28; no overlap
		 * leaves 0.
		 */
		private float getToolbarTranslationYForSnackbar( CoordinatorLayout parent, Toolbar child ) {
			float minOffset = 0;

			final List<View> dependencies = parent.getDependencies( child );
			for( int i = 0, z = dependencies.size(); i < z; i++ ) {
				final View view = dependencies.get( i );
				if( view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap( child, view ) ) {
					minOffset = Math.min( minOffset,
							ViewCompat.getTranslationY( view ) - view.getHeight() );
				}
			}

			return minOffset;
		}

		@Override
		public boolean onLayoutChild( CoordinatorLayout parent, Toolbar child, int layoutDirection ) {
			final List<View> dependencies = parent.getDependencies( child );
			for( int i = 0, z = dependencies.size(); i < z; i++ ) {
				final View dependency = dependencies.get( i );
				if( dependency instanceof AppBarLayout ) {
					if( updateToolbarVisibility( parent, (AppBarLayout) dependency, child ) ) {
						break;
					}
				}
			}

			// Now let the CoordinatorLayout lay out the toolbar
			parent.onLayoutChild( child, layoutDirection );
			return true;
		}
	}
}
