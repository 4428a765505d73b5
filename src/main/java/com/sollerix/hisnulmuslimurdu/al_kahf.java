/*
 * Shows one surah as a column of cards built in code, each holding an optional ayat-number header
 * and the Arabic text. onCreate picks the table and title from the "Surah" extra, applies the Urdu
 * font and right-to-left layout, and brings the database file up to date. It then turns every row
 * into a card inside kahfLayout. Per-card state lives in four parallel arrays indexed by ayat
 * number. That number is also each card's view id, which is how the click listener finds its
 * entry. The options menu offers exit, favourites and reopening this screen.
 */
package com.sollerix.hisnulmuslimurdu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Builds one card per row of table al_kahf, or al_mulk for surah 2, indexed by the ayat number in
 * column 0.
 */
public class al_kahf extends AppCompatActivity {

    CardView[] card_kahf;
    LinearLayout kahfLayout, child;
    TextView[] arTextView;
    /**
     * True means the card is grey; every entry starts false, matching the green cards are created
     * with.
     */
    boolean[] isColor;
    TextView[] ayatNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_al_kahf);



        this.setTitle("18: \u0633\u0648\u0631\u06c3 \u0627\u0644\u06a9\u06c1\u0641");
        // surah passes 2 for al-Mulk; without the extra, or with 1, this is al-Kahf.
        String table = "al_kahf";
        // Any value other than 2 also falls through to al_kahf.
        if (getIntent().getIntExtra("Surah", 1) == 2) {
            table = "al_mulk";
            this.setTitle("67: \u0633\u0648\u0631\u06c3 \u0627\u0644\u0645\u0644\u06a9");
        }

        Calligrapher calligrapher=new Calligrapher(this);
        calligrapher.setFont(this,"fonts/mehr_nastaliq_web.ttf", true);
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        final Context context = getApplicationContext();
        // Size 111 allows ids 0 to 110; a row whose column 0 parses outside that range throws
        // ArrayIndexOutOfBoundsException when its card is stored.
        card_kahf = new CardView[111];
        arTextView = new TextView[111];
        ayatNum = new TextView[111];
        isColor = new boolean[111];

        kahfLayout = findViewById(R.id.kahfLayout);

        final DatabaseHelper myDatabaseHelper = new DatabaseHelper(this);
        try {
            // Replaces the file only if opening the helper in its constructor saw a newer
            // DB_VERSION.
            myDatabaseHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            myDatabaseHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            // Rethrows the same exception unchanged, so a failure here ends onCreate just as if it
            // were not caught.
            throw mSQLException;
        }

        Cursor result = myDatabaseHelper.showData(table);

        while (result.moveToNext()){
            // parseInt throws NumberFormatException if column 0 does not hold integer text.
            int id = Integer.parseInt(result.getString(0)); //ayat number
            String arabicTitle = result.getString(1);

            card_kahf[id] = new CardView(context);

            LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            card_kahf[id].setLayoutParams(cardParam);
            card_kahf[id].setRadius(10);
            card_kahf[id].setContentPadding(15, 15, 15, 15);
            card_kahf[id].setCardBackgroundColor(getResources().getColor(R.color.myGreen));
            card_kahf[id].setMaxCardElevation(15);
            card_kahf[id].setCardElevation(4);
            card_kahf[id].setUseCompatPadding(true);
            card_kahf[id].setPreventCornerOverlap(true);
            // The listener below reads this id back from v to index card_kahf and isColor.
            card_kahf[id].setId(id);
            card_kahf[id].setFocusableInTouchMode(false);

            card_kahf[id].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles per card: on the first tap of ayat 5, isColor[5] is false, so the
                    // card turns grey and the flag becomes true; the next tap restores green.
                    if(isColor[v.getId()]){
                        card_kahf[v.getId()].setCardBackgroundColor(getResources().getColor(R.color.myGreen));
                        isColor[v.getId()] = false;
                    }
                    else{
                        card_kahf[v.getId()].setCardBackgroundColor(getResources().getColor(R.color.new_design_grey));
                        isColor[v.getId()] = true;
                    }
                }
            });

            kahfLayout.addView(card_kahf[id]);

            child = new LinearLayout(context);
            // Reuses the card's MATCH_PARENT by WRAP_CONTENT params for the inner vertical layout.
            child.setLayoutParams(cardParam);
            child.setOrientation(LinearLayout.VERTICAL);
            card_kahf[id].addView(child);

            // A row with id 0 gets only its Arabic text, with no ayat-number label or divider.
            if (id != 0) {
                ayatNum[id] = new TextView(this);
                ayatNum[id].setId(id);
                ayatNum[id].setTextSize(20);
                ayatNum[id].setGravity(Gravity.CENTER_HORIZONTAL);
                ayatNum[id].setText("\u0622\u064a\u062a \u0646\u0645\u0628\u0631 : "+"\t"+id);
                ayatNum[id].setTextColor(getResources().getColor(R.color.colorBlack));
                ayatNum[id].setTag(id);
                Typeface urduFont = Typeface.createFromAsset(getAssets(), "fonts/mehr_nastaliq_web.ttf");
                ayatNum[id].setTypeface(urduFont);
                child.addView(ayatNum[id]);

                TextView separator = new TextView(this);
                separator.setBackgroundResource(R.color.gray_light);
                // A 3-pixel-high view with a light grey background acts as the divider under the
                // label.
                separator.setHeight(3);
                child.addView(separator);
            }

            arTextView[id] = new TextView(this);
            arTextView[id].setId(id);
            Typeface arabicFont = Typeface.createFromAsset(getAssets(), "fonts/MUHAMMADI_QURANIC.ttf");
            arTextView[id].setTypeface(arabicFont);
            arTextView[id].setPadding(10, 20, 10, 20);
            arTextView[id].setTextSize(35);
            arTextView[id].setGravity(Gravity.CENTER_HORIZONTAL);
            arTextView[id].setText(arabicTitle);
            arTextView[id].setTextColor(getResources().getColor(R.color.dark_blue));
            arTextView[id].setTag(id);
            child.addView(arTextView[id]);

        }
        // Both are closed once all cards are built; the views keep their text and need no open
        // cursor.
        result.close();
        myDatabaseHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.duas_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.exit:
                // Moves the task to the background, then ends the app's own process.
                Toast.makeText(al_kahf.this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                onDestroy();
                return true;
            case R.id.action_search:
                // Consumed here with no action.
                return true;
            case R.id.fav:
                startActivity(new Intent(al_kahf.this, fav.class));
                return true;
            case R.id.al_kahf:
                // The new instance gets no "Surah" extra, so it always shows al-Kahf even when
                // opened from al-Mulk.
                startActivity(new Intent(this, al_kahf.class));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // Called after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
