package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.digitalcoupons.domain.Program;
import com.taltelin.mobile.util.app.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A wrapper for the coupon details view that is responsible for
 * populating the programs of the coupon.
 */
public class CouponProgramsView {

    /** The root view of the coupon programs view. */
    private ViewGroup programsContainer;

    private List<Program> programs;

    /**
     * Constructor.
     *
     * @param container the root view which contains the programs
     */
    public CouponProgramsView(@NonNull ViewGroup container) {
        // The container is looked up under the given root. If the layout lacks that id, every
        // later call works on a null container.
        this.programsContainer = (ViewGroup) container.findViewById(R.id.coupon_detail_programs_container);
    }

    /**
     * Sets the programs.
     *
     * @param programs the programs to display
     */
    public void setPrograms(@NonNull List<Program> programs) {
        // Copies the list so that later changes made by the caller do not alter what is bound.
        this.programs = new ArrayList<>(programs);
        bindPrograms();
    }

    private void bindPrograms() {
        // An empty list hides the whole section. Rows from an earlier bind stay in the container
        // but are not seen.
        if (!programs.isEmpty()) {
            programsContainer.setVisibility(View.VISIBLE);
            // Cleared before adding so that calling setPrograms again replaces the rows instead of
            // appending to them.
            programsContainer.removeAllViews();
            for (final Program program : programs ) {
                programsContainer.addView(createProgramView(program));
            }
        } else {
            programsContainer.setVisibility(View.GONE);
        }
    }

    private View createProgramView(@NonNull final Program program){
        // Inflated with the parent for layout params but not attached, because bindPrograms adds
        // it.
        View programView = LayoutInflater.from(programsContainer.getContext())
                .inflate(R.layout.coupon_view_program, programsContainer, false);

        final TextView title = (TextView) programView.findViewById(R.id.program_title);
        title.setText(program.getDisplayName());
        // The default promo color is passed as the fallback for the program's color string.
        title.setTextColor(GeneralUtil.convertStringToColor(programView.getContext(), program.color, R.color.commonDefaultPromo));

        TextView description = (TextView) programView.findViewById(R.id.program_description);
        // A null or empty description hides its line so no blank space is left.
        if (!StringUtils.isEmpty(program.description)) {
            description.setText(program.description);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        return programView;
    }

    /**
     * Gets visibility of the overall coupon program views.
     *
     * @return the visibility state
     */
    public int getVisibility() {
        // Before setPrograms is called, this returns the layout's own initial visibility.
        return programsContainer.getVisibility();
    }
}
