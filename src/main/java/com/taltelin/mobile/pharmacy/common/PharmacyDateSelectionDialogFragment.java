package com.taltelin.mobile.pharmacy.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.taltelin.mobile.util.log.Log;

import java.util.Calendar;
import java.util.Date;

public class PharmacyDateSelectionDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    //
    // Public Enums for Referring to Activity Hosting this fragment
    //
    public enum HostedActivity {
        NewTransferPrescription, EasyFill
    }

    //
    // Public Constants to be used as Keys in the Bundle
    //
    public static final String KEY_DATE = "keyDate";
    public static final String KEY_HOSTED_ACTIVITY = "KEY_HOSTED_ACTIVITY";


    //
    // Private Constants
    //
    private static final String LOG_TAG = PharmacyDateSelectionDialogFragment.class.getSimpleName();
    /**
     * With no default date, the birth date picker opens this many years before the current year,
     * e.g. 50 years back from the current year.
     */
    private static final int DEFAULT_BIRTH_YEAR_RELATIVE_TO_CURRENT_YEAR = -50;
    // Earliest selectable year, counted back from the current year
    private static final int MAXIMUM_YEARS_BACK_ALLOWED = 111;

    //
    // Protected Members Defaults - Useful for Unit Testing
    //
    protected Date defaultDate;
    protected String hostFeatureString;
    protected PharmacyDateSelectionDialogFragmentHost host;

    //
    // Private Members
    //
    private DatePickerDialog datePickerDialog;

    //
    // Public Interface to which the Host Activity must implement
    //
    public interface PharmacyDateSelectionDialogFragmentHost {
        public void onDateSelectedViaDatePickerDialog(Date selectedDate);
    }

    public static PharmacyDateSelectionDialogFragment buildDialogFragment(final Date initialDate) {
        PharmacyDateSelectionDialogFragment fragment = new PharmacyDateSelectionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(PharmacyDateSelectionDialogFragment.KEY_DATE, initialDate);
        // Both builders mark the host as NewTransferPrescription, so the birth date picker is what
        // is shown; only a host string other than this one gets the basic picker.
        args.putString(KEY_HOSTED_ACTIVITY, HostedActivity.NewTransferPrescription.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface
        try {
            // Keep the host callback so we can send the selected date to
            // the host
            host = (PharmacyDateSelectionDialogFragmentHost) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            Log.e(LOG_TAG,
                    activity.toString() + " must implement PharmacyDateSelectionDialogFragmentHost");

            // The exception is thrown again so a host that does not implement the callback fails
            // at attach time, not later when a date is chosen.
            throw new ClassCastException(activity.toString()
                    + " must implement PharmacyDateSelectionDialogFragmentHost");
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Setup the DialogFragment for the date selection
     * 
     * 
     */
    @SuppressLint("NewApi")
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        extractDataFromBundle(savedInstanceState);
        return buildDatePickerDialog();
    }

    private void extractDataFromBundle(final Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The default date is read from the arguments only on first creation; after recreation
        // defaultDate keeps the value in the field. The host string is read from the arguments in
        // both cases, so missing arguments throw here.
        if (savedInstanceState == null) {
            if (args != null) {
                defaultDate = (Date) args.getSerializable(KEY_DATE);
            }
        }
        hostFeatureString = args.getString(KEY_HOSTED_ACTIVITY);
    }


    private Dialog buildDatePickerDialog() {
        // A null host string throws here; both builders always set it.
        if (hostFeatureString.equals(HostedActivity.NewTransferPrescription.toString())) {
            return buildDatePickerForBirthDateSelection();
        } else {
            return buildBasicDatePicker();
        }
    }


    /**
     * Creates the Date Picker Dialog to use for the birth date selection.
     * Starts 50 years prior to today when no default date is given, limits the
     * minimum date to 111 years back and sets the maximum date to today.
     * 
     * @return a Dialog to render the birth date picker
     */
    @SuppressLint("NewApi")
    private Dialog buildDatePickerForBirthDateSelection() {
        final Calendar calendar = Calendar.getInstance();

        // SetYear
        int year = 0;
        if (defaultDate == null) {
            year = calendar.get(Calendar.YEAR) + DEFAULT_BIRTH_YEAR_RELATIVE_TO_CURRENT_YEAR;
        } else {
            // The month and day come from this same calendar, so with no default date the picker
            // starts on today's month and day, moved back by the year offset.
            calendar.setTime(defaultDate);
            year = calendar.get(Calendar.YEAR);
        }
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Initialize Date Picker
        datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

        // Set the minimum date available on the picker
        final Calendar minDateCal = Calendar.getInstance();
        // Calendar months start at 0, so month 1 here is February: the minimum date is 1 February
        // of the year MAXIMUM_YEARS_BACK_ALLOWED back.
        minDateCal.set(minDateCal.get(Calendar.YEAR) - MAXIMUM_YEARS_BACK_ALLOWED, 1, 1);
        final Date minDate = minDateCal.getTime();
        datePickerDialog.getDatePicker().setMinDate(minDate.getTime());

        // Set the max date to today's date
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        // Hide the soft keyboard from opening up when the date picker
        // dialog is shown
        datePickerDialog.getDatePicker().setDescendantFocusability(
                DatePicker.FOCUS_BLOCK_DESCENDANTS);

        return datePickerDialog;
    }

    @SuppressLint("NewApi")
    private Dialog buildBasicDatePicker() {
        final Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        // Hide the soft keyboard from opening up when the date picker
        // dialog is shown
        datePickerDialog.getDatePicker().setDescendantFocusability(
                DatePicker.FOCUS_BLOCK_DESCENDANTS);

        return datePickerDialog;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month,
            final int dayOfMonth) {
        // The Calendar starts from the current time, so the hour, minute and second of the moment
        // of selection stay in the returned Date. The month passed in is already 0-based, as
        // Calendar expects.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        host.onDateSelectedViaDatePickerDialog(c.getTime());
    }
    
    /**
     * 
     * Builds an Date Picker Dialog for the Specify Prescriptions flow
     *
     */
    public static PharmacyDateSelectionDialogFragment buildDialogFragmentForNewTransPrescriptions(Date initialDate) {
        PharmacyDateSelectionDialogFragment fragment = new PharmacyDateSelectionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(PharmacyDateSelectionDialogFragment.KEY_DATE, initialDate);
        args.putString(KEY_HOSTED_ACTIVITY, HostedActivity.NewTransferPrescription.toString());
        fragment.setArguments(args);

        return fragment;
    }
}
