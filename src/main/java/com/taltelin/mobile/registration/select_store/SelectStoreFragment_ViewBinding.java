/*
 * Finds the fragment's store list, empty-state text and swipe-refresh views under a root view and
 * stores them in the fragment's fields, then nulls those fields on unbind. The constructor binds;
 * a second unbind throws.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Configures the fields within the Fragment.
 */

@SuppressWarnings("PMD.ClassNamingConventions")
public class SelectStoreFragment_ViewBinding implements Unbinder {
	private SelectStoreFragment target;

	@SuppressWarnings("PMD.NullAssignment")
	@UiThread
	public SelectStoreFragment_ViewBinding(SelectStoreFragment target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is absent or the view has another type.
		target.storesList = Utils.findRequiredViewAsType(source, R.id.storeList, "field 'storesList'", RecyclerView.class);
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
				SwipeRefreshLayout.class);
	}

	@SuppressWarnings("PMD.NullAssignment")
	@CallSuper
	@Override
	public void unbind() {
		SelectStoreFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the reference first makes any later unbind call throw rather than clear the
		// fields again.
		this.target = null;


		target.storesList = null;
		target.emptyView = null;
		target.swipeRefreshLayout = null;
	}
}
