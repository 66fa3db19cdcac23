package com.taltelin.mobile.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * An {@link AbstractFragment} whose views are bound with Butter Knife as soon as its layout is
 * inflated, so subclasses can use their bound views right after super.onCreateView; the binding
 * is released when the view is destroyed.
 */
public abstract class ButterKnifeFragment extends AbstractFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
