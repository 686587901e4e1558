/*
 * Holds seven equipment strings: category, name, capacity, damage reduction, level, durability and
 * image. They are set once in the constructor and only read afterward through getters. The class
 * does no parsing or checks, so every value is kept exactly as passed, including null.
 */
package com.prineno.tst_nw2.Data;

public class DataEquipment {

    private String mCategory;
    private String mName;
    private String mCapacity;
    private String mDamageReduction;
    private String mLevel;
    private String mImage;
    private String mDurability;

    /**
     * The parameter order puts durability before image, which is not the order the fields are
     * declared in. Callers must pass them in this order, or the two values end up swapped.
     */
    public DataEquipment(String mCategory, String mName, String mCapacity, String mDamageReduction, String mLevel, String mDurability, String mImage) {
        this.mCategory = mCategory;
        this.mName = mName;
        this.mCapacity = mCapacity;
        this.mDamageReduction = mDamageReduction;
        this.mLevel = mLevel;
        this.mImage = mImage;
        this.mDurability = mDurability;
    }

    public String getmDurability() {
        return mDurability;
    }

    public String getmCategory() {
        return mCategory;
    }

    public String getmName() {
        return mName;
    }

    public String getmCapacity() {
        return mCapacity;
    }

    public String getmDamageReduction() {
        return mDamageReduction;
    }

    public String getmLevel() {
        return mLevel;
    }

    public String getmImage() {
        return mImage;
    }
}
