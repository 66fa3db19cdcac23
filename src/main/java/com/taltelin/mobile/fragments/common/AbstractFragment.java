/*
 * Base fragment that handles dependency injection, layout inflation, bootstrap-event observation,
 * progress dialogs and action-bar hooks for its subclasses. onAttach runs injection and caches the
 * application's shared context object. onCreate, observeForBootstrap and onDestroyView then read
 * that cached object, so they rely on onAttach having run first. Subclasses customise behaviour by
 * overriding getLayoutId, onBootstrapRefreshed, updateActionBar and onKeyUp, whose defaults do
 * nothing or fall back to the superclass. The progress-dialog helpers share a single dialog
 * through the activity's fragment manager under one fixed tag.
 */
package com.taltelin.mobile.fragments.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.ui.CommonFragment;
import com.taltelin.mobile.ui.dialog.ProgressDialogFragment;
import com.taltelin.mobile.util.BootstrapNotifier;
import com.taltelin.mobile.util.log.Log;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract Fragment class with our global custom behavior.
 */
public abstract class AbstractFragment extends Fragment implements HasAndroidInjector, CommonFragment,
        TaltelinContextProvider {

    /**
     * Sentinel returned by the default getLayoutId; onCreateView compares against it to decide
     * whether to inflate a layout itself.
     */
    private static final int NO_LAYOUT_ID = -1;

    /**
     * Filled by Dagger member injection when a component exists for this fragment. It stays null
     * when injection in onAttach fails, and androidInjector() then falls back to the host
     * activity's injector.
     */
    @Inject
    @Nullable
    DispatchingAndroidInjector<Object> androidInjector;


    /**
     * Assigned in onAttach from the application context, so it is null before attachment.
     */
    private TaltelinContext taltelinContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this fragment's simple class name twice on the component looked up by class; a
        // subclass named CartFragment stores "CartFragment". Both calls need the context field set
        // in onAttach, which the lifecycle runs before onCreate.
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).
                setLastViewedFragment(getClass().getSimpleName());
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).
                setLog(getClass().getSimpleName());
    }

    /**
     * Subclasses override this to return a layout resource. The default -1 makes onCreateView
     * defer to Fragment's own onCreateView.
     */
    @LayoutRes
    protected int getLayoutId() {
        return NO_LAYOUT_ID;
    }

    /**
     * Inflates the layout from {@link #getLayoutId()} when a subclass provides one.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() != NO_LAYOUT_ID) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; attaching here as well would add it twice.
            return inflater.inflate(getLayoutId(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observation starts here rather than in onCreate because it binds to
        // getViewLifecycleOwner, which exists only after the view has been created.
        observeForBootstrap();
    }


    private void observeForBootstrap() {
        // getComponent may yield null when the context holds no bootstrap notifier; in that case
        // onBootstrapRefreshed is never called.
        BootstrapNotifier notifier = taltelinContext.getComponent(BootstrapNotifier.class);

        if (notifier != null && getView() != null) {
            Observer<BootstrapNotifier.STATUS> bootstrapRegisteredObserver = this::onBootstrapRefreshed;
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed,
            // and a recreated view registers afresh instead of stacking a second observer.
            notifier.getBootstrapSingleEvent().observe(getViewLifecycleOwner(), bootstrapRegisteredObserver);
        }
    }

    /**
     * If we have injected a BootstrapNotifier component in the current context,
     * this method will be called anytime the data is refreshed.
     */
    protected void onBootstrapRefreshed(BootstrapNotifier.STATUS status) {
        // NO-OP: Sub-class and override to refresh UI from synchronized data storage.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the action bar is refreshed when this fragment comes back into
        // view, for example after another fragment is popped off the back stack.
        updateActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes view-owned observers from both bootstrap streams. This includes the bootstrap
        // live data, which this class never observes itself, so subclasses that observe it with
        // the view owner are cleared too.
        BootstrapNotifier notifier = taltelinContext.getComponent(BootstrapNotifier.class);

        if (notifier != null && getView() != null) {
            notifier.getBootstrapSingleEvent().removeObservers(getViewLifecycleOwner());
            notifier.getBootstrapLiveData().removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        try {
            // Injection runs before super.onAttach. If no component is found, it throws
            // IllegalArgumentException, which is logged and swallowed so the fragment still
            // attaches, with androidInjector left null.
            // dagger-android 2.21's AndroidSupportInjection takes support fragments only: the same
            // lookup for an AndroidX fragment (parent fragments, the activity, the application).
            Object injector = getParentFragment();
            while (injector != null && !(injector instanceof HasAndroidInjector)) {
                injector = ((Fragment) injector).getParentFragment();
            }
            if (injector == null) {
                injector = getActivity() instanceof HasAndroidInjector ? getActivity() : requireActivity().getApplication();
            }
            ((HasAndroidInjector) injector).androidInjector().inject(this);
        } catch (IllegalArgumentException e) {
            Log.d("Android Injection",
                "Failed to find a component for " + getClass().getSimpleName() +
                ". This is only a problem if you wanted it to be injected.");
        }

        super.onAttach(context);

        // The application object must implement the context-provider interface, or this cast
        // throws ClassCastException.
        taltelinContext = ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext();
    }

    /**
     * Updates the Action Bar with the provided text.
     *
     * @param v String of the text for the new ActionBar
     */
    public void updateSupportActionBar(String v) {
        // Does nothing when the fragment is detached, when the host is not an AppCompatActivity,
        // or when the activity has no support action bar.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar()
                        .setTitle(v);
            }
        }
    }

    /**
     * Show progress dialog with given message. This method should be called on UI thread.
     *
     * @param message The message to show.
     */
    protected void showProgressDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The fixed "ProgressDialog" tag means a second show call, made while a dialog is already
        // present, keeps the existing dialog and its original message.
        if (fragmentManager.findFragmentByTag("ProgressDialog") == null) {
            ProgressDialogFragment pdFragment = ProgressDialogFragment.buildProgressDialogFragment(message, true);
            pdFragment.show(fragmentManager, "ProgressDialog");
        }
    }

    /**
     * Show progress dialog with given title, message and cancelable. This method should be called on UI thread.
     *
     * @param title      The dialog title.
     * @param message    The dialog text.
     * @param cancelable If true, then allow dialog to be cancelable.
     */
    protected void showProgressDialog(int title, int message, boolean cancelable) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("ProgressDialog") == null) {
            // Both strings are resolved after the activity check, because getString needs the
            // fragment to be attached.
            ProgressDialogFragment pdFragment = ProgressDialogFragment.buildProgressDialogFragment(
                    getString(title), getString(message), cancelable);
            pdFragment.show(fragmentManager, "ProgressDialog");
        }
    }

    /**
     * Show progress dialog with given message. This method should be called on UI thread.
     *
     * @param message The message to show, resource id.
     */
    protected void showProgressDialog(int message) {
        // The resource is resolved before the delegated overload checks the activity, so this
        // overload must be called while the fragment is attached.
        showProgressDialog(getString(message));
    }

    /**
     * Dismiss showing progress dialog. This method should be called on UI thread.
     */
    protected void hideProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Looks up the same tag the show helpers use; the cast expects that only a
        // ProgressDialogFragment is ever stored under that tag.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment)
                fragmentManager.findFragmentByTag("ProgressDialog");
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }

    /**
     * Verify that the current application process has a state appropriate to start a regular Service.
     * <p/>
     * Below Api level 24 starting a service is always allowed. From Api level 24 on, the app process
     * must be in the foreground.
     *
     * @return true if it's ok to startService, false otherwise.
     */
    protected boolean isRunningAppProcessValidToStartBackgroundService() {
        // Below API 24 this returns true without inspecting the process state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }

            /* Detect background started service crash on Api level >= 24 */
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        } else {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            // Uses the importance of the first entry in the running-process list; a lower
            // importance value ranks higher, so this is true for foreground or more important
            // processes and false when the list is null.
            return processes != null && processes.get(0).importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Null until onAttach has run.
        return this.taltelinContext;
    }

    /**
     * Subclasses should determine whether to override a default implementation of updating the action bar
     */
    @Override
    public void updateActionBar() {
    }

    /**
     * Subclasses should determine whether or not to handle onKeyUp() events
     * default to false where is not implemented in fragment
     *
     * @param keyCode key code of the key on which the user just touched
     * @param event   a KeyEvent
     * @return boolean whether event was handled or not
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false leaves the key event for the host to handle.
        return false;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // The returned injector chooses per call: it uses this fragment's own injector if
        // injection succeeded, otherwise the host activity's. requireActivity throws if the
        // fragment is detached. Only IllegalArgumentException is caught, so a host that does not
        // implement HasAndroidInjector raises ClassCastException.
        return obj -> {
            if (androidInjector != null) {
                androidInjector.inject(obj);
            } else {
                try {
                    ((HasAndroidInjector) requireActivity()).androidInjector().inject(obj);
                } catch (IllegalArgumentException e) {
                    Log.d("Android Injection",
                            "Failed to find a component for " + obj.getClass().getSimpleName()
                                    + ". This is only a problem if you wanted it to be injected.",
                            e);
                }
            }
        };
    }
}
