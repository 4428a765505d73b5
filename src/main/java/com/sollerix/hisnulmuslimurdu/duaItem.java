package com.sollerix.hisnulmuslimurdu;

public class duaItem {
    private String mDuaNumber;
    private String mDuaTitle;
    private int mCollections;
    /**
     * Package-visible; duaAdapter binds it to the favourite check box.
     */
    boolean isSelected;
    private boolean mFavChecked;

    public duaItem(String dua_num, String dua_tit, int mColl, boolean isSelect){
        mDuaNumber = dua_num;
        mDuaTitle= dua_tit;
        mCollections = mColl;
        this.isSelected = isSelect;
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
