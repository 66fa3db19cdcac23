package com.elvetro.sdk.model;

/**
 * An instance of this class holds user information and, optionally,
 * information about the user's vehicle.
 */

public class CSUserInfo {
    private String name;
    private String email;
    private String smsNumber;

    //
    // The vehicle object is optional and if it is null
    // it is assumed that it is not being used (so you don't have
    // empty strings all over the place).
    //
    private Vehicle vehicle;

    /**
     * Create an instance of CSUserInfo with only the user's name and information.
     *
     * @param name Full name of the user
     * @param email User's email
     * @param smsNumber User's phone number.
     */
    public CSUserInfo(String name, String email, String smsNumber) {
        // This constructor always leaves vehicle null, so all three vehicle getters return null.
        this.name = name;
        this.email = email;
        this.smsNumber = smsNumber;
        this.vehicle = null; // no vehicle information
    }

    /**
     * Create an instance of CSUserInfo with all vehicle information set.
     * @param name Full name of the user
     * @param email User's email
     * @param smsNumber User's phone number.
     * @param vehicleLicense License plate of the vehicle.
     * @param vehicleMake Manufacturer the person's car.
     * @param vehicleModel Model of the person's car.
     */
    public CSUserInfo(String name, String email, String smsNumber, String vehicleLicense, String vehicleMake, String vehicleModel) {
        this.name = name;
        this.email = email;
        this.smsNumber = smsNumber;
        // A Vehicle is always created here, even when all three vehicle arguments are null. In
        // that case the getters return null from the Vehicle fields rather than from the null
        // check.
        this.vehicle = new Vehicle(vehicleLicense, vehicleMake, vehicleModel);
    }

    /**
     * Get user's email.
     * @return the user's email address.
     */
    public String getEmailAddress() {
        return this.email;
    }

    /**
     * Get entire formatted name.
     * @return the user's full name.
     */
    public String getFullName() { return this.name; }


    /**
     * Get user sms number
     * @return the user's phone number
     */
    public String getSmsNumber() {
        return this.smsNumber;
    }

    /**
     * Get user vehicle license plate if any
     * @return the vehicle license plate of the user or null if none exists.
     */
    public String getVehicleLicensePlate() {
        // A null vehicle means no vehicle information at all. Each vehicle getter checks it before
        // delegating.
        if (this.vehicle == null) return null;
        return this.vehicle.getLicensePlate();
    }

    /**
     * Get user vehicle make.
     * @return the user's vehicle make or null if none exists.
     */
    public String getVehicleMake() {
        if (this.vehicle == null) return null;
        return this.vehicle.getMake();
    }

    /**
     *  Get user vehicle model.
     * @return the user's vehicle model or null if none exists.
     */
    public String getVehicleModel() {
        if (this.vehicle == null) return null;
        return this.vehicle.getModel();
    }
}
