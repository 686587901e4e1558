/*
 * Holds seven weapon strings: category, name, damage, capacity, image, range and speed. They are
 * copied into the m-prefixed fields in the constructor and only read afterward. No value is
 * converted or checked, so numbers such as damage stay as the text given.
 */
package com.prineno.tst_nw2.Data;

public class DataWeapon {

    private String mCategory;
    private String mName;
    private String mDamage;
    private String mCapacity;
    private String mImage;
    private String mRang;
    private String mSpeed;

    /**
     * Image is the fifth argument, between capacity and rang. A caller that passes values in
     * field-name order would put them in the wrong slots.
     */
    public DataWeapon(String category, String name, String damage, String capacity, String image, String rang, String speed) {
        this.mCategory = category;
        this.mName = name;
        this.mDamage = damage;
        this.mCapacity = capacity;
        this.mImage = image;
        this.mRang = rang;
        this.mSpeed = speed;
    }

    public String getmCategory() {
        return mCategory;
    }

    public String getmName() {
        return mName;
    }

    public String getmDamage() {
        return mDamage;
    }

    public String getmCapacity() {
        return mCapacity;
    }

    public String getmImage() {
        return mImage;
    }

    public String getmRang() {
        return mRang;
    }

    public String getmSpeed() {
        return mSpeed;
    }
}
