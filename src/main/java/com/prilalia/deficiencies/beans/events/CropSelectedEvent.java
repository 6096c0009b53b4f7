/*
 * Event that CropsAdapter posts on a crop tap, carrying the crop's id.
 */
package com.prilalia.deficiencies.beans.events;

public class CropSelectedEvent {

    private final int id;

    public CropSelectedEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
