/*
 * Plain holder of device, OS, network, location and app attributes. Its fields are package-private
 * and it has no methods, so code in the package reads and writes them directly.
 */
package com.elvetro.sdk;

import java.util.List;

class DeviceConfig {
    float batteryLevel;
    String deviceModel;
    String osName;
    String osVersion;
    List<String> locationProviders;
    int locationStatus;

    List<String> availableNetworks;

    float signalStrength;
    String bluetoothState;

    boolean push;
    boolean beacons;
    boolean backgroundRefresh;
    String platform;
    String appBuildVersion;
    String appVersion;
    String deviceId;
    String t_id;

    String cellCarrier;
    String deviceName;
    String sdkVersion;
}
