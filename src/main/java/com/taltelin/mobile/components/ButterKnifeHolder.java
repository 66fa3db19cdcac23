package com.taltelin.mobile.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Butter Knife {@link android.support.v7.widget.RecyclerView.ViewHolder}
 */
public class ButterKnifeHolder extends RecyclerView.ViewHolder {

    /**
     * Calls the super constructor and binds the holder's views with Butter Knife.
     *
     * @param itemView {@link View} the holder's views are bound from
     */
    public ButterKnifeHolder(View itemView) {
        super(itemView);
        // Binding happens after super, so itemView is already stored on the holder when Butter
        // Knife looks up its views.
        ButterKnife.bind(this, itemView);
    }
}
