/*
 * Holds three strings (image URL, title and text) that are set once in the constructor. They are
 * read back only through the getters, and nothing in the class changes them afterward.
 */
package com.prineno.tst_nw2.Data;

public class Data {
    private String mImageUrl;
    private String mTitle;
    private String mtext;

    public Data(String mImageUrl, String mTitle,String mtext) {
        this.mImageUrl = mImageUrl;
        this.mTitle = mTitle;
        this.mtext = mtext;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getMtext() {
        return mtext;
    }
}
