/*
 * Holds one shopping item's name, UPC, Point location and distance, all mutable; each setter just
 * stores the value it is given.
 */
package com.taltelin.mobile.instore.utils

class ShoppingItem {
    var name = ""
        set(value) {
            field = value
        }
    var upc = ""
        set(value) {
            field = value
        }
    var location = Point(0.0, 0.0)
        set(value) {
            field = value
        }
    var distance: Double = 0.0
        set(value) {
            field = value
        }

    /**
     * Distance defaults to 0.0 when the caller omits it.
     */
    constructor(name: String, location: Point, upc: String, distance: Double = 0.0) {
        this.name = name
        this.location = location
        this.upc = upc
        this.distance = distance
    }

    /**
     * The UPC is left out of the printed form.
     */
    override fun toString(): String{
        return "name = $name | location: $location | distance: $distance"
    }
}
