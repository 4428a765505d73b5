/*
 * Shows one dua entry read from the local SQLite "duas" table. Each collection number gets its own
 * card with copy, number and share controls, followed by styled Arabic, translation, Urdu, notes
 * and reference text. Arabic rows flagged for audio also get a five-button player row. onCreate
 * builds every view in one pass over the cursor and fills parallel arrays, indexed by collection
 * or by audio slot; onClick later finds the right entries through each button's tag (the action)
 * and id (the array index). Audio plays from MP3 files in external storage, and a missing file is
 * fetched by the DownloadFile task after permission checks, which then re-enables that row's
 * buttons.
 */
package com.sollerix.hisnulmuslimurdu;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the click listener for every generated button and as the EasyPermissions callback
 * receiver, so all dynamic views and permission results route back into this activity's methods.
 */
public class test extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The tag is taken from MainActivity, so log lines from this screen appear under that class's
     * name.
     */
    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code given to EasyPermissions when the download dialog has to ask for storage
     * access.
     */
    private static final int WRITE_REQUEST_CODE = 300;
    /**
     * coll_text holds one hidden TextView per collection whose text is the plain copy of that
     * collection (title, every text block, separator) used by Copy and Share; topMidText shows the
     * collection number. Both are indexed by the zero-based collection index.
     */
    private TextView[] coll_text,topMidText;
    private SQLiteDatabase mDb;
    private DatabaseHelper mDBHelper;
    /**
     * Per-row values overwritten for every cursor row in onCreate; they only describe the row
     * being processed at that moment.
     */
    int line_num, coll_num;
    String dua_num, title, audio_file, arabic_text, translation_ur, urdu_text, notes, reference, audio_url;
    int audio_flag, total_lines;
    private Context mContext;
    /**
     * Copy, share and zikr arrays are indexed by collection. The five audio arrays are indexed by
     * audio slot, the value of arTextCount when the row was built, and each button's id equals
     * that index so onClick can find its own entries.
     */
    Button[] copyBtn, shareBtn, playBTN, pauseBTN, stopBTN, zikrBtn, audioShareBTN, audioDownloadBTN;
    Drawable copyIcon, shareIcon, zikrIcon, playICON, pauseICON, stopICON, downloadICON, shareICON, playICON_disable,
            pauseICON_disable, stopICON_disable, downloadICON_disable, shareICON_disable;
    /**
     * duaRef selects the rows to load; duaTitle is the screen title and the subject of shared
     * text.
     */
    String duaRef, duaTitle, separator;
    /**
     * The player most recently built in the Play branch of onClick; onBackPressed checks it and
     * stopMedia clears it when it releases that player.
     */
    MediaPlayer nowPlaying;
    /**
     * mp holds one player per audio slot; position keeps the saved playback position in
     * milliseconds for the same slot, so a rebuilt player can resume.
     */
    MediaPlayer[] mp;
    int[] position;
    /**
     * parent receives one card per collection. child always points at the current card's vertical
     * layout, and myTextFormat appends into whatever child holds, so text blocks must be added
     * after their card is created.
     */
    LinearLayout parent, mp_parent, child, topChild, mp_child;
    CardView topCardView, card, mpCard;
    /**
     * Counts rows with Arabic text. It is incremented before being used as a slot index, so the
     * first audio slot is 1 and slot 0 stays empty.
     */
    int arTextCount = 0;
    /**
     * Slot whose buttons onPostExecute refreshes after a successful download; set by the confirm
     * button of the download dialog.
     */
    int downloadID = 0;                                        //MP3 Download ID
    /**
     * audioFileName and url describe a single pending download. A later call to
     * download_permission overwrites both, and DownloadFile reads audioFileName when its
     * background work runs, not when it was queued.
     */
    private String audioFileName = "", url;     //MP3 Download
    /**
     * Running id given to each text block view made by myTextFormat, one per non-null text column
     * across all rows.
     */
    int text_id = 0;

    /**
     * Builds the whole screen synchronously. It reads the reference, title and collection count
     * from the launching Intent, sizes every array from that count, prepares the database, then
     * walks the cursor once, opening a new card whenever a row's collection number reaches the
     * next expected index. The count extra defaults to -1 when absent, and the arrays need a
     * non-negative size, so callers must always supply it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Applies the Nastaliq font to the activity's layout; views created later in code set
        // their own typeface in myTextFormat and on the number label.
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/mehr_nastaliq_web.ttf", true);
        // With the right-to-left direction, horizontal rows built below place their first child on
        // the right, so the order views are added in is mirrored on screen.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        parent = findViewById(R.id.newTest);  //LinearLayout
        mp_parent = findViewById(R.id.newTest);
        card = new CardView(this);
        child = new LinearLayout(this);
        mContext = getApplicationContext();

        //Receiving Duas(ref, title, collection) Data from the Intent
        Intent intent = getIntent();
        String refExtra = intent.getStringExtra("duaRef");
        String titleExtra = intent.getStringExtra("Title");
        // The collection count sizes every per-collection array, and twice the count sizes the
        // audio arrays.
        int coll_count = intent.getIntExtra("Collections", -1);

        //Setting Dua Refrence and Title
        duaTitle = titleExtra;
        setTitle(duaTitle);
        duaRef = refExtra;

        // Built from string resources and appended to the end of each collection's copy text, so
        // copied or shared text ends with the app name and link block.
        separator = "       ❀⊱┄┄┄┄┄┄┄┄┄┄┄⊰❀" + "\n" + getResources().getString(R.string.app_name) + "[" + getResources().getString(R.string.app_company_ur) + "]" + "\n" + getResources().getString(R.string.app_link);

        //Defining All Views
        copyBtn = new Button[coll_count];
        shareBtn = new Button[coll_count];
        zikrBtn = new Button[coll_count];

        // Audio slot indices come from arTextCount, which starts at 1, and the Play loop in
        // onClick visits slots up to arTextCount, so the total number of Arabic rows must stay
        // below coll_count * 2. For example, coll_count 3 gives arrays of length 6 and usable
        // slots 1 to 5.
        int buttonCount = coll_count * 2;
        coll_text = new TextView[coll_count];
        topMidText = new TextView[coll_count];

        // Audio buttons  for total collection count
        playBTN = new Button[buttonCount];
        pauseBTN = new Button[buttonCount];
        stopBTN = new Button[buttonCount];
        audioShareBTN = new Button[buttonCount];
        audioDownloadBTN = new Button[buttonCount];
        mp = new MediaPlayer[buttonCount];
        position = new int[buttonCount];
        Arrays.fill(position, 0);

        //setting Icons
        playICON = getResources().getDrawable(R.drawable.play);
        playICON_disable = getResources().getDrawable(R.drawable.play_disable);
        pauseICON = getResources().getDrawable(R.drawable.pause);
        pauseICON_disable = getResources().getDrawable(R.drawable.pause_disable);
        stopICON = getResources().getDrawable(R.drawable.stop);
        stopICON_disable = getResources().getDrawable(R.drawable.stop_disable);
        downloadICON = getResources().getDrawable(R.drawable.media_download);
        downloadICON_disable = getResources().getDrawable(R.drawable.media_download_disable);
        shareICON = getResources().getDrawable(R.drawable.media_share);
        shareICON_disable = getResources().getDrawable(R.drawable.media_share_disable);
        copyIcon = getResources().getDrawable(R.drawable.ic_copy);
        shareIcon = getResources().getDrawable(R.drawable.ic_share);
        zikrIcon = getResources().getDrawable(R.drawable.ic_zikr);

        // Database Creating or Updating if needed
        mDBHelper = new DatabaseHelper(this);
        try {
            // An IOException while refreshing the database becomes an uncaught Error, so the
            // screen never opens on a failed database.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        LinearLayout.LayoutParams lpCardView;
        LinearLayout.LayoutParams lpCollText;
        LinearLayout.LayoutParams lpchild;
        LinearLayout.LayoutParams lpAudioButton;
        LinearLayout.LayoutParams lpMpCard;

        int lineCount = 0;
        int col_count = 0;
        // Rows for this reference are read by column position 0 to 11. The loop relies on them
        // arriving ordered by collection number, starting at 1 with no gaps.
        Cursor c = mDBHelper.getData("duas", duaRef); // duas Table
        while (c.moveToNext()) {

            lineCount++;
            // Recorded so the last row can close the final collection's text with the separator.
            total_lines = c.getCount();
            line_num = c.getInt(0);
            dua_num = c.getString(1);
            title = c.getString(2);
            // Made zero-based so it can be compared with col_count, the index of the next card to
            // open.
            coll_num = c.getInt(3) - 1;
            audio_file = c.getString(4);
            audio_flag = c.getInt(5);
            arabic_text = c.getString(6);
            translation_ur = c.getString(7);
            urdu_text = c.getString(8);
            notes = c.getString(9);
            reference = c.getString(10);
            audio_url = c.getString(11);

            // Divide Arabic,Translation,FurtherNotes Duas by Collection No
            if (col_count == coll_num) {
                lpCardView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                card = new CardView(mContext);
                card.setLayoutParams(lpCardView);
                card.setRadius(10);
                card.setContentPadding(15, -20, 15, -5);
                card.setCardBackgroundColor(Color.parseColor("#def5d6"));
                card.setMaxCardElevation(15);
                card.setCardElevation(9);
                card.setUseCompatPadding(true);
                card.setPreventCornerOverlap(true);
                parent.addView(card);

                child = new LinearLayout(mContext);
                lpchild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                child.setLayoutParams(lpchild);
                child.setOrientation(LinearLayout.VERTICAL);
                // From here child is this card's inner layout; all later text blocks and audio
                // rows of the collection land in it until the next card replaces it.
                card.addView(child);

                //TopNav TextViews and Buttons
                topCardView = new CardView(mContext);
                lpCardView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 9);
                lpCardView.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                topCardView.setLayoutParams(lpCardView);
                topCardView.setRadius(50);
                topCardView.setContentPadding(0, -2, 0, 0);
                topCardView.setCardBackgroundColor(Color.parseColor("#acc2a5"));
                topCardView.setUseCompatPadding(true);
                topCardView.setPreventCornerOverlap(true);
                child.addView(topCardView);


                topChild = new LinearLayout(mContext);
                topChild.setGravity(Gravity.CENTER);
                topChild.setOrientation(LinearLayout.HORIZONTAL);
                topCardView.addView(topChild);

                // Setting Up TextViews
                lpCollText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
                // Hidden buffer: invisible and zero-sized, kept in the tree only to collect this
                // collection's text for Copy and Share. It begins with the title wrapped in
                // asterisks.
                coll_text[col_count] = new TextView(this);
                coll_text[col_count].setId(col_count);
                coll_text[col_count].setText("**" + title + "**" +"\n");
                coll_text[col_count].setVisibility(View.INVISIBLE);
                coll_text[col_count].setHeight(0);
                coll_text[col_count].setWidth(0);
                topChild.addView(coll_text[col_count]);


                // Setting Up Copy Text Button
                copyBtn[col_count] = new Button(this);
                copyBtn[col_count].setLayoutParams(lpCollText);
                // The id is the collection index, which onClick uses to pick the matching
                // coll_text buffer; text size 0 hides the label so only the icon shows.
                copyBtn[col_count].setId(col_count);
                copyBtn[col_count].setText("Copy " + duaRef + "_" + col_count);
                copyBtn[col_count].setTextSize(0);
                copyBtn[col_count].setCompoundDrawablesWithIntrinsicBounds(null, copyIcon, null, null);
                // The tag chooses the branch in onClick and must match a case label there exactly.
                copyBtn[col_count].setTag("Copy Text");
                copyBtn[col_count].setBackgroundDrawable(null);
                copyBtn[col_count].setOnClickListener(this);

                //Top Nav Text Number Text View
                topMidText[col_count] = new TextView(this);
                topMidText[col_count].setLayoutParams(lpCollText);
                topMidText[col_count].setId(col_count);
                // Shows the one-based collection number as two digits, e.g. coll_num 2 displays
                // "03".
                topMidText[col_count].setText(String.format("%02d", coll_num + 1));
                topMidText[col_count].setPaintFlags(topMidText[col_count].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                topMidText[col_count].setTextSize(22);
                topMidText[col_count].setGravity(Gravity.CENTER);
                topMidText[col_count].setTextColor(getResources().getColor(R.color.text_black));
                topMidText[col_count].setIncludeFontPadding(false);
                topMidText[col_count].setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pak_type_naskh.ttf"));

                // Setting Up Share Text Button
                shareBtn[col_count] = new Button(this);
                shareBtn[col_count].setLayoutParams(lpCollText);
                shareBtn[col_count].setId(col_count);
                shareBtn[col_count].setText("Share " + duaRef + " [_" + col_count + "]");
                shareBtn[col_count].setTextSize(0);
                shareBtn[col_count].setCompoundDrawablesWithIntrinsicBounds(null, shareIcon, null, null);
                shareBtn[col_count].setTag("Share Text");
                shareBtn[col_count].setBackgroundDrawable(null);
                shareBtn[col_count].setHeight(30);
                shareBtn[col_count].setOnClickListener(this);

                // Setting up Sub Elements of TopChild
                topChild.addView(copyBtn[col_count]);
                topChild.addView(topMidText[col_count]);
                topChild.addView(shareBtn[col_count]);

                // Opening a new card means the previous collection's text is complete, so its
                // buffer gets the separator here; the last collection is closed when the final row
                // is reached.
                if (col_count > 0) {
                    if (coll_text[col_count - 1] != null) {
                        coll_text[col_count - 1].append("\n" + "\n" + separator);
                    }
                }
                col_count++;
            }

            // An Arabic row adds its text to the buffer and as a visible view, and advances the
            // slot counter whether or not the row has audio.
            if (arabic_text != null) {
                coll_text[col_count - 1].append("\n" + arabic_text);
                myTextFormat(arabic_text, "ar", text_id);
                arTextCount += 1;
/*                 Audio Player ++ Play, Pause, Stop, Download, Share */
                if (audio_flag == 1) {
                    // Fixed per row; every button of this audio row gets it as id, and all later
                    // lookups for the row use it.
                    int arCount = arTextCount;
                    mpCard = new CardView(mContext);
                    lpMpCard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpMpCard.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    mpCard.setLayoutParams(lpMpCard);
                    mpCard.setRadius(80);
                    mpCard.setContentPadding(30, -10, 30, -10);
                    mpCard.setCardBackgroundColor(getResources().getColor(R.color.dark_gray));
                    mpCard.setMaxCardElevation(15);
                    mpCard.setElevation(4);
                    mpCard.setUseCompatPadding(true);
                    mpCard.setPreventCornerOverlap(true);
                    child.addView(mpCard);

                    mp_child = new LinearLayout(mContext);
                    LinearLayout.LayoutParams lpMpChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 15);
                    lpMpChild.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    mp_child.setLayoutParams(lpMpCard);
                    mp_child.setOrientation(LinearLayout.HORIZONTAL);
                    mpCard.addView(mp_child);

                    // Expected location of downloaded audio. The same folder and name pattern is
                    // built in onClick, myMedia and DownloadFile, so all of them must change
                    // together.
                    File mp3File = new File(Environment.getExternalStorageDirectory() + File.separator + "android/data/com.SolleRix.HisnulMuslimUrdu/" + audio_file + ".mp3");
                    lpAudioButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);

                    audioDownloadBTN[arCount] = new Button(this);
                    audioDownloadBTN[arCount].setLayoutParams(lpAudioButton);
                    audioDownloadBTN[arCount].setId(arCount);
                    // Each audio button carries the audio file name as hidden text (size 0);
                    // onClick reads it back to know which file to play, stop, download or share.
                    audioDownloadBTN[arCount].setText(audio_file);
                    audioDownloadBTN[arCount].setTextSize(0);
                    audioDownloadBTN[arCount].setTag("Download");
                    audioDownloadBTN[arCount].setBackgroundDrawable(null);
                    audioDownloadBTN[arCount].setWidth(0);

                    audioShareBTN[arCount] = new Button(this);
                    audioShareBTN[arCount].setLayoutParams(lpAudioButton);
                    audioShareBTN[arCount].setId(arCount);
                    audioShareBTN[arCount].setText(audio_file);
                    audioShareBTN[arCount].setTextSize(0);
                    audioShareBTN[arCount].setTag("Audio Share");
                    audioShareBTN[arCount].setBackgroundDrawable(null);
                    audioShareBTN[arCount].setWidth(0);

                    stopBTN[arCount] = new Button(this);
                    stopBTN[arCount].setLayoutParams(lpAudioButton);
                    stopBTN[arCount].setId(arCount);
                    stopBTN[arCount].setText(audio_file);
                    stopBTN[arCount].setTextSize(0);
                    stopBTN[arCount].setTag("Stop");
                    stopBTN[arCount].setBackgroundDrawable(null);
                    stopBTN[arCount].setWidth(0);

                    pauseBTN[arCount] = new Button(this);
                    pauseBTN[arCount].setLayoutParams(lpAudioButton);
                    pauseBTN[arCount].setId(arCount);
                    pauseBTN[arCount].setText(audio_file);
                    pauseBTN[arCount].setTextSize(0);
                    pauseBTN[arCount].setTag("Pause");
                    pauseBTN[arCount].setBackgroundDrawable(null);
                    pauseBTN[arCount].setWidth(0);

                    playBTN[arCount] = new Button(this);
                    playBTN[arCount].setLayoutParams(lpAudioButton);
                    playBTN[arCount].setId(arCount);
                    playBTN[arCount].setText(audio_file);
                    playBTN[arCount].setTextSize(0);
                    playBTN[arCount].setTag("Play");
                    playBTN[arCount].setBackgroundDrawable(null);
                    playBTN[arCount].setWidth(0);

                    // stopMedia on a still-empty slot only sets the idle icons: play enabled,
                    // pause and stop disabled. With the file present, download is turned off and
                    // share on; without it, play is then disabled as well, download on and share
                    // off.
                    if (mp3File.exists()) {
                        stopMedia(arCount, audio_file);
                        audioDownloadBTN[arCount].setCompoundDrawablesWithIntrinsicBounds(null, downloadICON_disable, null, null);
                        audioDownloadBTN[arCount].setEnabled(false);
                        audioShareBTN[arCount].setCompoundDrawablesWithIntrinsicBounds(null, shareICON, null, null);
                        audioShareBTN[arCount].setEnabled(true);
                    } else {
                        stopMedia(arCount, audio_file);
                        playBTN[arCount].setCompoundDrawablesWithIntrinsicBounds(null, playICON_disable, null, null);
                        playBTN[arCount].setEnabled(false);
                        audioDownloadBTN[arCount].setCompoundDrawablesWithIntrinsicBounds(null, downloadICON, null, null);
                        audioDownloadBTN[arCount].setEnabled(true);
                        audioShareBTN[arCount].setCompoundDrawablesWithIntrinsicBounds(null, shareICON_disable, null, null);
                        audioShareBTN[arCount].setEnabled(false);

                    }

                    audioDownloadBTN[arCount].setOnClickListener(this);
                    audioShareBTN[arCount].setOnClickListener(this);
                    stopBTN[arCount].setOnClickListener(this);
                    pauseBTN[arCount].setOnClickListener(this);
                    playBTN[arCount].setOnClickListener(this);

                    // Under the right-to-left direction this order puts download on the right and
                    // play on the left.
                    mp_child.addView(audioDownloadBTN[arCount]);
                    mp_child.addView(audioShareBTN[arCount]);
                    mp_child.addView(stopBTN[arCount]);
                    mp_child.addView(pauseBTN[arCount]);
                    mp_child.addView(playBTN[arCount]);

                }
                // Each text block consumes one id, so ids follow the order blocks appear on
                // screen.
                text_id += 1;
            }
            // Each remaining non-null column adds one line to the buffer and one styled view;
            // translation, Urdu text and notes share the Urdu style, and the reference gets the
            // smaller style.
            if (translation_ur != null) {
                coll_text[col_count - 1].append("\n" + translation_ur);
                myTextFormat(translation_ur, "ur", text_id);
                text_id += 1;
            }
            if (urdu_text != null) {
                coll_text[col_count - 1].append("\n" + urdu_text);
                myTextFormat(urdu_text, "ur", text_id);
                text_id += 1;
            }
            if (notes != null) {
                coll_text[col_count - 1].append("\n" + notes);
                myTextFormat(notes, "ur", text_id);
                text_id += 1;
            }
            if (reference != null) {
                coll_text[col_count - 1].append("\n" + reference);
                myTextFormat(reference, "ref", text_id);
                text_id += 1;
            }
            // The last row closes the final collection's buffer, since no further card will open
            // to do it.
            if (lineCount == total_lines) {
                coll_text[col_count - 1].append("\n" + "\n" + separator);
            }
        }
        // Everything after this works from the built views and arrays, so the cursor and helper
        // are closed once the pass ends.
        c.close();
        mDBHelper.close();
    }

    /**
     * Creates one text view styled by lang and appends it to the current card layout. lang is
     * compared with ==, which matches only the same string instance; callers pass the literals
     * "ar", "ur" and "ref", which are shared constants. Any other value keeps the Quranic font
     * with default size and colour. Example: "ur" gives 25sp black Nastaliq text.
     */
    public void myTextFormat(String text, String lang, int id) {
        Typeface textFont;
        TextView tv = new TextView(this);
        tv.setId(id);
        // Default typeface kept when lang matches none of the branches.
        textFont = Typeface.createFromAsset(getAssets(), "fonts/MUHAMMADI_QURANIC.ttf");
        if (lang == "ar") {
            textFont = Typeface.createFromAsset(getAssets(), "fonts/MUHAMMADI_QURANIC.ttf");

            tv.setTextSize(30);
            tv.setTextColor(Color.parseColor("#1B5E20"));

        } else if (lang == "ur") {
            textFont = Typeface.createFromAsset(getAssets(), "fonts/mehr_nastaliq_web.ttf");

            tv.setTextSize(25);
            tv.setTextColor(Color.parseColor("Black"));

        } else if (lang == "ref") {
            textFont = Typeface.createFromAsset(getAssets(), "fonts/mehr_nastaliq_web.ttf");
            tv.setTextSize(15);
        }
        tv.setTypeface(textFont);
        tv.setPadding(10, 10, 10, 10);
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.START);
        tv.setText(text);
        child.addView(tv);
    }


    /**
     * Dispatches on the tag. id is the array index the view was created with: the collection index
     * for copy and share buttons, the audio slot for the five audio buttons. A null tag becomes
     * "null" and matches no case.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        int i = 0;
        switch (String.valueOf(v.getTag())) {
            case "Copy Text":
                //Copy to Clipboard
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                // Copies the hidden buffer, which holds the whole collection as plain text, not
                // the visible styled views.
                clipboard.setText(coll_text[id].getText().toString());
                Toast.makeText(getApplicationContext(), "یہ دعا کلپ بورڈ پر کاپی ہو چکی ہے", Toast.LENGTH_SHORT).show();
                break;
            case "Share Text":
                //Share Text Intent
                Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
                txtIntent.setType("text/plain");
                // Shares the same buffer, with the dua title as the subject.
                String shareTxt = coll_text[id].getText().toString();
                txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, duaTitle);
                txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTxt);
                startActivity(Intent.createChooser(txtIntent, "Share via"));
                break;
            case "Play":
                //Audio Play
                //Checking For READ_EXTERNAL_STORAGE Permission
                int res = mContext.getPackageManager().checkPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        mContext.getPackageName());
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                }
                if (res == PackageManager.PERMISSION_GRANTED) {
                    // Only the play button of this slot is handled; the id and the view must
                    // belong together.
                    if (playBTN[id] == v) {
                        int mp_count = v.getId();

                        // The file name is read from the button's hidden text set when the row was
                        // built.
                        String audioToPlay = String.valueOf(playBTN[id].getText());
                        if (mp[mp_count] != null) {
                            // A player that is playing is paused, which saves its position, and
                            // is released; the slot then receives a newly built player.
                            if (mp[mp_count].isPlaying()) {
                                pauseMedia(mp_count);
                                mp[mp_count].release();
                                nowPlaying = mp[mp_count] = myMedia(audioToPlay, id);
                            } else if (!mp[mp_count].isPlaying()) {
                                // Pauses any other slot that is playing, covering slots 0 to
                                // arTextCount, the highest slot onCreate can have assigned, so
                                // starting this slot does not overlap another.
                                for (i = 0; i <= arTextCount; i++) {
                                    if (i != mp_count) {
                                        if (mp[i] != null) {
                                            if (mp[i] != null && mp[i].isPlaying()) {
                                                pauseMedia(i);
                                            }
                                        }
                                    }
                                }
                                // The player is rebuilt, but position keeps the value saved by the
                                // last pause, so playMedia resumes there. Example: paused at 12000
                                // ms gives position 12000, and the new player seeks to 12000
                                // before starting.
                                mp[mp_count].release();
                                nowPlaying = mp[mp_count] = myMedia(audioToPlay, id);
                                // The released player took its listener with it, so the completion
                                // handler is attached to the new one before it starts.
                                onMediaCompletion(mp_count);
                                playMedia(mp_count);
                            }
                        } else if (mp[mp_count] == null) {
                            for (i = 0; i <= arTextCount; i++) {
                                if (i != mp_count) {
                                    if (mp[i] != null) {
                                        if (mp[i] != null && mp[i].isPlaying()) {
                                            pauseMedia(i);
                                        }
                                    }
                                }
                            }
                            // On a slot's first Play its saved position is still 0, so playback
                            // starts at the beginning.
                            nowPlaying = mp[mp_count] = myMedia(audioToPlay, id);
                            onMediaCompletion(mp_count);
                            playMedia(mp_count);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permssion to read audio files from storage not granted.", Toast.LENGTH_SHORT).show();
                }
                break;
            case "Pause":
                //Audio Pause
                if (mp[id] != null) {
                    pauseMedia(id);
                    Toast.makeText(getApplicationContext(), "Pause", Toast.LENGTH_SHORT).show();
                }
                break;
            case "Stop":
                //Audio Stop
                String audiofile = String.valueOf(stopBTN[id].getText());
                if (mp[id] != null) {
                    stopMedia(id, audiofile);
                }
                break;
            case "Download":
                //Audio Download
                String audio = String.valueOf(audioDownloadBTN[id].getText());
                // Offers the download for this file; id becomes the slot refreshed after success.
                download_permission(audio, id);
                break;
            case "Audio Share":
                // Existence is checked at click time, so a file removed after the screen was built
                // falls back to the download prompt.
                String audioFile = String.valueOf(audioShareBTN[id].getText());
                File mp3 = new File(Environment.getExternalStorageDirectory() + File.separator + "android/data/com.SolleRix.HisnulMuslimUrdu/" + audioFile + ".mp3");
                if (mp3.exists()) {
                    //Audio Share Intent
                    Uri fileUri = FileProvider.getUriForFile(mContext, "com.sollerix.hisnulmuslimurdu.fileProvider", mp3);
                    Intent phoneShareIntent = new Intent(Intent.ACTION_SEND);
                    phoneShareIntent.setType("audio/mp3");
                    phoneShareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    phoneShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(phoneShareIntent, "Share: "));

                } else {
                    download_permission(audioFile, id);
                }
                break;
        }

    }

    /**
     * Expects a prepared player in the slot. It seeks to the saved position, starts, then sets the
     * playing state: play disabled, pause and stop enabled.
     */
    private void playMedia(int mp_count) {
        mp[mp_count].seekTo(position[mp_count]);
        mp[mp_count].start();
        playBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, playICON_disable, null, null);
        stopBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, stopICON, null, null);
        pauseBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON, null, null);
        pauseBTN[mp_count].setEnabled(true);
        playBTN[mp_count].setEnabled(false);
        stopBTN[mp_count].setEnabled(true);
    }

    /**
     * Pauses first and then reads the position, so the saved value is where playback actually
     * stopped; play is re-enabled for resuming.
     */
    private void pauseMedia(int mp_count) {
        mp[mp_count].pause();
        position[mp_count] = mp[mp_count].getCurrentPosition();
        playBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, playICON, null, null);
        stopBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, stopICON, null, null);
        pauseBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON_disable, null, null);
        pauseBTN[mp_count].setEnabled(false);
        playBTN[mp_count].setEnabled(true);
        stopBTN[mp_count].setEnabled(true);
    }

    /**
     * With a player in the slot it stops, releases, rebuilds a fresh player through myMedia and
     * resets the position to 0, so the next Play starts from the beginning. With an empty slot it
     * only sets the idle buttons, which onCreate uses for the initial state. The rebuild goes
     * through myMedia, which offers the download if the file is gone.
     */
    private void stopMedia(int mp_count, String audio_file) {
        if (mp[mp_count] != null) {
            mp[mp_count].stop();
            // Back must not ask the released player whether it plays.
            if (nowPlaying == mp[mp_count])
                nowPlaying = null;
            mp[mp_count].release();
            mp[mp_count] = myMedia(audio_file, mp_count);
            position[mp_count] = 0;
            Toast.makeText(getApplicationContext(), "Stop", Toast.LENGTH_SHORT).show();
        }
        playBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, playICON, null, null);
        stopBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, stopICON_disable, null, null);
        pauseBTN[mp_count].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON_disable, null, null);
        pauseBTN[mp_count].setEnabled(false);
        playBTN[mp_count].setEnabled(true);
        stopBTN[mp_count].setEnabled(false);
    }

    /**
     * Registers a completion handler on the slot's current player that resets the saved position
     * and returns the buttons to idle. The buttons are captured in locals, and mp_count can be
     * read inside the anonymous class because the parameter is never reassigned.
     */
    private void onMediaCompletion(int mp_count) {
        final Button pause = pauseBTN[mp_count];
        final Button play = playBTN[mp_count];
        final Button stop = stopBTN[mp_count];
        mp[mp_count].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The next Play starts from the beginning.
                position[mp_count] = 0;
                play.setCompoundDrawablesWithIntrinsicBounds(null, playICON, null, null);
                stop.setCompoundDrawablesWithIntrinsicBounds(null, stopICON_disable, null, null);
                pause.setCompoundDrawablesWithIntrinsicBounds(null, pauseICON_disable, null, null);
                pause.setEnabled(false);
                play.setEnabled(true);
                stop.setEnabled(false);
            }
        });
    }

    /**
     * Always returns a new player. It is prepared only when the file exists and both setup steps
     * succeed; a failure there shows a toast and leaves the player unprepared. A missing file
     * opens the download prompt and also returns an unprepared player.
     */
    private MediaPlayer myMedia(String audioToPlay, int mp_count) {

        MediaPlayer player = new MediaPlayer();
        File mp3 = new File(Environment.getExternalStorageDirectory() + File.separator + "android/data/com.SolleRix.HisnulMuslimUrdu/" + audioToPlay + ".mp3");
        if (mp3.exists()) {
            String path = "android/data/com.SolleRix.HisnulMuslimUrdu/" + audioToPlay + ".mp3";
            // A file Uri for the same path checked above, passed as the data source.
            final Uri myUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), path));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //Checking For READ_EXTERNAL_STORAGE Permission
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }
            //Setting MP Data Source
            try {
                player.setDataSource(getApplicationContext(), myUri);
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                Toast.makeText(getApplicationContext(), "You might not set the URI correctly! \n " + myUri, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // prepare() is synchronous, so the UI thread waits until the local file is ready
                // to play.
                player.prepare();
            } catch (IllegalStateException | IOException e) {
                Toast.makeText(getApplicationContext(), "You might not set the URI correctly! \n " + myUri, Toast.LENGTH_SHORT).show();
            }
        } else {
            download_permission(audioToPlay, mp_count);
        }
        return player;
    }

    // For Downloading mp3 Media
    private void download_permission(String file, int id) {
        // Shows the download dialog only when write access is already granted at call time;
        // otherwise it asks for it and shows a toast, and the user must tap again. On showing the
        // dialog, the file name and URL are stored in the shared fields that the download task and
        // the permission callback read later.
        int res = mContext.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName());
        int PermissioNSC = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //checking WRITE_EXTERNAL_STORAGE Permission
        if (PermissioNSC != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // If External Storage Write Permission Granted Download File external Storage Data
        if (res == PackageManager.PERMISSION_GRANTED) {
            audioFileName = file;
            // The URL is a fixed base plus the file name and ".mp3", the same name the file is
            // saved under.
            url = "https://media.example/download/duas-audio/" + audioFileName + ".mp3";
            new AlertDialog.Builder(this).setTitle("کیا آپ اس دعا کی آڈیو ڈاونلوڈ کرنا چاہتے ہیں؟")
                    .setMessage("اس دعا کی آڈیو آپ کی ڈیوائس میں موجو نہہں۔ کیا آپ اس دعا کی آڈیو ڈاونلوڈ کرنا چاہتے ہیں؟")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton("جی ہاں", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Storage availability is checked first; without it the download is
                            // not attempted.
                            boolean isSDPresent = CheckForSDCard.isSDCardPresent();
                            if (isSDPresent) {
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                if (EasyPermissions.hasPermissions(test.this, perms[0])) {
                                    // execute returns at once and onPostExecute runs later on this
                                    // UI thread, after this handler returns, so downloadID is set
                                    // in time even though it is assigned after the call.
                                    new test.DownloadFile().execute(url);
                                    downloadID = id;
                                } else {
                                    // When EasyPermissions reports no access, its request result
                                    // comes back through onRequestPermissionsResult, and
                                    // onPermissionsGranted starts the download.
                                    EasyPermissions.requestPermissions(test.this, getString(R.string.write_file), WRITE_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "SD Card not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .setNegativeButton("نہیں", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only writes a log line; the buttons keep their state.
                            Log.d("duas", "آڈیو ڈاونلوڈ نہیں کی گئی۔");
                        }
                    })
                    .show();
        } else {
            Toast.makeText(getApplicationContext(), "Permission not granted.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity; the request code is passed through unchanged and
        // those callbacks do not check it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts the download for the url field as last set by download_permission.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All requested permissions are granted

        new test.DownloadFile().execute(url);
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "Permission has been denied");
    }

    /**
     * Fetches one MP3 URL into the audio folder behind a progress dialog. The returned string
     * becomes the toast text, and isDownloaded tells onPostExecute whether to refresh the row's
     * buttons.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(test.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first URL passed to execute is used.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // The content length comes from the response header; URLConnection reports -1 when
                // it is unknown.
                connection.connect();

                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
                // The saved name comes from the shared audioFileName field, matching the path that
                // onCreate, myMedia and the share branch check.
                fileName = audioFileName + ".mp3";

                // Preferred Folder
                folder = Environment.getExternalStorageDirectory() + File.separator + "android/data/com.SolleRix.HisnulMuslimUrdu/";

                // Preferred Folder Exist or Not
                File directory = new File(folder);
                // The result of mkdirs is not checked; a folder that cannot be made surfaces when
                // the output stream opens and ends in the catch block.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Reads in 1 KB chunks. Progress uses the long total, so total * 100 cannot
                // overflow; e.g. fileLength 204800 after 51200 bytes gives 25. A length of 0 makes
                // the division throw, which goes to the catch block, and a length of -1 gives
                // negative percentages.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    Log.d(TAG, "Progress: " + (int) ((total * 100) / fileLength));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Set only after both streams closed without error, so a failed copy leaves it
                // false.
                isDownloaded = true;


            } catch (Exception e) {
                // Any failure, such as no network or a folder that cannot be written, ends here.
                // onPostExecute shows the returned text as a toast. The streams are closed and a
                // partly written file is deleted, so the row still offers the download.
                Log.e("Error: ", e.getMessage());
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException closeError) {
                    Log.e("Error: ", closeError.getMessage());
                }
                if (output != null)
                    new File(folder + fileName).delete();
                return "معذرت فائل ڈانلوڈ نہیں ہو سکی۔۔۔";
            }

            return "آڈیو فائل ڈاونلوڈ ہو چکی ہے";
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String message) {
            // The dialog is dismissed and the toast shown in both outcomes; on failure the method
            // returns before touching any buttons.
            progressDialog.dismiss();

            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            if (!isDownloaded)
                return;
            //Update Audio Button Icons
            playBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null, playICON, null, null);
            stopBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null, stopICON_disable, null, null);
            pauseBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON_disable, null, null);
            audioDownloadBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null, downloadICON_disable, null, null);
            audioShareBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null, shareICON, null, null);
            audioDownloadBTN[downloadID].setEnabled(false);
            audioShareBTN[downloadID].setEnabled(true);
            playBTN[downloadID].setEnabled(true);
        }
    }

    // Option Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.duas_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;

        // Each handled item returns true so the superclass does not process it again.
        switch (item.getItemId()) {
            case R.id.fav:
                i = new Intent(this, fav.class);
                startActivity(i);
                return true;
            // Opens the al_kahf screen with the same slide animation used when leaving this
            // screen.
            case R.id.al_kahf:
                i = new Intent(this, al_kahf.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_left_in,
                        R.anim.slide_left_out);
                return true;
            // A failure to start the store page is caught and reported with a toast.
            case R.id.play_store:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return true;
            // Shares the app name and store link as plain text; any exception here is ignored.
            case R.id.app_share:
                try {
                    Intent iShare = new Intent(Intent.ACTION_SEND);
                    iShare.setType("text/plain");
                    iShare.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
                    String shareBody = "\n" + getResources().getString(R.string.app_name) + "\n\n";
                    shareBody = shareBody + "   https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu\n\n";
                    iShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(iShare, "choose one"));
                } catch (Exception e) {
                }
                return true;
            // Sends the task to the back and kills the app's own process after the toast.
            case R.id.exit:
                Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                onDestroy();
                return true;
            // Items not listed fall back to the default handling.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a player that is still playing gets stopped and released. nowPlaying is the last
        // player started from onClick; onDestroy releases every player.
        if (nowPlaying != null) {
            if (nowPlaying.isPlaying()) {
                nowPlaying.stop();
                nowPlaying.release();
            }
        }
        // overridePendingTransition after finish sets the exit animation of this screen.
        finish();
        overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_left_out);
    }

    /**
     * Releases the player of every audio slot that has one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (MediaPlayer player : mp) {
            if (player != null)
                player.release();
        }
    }
}
