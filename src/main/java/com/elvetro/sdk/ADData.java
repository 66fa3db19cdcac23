package com.elvetro.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.DateFormatUtils;
import com.elvetro.sdk.util.DistanceUtils;
import com.elvetro.sdk.util.Logger;
import com.elvetro.sdk.config.SdkConfig;
import com.elvetro.sdk.model.CSTransport;
import com.elvetro.sdk.model.CSUserInfo;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;

/**
 * The data wrapper class for tracking reports built by the SDK.
 */
public class ADData {

    private static final String TAG = "ADData";
    /**
     * Threshold in meters below which isEqual treats two first locations as the same place.
     */
    private static final float ONE_METER = 1; //one meter

    @SerializedName("data")
    private TrackingInfo data;
    public LocationReport.IAmHere iAmHere;
    public List<CSTransport> transport;

    @SerializedName("estimates")
    public List<Estimate> estimates = null;

    final String appId;
    final String tid;
    final DeviceConfig deviceConfig;
    final CSUserInfo customer;
    final Subscription subscription;
    final List<Destination> destinations;
    final TrackOrder startTrack;
    final TrackOrder stopTrack;
    final TrackOrder stopTrackAll;
    final TrackOrder cancelTrack;
    final TrackOrder cancelTrackAll;
    final List<LocationReport.Location> locations;
    final List<CustomerArrivalAck> acks;
    final LocationReport.BeaconWrapper beacons;
    final List<Trace> trace;

    /**
     * Set only by the story constructor; the tracking constructor leaves it null, so a report
     * holds either stories or tracking data.
     */
    final List<ADStory> stories;

    // Clock time at which this instance was created.
    final String requestClockTime;
    /**
     * Creates an instance of ADData holding tracking data.
     *
     * @param customer    The CSUserInfo object representing the customer.
     * @param subscription    The Subscription object.
     * @param destinations    A list of Destinations.
     * @param startTrack  The TrackOrder object for StartOrderTracking report.
     * @param stopTrack   The TrackOrder object for StopOrderTracking report.
     * @param stopTrackAll    The TrackOrder object for StopTrackingAllOrders report.
     * @param cancelTrack The TrackOrder object for CancelOrder report.
     * @param locations   The list of LocationReport.Location objects.
     * @param acks        The list of CustomerArrivalAck objects.
     */
    public ADData(String appId, String tid, CSUserInfo customer, Subscription subscription,
                  List<Destination> destinations,
                  TrackOrder startTrack, TrackOrder stopTrack, TrackOrder stopTrackAll,
                  TrackOrder cancelTrack, TrackOrder cancelTrackAll,
                  List<LocationReport.Location> locations, List<CustomerArrivalAck> acks,
                  List<LocationReport.BeaconIds> beaconIds, List<Trace> trace) {
        this.appId = appId;
        this.tid = tid;
        this.customer = customer;
        this.subscription = subscription;
        this.destinations = destinations;
        // Device state is sampled at construction time and stays fixed for the life of this
        // report.
        this.deviceConfig = getDeviceConfig();
        this.startTrack = startTrack;
        this.stopTrack = stopTrack;
        this.stopTrackAll = stopTrackAll;
        this.cancelTrack = cancelTrack;
        this.cancelTrackAll = cancelTrackAll;
        this.locations = locations;
        this.acks = acks;
        // An empty or null beacon list is stored as null, so beacons is never an empty wrapper;
        // isEqual relies on this to count zero beacons.
        if(beaconIds != null && beaconIds.size() > 0) {
            this.beacons = new LocationReport.BeaconWrapper(beaconIds);
        }
        else {
            this.beacons = null;
        }
        this.trace = trace;
        this.stories = null;

        this.requestClockTime = DateFormatUtils.getClockTime();
    }

    /**
     * Builds a story-only report; every tracking field is null, so methods that read locations
     * fall back to their error returns.
     */
    public ADData(String appId, String tid, List<ADStory> stories) {
        this.appId = appId;
        this.tid = tid;
        this.deviceConfig = getDeviceConfig();
        this.stories = stories;
        this.customer  = null;
        this.subscription  = null;
        this.destinations = null;
        this.startTrack = null;
        this.stopTrack = null;
        this.stopTrackAll = null;
        this.cancelTrack = null;
        this.cancelTrackAll = null;
        this.locations = null;
        this.acks = null;
        this.trace = null;
        this.beacons = null;

        this.requestClockTime = DateFormatUtils.getClockTime();
    }

    /**
     * Returns the current active network connection type.
     * @return an integer representing one of the connection types defined by
     * constants in the {@link ConnectivityManager} class, or -1 on error.
     */
    private static int getActiveNetworkType() {
        // Any failure, including a missing active network whose info is null, is caught and
        // reported as -1.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    SdkConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info.getType();
        } catch (Exception e) {
            Logger.log(String.format("%s: Error occurred while getting Active Network Type due to %s", TAG, e.toString()));
            return -1;
        }
    }

    /**
     * Returns the battery level from the sticky battery-changed broadcast.
     * @return the battery level, or -1 if it is not available.
     */
    private static float getBatteryLevel() {
        Context context = SdkConfig.getInstance().getContext();
        // Registering a null receiver only reads the sticky battery broadcast and leaves nothing
        // registered.
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryIntent != null) {
            // EXTRA_LEVEL is the raw level on the intent's scale, not a percentage; -1 means the
            // extra was absent.
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            Logger.log(String.format("%s: getBatteryLevel : %d", TAG, level));
            if (level >= 0 && scale > 0) {
                return level * 100f / scale;
            }
            return level;
        }

        return (float) -1;
    }

    /**
     * Returns the name of the Cell Carrier.
     * @return a String representing the Cell Carrier name.
     */
    private static String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) SdkConfig.getInstance().getContext().
                getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getNetworkOperatorName();
        } else {
            return null;
        }
    }

    /**
     * Creates and returns a {@link DeviceConfig} object that contains information
     * about the current device.
     * @return A populated {@link DeviceConfig} object with information about
     * the current device.
     */
    private static DeviceConfig getDeviceConfig() {
        DeviceConfig config = new DeviceConfig();
        SdkConfig sdkConfig = SdkConfig.getInstance();

        config.beacons = isBluetoothPossible();
        config.push = true;
        config.locationStatus = ActivityNames.isLocationEnabled()
                ? LocationStatus.LOCATION_ENABLED.status
                : LocationStatus.LOCATION_DISABLED.status;

        config.availableNetworks = getNetworkNames();
        config.backgroundRefresh = isBackgroundRefresh();
        config.batteryLevel = getBatteryLevel();
        config.signalStrength = getSignalStrength();
        config.deviceName = Build.DEVICE;
        config.deviceId = sdkConfig.getDeviceId();
        // Bluetooth LE support is checked first so an unsupported device reports "unsupported"
        // even if the adapter reads as on.
        boolean isBlEnabled = isBluetoothPossible();
        boolean isBtOn = isBluetoothAvailable();
        config.bluetoothState = !isBlEnabled ? "unsupported" : (!isBtOn ? "off" : "on");
        config.cellCarrier = getCarrierName();
        config.osVersion = Build.VERSION.RELEASE;
        String os;
        
        try {
            // The OS name is looked up by reflection on the field list of VERSION_CODES; any index
            // or reflection failure falls back to "Android".
            Field[] fields = Build.VERSION_CODES.class.getFields();
            os = fields[Build.VERSION.SDK_INT + 1].getName();
        } catch (Exception e) {
            os = "Android";
        }
        
        config.osName = os;
        config.deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        config.platform = "Android";
        config.sdkVersion = CSSession.getSDKVersion();
        Context context = sdkConfig.getContext();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                config.appVersion = packageInfo.versionName;
                // versionCode is formatted as a decimal string, so version 42 becomes "42".
                config.appBuildVersion = String.format("%d", packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "Package name not found.", e);
            }
        }

        return config;
    }

    /**
     * Returns a list of available networks.
     * @return A list of available networks
     */
    private static List<String> getNetworkNames() {
        List<String> networks = new ArrayList<String>();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    SdkConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

            // With no active network the list stays empty and is then filled with "unknown", so
            // the result is never empty.
            if (ni != null) {
                networks.add(ni.getTypeName());
            }
        } catch (Exception e) {
            Log.e(TAG, "getNetworkNames", e);
            Logger.log(String.format("%s: Error occurred while gettingNetworkNames due to %s", TAG, e.toString()));
            // After a failure "unknown" is added here, and the size check below then leaves it as
            // the only entry.
            networks.add("unknown");
        }
	
        if (networks.size() == 0) {
            networks.add("unknown");
        }

        return networks;
    }

    /**
     * Returns the Cellular signal strength in dBm. Returns 0 if signal strength
     * cannot be determined or if location is not enabled.
     * @return The Cellular signal strength in dBM.
     */
    @TargetApi(17)
    private static int getSignalStrength() {
        int signalStrength = 0;

        // Signal strength reads cell info only when location is enabled; otherwise it reports 0,
        // as for an unknown value.
        if (!ActivityNames.isLocationEnabled()) {
            return 0;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            try {
                TelephonyManager mTelephoneManager = (TelephonyManager) SdkConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
                List<CellInfo> list = mTelephoneManager != null ? mTelephoneManager.getAllCellInfo() : null;
                if (list != null) {
                    // Every GSM, CDMA or LTE cell overwrites the value, so the last matching cell
                    // in the list wins; other cell types are skipped.
                    for (CellInfo info : list) {
                        if (info instanceof CellInfoGsm) {
                            signalStrength = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
                        } else if (info instanceof CellInfoCdma) {
                            signalStrength = ((CellInfoCdma) info).getCellSignalStrength().getDbm();
                        } else if (info instanceof CellInfoLte) {
                            signalStrength = ((CellInfoLte) info).getCellSignalStrength().getDbm();
                        }
                    }
                    // A non-null list returns even when no cell matched, giving the initial 0.
                    return signalStrength;
                }
            } catch (NullPointerException e) {
                Logger.log(String.format("%s: Null Pointer Exception occurred",TAG));
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Returns true if the active network is not a mobile connection;
     * otherwise returns whether the device is connected to a network.
     */
    private static boolean isBackgroundRefresh() {
        // Also true when the type lookup failed and returned -1, since -1 is not TYPE_MOBILE.
        if(ConnectivityManager.TYPE_MOBILE != getActiveNetworkType()){
            Logger.log(String.format("%s: getActiveNetworkType() != ConnectivityManager.TYPE_MOBILE", TAG));
            return true;
        }
        return isNetworkConnected();
    }

    /**
     * Returns true if Bluetooth LE is available, false otherwise.
     * @return true if Bluetooth LE is available, false otherwise.
     */
    private static boolean isBluetoothAvailable() {
        Logger.log(String.format("%s: isBluetoothAvailable", TAG));
        BeaconManager beaconManager = BeaconManager.
                getInstanceForApplication(SdkConfig.getInstance().getContext());
        try {
            return beaconManager.checkAvailability();
        } catch (Exception e) {
            Logger.log(String.format("%s: Error occurred while checking bluetooth availability due to %s",
                    TAG, e.toString()));
            return false;
        }
    }

    /**
     * Returns true if this device supports Bluetooth LE, false otherwise.
     * @return true if this device supports Bluetooth LE, false otherwise.
     */
    @TargetApi(18)
    private static boolean isBluetoothPossible() {
        // Below API 18 Bluetooth LE is treated as unsupported without asking the package manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        Context context = SdkConfig.getInstance().getContext();
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Returns true if the device is currently connected to a network,
     * false otherwise.
     * @return true if the device is currently connected to a network,
     * false otherwise.
     */
    private static boolean isNetworkConnected() {
        Logger.log(String.format("%s: isNetworkConnected", TAG));
        boolean isConnected;
        try {
            ConnectivityManager cm = (ConnectivityManager) SdkConfig.getInstance().getContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            isConnected = (netInfo != null && netInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            Logger.log(String.format("%s: Exception Occurred", TAG));
            isConnected = false;
        }

        return isConnected;
    }

    /**
     * Returns the distance between this location and another location in meters.
     *
     * @param anotherLocationReport The other location to calculate the distance between.
     * @return The distance between this location and another location in meters.
     */
    public float distanceBetween(ADData anotherLocationReport) {
        String patternLog;
        Object[] args;
        try {

            // Compares only the first location of each report; an empty or null list lands in the
            // catch and yields Float.MAX_VALUE.
            if (anotherLocationReport != null) {
                return DistanceUtils.distanceBetween(locations.get(0), anotherLocationReport.locations.get(0));
            }
            else {
                patternLog = "%s: anotherLocationReport is null.";
                args = new Object[] { TAG };
            }
        } catch (Exception e) {
            patternLog = "%sError occurred while calculating distance..returning max value";
            args = new Object[] {TAG};
        }

        Logger.log(String.format(patternLog, args));
        // Float.MAX_VALUE doubles as "unknown", so callers comparing against a threshold treat
        // failures as far apart.
        return Float.MAX_VALUE;
    }

    /**
     * Return whether two ADData objects are equal.
     * @param anotherLocationReport An ADData object to compare with.
     * @return true if they are equal, false otherwise.
     */
    public boolean isEqual(ADData anotherLocationReport) {
        String log;
        Object[] logArgs;

        if(anotherLocationReport == null){
            log = "%s: anotherLocationReport is null.";
            logArgs = new Object[]{TAG};
            Logger.log(String.format(log, logArgs));
            return false;
        }

        // A null list counts as size 0, so null and empty location lists compare equal.
        int anotherLocSize = anotherLocationReport.locations != null ? anotherLocationReport.locations.size() : 0;
        int cachedLocationReportLocSize = locations != null ? locations.size() : 0;

        if (anotherLocSize != cachedLocationReportLocSize) {
            log = "%s: Location size is different.";
            logArgs = new Object[] {TAG};
            Logger.log(String.format(log, logArgs));
            return false;
        }

        if (anotherLocSize > 0) {

            float dist = DistanceUtils.distanceBetween(locations.get(0), anotherLocationReport.locations.get(0));
            if (dist > ONE_METER) {
                log = "%s: Distance between two locations is greater than 1 meter.";
                logArgs = new Object[] {TAG};
                Logger.log(String.format(log, logArgs));
                return false;
            }
        }

        int anotherLocBeaconsSize = anotherLocationReport.beacons != null ? anotherLocationReport.beacons.ids.size() : 0;
        int cachedLocationReportBeaconsSize = beacons != null ? beacons.ids.size() : 0;

        if (anotherLocBeaconsSize != cachedLocationReportBeaconsSize) {
            log = "%s: Beacon size is different.";
            logArgs = new Object[] {TAG};
            Logger.log(String.format(log, logArgs));
            return false;
        }

        if (anotherLocBeaconsSize > 0) {

            LocationReport.BeaconIds beaconIds = beacons.ids.get(0);
            LocationReport.BeaconIds anotherLocBeaconIds = anotherLocationReport.beacons.ids.get(0);

            // State matching ignores case, while ids must match element by element.
            if (!beaconIds.state.equalsIgnoreCase(anotherLocBeaconIds.state) ||
            !Arrays.equals(beaconIds.id, anotherLocBeaconIds.id)) {
             log = "%s: Beacon state or beacon id is different.";
             logArgs = new Object[] {TAG};
             Logger.log(String.format(log, logArgs));
             return false;
            }
        }

        return true;
    }

    /** returns time difference between two locations */
    public int timeDifferenceBetweenLocation(ADData anotherLocationReport) {
        String log;
        Object[] logArgs;

        try {
            if (anotherLocationReport != null) {
                LocationReport.Location anotherLocToCompare = anotherLocationReport.locations.get(0);
                LocationReport.Location locationToCompare = locations.get(0);
                return DateFormatUtils.timeDifference(locationToCompare.timestamp, anotherLocToCompare.timestamp);
            }
            else {
                log = "%s: Cannot calculate time difference because anotherLocationReport is null.";
                logArgs = new Object[] {TAG};
            }
        } catch (Exception e) {
            log = "%sError occurred..returning max value";
            logArgs = new Object[] {TAG};
        }

        Logger.log(String.format(log, logArgs));
        return Integer.MAX_VALUE;
    }
}
