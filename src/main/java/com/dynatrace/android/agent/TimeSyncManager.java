package com.dynatrace.android.agent;

import com.dynatrace.android.agent.comm.TimeSyncResponse;
import com.dynatrace.android.agent.data.Session;
import com.dynatrace.android.agent.data.TimeSyncInfo;
import com.dynatrace.android.agent.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Responsible for managing time sync (collection of time offset data on server)
 */
public class TimeSyncManager {

	/**
	 * Number of offsets collected before a result is computed; the median index below is 5 / 2 =
	 * 2, the middle of the sorted list.
	 */
	private static final int TS_REQUEST_COUNT = 5;
	/**
	 * Timer period in milliseconds between wake-ups of the event sender thread.
	 */
	private static final int TS_REQUEST_RATE = 200;

	private static final String TAG = Global.LOG_PREFIX + "TimeSyncManager";

	/**
	 * Whether client needs to do time synchronization
	 */
	private AtomicBoolean mForceTimeSync = new AtomicBoolean(false);

	/**
	 * Flag whether initial beacon is already sent
	 */
	private AtomicBoolean mInitBeaconDone = new AtomicBoolean(false);

	private Timer mtTimerTimeSync;

	private Thread eventSender;


	/**
	 * List of previous offsets for computing the timesync offset
	 */
	private List<Long> timeSyncOffsets = new ArrayList<Long>();


	/**
	 * Creates new TimeSyncManager
	 *
	 * @param eventSender thread notified periodically while the time sync is running
	 */
	TimeSyncManager(Thread eventSender) {
		this.eventSender = eventSender;
	}

	/**
	 * Called when new time sync response received
	 *
	 * @param t3 the response which was received
	 * @param t1 time sync response sent by beacon
	 * @return current offset
	 */
	TimeSyncInfo updateTimeSyncProcess(TimeSyncResponse t3, TimeSyncResponse t1) {
		TimeSyncInfo activeTimeSyncInfo = null;

		// Both timestamps at -1 mark a server error; sync ends at once with offset 0 and the
		// finished flag set.
		if (t3.t1 == -1L && t3.t2 == -1L) {
			// Timesync server error response. Marking finished and using a offset of 0.
			activeTimeSyncInfo = new TimeSyncInfo(0, true);
		} else {
			// Mean of the two deltas, e.g. (1000 - 900) + (1040 - 960) = 180, halved gives 90; the
			// cast truncates toward zero.
			long offset = (long) (((t3.t1 - t1.t1) + (t3.t2 - t1.t2)) / 2.0);

			// Guards the offset list against concurrent responses and against resetTimeSyncProcess
			// clearing it mid-use.
			synchronized (this) {
				timeSyncOffsets.add(offset);

				// Until five offsets exist this returns null and the timer keeps requesting more.
				if (timeSyncOffsets.size() >= TS_REQUEST_COUNT) {
					Collections.sort(timeSyncOffsets);

					// Only the first five sorted entries are used; any extra entries added
					// concurrently would shift the median.
					long median = timeSyncOffsets.get((int) TS_REQUEST_COUNT / 2);

					// calculate estimated variance
					long variance = 0;
					for (int index = 0; index < TS_REQUEST_COUNT; ++index) {
						long near = timeSyncOffsets.get(index) - median;
						near = near * near;
						variance += near;
					}
					// Mean squared distance from the median, e.g. offsets 10,11,12,13,50 give
					// (4+1+0+1+1444)/5 = 290.
					variance = variance / TS_REQUEST_COUNT;

					long sum = 0;
					long count = 0;
					for (int index = 0; index < TS_REQUEST_COUNT; ++index) {
						long near = timeSyncOffsets.get(index) - median;
						// Keeps offsets within one standard deviation of the median; the median
						// itself always passes, so count is never zero. In the example 50 (1444 >
						// 290) is dropped and the result is 11.5, rounded to 12.
						if (near * near <= variance) {
							sum += timeSyncOffsets.get(index);
							++count;
						}
					}
					double curOffset = (double) sum / (double) count;
					activeTimeSyncInfo = new TimeSyncInfo((long) Math.round(curOffset), false);
				}
			}
		}

		if (activeTimeSyncInfo != null) {
			// Any finished result clears the offsets, stops the timer and clears the force flag,
			// so the next sync starts fresh.
			resetTimeSyncProcess(true);
		}

		return activeTimeSyncInfo;
	}

	/**
	 * Starts a timer for requesting time sync information.
	 */
	synchronized void startTimeSyncTimer() {
		// start new timer only if it does not exist yet
		if (mtTimerTimeSync == null) {
			// start a timer which sends timesyncs if none are finished
			mtTimerTimeSync = new Timer();
			mtTimerTimeSync.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// notify requires holding the thread's monitor, otherwise
					// IllegalMonitorStateException is thrown.
					synchronized (eventSender) {
						eventSender.notify();
					}
				}
			}, 0, TS_REQUEST_RATE);
		}
	}

	/**
	 * Stops the time sync timer and resets all time sync flags and variables.
	 *
	 * @param forceTimeSync whether the time sync flag should be reset as well
	 */
	synchronized void resetTimeSyncProcess(boolean forceTimeSync) {
		// Clearing here drops any partial sample set, so a restarted sync never mixes offsets from
		// two runs.
		timeSyncOffsets.clear();
		mInitBeaconDone.set(false);

		if (mtTimerTimeSync != null) {
			// stop timer
			mtTimerTimeSync.cancel();
			// purge drops the cancelled task so the cancelled timer holds no reference to it.
			mtTimerTimeSync.purge();
			mtTimerTimeSync = null;
		}

		if (forceTimeSync) {
			// reset the time sync flag. Don't used when starting a new session.
			mForceTimeSync.set(false);
		}
	}

	/**
	 * Indicate the the com.dynatrace.android.agent.SessionManager has activated a new session.
	 *
	 * <p> This is to handle the time synchronisation. We distinguish the following cases:
	 * <ol>
	 * <li> If a previous session contained a server time then we don't need to sync on this call.
	 * <li> The first call to this method must be followed by an init beacon.
	 * <li> If there are more calls to this method before the init beacon is sent
	 * <p>then we restart the time sync when the beacon arrives.
	 *
	 * @param isInitBeaconDone set to true for the first call, in which case there must be a followup init beacon.
	 *                         <p>Set to false for subsequent calls prior to the init beacon being sent.
	 */
	void handleTimesyncStart(boolean isInitBeaconDone) {
		// Sync is needed only when the current session has no server time offset yet.
		mForceTimeSync.set(!Session.currentSession().hasServerTimeOffset);   // reset the time sync flag. Only used when starting a new session.
		if (mForceTimeSync.get()) {
			// need to sync
			mInitBeaconDone.set(isInitBeaconDone);
			if (mInitBeaconDone.get()) {
				startTimeSyncTimer();
			}

			if (Global.DEBUG) {
				Utility.zlogD(TAG, String.format("TimeSync started: mForceTimeSync=%b, mInitBeaconDone=%b", mForceTimeSync.get(), mInitBeaconDone.get()));
			}
		}
	}

	/**
	 * Whether client needs to do time synchronization
	 */
	boolean needTimeSync() {
		return (mForceTimeSync.get());
	}

	/**
	 * Whether client currently does the time synchronization process and thus if current session
	 * will miss the server time offset
	 */
	boolean isTimeSyncRunning() {
		// Running means both a sync is requested and the init beacon has gone out, i.e. the timer
		// may be active.
		return mInitBeaconDone.get() && mForceTimeSync.get();
	}

	/**
	 * Indicates the the init beacon has been sent. If the timesync request is enabled then start the
	 * timesync timer that will generate the timesync events.
	 *
	 * @param success true if the initbeacon was successfully sent.
	 */
	void initBeaconCompleted(boolean success) {
		if (mForceTimeSync.get()) {
			// A failed init beacon leaves the timer stopped; it starts only after a successful
			// beacon.
			mInitBeaconDone.set(success);
			if (mInitBeaconDone.get()) {
				startTimeSyncTimer();
			}
		}
	}
}
