/*
 * Holds a vehicle's license plate, make and model as plain strings, readable only through its
 * getters.
 */
package com.elvetro.sdk.model;

class Vehicle {
    private String licenseNumber;
    private String make;
    private String model;

    /**
     * Leaves all three fields null.
     */
    Vehicle() {}

    Vehicle(String license, String make, String model)  {
        this.licenseNumber = license;
        this.make = make;
        this.model = model;
    }

    public String getLicensePlate() {return this.licenseNumber;}

    public String getMake() {return this.make;}

    public String getModel() {return this.model;}
}
