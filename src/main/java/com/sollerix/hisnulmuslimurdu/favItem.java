/*
 * Holds one dua row's number, title, collections count and favourite flag. Only the flag can
 * change after construction, through setSelected, and favAdapter reads it to set each card's
 * checkbox.
 */
package com.sollerix.hisnulmuslimurdu;

public class favItem {
    private String mDuaNumber;
    private String mDuaTitle;
    private int mCollections;
    boolean isSelected;

    public favItem(String duaNumber, String duaTitle, int collections, boolean isSelected) {
        mDuaNumber = duaNumber;
        mDuaTitle = duaTitle;
        mCollections = collections;
        this.isSelected = isSelected;
    }

    public String getmDuaNumber() {
        return mDuaNumber;
    }

    public String getmDuaTitle() {
        return mDuaTitle;
    }

    public int getmCollections() {
        return mCollections;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
