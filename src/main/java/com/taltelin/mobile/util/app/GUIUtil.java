package com.taltelin.mobile.util.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.PluralsRes;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for common GUI tasks
 */
public class GUIUtil {

    /**
     * create and start indeterminate dialog
     * @param startingActivity activity that starts dialog
     * @param message message to show on dialog
     * @param onCancelListener (optional) - does the dialog cancel taps (net if null, then not cancelable)
     *
     */
    public static ProgressDialog createAndStartIndeterminateProgressDialog(final Activity startingActivity,
                                                                           final int message,
                                                                           final DialogInterface.OnCancelListener onCancelListener) {

        // The int is a string resource id resolved through the activity, not a literal message.
        return createAndStartIndeterminateProgressDialog(startingActivity, startingActivity.getString(message),
                                                         onCancelListener);

    }

    /**
     *
     * create and start indeterminate dialog
     * @param startingActivity activity that starts dialog
     * @param message message to show on dialog
     * @param onCancelListener (optional) - does the dialog cancel taps (net if null, then not cancelable)
     *
     */
    public static ProgressDialog createAndStartIndeterminateProgressDialog(final Activity startingActivity,
                                                                           final String message,
                                                                           final DialogInterface.OnCancelListener onCancelListener) {


        // Stays null when construction or show throws, so callers must null-check the returned
        // dialog before dismissing it.
        ProgressDialog progressDialog = null;
        try {

            progressDialog = new ProgressDialog(startingActivity);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // A null listener is the switch for a non-cancelable dialog; a back press or outside
            // tap then cannot dismiss it.
            if (onCancelListener == null) {
                progressDialog.setCancelable(false);
            }
            else {
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(onCancelListener);
            }

            progressDialog.show();
        }
        catch (final Exception e) {
            // Any failure, such as showing on a finishing activity, is logged at verbose level and
            // swallowed instead of rethrown.
            Log.v(startingActivity.getClass().getSimpleName(), "Error showing progress dialog", e);
            progressDialog = null;
        }

        return progressDialog;

    }

    /**
     * hides soft keyboard from view
     */
    public static void hideSoftKeyboard(final View activity, final int editTextViewId) {
        // The id is looked up under the given root view; a missing id yields null, which the
        // overload below ignores.
        hideSoftKeyboard(activity.findViewById(editTextViewId));
    }

    /**
     * hides soft keyboard from view
     */
    public static void hideSoftKeyboard(final View editText) {

        if (editText != null) {
            // The window token must be from an attached view; a detached view passes a null token
            // and nothing is hidden.
            final InputMethodManager imm = (InputMethodManager)editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * Shows the keyboard and puts focus on the specified view
     * @param view The view to show the keyboard on.
     */
    public static void showSoftKeyboard(View view) {
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager)view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is only a request; the input method may decline when the user did not
            // explicitly ask for input.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * do we have a valid value in the view?
     *
     * @param activity activity to look in
     * @param fieldid field to check for existence
     */
    @Deprecated
    public static void setTextInFieldIfExists(final View activity, final int fieldid, final String value) {
        final TextView field = (TextView)activity.findViewById(fieldid);
        if (field != null) {
            // Text is set even when the field is then hidden, so the old text never lingers.
            field.setText(value);
            // The literal text "null" counts as empty, so a string built from a null value still
            // hides the field.
            if ((value != null) && !value.equals("") && !value.equals("null")) {
                field.setVisibility(View.VISIBLE);
            }
            else {
                field.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set text and toggle visibility in field if condition successful
     * @param field text view to comform
     * @param text text value
     * @param condition true or false
     */
    public static void setTextAndVisibleInViewIfCondition(final TextView field,
        final String text, final boolean condition) {
        if (field != null) {
            // On a false condition only visibility changes; the previous text stays in the view.
            if (condition) {
                field.setText(text);
                field.setVisibility(View.VISIBLE);
            }
            else {
                field.setVisibility(View.GONE);
            }
        }
    }

    /**
     * toggle menu item title
     * @param menuItem menu iem is to be toggled
     * @param condition condition to check
     * @param trueResId title on true
     * @param falseResId title on false
     */
    public static void toggleMenuItemTitle(final MenuItem menuItem, final boolean condition, final int trueResId,
        final int falseResId) {
        if (menuItem != null) {
            menuItem.setTitle(condition ? trueResId : falseResId);
        }
    }

    /**
     * enabled or disable menu item
     * @param menuItem menu iem is to be enabled /disabled
     * @param enable enable or disable boolean
     */
    public static void toggleMenuItemDisplay(final MenuItem menuItem, final boolean enable) {
        if (menuItem != null) {
            menuItem.setVisible(enable);
        }
    }

    /**
     * enabled or disable menu item
     * @param menu menu
     * @param resId item to be enabled /disabled
     * @param enable enable or disable boolean
     */
    public static void toggleMenuItemDisplay(final Menu menu, final int resId, final boolean enable) {
        toggleMenuItemDisplay(menu.findItem(resId), enable);
    }

    /**
     * hide views if field is empty
     *
     * @param activity activity to use
     * @param value value of text to check
     * @param views views to hide or show
     */
    public static void hideViewsIfFieldEmpty(final View activity, final String value, final int... views) {
        hideViewsConditionally(activity, StringUtils.isEmpty(value), views);
    }

    /**
     * hide views if condition is true, show them otherwise
     *
     * @param activity activity to use
     * @param hide whether to hide the views
     * @param views views to hide or show
     */
    public static void hideViewsConditionally(@NonNull final View activity,
            final boolean hide, @IdRes final int... views) {
        // Ids not found under the root are skipped quietly by setVisibility.
        for (@IdRes  int id: views) {
            // GONE rather than INVISIBLE, so hidden views free their layout space.
            final int valueNotTrue = hide ? View.GONE : View.VISIBLE;
            setVisibility(activity.findViewById(id), valueNotTrue);
        }
    }

    /**
     * Simple method to make this more inline with other view manipulations.
     * @param view The view to change visibility of
     * @param visibility the visibility value
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets all the views with the desired visibility changes.
     * @param visibility The visibility to apply to all the views.
     * @param views The views.
     */
    public static void setVisibility(int visibility, @Nullable View... views) {
        // A null array is a no-op; null entries inside it are skipped one by one.
        if (views != null) {
            for (View view : views) {
                setVisibility(view, visibility);
            }
        }
    }

    /**
     * Sets the visibility of the passed in view. This is more in line with the other methods here.
     * @param view The view to change visibility of
     * @param visible is it visible or not
     */
    public static void setVisible(@Nullable View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Is the given view visible?
     * @param view The view to check for visibility.
     * @return If the view is VISIBLE, then true, else false.
     */
    public static boolean isVisible(@Nullable View view) {
        // INVISIBLE and GONE both count as not visible, as does a null view.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * this is for phone and tablet form factor
     * handles fragments and their tags to properly place on tablets or placed by themselves on phones.
     * NOTE: make sure that they are properly removed from activity and id's match what's on screen from caller
     * @param activity caller
     * @param primaryFragment primary fragment/button click fragment
     * @param secondaryFragment secondary - second fragment or replace
     *
     * */
    public static void setupFormFactorForDualPane(final FragmentActivity activity,
            final Fragment primaryFragment, final Fragment secondaryFragment) {
        final String tagPrimary = "Primary";
        final String tagSecondary = "Secondary";


        // Old Primary and Secondary fragments are removed first so a switch between one and two
        // panes never leaves a stale fragment under either tag.
        FragmentHelper.removeFragmentsByTag(activity, tagPrimary, tagSecondary);

        // check to see if we are a tablet or phone
        if (GUIUtil.isDualPane(activity)) {

            // On two panes each fragment gets its own container and tag.
            FragmentHelper.replaceFragmentInActivity(R.id.left_pane, activity,
                    primaryFragment, tagPrimary);

            FragmentHelper
                    .replaceFragmentInActivity(R.id.right_pane, activity,
                            secondaryFragment, tagSecondary);
        }
        else {
            // what's showing on the phone. show it.
            final Fragment phoneFragment = FragmentHelper.getFragmentByTag(activity, tagPrimary);

            // if it's showing, then swap it
            if ((phoneFragment != null) && primaryFragment.getClass().isInstance(phoneFragment)) {
                // On one pane both fragments share the Primary tag; if the primary's type is
                // already showing, the secondary takes its place, so repeated calls toggle between
                // them.
                FragmentHelper.replaceFragmentInActivity(activity,
                        secondaryFragment, tagPrimary);
            }
            else {
                FragmentHelper.replaceFragmentInActivity(activity,
                        primaryFragment, tagPrimary);
            }
        }
    }

    /**
     * check if we are a dual pane layout
     * @param activity activity to check
     * @return true if both the left and right panes exist
     */
    public static boolean isDualPane(final Activity activity) {
        final View leftFrag = activity.findViewById(R.id.left_pane);
        final View rightFrag = activity.findViewById(R.id.right_pane);
        // Both pane containers must be in the current layout; one alone counts as single pane.
        return (leftFrag != null) && (rightFrag != null);
    }


    /**
     * is a dialog fragment modal?  not all are
     * @param dialog dialog to check
     */
    public static boolean isDialogFragmentModalOnTablet(final AbstractDialogFragment dialog) {
        // Modal only when shown as a real dialog and the device is not small; an embedded fragment
        // has no dialog.
        return (dialog.getDialog() != null) && !(LayoutTypeSpecifications.isThisDeviceSmall(dialog.getActivity()));
    }


    /**
     * Convert a DP to PX.
     * @param context - the current context.
     * @param dp - the DP to convert.
     * @return the pixel value.
     */
    @Px
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds up, so any nonzero dp gives at least one pixel; 3dp at density 1.5 is 4.5, giving
        // 5px.
        return (int) Math.ceil(dp * density);
    }

    /**
     * Converts PXs to DPs
     * @param context - the current context.
     * @param px - the PX to convert.
     * @return the DP value.
     */
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Also rounds up: 5px at density 1.5 is 3.33, giving 4dp, so a round trip can grow by one.
        return (int) Math.ceil(px / density);
    }

    /**
     * Returns the width of the display in DP units.
     * @param context A context to get display metrics from
     * @return Returns the width of the display in DP units
     */
    public static int getWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        // Adds 0.5 before the cast to round to nearest: 1080px at density 2.625 is 411.43, giving
        // 411.
        return (int) (dpWidth + 0.5f);
    }

    /**
     * Get the dimensions of teh devices screen.
     * @param context - the current context.
     * @return the device's screen dimensions.
     */
    public static Rect getScreenDimens(final Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taken from resource display metrics, so it may leave out system bars and differ from the
        // physical screen.
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Displays an exception's message in a toast.
     *
     * @param context The context.
     * @param ex The exception.
     */
    public static void displayMessage(Context context, @NonNull Exception ex) {
        // A null exception message is passed straight to the toast.
        displayMessage(context, ex.getMessage());
    }
    /**
     * Displays message in a toast.
     *
     * @param context The context.
     * @param message The message.
     */
    public static void displayMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Gravity with zero offsets centers the toast on screen.
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.show();
    }

    /**
     * Displays message in a toast.
     *
     * @param context The context.
     * @param messageId The message id.
     */
    public static void displayMessage(Context context, int messageId) {
        // The int is a string resource id, resolved before display.
        displayMessage(context, context.getString(messageId));
    }

    /**
     * Safely returns the TextView text as a String if possible
     * @param textView The view
     * @return the text as a string, or null if it's null.
     */
    public static String getText(TextView textView) {
        // Null comes back for a missing view or missing text; an empty field gives an empty
        // string.
        return (textView != null && textView.getText() != null) ? textView.getText().toString() : null;
    }

    /**
     * Sets the ImageView to Accent tint.
     * @param context The Context.
     * @param imageView The imageView.
     */
    public static void setImageViewTintToAccent(Context context, ImageView imageView) {
        // MULTIPLY keeps the drawable's shape and shading and tints it toward the accent color.
        imageView.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Same multiply tint as the accent version, with a mid grey for the disabled look.
     */
    public static void setImageViewTintToDisabled(Context context, ImageView imageView) {
        imageView.setColorFilter(context.getResources().getColor(R.color.material_grey_500), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Helper method to properly use String PrintF style formatting with Strings xml
     * @param context A valid context
     * @param resId the string id
     * @param quantity the quantity value
     * @param args any optional format strings
     * @return the formatted string using the strings.xml resource.
     */
    public static String getQuantityString(Context context, @PluralsRes int resId, int quantity, Object... args) {
        // Quantity picks the plural form and args fill its format placeholders, so the count
        // usually appears in both.
        return context.getResources().getQuantityString(resId, quantity, args);
    }
}
