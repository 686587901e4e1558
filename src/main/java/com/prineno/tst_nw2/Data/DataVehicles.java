/*
 * Holds seven strings for one vehicle entry: image, name, description, max speed, health, map and
 * seats. All are stored as passed in the constructor and read through getters, so values such as
 * speed or seats stay as text. The class does no conversion or checks.
 */
package com.prineno.tst_nw2.Data;

public class DataVehicles {
    private String vehiclesImage;
    private String vehiclesName;
    private String description;
    private String maxSpeed;
    private String health;
    private String map;
    private String seats;



    public DataVehicles(String vehiclesImage, String vehiclesName,String description,String maxSpeed,String health,String map,String seats) {
        this.vehiclesImage = vehiclesImage;
        this.vehiclesName = vehiclesName;
        this.description = description;
        this.maxSpeed = maxSpeed;
        this.health = health;
        this.map = map;
        this.seats = seats;

    }

    /**
     * The lowercase v in getvehiclesImage differs from the other getters, so callers must use this
     * exact spelling.
     */
    public String getvehiclesImage() {
        return vehiclesImage;
    }

    public String getVehiclesName() {
        return vehiclesName;
    }

    public String getDescription() {
        return description;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getHealth() {
        return health;
    }

    public String getMap() {
        return map;
    }

    public String getSeats() {
        return seats;
    }
}
