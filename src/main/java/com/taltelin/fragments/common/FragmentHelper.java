package com.taltelin.fragments.common;

import android.support.annotation.AnimRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taltelin.mobile.R;
import com.taltelin.mobile.util.log.Log;

/**
 * Static helpers for fragment transactions; every commit here is asynchronous unless
 * executePendingTransactions is called afterwards.
 */
public class FragmentHelper {

    private static final String LOG_TAG = FragmentHelper.class.getSimpleName();

    /**
     * These three tags are the ones getFragmentByType searches, in this order, before the untagged
     * lookup.
     */
    public static final String PRIMARY_FRAGMENT_TAG = "Primary";
    public static final String SECONDARY_FRAGMENT_TAG = "Secondary";
    public static final String TERTIARY_FRAGMENT_TAG = "Tertiary";

    /**
     * Retrieve the current fragment by tag.
     *
     * @param fragmentActivity Activity hosting the desired fragment.
     * @param tag Tag of the desired fragment
     * @return fragment or null
     */
    public static Fragment getCurrentFragment(FragmentActivity fragmentActivity,
            String tag) {

        FragmentManager frgManager = fragmentActivity.getSupportFragmentManager();

        // currentContentView is the top-most view or 
        // the view that's being displayed at any moment.
        Fragment currentContentView = frgManager.findFragmentByTag(tag);

        // findFragmentByTag already returns a Fragment or null, so this check only turns null into
        // null.
        if (currentContentView instanceof Fragment) {

            return currentContentView;
        }
        return null;

    }

    /**
     * Add a fragment to the activity.
     *
     * @param activity Activity to add the fragment to
     * @param fragment Fragment to add
     * @param tag Tag for the fragment in the transaction
     */
    public static void addFragmentToActivity(FragmentActivity activity, Fragment fragment, String tag) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Always uses R.id.content_container, so the activity layout must contain that view.
        transaction.add(R.id.content_container, fragment, tag);

        transaction.commit();
    }

    /**
     * Add a fragment to the activity.
     *
     * @param resId id to place the fragment in.
     * @param activity Activity to add the fragment to
     * @param fragment Fragment to add
     * @param tag Tag for the fragment in the transaction
     */
    public static void addFragmentToActivity(int resId, FragmentActivity activity, Fragment fragment,
            String tag) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(resId, fragment, tag);
        transaction.commit();
    }

    /**
     * Replace all the fragments in R.id.content_container with the provided fragment.
     *
     * @param activity Activity to operate on
     * @param newContentView Fragment to replace existing fragments with
     * @param tag Tag for the new fragment
     */
    public static void replaceFragmentInActivity(FragmentActivity activity, Fragment newContentView,
            String tag) {

        // Delegates with the default content container; callers needing another container use the
        // resId overload.
        replaceFragmentInActivity(R.id.content_container, activity, newContentView, tag);
    }

    /**
     * Replace all the fragments in R.id.content_container with the provided fragment.
     *
     * @param activity Activity to operate on
     * @param newContentView Fragment to replace existing fragments with
     * @param tag Tag for the new fragment
     * @param animIn entry animation for incoming fragment
     * @param animOut exit  animation for exiting fragment
     */
    public static void replaceFragmentInActivity(FragmentActivity activity,
            Fragment newContentView, String tag,
            @AnimRes int animIn, @AnimRes int animOut) {
        replaceFragmentInActivity(R.id.content_container, activity, newContentView, tag, animIn, animOut);
    }

    /**
     * Replace all the fragments in the given container with the provided fragment.
     *
     * @param newContentView Fragment to replace existing fragments with
     * @param activity Activity to operate on
     * @param tag Tag for the new fragment
     * @param resId id of the ViewGroup to place the fragment in.
     */
    public static void replaceFragmentInActivity(int resId, FragmentActivity activity,
            Fragment newContentView, String tag) {

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(resId, newContentView, tag);
        transaction.commit();
    }

    /**
     * Replace all the fragments in the given container with the provided fragment.
     *
     * @param newContentView Fragment to replace existing fragments with
     * @param activity Activity to operate on
     * @param tag Tag for the new fragment
     * @param resId id of the ViewGroup to place the fragment in.
     * @param animIn entry animation for incoming fragment
     * @param animOut exit  animation for exiting fragment
     */
    public static void replaceFragmentInActivity(int resId, FragmentActivity activity,
            Fragment newContentView, String tag,
            @AnimRes int animIn, @AnimRes int animOut) {

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The animations apply only to operations added after them, so they are set before the
        // replace.
        transaction.setCustomAnimations(animIn, animOut);
        transaction.replace(resId, newContentView, tag);
        transaction.commit();
    }

    /**
     * Places the given Fragment into the back stack and replaces the currently shown Fragment.
     * The new fragment is always tagged with PRIMARY_FRAGMENT_TAG.
     *
     * @param containerId The container to place the child Fragment into
     * @param currentFragment The currently showing Fragment
     * @param newFragment The Fragment to place in the back stack.
     * @param tag Tag for the new fragment.
     */
    public static void addNewFragmentToBackStack(int containerId, Fragment currentFragment,
            Fragment newFragment, String tag) {

        FragmentTransaction transaction = currentFragment.getFragmentManager().beginTransaction();
        // The tag parameter is ignored here; the new fragment is always tagged
        // PRIMARY_FRAGMENT_TAG, so the replaced fragment can be found again by that tag only if it
        // used the same one.
        transaction.replace(containerId, newFragment, PRIMARY_FRAGMENT_TAG);
        // A null back stack name means the entry can only be popped by position, not by name.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Places the given Fragment into the back stack and replaces the currently shown Fragment.
     *
     * @param containerId The id/viewgroup to place the Fragment into
     * @param fragManager Fragment manager that handles the fragments
     * @param newFragment The Fragment to place in the back stack.
     * @param tag Tag for the new fragment.
     */
    public static void addNewFragmentToBackStack(int containerId, FragmentManager fragManager,
            Fragment newFragment, String tag) {

        FragmentTransaction transaction = fragManager.beginTransaction();
        transaction.replace(containerId, newFragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Places the given Fragment into the back stack and replaces the currently shown Fragment.
     *
     *
     * @param containerId The container to place the child Fragment into
     * @param currentFragment The currently showing Fragment
     * @param newFragment The Fragment to place in the back stack.
     * @param tag Tag for the new fragment.
     */
    public static void addNewFragmentToBackStackWithTarget(int containerId,
                                                Fragment currentFragment,
                                                Fragment newFragment, String tag) {

        FragmentTransaction transaction = currentFragment.getFragmentManager().beginTransaction();
        // Request code 0 is the only value passed, so a target cannot tell different callers of
        // this helper apart by code.
        newFragment.setTargetFragment(currentFragment, 0);
        transaction.replace(containerId, newFragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Finishes a fragment.  Calling this will actually remove the fragment from the parent
     * Activity's FragmentManager and pop it off the back stack.
     */
    public static void finishFragment(Fragment fragment) {

        // The fragment must still be attached; a detached fragment has no manager and this line
        // throws.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Skipping the remove still commits an empty transaction and pops the back stack below.
        if (fragment.isAdded() && !fragment.isRemoving()) {
            // Whatever it's trying to finish may have been removed already, such as during an onDestroy event.  If the
            // fragment is currently being removed we shouldn't remove it again.  At any rate it's an error to remove a
            // fragment that is not part of a FragmentManager.
            try {
                transaction.remove(fragment);
            } catch (IllegalStateException ise) {
                // This is a problem, but generally shouldn't block work from continuing.
                Log.w(LOG_TAG, "Trying to remove a fragment that isn't added", ise);
            }
        }

        transaction.commit();
        // The pop runs after the remove is queued, so both the removal and the topmost back stack
        // entry go away.
        fragmentManager.popBackStack();
    }

    /**
     * Pops every entry off the activity's back stack and executes the pending transactions.
     */
    public static void removeAllFragments(FragmentActivity fragmentActivity) {
        // try to get back to the back home screen
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();

        // Each popBackStack call is only queued, so the count does not shrink during the loop and
        // one pop is queued per entry.
        for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); i++) {

            supportFragmentManager.popBackStack();

        }
        // Runs the queued pops now so callers see an empty back stack when this returns.
        supportFragmentManager.executePendingTransactions();
    }

    @Nullable
    public static Fragment getFragmentByTag(final FragmentActivity fragmentActivity, final String tag) {
        final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(tag);
    }

    public static void removeFragmentsByTag(final FragmentActivity fragmentActivity, final String ... tags) {
        final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        for (final String tag : tags) {
            Fragment frag = fragmentManager.findFragmentByTag(tag);
            if (frag != null) {
                // One transaction per tag; a tag with no fragment is skipped without logging.
                fragmentManager.beginTransaction().remove(frag).commit();
            }
        }
        // Forces the removals to finish before returning so later lookups by these tags return
        // null.
        fragmentManager.executePendingTransactions();
    }

    public static <T extends Fragment> T getFragmentByType(final FragmentActivity fragmentActivity,
            final Class<T> fragmentType) {
        // The trailing null searches for a fragment added without a tag; the first match of the
        // requested type wins.
        final String[] defaultTags = {PRIMARY_FRAGMENT_TAG, SECONDARY_FRAGMENT_TAG, TERTIARY_FRAGMENT_TAG, null};
        for (String tag : defaultTags) {
            final Fragment fragment = getFragmentByTag(fragmentActivity, tag);
            // Make sure we found a fragment of the right type.
            if (fragment != null && fragmentType.isInstance(fragment)) {
                // Unchecked cast, covered by the isInstance check above.
                return (T)fragment;
            }
        }
        return null;
    }
}
