/*
 * Shows one of three sets of adhkar (morning, evening or after the obligatory prayer), chosen by
 * the int extra "Zikr", as a right-to-left list of cards. onCreate maps that flag to a table name
 * and title, prepares the database through DatabaseHelper, and builds one card per row holding the
 * repeat count, a separator line and the Arabic and Urdu texts. myTextFormat adds each text view
 * to the card layout kept in the field child, so it only works while onCreate's loop has a card
 * open. The options menu opens other screens, shares the app or exits, and Back returns to index.
 */
package com.sollerix.hisnulmuslimurdu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import me.anwarshahriar.calligrapher.Calligrapher;

public class zikr extends AppCompatActivity {

    int zikrFlag;
    /**
     * Running id for the text views, shared by all rows. It grows by one for each non-null Arabic
     * text and each non-null Urdu text, so it drifts away from the row id as rows are added.
     */
    int text_id = 0;
    private String zikrName;
    private String tableName;
    /**
     * Holds the repeat-count view of each row, indexed by the row id from column 0. onCreate sizes
     * it to the row count plus one, so valid indices run from 0 to the row count.
     */
    TextView [] zikrNum;
    TextView [] arText;
    TextView [] urText;


    private int mCounter = 33, tCounter = 33;

    LinearLayout topChild;
    LinearLayout parent;
    /**
     * The inner layout of the card being built. onCreate reassigns it for every row, and
     * myTextFormat appends to whatever it holds at the time of the call.
     */
    LinearLayout child;
    LinearLayout mp_parent;
    LinearLayout mp_child;

    CardView topCardView;
    CardView mpCard;
    CardView card;

    TextView [] zikr_count;
    TextView [] arabic_text;
    TextView [] urdu_text;
    SearchView searchView;


    Button btn;

    private Context mContext;
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikr);

        //Set Layout Direction

            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        //setCustomFont
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this,"fonts/mehr_nastaliq_web.ttf",true);


        //Get Specific Zikr
        Intent intent = getIntent();
        // The value -1 is returned when the intent carries no "Zikr" extra.
        zikrFlag = intent.getIntExtra("Zikr",-1);


        // Only flags 1, 2 and 3 pick a table; any other value, including -1, leaves tableName and
        // zikrName null.
        if (zikrFlag == 1) {
            tableName = "morning_azkar";
            zikrName = "صبح کے اذکار";
        } else if (zikrFlag == 2) {
            tableName = "evening_azkar";
            zikrName = "شام کے اذکار";
        } else if (zikrFlag == 3) {
            tableName = "prayer_azkar";
            zikrName = "فرض نماز کے بعد کے اذکار";
        }

        setTitle(zikrName);


        //Database Configuration
        parent = findViewById(R.id.zikr_parent);
        mContext = getApplicationContext();

        mDBHelper = new DatabaseHelper(this);

        // updateDataBase runs before the database is opened, and an IOException from it is turned
        // into an unchecked Error, so onCreate goes no further.
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }


        // The row count of this cursor sizes zikrNum before any row is read.
        Cursor c = mDBHelper.showData(tableName);


        zikrNum = new TextView[c.getCount() + 1];

        while (c.moveToNext()) {
            // Columns are read by position: 0 is the id, 2 is the Arabic text, 3 is the Urdu text
            // and 4 is the repeat count. Column 1 is not used. A null Arabic or Urdu text skips
            // that view.
            int id = c.getInt(0);
            String arabictext = c.getString(2);
            String urdutext = c.getString(3);
            int repeatCount = c.getInt(4);


            //Added Card Views
            card = new CardView(mContext);
            // One params object serves both the card and its inner layout: full width, with the
            // height wrapping the content.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            card.setLayoutParams(cardParams);
            card.setRadius(10);
            card.setCardBackgroundColor(Color.parseColor("#def5d6"));
            card.setMaxCardElevation(15);
            card.setCardElevation(9);
            card.setUseCompatPadding(true);
            card.setPreventCornerOverlap(true);


            //Added Linear Layout Inside Card View
            child = new LinearLayout(mContext);
            child.setLayoutParams(cardParams);
            child.setOrientation(LinearLayout.VERTICAL);

            // The card goes into the page first and the inner layout into the card, so the texts
            // added below appear in row order inside their own card.
            parent.addView(card);
            card.addView(child);

            //Added Zikr Detail Text Views

            zikrNum[id] = new TextView(mContext);
            zikrNum[id].setId(id);
            zikrNum[id].setTextSize(20);
            zikrNum[id].setGravity(Gravity.CENTER_HORIZONTAL);
            zikrNum[id].setText(repeatCount+"\t "+"مرتبہ" );
            zikrNum[id].setTextColor(getResources().getColor(R.color.colorBlack));
            zikrNum[id].setTag(id);

            // The Nastaliq font is loaded from assets again for every row.
            Typeface urduFont = Typeface.createFromAsset(getAssets(), "fonts/mehr_nastaliq_web.ttf");
            zikrNum[id].setTypeface(urduFont);

            child.addView(zikrNum[id]);


            // A 5-pixel gray bar divides the repeat count from the texts below it.
            TextView separator = new TextView(this);
            separator.setBackgroundResource(R.color.gray_light);
            separator.setHeight(5);
            child.addView(separator);

            //Added Zikr Text
            if (arabictext != null) {
                myTextFormat(arabictext,"ar",id);
                text_id++;
            }


            if (urdutext != null) {
                myTextFormat(urdutext,"ur",text_id);
                text_id++;
            }

        }
        // The cursor and helper are closed only after the loop, once every view has been built
        // from the rows.
        c.close();
        mDBHelper.close();
    }

    /**
     * Builds one centred, padded text view and appends it to child. "ar" gets the Quranic font at
     * size 30 in dark green. "ur" gets the Nastaliq font at size 25 in black. "ref" gets the
     * Nastaliq font at size 15 with the default colour. Any other value keeps the Quranic font
     * loaded first, with the default size and colour.
     */
    public void myTextFormat(String myText,String language,int id){
        TextView textView = new TextView(mContext);
        textView.setId(id);
        Typeface textFont = Typeface.createFromAsset(getAssets(), "fonts/MUHAMMADI_QURANIC.ttf");

        if(language == "ar"){

            textFont = Typeface.createFromAsset(getAssets(), "fonts/MUHAMMADI_QURANIC.ttf");
            textView.setTextSize(30);
            textView.setTextColor(Color.parseColor("#1B5E20"));
        }
        else if(language == "ur"){
            textFont = Typeface.createFromAsset(getAssets(), "fonts/mehr_nastaliq_web.ttf");

            textView.setTextSize(25);
            textView.setTextColor(Color.parseColor("Black"));
        }
        else if(language == "ref"){
            textFont = Typeface.createFromAsset(getAssets(), "fonts/mehr_nastaliq_web.ttf");
            textView.setTextSize(15);
        }
        textView.setTypeface(textFont);
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(myText);

        child.addView(textView);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // Inflates the same menu used by index. Returning true makes the menu show.
            super.onCreateOptionsMenu(menu);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.index_menu, menu);

            return true;
        }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every listed item returns true to mark the event handled. Other ids go to the
        // superclass.
        switch (item.getItemId()) {

            case R.id.play_store:
                Intent playstore = null;
                try {
                    // Opens the store listing. If starting the activity throws, a toast is shown
                    // instead.
                    playstore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.HisnulMuslimUrdu"));
                    startActivity(playstore);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Unable to Connect Try Again...",Toast.LENGTH_LONG).show();
                    e.printStackTrace();

                }
                return true;
            case R.id.al_kahf:
                // The surah screen reads the "Surah" extra: 1 here and 2 for the next item.
                Intent kahf = new Intent(mContext, surah.class);
                kahf.putExtra("Surah",1);
                startActivity(kahf);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            case R.id.al_mulk:
                Intent mulk = new Intent(mContext, surah.class);
                mulk.putExtra("Surah",2);
                startActivity(mulk);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            case R.id.morning_azkar:
                // A new zikr screen starts only when a different set is picked. Picking the one
                // already shown just consumes the event. The evening and after-prayer items below
                // work the same way.
                if(zikrFlag!=1) {
                    Intent morning = new Intent(mContext, zikr.class);
                    morning.putExtra("Zikr", 1);
                    startActivity(morning);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    return true;
                }
                return true;
            case R.id.evening_azkar:
                if(zikrFlag!=2) {
                    Intent evening = new Intent(mContext, zikr.class);
                    evening.putExtra("Zikr", 2);
                    startActivity(evening);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    return true;
                }
                return true;
            case R.id.after_prayer_azkar:
                if(zikrFlag!=3) {
                    Intent after_prayer = new Intent(mContext, zikr.class);
                    after_prayer.putExtra("Zikr", 3);
                    startActivity(after_prayer);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    return true;
                }
                return true;
            case R.id.fav:
                Intent favorites = new Intent(mContext, fav.class);
                startActivity(favorites);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            case R.id.action_search:
                // The search item is consumed with no action.
                return true;
            case R.id.app_share:
                try {
                    // Sends plain text with the app name and its store link through a chooser. Any
                    // exception is swallowed and the event still counts as handled.
                    Intent shareAppIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareAppIntent.setType("text/plain");
                    shareAppIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareMessage = "\n" + getResources().getString(R.string.app_name) + "\n\n";
                    shareMessage = shareMessage + "   https://play.google.com/store/apps/details?id=" + "com.HisnulMuslimUrdu" + "\n\n";
                    shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareAppIntent, "choose one"));
                } catch (Exception e) {
                }
                return true;
            case R.id.exit:
                // Shows the exit toast, moves the task to the background, then kills the process.
                String exit = getResources().getString(R.string.exit);
                Toast.makeText(this,exit, Toast.LENGTH_SHORT).show();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and starts index with the same slide animation used elsewhere,
        // instead of the default back behaviour.
        Intent intent = new Intent(this,index.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

    }
}
