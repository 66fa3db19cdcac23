/*
 * Tracks activity lifecycle actions for monitoring. A process-wide singleton holds a map from an
 * activity key to its open LcAction, plus a vector of open actions in entry order whose last
 * element is the current action. Lifecycle callbacks call enterAction when an activity starts
 * loading, addEvent for intermediate lifecycle points and leaveAction to close it, while
 * enterAppStartAction and leaveAppStartAction bracket app start under one fixed key. Each LcAction
 * is parented by an auto user action, reused if one is already active, whose timer may be started
 * when the lifecycle action is left. Going to background or resetting lifecycle data force-closes
 * open actions, and a reset also bumps the session counter so keys built before it no longer
 * match.
 */
package com.dynatrace.android.app;

import android.app.Activity;
import android.content.Context;

import com.dynatrace.android.agent.ActionThreadLocal;
import com.dynatrace.android.agent.AdkSettings;
import com.dynatrace.android.agent.AppFgBgStateListener;
import com.dynatrace.android.agent.DTXActionImpl;
import com.dynatrace.android.agent.DTXAutoAction;
import com.dynatrace.android.agent.Global;
import com.dynatrace.android.agent.LcAction;
import com.dynatrace.android.agent.data.LcDataConstants;
import com.dynatrace.android.agent.data.Session;
import com.dynatrace.android.agent.intf.AppStateListener;
import com.dynatrace.android.agent.util.Utility;

import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The <b>LcContext</b> is a Lifecycle Context which holds Lifecycle data and helps to present Action to App Flow Analytics
 */
public final class LcContext {
    private static final String LOGTAG = Global.LOG_PREFIX + LcContext.class.getSimpleName();

    private static final String APPSTART_ACTION = "AppStartAction";
    private static final String LOADING = "Loading ";

    /**
     * Both collections are static but reassigned in init, so constructing another LcContext
     * discards every action the previous one still held.
     */
    private static HashMap<String, LcAction> actionMap;
    private static Vector<LcAction> actionVector;

    /**
     * Appended to every key by getId; resetLifecycleData increments it, so actions entered before
     * a reset are no longer found by leaveAction or addEvent.
     */
    private static AtomicLong sessionIdentifier;

    private LcCallbacks lifecycleCB = null;

    private static LcContext theInstance;

    /**
     * When false, the enter methods and addEvent return without recording, while the leave methods
     * still close whatever is already open.
     */
    private AtomicBoolean captureMode = new AtomicBoolean(true);
    private AtomicBoolean isForceClosing = new AtomicBoolean(false);

    /**
     * Reached only through getInstance when no instance exists; it runs with no context and
     * lifecycle off, so isLifecycleInEffect then returns false.
     */
    private LcContext()
    {
        init(null, false);
    }

    public LcContext(Context context, boolean inLifecycle)
    {
        init(context, inLifecycle);
        // The singleton is set only after init, and each call of this constructor replaces it and
        // resets the shared collections.
        theInstance = this;
    }

    public static LcContext getInstance()
    {
        if (theInstance == null) {
            theInstance = new LcContext();
        }
        return theInstance;
    }

    private void init(Context ctx, boolean lifecycleInEffect) {
        sessionIdentifier = new AtomicLong(0);

        actionMap = new HashMap<String, LcAction>();
        actionVector = new Vector<LcAction>();

        AdkSettings.getInstance().setContext(ctx);

        if (lifecycleInEffect) {
            lifecycleCB = new LcCallbacks();
            Session.startNewSessionIfNeeded();

            LcUtility.getInstance().registerAppStateListener(new AppStateTracker());
            LcUtility.getInstance().registerAppStateListener(new AppFgBgStateListener());
        } else {
            Utility.zlogW(LOGTAG, "Lifecycle data collection is NOT in effect");
        }
    }

    public final boolean isLifecycleInEffect()
    {
        // True exactly when init created the callbacks; otherwise getActivityLcCallbacks returns
        // null, so callers check this first.
        return (lifecycleCB != null);
    }

    public final boolean getCaptureMode() {
        return captureMode.get();
    }

    public final void setCaptureMode(boolean mode) {
        captureMode.set(mode);
    }

    public final LcCallbacks getActivityLcCallbacks() { return lifecycleCB; }

    public final synchronized void resetLifecycleData()
    {
        // Open actions are closed before the event sequence number is reset and the session
        // counter advanced.
        forceCloseActiveActions("resetLifecycle");

        Utility.resetEventSeqNum();
        sessionIdentifier.incrementAndGet();
    }

    public final LcAction getCurrentAction()
    {
        LcAction action = null;

        if (actionVector != null && (!actionVector.isEmpty())) {
            // The last element is the most recently entered action that has not yet been left.
            action = actionVector.lastElement();
        }
        return action;
    }

    final void enterAppStartAction() {
        if (!getCaptureMode()) {
            return;
        }

        // An already active auto action is reused, so the name and 0L only matter when a new one
        // is created; unlike activity actions, the timer here is started at entry rather than on
        // leave.
        DTXAutoAction aua =
                getAutoUserAction(LOADING +  AdkSettings.applName, 0L);
        LcAction la = LcAction.createAction(AdkSettings.applName, aua);
        la.setLcEventType(5);
        la.setApplicationName(AdkSettings.applName);
        actionMap.put(APPSTART_ACTION, la);
        actionVector.add(la);

        aua.startTimer(5000);
    }

    final void leaveAppStartAction(Activity currActivity)
    {
        String id = APPSTART_ACTION;
        // Removing under the fixed key means only the first call after enterAppStartAction does
        // anything; later calls find null and return.
        LcAction la = actionMap.remove(id);
        if (la != null) {
            la.setActivityName(currActivity.getClass().getSimpleName());
            leaveLcAction(la);
        }
    }

    public final void cleanUpAppStart(LcAction la) {
        // The app-start entry is removed whether or not it is la, and la is removed from the
        // vector in either case.
        LcAction lcA = actionMap.remove(APPSTART_ACTION);
        if (lcA != null) {
            if (lcA != la) {
                if (Global.DEBUG) {
                    Utility.zlogE(LOGTAG, "wrong lcAction in cleanUpAppStart");
                }
            }
        }
        actionVector.remove(la);
    }

    public final void cleanUpDisplay(LcAction la) {
        actionVector.remove(la);
    }

    final void enterAction(Activity currActivity, LcDataConstants.LcState lcState)
    {
        if (currActivity == null || !getCaptureMode()) {
            return;
        }

        // Example: class MainActivity with hashCode 12345 and session counter 0 gives the key
        // "MainActivity123450".
        String id = getId(currActivity);
        LcAction lcAction = actionMap.get(id);

        // If the activity already has an open action, for example onStart after onCreate, nothing
        // changes and the first event type stays.
        if (lcAction == null) {

            String actionName = currActivity.getClass().getSimpleName();
            DTXAutoAction aua = getAutoUserAction(LOADING + actionName, -1L);
            if (aua != null) {
                // stop any pending timeout while the activity is loading
                aua.cancelTimer();
            }
            lcAction = LcAction.createAction(actionName, aua);
            lcAction.setActivityName(actionName);

            // onActivityCreate marks type 6; resume, start and restart mark 26; any other state
            // leaves the type unset.
            switch (lcState) {
                case onActivityCreate:
                    /**
                     * onActivityCreate denotes the action entry
                     */
                    lcAction.setLcEventType(6);
                    break;
                case onActivityResume:
                    lcAction.setLcEventType(26);
                    break;
                case onActivityStart:
                    lcAction.setLcEventType(26);
                    break;
                case onActivityRestart:
                    lcAction.setLcEventType(26);
                    break;
                default:
                    break;
            }
            actionMap.put(id, lcAction);
            actionVector.add(lcAction);
        }
    }

    final void leaveAction(Activity currActivity, LcDataConstants.LcState lcState) {
        if (currActivity == null) {
            return;
        }
        String id = getId(currActivity);
        // A missing entry yields null, which leaveLcAction ignores.
        LcAction lcAction = actionMap.remove(id);
        leaveLcAction(lcAction);
    }

    private void leaveLcAction(LcAction lcAction) {
        if (lcAction != null) {
            // The action is left first, then its parent's timer is started, and only then is it
            // dropped from the vector.
            lcAction.leaveAction();
            startAutoUserActionTimer(lcAction);
            actionVector.remove(lcAction);
        }
    }

    final void addEvent(Activity currActivity, LcDataConstants.LcState lcState)
    {
        if (currActivity == null || !getCaptureMode()) {
            return;
        }

        String id = getId(currActivity);
        LcAction lcAction = actionMap.get(id);
        // Events of an activity without its own action attach to the most recently entered open
        // action, if any.
        if (lcAction == null) {
            lcAction = getCurrentAction();
        }

        if (lcAction != null) {
            lcAction.addChildEvent(lcState.toString());
        }
    }

    final String getId(Activity currActivity)
    {
        return  currActivity.getClass().getSimpleName() + currActivity.hashCode() + sessionIdentifier.get();
    }

    private DTXAutoAction getAutoUserAction(String actionName, long diffSec)
    {
        // 1st, check if an active auto user action exists, if none, create one
        DTXAutoAction uaa = DTXAutoAction.getAutoAction();
        if (uaa == null) {
            uaa = DTXAutoAction.createAutoAction(actionName, diffSec);
        }
        return uaa;
    }

    /**
     *  Start the timer if the para lcAction has a parentDTXAction that
     *  is DTXAutoAction created by LCContext
     * @param lcAction   the LcAction to check for start the action
     */
    private void startAutoUserActionTimer(LcAction lcAction) {
        if (lcAction == null) {
            return;
        }
        DTXActionImpl parent = lcAction.getParentAction();
        // The isInternalAutoAction check is what makes the cast to DTXAutoAction below valid.
        if (parent != null && parent.isInternalAutoAction()) {
            ((DTXAutoAction) parent).startTimerIfNeeded();
        }
    }

    private static class AppStateTracker implements AppStateListener
    {
        @Override
        public void onAppGoesFg()
        {
            if (Global.DEBUG) {
                Utility.zlogD(LOGTAG, AdkSettings.applName + " returns to fg");
            }

            // Coming to the foreground clears the flag that onAppGoesBg set.
            getInstance().isForceClosing.set(false);
        }

        @Override
        public void onAppGoesBg()
        {
            if (Global.DEBUG) {
                Utility.zlogD(LOGTAG, AdkSettings.applName + " goes into bg");
            }

            // The flag is set before closing, so isForceClosingActions already reads true while
            // the actions are being closed.
            getInstance().isForceClosing.set(true);
            getInstance().forceCloseActiveActions("GoingBg");
        }
    }

    public final void forceCloseActiveActions(String reason)
    {
        if (Global.DEBUG) {
            Utility.zlogD(LOGTAG, String.format("%s ... force closed actions due to %s", Thread.currentThread().getName(), reason));
        }

        // Closes the actions held by ActionThreadLocal and then all auto actions.
        ActionThreadLocal.closeAll();
        DTXAutoAction.closeAll();
    }

    public final boolean isForceClosingActions()
    {
        return isForceClosing.get();
    }
}
