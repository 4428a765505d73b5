/*
 * Holds one dua's number string, title, a collection int and a selected flag, which the adapter
 * binds to the favourite checkbox. Only the selected flag can change after construction.
 */
package com.sollerix.hisnulmuslimurdu;

public class duaItem {
    private String mDuaNumber;
    private String mDuaTitle;
    private int mCollections;
    /**
     * Package-private, so code in this package can also set it without setSelected.
     */
    boolean isSelected;
    private boolean mFavChecked;

    public duaItem(String duaNumber, String duaTitle, int collections, boolean isSelected){
        mDuaNumber = duaNumber;
        mDuaTitle= duaTitle;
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
