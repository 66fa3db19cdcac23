/*
 * Builds a spinner adapter over fixed string options, where the first entry acts as a placeholder.
 * The first option is drawn in light grey in the drop-down list and reports itself disabled. The
 * other options are drawn dark and can be picked. Each getArrayAdapter call creates a new adapter
 * and replaces the one kept in the field.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltelin.mobile.R;

public class GuestUserStateSpinnerAdapter {

    private ArrayAdapter<String> arrayAdapter;
    private String[] spinnerSelectionOptions;

    public GuestUserStateSpinnerAdapter(String[] spinnerSelectionOptions) {
        this.spinnerSelectionOptions = spinnerSelectionOptions;
    }

    public ArrayAdapter<String> getArrayAdapter(Context context) {

        arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_text_view_add_or_transfer, spinnerSelectionOptions){
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast holds because an ArrayAdapter given no text view id expects the row
                // layout to be a TextView.
                TextView tv = (TextView) view;
                if(position == 0){
                    tv.setTextColor(context.getResources().getColor(R.color.material_grey_A100));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.material_grey_black_1000));
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // The first item is a hint and cannot be selected
                    return false;
                } else {
                    return true;
                }
            }
        };

        // Drop-down rows use the same layout as the closed spinner's selected view.
        arrayAdapter.setDropDownViewResource(R.layout.spinner_text_view_add_or_transfer);

        return arrayAdapter;
    }
}
