package com.sollerix.hisnulmuslimurdu;

import android.os.Bundle;

/**
 * Lists every dua in dua_index the way fav lists the favourite ones. A tick sets or clears
 * dua_fav and the row stays.
 */
public class index extends fav {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.app_name));
    }

    @Override
    protected boolean isFavList() {
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
