/*
 * Holds one consumable row. ConsumablesFragment builds each one from the JSON keys image,
 * consumbaleName and consumbaleCapacite, and later reads the fields back to fill the detail
 * screen.
 */
package com.prineno.tst_nw2.Data;

public class DataConsumable {

    private String mImage;
    private String mConsumableName;
    private String mCapacite;

    /**
     * Arguments go in the order image, name, capacity, which matches the call in
     * ConsumablesFragment.ParseJson.
     */
    public DataConsumable(String mImage, String mConsumableName, String mCapacite) {
        this.mImage = mImage;
        this.mConsumableName = mConsumableName;
        this.mCapacite = mCapacite;
    }

    public String getmImage() {
        return mImage;
    }

    public String getmConsumableName() {
        return mConsumableName;
    }

    public String getmCapacite() {
        return mCapacite;
    }
}
