/*
 * Array adapter for the sort drop-down. The closed spinner shows the selected option's label in
 * one layout. Each open drop-down row is inflated fresh, and its first, last and middle rows get
 * different decorations through view stubs chosen by position.
 */
package com.taltelin.mobile.home.search.filter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltelin.mobile.R;

import java.util.List;

class SortDropDownAdapter<T> extends ArrayAdapter<String> {

    /**
     * Holds the same list passed to the superclass, so changes to that list show in both the
     * labels and the row count.
     */
    private List<String> data;

    SortDropDownAdapter(@NonNull Context context, @NonNull List<String> objects) {
        // The superclass gets the selected-option layout; both view methods here inflate their own
        // layouts instead.
        super(context, R.layout.custom_selected_spinner_option, objects);
        data = objects;
    }

    @Override public View getDropDownView(int position, @Nullable View convertView,
            @NonNull ViewGroup parent) {

        // convertView is not reused: an inflated stub cannot be swapped, so each row is built
        // fresh with the label and stub of its own position.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.custom_spinner_item, parent, false);

        getViewStub(position, v).inflate();

        TextView label = (TextView) v.findViewById(R.id.sort_option);
        label.setText(data.get(position));

        return v;
    }

    private ViewStub getViewStub(int position, View v) {
        int viewStubId;

        // Position 0 is tested first, so a one-item list gets the first-row stub; with two items,
        // rows 0 and 1 get the first and last stubs.
        if (position == 0) {
            viewStubId = R.id.custom_spinner_item_first;

        } else if (position == data.size() - 1) {
            viewStubId = R.id.custom_spinner_item_last;

        } else {
            viewStubId = R.id.custom_spinner_item_default;
        }

        // The stub must exist in custom_spinner_item under the chosen id, or inflate() is called
        // on null.
        return (ViewStub) v.findViewById(viewStubId);
    }

    @NonNull @Override public View getView(int position, @Nullable View convertView,
            @NonNull ViewGroup parent) {

        // The label is set only when a new view is inflated; a passed-in convertView is returned
        // as it is.
        View v = convertView;

        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.custom_selected_spinner_option, parent, false);

            TextView label = (TextView) v.findViewById(R.id.sort_selected_option);
            label.setText(data.get(position));
        }

        return v;
    }
}
