package com.taltelin.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout which always appears to the user as not pressed.
 */
public class UnpressableLinearLayout extends LinearLayout
{
	/**
	 * Child views can still be pressed; only this container's own pressed state is blocked.
	 */
	public UnpressableLinearLayout(Context context)
	{
		super(context);
	}

	public UnpressableLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Not calling super keeps the pressed state from ever being set, including when a parent
	 * passes it down.
	 */
	@Override
	public void setPressed(boolean pressed)
	{
		// ignore
	}
}
