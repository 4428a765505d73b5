/*
 * Builds a scrolling screen of dua cards from the database rows for the reference passed in the
 * intent. onCreate reads the cursor once. It opens a new card each time a row's collection number
 * reaches the count of cards built so far, and adds every text part both as a styled view and to a
 * hidden per-card text used by copy and share. Every generated button reports to onClick, which
 * picks the action from the button's tag and the row or card from its id. playMedia, pauseMedia,
 * stopMedia and myMedia keep each audio row's player, saved position and button icons in step. A
 * missing audio file leads through download_permission to a confirmation dialog and the
 * DownloadFile task, which saves the file and turns on that row's controls.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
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

import me.anwarshahriar.calligrapher.Calligrapher;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity that is also the click listener of every button it generates; the tag chooses the
 * action and the view id chooses the row or card.
 */
public class duas extends AppCompatActivity implements View.OnClickListener{
    /**
     * Values of the current cursor row, overwritten on each pass of the loop in onCreate; coll_num
     * is kept 0-based after subtracting 1 from the stored value.
     */
    int coll_num, line_num, total_lines, audio_flag;
    /**
     * Text columns of the current row; duaRef and duaTitle keep the intent extras, and duaTitle is
     * later used as the share subject.
     */
    String dua_num, title, audio_file, arabic_text, translation_ur,
            reference, notes, urdu_text, audio_url,duaRef;

    /**
     * The copy, share and zikr arrays are indexed by card number and sized by the Collections
     * extra; the five audio arrays are indexed by the running Arabic text count and sized five
     * times larger.
     */
    Button copyBtn[], shareBtn[],zikrBtn[], stopBTN[], pauseBTN[], playBTN[],
           audioShareBTN[], audioDownloadBTN[];
    /**
     * mp holds one player per audio row, created by myMedia; nowPlaying points at the player last
     * created from the Play button, and stopMedia clears it when it releases that same player.
     */
    MediaPlayer nowPlaying, mp[];
    /**
     * Loaded once in onCreate and shared by all rows; every state change sets an enabled or
     * disabled icon together with the matching setEnabled call.
     */
    Drawable playICON, playICON_disable, pauseICON, pauseICON_disable, copyIcon,
             stopICON, stopICON_disable, downloadICON, downloadICON_disable,
             shareICON, shareICON_disable, shareIcon, zikrIcon;
    /**
     * position[i] is the playback offset in milliseconds saved by pauseMedia for audio row i;
     * playMedia seeks to it, and stopMedia and completion set it back to 0.
     */
    int[] position;
    /**
     * parent is the layout from XML; card, child, mpCard and the other container fields always
     * refer to the most recently built card, so text views added by myTextFormat land in the
     * current card.
     */
    LinearLayout parent, mp_child, child, topChild;
    CardView card, mpCard, topCardView;
    /**
     * separator is appended to the hidden copy text after each dua; url is the download address
     * built by download_permission and read by the dialog's positive button.
     */
    String separator, duaTitle, url;
    Context mContext;
    /**
     * arTextCount counts Arabic texts seen so far and gives each audio row its index, starting at
     * 1; downloadID remembers the row of the running download; text_id numbers the generated text
     * views in order.
     */
    int arTextCount = 0, downloadID = 0, text_id = 0;
    /**
     * Base name of the audio file chosen for download; DownloadFile builds the saved file name
     * from it.
     */
    private String audioFileName = "";

    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;

    /**
     * Request code handed to EasyPermissions when it shows its own permission rationale.
     */
    private static final int WRITE_REQUEST_CODE = 300;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Holds the int lastActivity extra: 1 sends Back to the favourites screen, any other value,
     * including the default 0, to the index screen.
     */
    private int lastActivityFlag;

    /**
     * coll_text holds one invisible, zero-sized view per card whose text gathers the whole dua for
     * Copy Text and Share Text; topMidText shows the card number in the header.
     */
    private TextView coll_text[], topMidText[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duas);
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/mehr_nastaliq_web.ttf", true);

        // Lays out the window right to left, which also affects the horizontal header and audio
        // rows built below.
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        mContext = getApplicationContext();
        parent = findViewById(R.id.duasActivity);
        Intent intent = getIntent();
        // duaRef selects the rows to load, Title becomes the action bar title and share subject,
        // and Collections gives the card count used for array sizes.
        String refString = intent.getStringExtra("duaRef");
        String titleString = intent.getStringExtra("Title");
        int coll = intent.getIntExtra("Collections",-1);

        lastActivityFlag = intent.getIntExtra("lastActivity",0);

        duaTitle = titleString;
        setTitle(titleString);
        duaRef= refString;

        //*************************************************
        //*******My Custom Separator for Duas*************
        //*************************************************
        separator = "       ❀⊱┄┄┄┄┄┄┄┄┄┄┄⊰❀\n" +
                getResources().getString(R.string.app_name) +
                "[" + getResources().getString(R.string.app_company_ur) + "]\n" +
                getResources().getString(R.string.app_link);
        //*************************************************
        //*************************************************
        //*************************************************

        copyBtn = new Button[coll];
        shareBtn = new Button[coll];
        zikrBtn = new Button[coll];

        coll_text = new TextView[coll];
        topMidText = new TextView[coll];

        // Audio slots are five per card because their index is the Arabic text count, which can
        // exceed the card count. For example, 3 cards give 15 slots, indices 0 to 14; index 0 is
        // never used, since the count is raised before it is read.
        audioShareBTN = new Button[coll * 5];
        audioDownloadBTN = new Button[coll * 5];
        playBTN = new Button[coll * 5];
        pauseBTN = new Button[coll * 5];
        stopBTN = new Button[coll * 5];
        mp = new MediaPlayer[coll * 5];
        position = new int[coll * 5];
        // Every row starts from 0 ms until pauseMedia stores a position for it.
        Arrays.fill(position, 0);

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


        // updateDataBase runs before the database is opened, and an IOException becomes an Error,
        // so onCreate cannot go on after a failed update.
        mDBHelper = new DatabaseHelper(this);
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // A failure to open is rethrown unchanged; the rows themselves are read through
            // mDBHelper.getData, not through mDb.
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }


        // count is the number of cards built so far, line the 1-based row number, and currColl the
        // card that this row's text parts are appended to.
        int count=0, line =0, currColl = 0;
        // The loop relies on row order. The first row must have stored collection 1, and each
        // later card opens only when a row's stored collection equals the card count plus one.
        // Rows with any other value add their texts to the current card.
        Cursor res =  mDBHelper.getData("duas", refString);
        while (res.moveToNext()) {
            line++;
            // Gives the same value on every pass; it is read here so the last-row check at the end
            // of the loop can compare line against it.
            total_lines = res.getCount();
            line_num = res.getInt(0);
            dua_num = res.getString(1);
            title = res.getString(2);
            // Stored collection numbers are 1-based; subtracting 1 makes them comparable with the
            // 0-based card count.
            coll_num = res.getInt(3)-1;
            audio_file = res.getString(4);
            audio_flag = res.getInt(5);
            arabic_text = res.getString(6);
            translation_ur = res.getString(7);
            urdu_text = res.getString(8);
            notes = res.getString(9);
            reference = res.getString(10);
            audio_url = res.getString(11);

            // Opens a new card only when the row's collection equals the number of cards built.
            // For example, with count 1, a row stored as 2 opens card 1, while another row stored
            // as 1 only adds its texts to card 0.
            if (count == coll_num) {
                //Dua Card View**********************
                card = new CardView(mContext);
                LinearLayout.LayoutParams dua_card_param = new LinearLayout.
                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                card.setLayoutParams(dua_card_param);
                card.setRadius(10);
                card.setContentPadding(15, -20, 15, -5);
                card.setCardBackgroundColor(Color.parseColor("#def5d6"));
                card.setMaxCardElevation(15);
                card.setCardElevation(9);
                card.setUseCompatPadding(true);
                card.setPreventCornerOverlap(true);
                parent.addView(card);

                //Dua Child LinearLayout****************************
                child = new LinearLayout(mContext);
                child.setLayoutParams(dua_card_param);
                child.setOrientation(LinearLayout.VERTICAL);
                card.addView(child);

                //Top Card View of the Dua*****************************
                topCardView = new CardView(mContext);
                LinearLayout.LayoutParams top_dua_card_param = new LinearLayout.
                        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 9);
                top_dua_card_param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                topCardView.setLayoutParams(top_dua_card_param);
                topCardView.setRadius(50);
                topCardView.setContentPadding(0, -2, 0, 0);
                topCardView.setCardBackgroundColor(Color.parseColor("#acc2a5"));
                topCardView.setUseCompatPadding(true);
                topCardView.setPreventCornerOverlap(true);
                child.addView(topCardView);

                // Top Child LinearLayout*********************************
                topChild = new LinearLayout(mContext);
                topChild.setGravity(Gravity.CENTER);
                topChild.setOrientation(LinearLayout.HORIZONTAL);
                topCardView.addView(topChild);

                // Zero width with weight 3 for each of the three header views makes the copy
                // button, number and share button split the header row equally.
                LinearLayout.LayoutParams top_midBtn_param = new LinearLayout.
                        LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                // Hidden holder for the card's full text: invisible and sized 0 by 0 but still in
                // the layout. It starts with the title between double asterisks, and Copy Text and
                // Share Text read it.
                coll_text[count] = new TextView(mContext);
                // Header views take the card index as id, so onClick can use v.getId() to reach
                // coll_text for Copy Text and Share Text.
                coll_text[count].setId(count);
                coll_text[count].setText("**" + title + "**\n");
                coll_text[count].setVisibility(View.INVISIBLE);
                coll_text[count].setHeight(0);
                coll_text[count].setWidth(0);
                topChild.addView(coll_text[count]);

                copyBtn[count] = new Button(mContext);
                copyBtn[count].setLayoutParams(top_midBtn_param);
                copyBtn[count].setId(count);
                // Text size 0 hides this label so only the top icon shows; onClick never reads the
                // label.
                copyBtn[count].setText("Copy " + refString + "_" + count);
                copyBtn[count].setTextSize(0);
                copyBtn[count].setCompoundDrawablesWithIntrinsicBounds(null,
                        copyIcon, null, null);
                // onClick switches on this tag string, so it must match the case label exactly.
                copyBtn[count].setTag("Copy Text");
                copyBtn[count].setBackgroundDrawable(null);
                copyBtn[count].setOnClickListener(this);

                //Text Id
                topMidText[count] = new TextView(mContext);
                topMidText[count].setLayoutParams(top_midBtn_param);
                topMidText[count].setId(count);
                // Shows the 1-based card number padded to two digits; a stored collection of 3
                // gives 03.
                topMidText[count].setText(String.format("%02d",coll_num+1));
                topMidText[count].setPaintFlags(topMidText[count].getPaintFlags() |
                                    Paint.UNDERLINE_TEXT_FLAG);
                topMidText[count].setTextSize(22);
                topMidText[count].setGravity(Gravity.CENTER);
                topMidText[count].
                        setTextColor(getResources().getColor(R.color.text_black));
                topMidText[count].setIncludeFontPadding(false);
                Typeface top_mid_font = Typeface
                        .createFromAsset(getAssets()
                                , "fonts/pak_type_naskh.ttf");
                topMidText[count].setTypeface(top_mid_font);

                shareBtn[count] = new Button(this);
                shareBtn[count].setLayoutParams(top_midBtn_param);
                shareBtn[count].setId(count);
                shareBtn[count].setText("Share " + refString + " [_" + count + "]");
                shareBtn[count].setTextSize(0);
                shareBtn[count].setCompoundDrawablesWithIntrinsicBounds(null,
                        shareIcon, null, null);
                shareBtn[count].setTag("Share Text");
                shareBtn[count].setBackgroundDrawable(null);
                shareBtn[count].setHeight(30);
                shareBtn[count].setOnClickListener(this);

                topChild.addView(copyBtn[count]);
                topChild.addView(topMidText[count]);
                topChild.addView(shareBtn[count]);

                // Separator for Old Dua.
                if(count>0 && coll_text[count-1]!=null){
                    coll_text[count-1].append("\n\n"+ separator);
                }

                // currColl and count change after the card is built, so this row's own text parts
                // go into the new card.
                currColl = count;
                count++;

            }

            // Each non-null part is added twice: appended to the hidden copy text and created as a
            // visible styled view in the current card. In the copy text, Arabic is wrapped in
            // double asterisks.
            if (arabic_text != null) {
                coll_text[currColl].append("\n**"+arabic_text+"**\n");
                myTextFormat(arabic_text,"ar",text_id); //Arabic Styles and id
                // Raised before use, so the first Arabic text gets audio index 1; Arabic texts
                // without audio still raise it, leaving unused slots in the audio arrays.
                arTextCount++;
                if (audio_flag == 1) {
                    // id is this row's index into all five audio button arrays, mp and position.
                    // It is also set as each audio button's view id so onClick can find the row.
                    int id = arTextCount;
                    //MediaPLayer Card*****************
                    mpCard = new CardView(mContext);
                    LinearLayout.LayoutParams mp_card_param = new LinearLayout.
                            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mp_card_param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    mpCard.setLayoutParams(mp_card_param);
                    mpCard.setRadius(80);
                    mpCard.setContentPadding(30, -10, 30, -10);
                    mpCard.setCardBackgroundColor(getResources()
                            .getColor(R.color.dark_gray));
                    mpCard.setMaxCardElevation(15);
                    mpCard.setElevation(4);
                    mpCard.setUseCompatPadding(true);
                    mpCard.setPreventCornerOverlap(true);
                    child.addView(mpCard);

                    mp_child = new LinearLayout(mContext);
                    LinearLayout.LayoutParams mp_btn_param = new LinearLayout
                            .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 15);
                    mp_btn_param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    mp_child.setLayoutParams(mp_card_param);
                    mp_child.setOrientation(LinearLayout.HORIZONTAL);
                    mpCard.addView(mp_child);

                    // Expected location of the downloaded audio; myMedia, the Audio Share case and
                    // DownloadFile build the same folder path, so all of them must change
                    // together.
                    String path = Environment.getExternalStorageDirectory() +
                            File.separator + "android/data/com.SolleRix." +
                            "HisnulMuslimUrdu/" + audio_file + ".mp3";
                    File file = new File(path);
                    LinearLayout.LayoutParams mpBtn_param = new LinearLayout.
                            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 3);

                    // Each audio button keeps the audio file base name as hidden text, which
                    // onClick reads back to name the file to play, share or download.
                    audioDownloadBTN[id] = new Button(this);
                    audioDownloadBTN[id].setLayoutParams(mpBtn_param);
                    audioDownloadBTN[id].setId(id);
                    audioDownloadBTN[id].setText(audio_file);
                    audioDownloadBTN[id].setTextSize(0);
                    audioDownloadBTN[id].setTag("Download");
                    audioDownloadBTN[id].setBackgroundDrawable(null);
                    audioDownloadBTN[id].setWidth(0);

                    audioShareBTN[id] = new Button(this);
                    audioShareBTN[id].setLayoutParams(mpBtn_param);
                    audioShareBTN[id].setId(id);
                    audioShareBTN[id].setText(audio_file);
                    audioShareBTN[id].setTextSize(0);
                    audioShareBTN[id].setTag("Audio Share");
                    audioShareBTN[id].setBackgroundDrawable(null);
                    audioShareBTN[id].setWidth(0);

                    stopBTN[id] = new Button(this);
                    stopBTN[id].setLayoutParams(mpBtn_param);
                    stopBTN[id].setId(id);
                    stopBTN[id].setText(audio_file);
                    stopBTN[id].setTextSize(0);
                    stopBTN[id].setTag("Stop");
                    stopBTN[id].setBackgroundDrawable(null);
                    stopBTN[id].setWidth(0);

                    pauseBTN[id] = new Button(this);
                    pauseBTN[id].setLayoutParams(mpBtn_param);
                    pauseBTN[id].setId(id);
                    pauseBTN[id].setText(audio_file);
                    pauseBTN[id].setTextSize(0);
                    pauseBTN[id].setTag("Pause");
                    pauseBTN[id].setBackgroundDrawable(null);
                    pauseBTN[id].setWidth(0);

                    playBTN[id] = new Button(this);
                    playBTN[id].setLayoutParams(mpBtn_param);
                    playBTN[id].setId(id);
                    playBTN[id].setText(audio_file);
                    playBTN[id].setTextSize(0);
                    playBTN[id].setTag("Play");
                    playBTN[id].setBackgroundDrawable(null);
                    playBTN[id].setWidth(0);

                    // With the file present, the row starts in the stopped look with download
                    // disabled and share enabled; stopMedia only sets icons here because mp[id] is
                    // still null.
                    if (file.exists()) {
                        stopMedia(id, audio_file);
                        audioDownloadBTN[id].setCompoundDrawablesWithIntrinsicBounds(null,
                                downloadICON_disable, null, null);
                        audioDownloadBTN[id].setEnabled(false);

                        audioShareBTN[id].setCompoundDrawablesWithIntrinsicBounds(null,
                                shareICON, null, null);
                        audioShareBTN[id].setEnabled(true);
                    } else {
                        // Without the file, play is disabled and only download is offered; play
                        // stays off until DownloadFile succeeds for this row.
                        stopMedia(id, audio_file);
                        playBTN[id].setCompoundDrawablesWithIntrinsicBounds(null,
                                playICON_disable, null, null);
                        playBTN[id].setEnabled(false);

                        audioDownloadBTN[id].setCompoundDrawablesWithIntrinsicBounds(null,
                                downloadICON, null, null);
                        audioDownloadBTN[id].setEnabled(true);

                        audioShareBTN[id].setCompoundDrawablesWithIntrinsicBounds(null,
                                shareICON_disable, null, null);
                        audioShareBTN[id].setEnabled(false);
                    }

                    // All five audio buttons share the activity's onClick, which tells them apart
                    // by tag.
                    audioDownloadBTN[id].setOnClickListener(this);
                    audioShareBTN[id].setOnClickListener(this);
                    stopBTN[id].setOnClickListener(this);
                    pauseBTN[id].setOnClickListener(this);
                    playBTN[id].setOnClickListener(this);

                    mp_child.addView(audioDownloadBTN[id]);
                    mp_child.addView(audioShareBTN[id]);
                    mp_child.addView(stopBTN[id]);
                    mp_child.addView(pauseBTN[id]);
                    mp_child.addView(playBTN[id]);

                }
                // text_id advances once per Arabic text whether or not it has audio, giving the
                // next text view the next id.
                text_id++;
            }

            // The translation is wrapped in decorative quote marks in the copy text and shown in
            // the Urdu style.
            if (translation_ur != null) {
                coll_text[currColl].append("\n❞" + translation_ur+"❝\n");
                myTextFormat(translation_ur,"ur",text_id);
               text_id++;
            }

            if (urdu_text != null) {

                coll_text[currColl].append("\n" + urdu_text);
                myTextFormat(urdu_text,"ur",text_id);
                text_id++;
            }

            if (notes != null) {

                coll_text[currColl].append("\n" + notes);
                myTextFormat(notes,"ur", text_id);
                text_id++;
            }

            // The reference is set off by a blank line in the copy text and uses the smaller ref
            // style.
            if (reference != null) {
                coll_text[currColl].append("\n\n" + reference);
                myTextFormat(reference,"ref", text_id);
                text_id++;
            }

            // line equals the row count only on the last row, which closes the final card's copy
            // text with the separator.
            if(line == total_lines){
                coll_text[currColl].append("\n\n"+ separator);
            }

        }
        // The cursor and helper are closed once the screen is built; no code after onCreate uses
        // the database.
        res.close();
        mDBHelper.close();

    }

    /**
     * Creates one text view styled by type and adds it to the current card's child layout, so it
     * is usable only after onCreate has built a card. Handles "ar", "ur" and "ref"; any other type
     * keeps the Arabic font with default size and color.
     */
    public void myTextFormat(String txtString, String type, int ID){
        TextView textView = new TextView(this);
        textView.setId(ID);
        // The Arabic font is the fallback; the "ar" branch sets the same font again along with
        // size 30 and green.
        Typeface text_font = Typeface.createFromAsset(getAssets(),
                "fonts/MUHAMMADI_QURANIC.ttf"); //Default Font
        if(type == "ar"){
           text_font = Typeface.
                    createFromAsset(getAssets(),"fonts/MUHAMMADI_QURANIC.ttf");
           textView.setTextSize(30);
           textView.setTextColor(Color.parseColor("#1B5E20"));
        }
        else if(type == "ur"){
            text_font = Typeface.
                    createFromAsset(getAssets(),"fonts/mehr_nastaliq_web.ttf");
            textView.setTextSize(25);
            textView.setTextColor(Color.parseColor("Black"));
        }
        else if(type == "ref"){
            text_font = Typeface.
                    createFromAsset(getAssets(),"fonts/mehr_nastaliq_web.ttf");
            textView.setTextSize(15);
        }

        textView.setTypeface(text_font);
        textView.setPadding(10,10,10,10);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.START);
        textView.setText(txtString);
        child.addView(textView);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (String.valueOf(v.getTag())) {

            case "Stop": {
                // The file name comes from the Stop button's hidden text, so stopMedia can prepare
                // a fresh player for the same file.
                String stop_audioText = String.valueOf(stopBTN[id].getText());
                if (mp[id] != null) {
                    stopMedia(id, stop_audioText);
                }
            }
            break;

            case "Pause": {
                // A row that has never played has no player, so Pause does nothing there.
                if (mp[id] != null) {
                    pauseMedia(id);
                    Toast.makeText(getApplicationContext(), "Pause", Toast.LENGTH_SHORT).show();
                }

            }
            break;

            case "Play": {
                boolean permission_check = false;

                // hasPerm is read before any request is made, so a grant from the dialog requested
                // below counts only on a later tap.
                PackageManager pm = mContext.getPackageManager();
                int hasPerm = pm.checkPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        mContext.getPackageName());

                // If read access is missing, the system dialog is requested with code 1, and this
                // tap then ends in the not-granted toast.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.
                                    READ_EXTERNAL_STORAGE},
                            1);
                }

                if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                    permission_check = true;
                } else {
                    permission_check = false;
                }

                if (permission_check == true) {
                    // Continues only when the tapped view is the play button registered for this
                    // row.
                    if (playBTN[id] == v) {
                        String play_audioText = String.valueOf(playBTN[id].getText());
                        if (mp[id] != null) {

                            // A running player is paused, which saves its position, and is then
                            // released and replaced by a fresh prepared player that is not
                            // started. The next tap resumes from position[id].
                            if (mp[id].isPlaying()) {

                                pauseMedia(id);
                                mp[id].release();
                                mp[id] = myMedia(play_audioText, id);
                                nowPlaying = mp[id];
                            } else if (!mp[id].isPlaying()) {
                                // Pauses every other playing row first, saving its position, so
                                // only one player sounds at a time; arTextCount is the highest
                                // audio index handed out.
                                for (int j = 0; j <= arTextCount; j++) {
                                    if (j != id) {
                                        if (mp[j] != null) {
                                            if (mp[j].isPlaying()) {
                                                pauseMedia(j);
                                            }
                                        }
                                    }
                                }
                                // A new player is prepared each time, the old one released, and
                                // playMedia seeks it to the saved position before starting.
                                mp[id].release();
                                mp[id] = myMedia(play_audioText, id);
                                nowPlaying = mp[id];
                                playMedia(id);
                            }

                        } else if (mp[id] == null) {

                            // First play for this row: other rows are paused the same way, then
                            // myMedia builds and prepares the player before playMedia starts it.
                            for (int k = 0; k <= arTextCount; k++) {
                                if (k != id) {
                                    if (mp[k] != null) {
                                        if (mp[k].isPlaying()) {
                                            pauseMedia(k);
                                        }
                                    }
                                }
                            }
                            mp[id] = myMedia(play_audioText, id);
                            nowPlaying = mp[id];
                            playMedia(id);
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permssion to read audio files from storage not granted.", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case "Download": {
                // The file name comes from the button's hidden text; download_permission checks
                // write access and asks for confirmation before downloading.
                String audioTxt = String.valueOf(audioDownloadBTN[id].getText());
                download_permission(audioTxt, id);

            }
            break;
            case "Audio Share": {
                String share_audioText = String.valueOf(audioShareBTN[id].getText());
                String path = Environment.getExternalStorageDirectory() + File.separator + "android/data/com.SolleRix." +
                        "HisnulMuslimUrdu/" + share_audioText + ".mp3";
                File file = new File(path);
                // An existing file is turned by FileProvider into a content URI that the receiving
                // app can read through the granted read flag; the authority must match the app's
                // FileProvider declaration. A missing file starts the download flow instead.
                if (file.exists()) {

                    Uri contentUri = FileProvider.getUriForFile(mContext, "com.sollerix.hisnulmuslimurdu.fileProvider", file);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("audio/mp3");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share: "));

                } else {
                    download_permission(share_audioText, id);

                }

            }
            break;

            case "Copy Text":
            {
                //Get text
                String copyText = coll_text[id].getText().toString();

                // The id is the card index, so setText puts the card's title, texts and separator
                // on the clipboard as plain text.
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().
                        getSystemService(Context.CLIPBOARD_SERVICE);

                clipboard.setText(copyText);

                Toast.makeText(getApplicationContext(),

                        "یہ دعا کلپ بورڈ پر کاپی ہو چکی ہے", Toast.LENGTH_SHORT).show();

            }
            break;

            case  "Share Text":
            {
                // Shares the same gathered card text as Copy Text, with the screen title as
                // subject.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String text = coll_text[id].getText().toString();
                String shareSubject = duaTitle;
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        shareSubject);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
            break;


        }


    }

    /**
     * Seeks mp[id] to its saved position, switches the row to the playing look and starts it. Both
     * callers set nowPlaying to mp[id] first, which matters because the completion listener is
     * attached through nowPlaying.
     */
    private void playMedia(int id) {
        mp[id].seekTo(position[id]);
        playBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, playICON_disable, null, null);
        stopBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, stopICON, null, null);
        pauseBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON, null, null);

        pauseBTN[id].setEnabled(true);
        playBTN[id].setEnabled(false);
        stopBTN[id].setEnabled(true);

        //For Playing button change state after Completing media
        final Button pause = pauseBTN[id];
        final Button play = playBTN[id];
        final Button stop = stopBTN[id];
        nowPlaying.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The next Play starts from the beginning.
                position[id] = 0;
                play.setCompoundDrawablesWithIntrinsicBounds(null,
                        playICON, null, null);
                stop.setCompoundDrawablesWithIntrinsicBounds(null,
                        stopICON_disable, null, null);
                pause.setCompoundDrawablesWithIntrinsicBounds(null,
                        pauseICON_disable, null, null);

                pause.setEnabled(false);
                play.setEnabled(true);
                stop.setEnabled(false);
            }
        });
        mp[id].start();

    }

    /**
     * Pauses mp[id] and stores its current offset in position[id], so the next playMedia resumes
     * there; mp[id] must be non-null. Afterwards play is enabled, pause disabled and stop still
     * available.
     */
    private void pauseMedia(int id) {
        mp[id].pause();
        position[id] = mp[id].getCurrentPosition();

        playBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, playICON, null, null);
        stopBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, stopICON, null, null);
        pauseBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON_disable, null, null);

        pauseBTN[id].setEnabled(false);
        playBTN[id].setEnabled(true);
        stopBTN[id].setEnabled(true);
    }

    /**
     * Stops and releases the row's player, if any, and prepares a new one for audioTxt, since a
     * stopped MediaPlayer must be prepared again before it can start; position returns to 0. With
     * no player yet it only sets the stopped look, which onCreate uses to set up rows.
     */
    private void stopMedia(int id, String audioTxt) {
        if (mp[id] != null) {
            mp[id].stop();
            // Back must not ask the released player whether it plays.
            if (nowPlaying == mp[id])
                nowPlaying = null;
            mp[id].release();
            // myMedia always returns a player, even when it opens the download flow because the
            // file is gone.
            mp[id] = myMedia(audioTxt, id);
            position[id] = 0;
            Toast.makeText(getApplicationContext(), "Stop", Toast.LENGTH_SHORT).show();
        }

        playBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, playICON, null, null);
        stopBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, stopICON_disable, null, null);
        pauseBTN[id].setCompoundDrawablesWithIntrinsicBounds(null, pauseICON_disable, null, null);

        pauseBTN[id].setEnabled(false);
        playBTN[id].setEnabled(true);
        stopBTN[id].setEnabled(false);

    }

    /**
     * Returns a new player bound to the row's mp3 and prepared synchronously, ready for seekTo and
     * start. If the file is missing it opens the download flow and returns a player with no data
     * source. Errors from setDataSource or prepare only show a toast or log, and the player is
     * still returned.
     */
    private MediaPlayer myMedia(String audio_file, int id) {
        MediaPlayer player = new MediaPlayer();

        String path = Environment.getExternalStorageDirectory()+ File.separator + "android/data/com.SolleRix." +"HisnulMuslimUrdu/" + audio_file+".mp3";
        File file = new File(path);

        if(file.exists()) {
            // Rebuilds the same relative path under the external storage root and turns it into a
            // file URI for setDataSource.
            String file_path = "android/data/com.SolleRix.HisnulMuslimUrdu/" + audio_file + ".mp3";

            File externalFile = new File(Environment.getExternalStorageDirectory(), file_path);
            Uri uri = Uri.fromFile(externalFile);

            // Uses the music stream, so the media volume controls this playback.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Read permission is requested if missing, but setDataSource runs right away without
            // waiting for the answer.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.
                                READ_EXTERNAL_STORAGE},
                        1);
            }
            try {
                player.setDataSource(getApplicationContext(), uri);

            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                Toast.makeText(getApplicationContext(), "You might not set the URI correctly! \n " + uri, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // prepare blocks the calling UI thread until the file is ready to play.
                player.prepare();
            } catch (IllegalStateException | IOException e) {
                Toast.makeText(getApplicationContext(), "You might not set the URI correctly! \n " + uri, Toast.LENGTH_SHORT).show();
            }
        }else{
            download_permission(audio_file,id);
        }

        return player;

    }

    /**
     * Checks write permission and, if it is granted, asks the user to confirm before starting
     * DownloadFile for audioTxt. As in Play, the permission value is read before any request, so a
     * new grant counts only on a later call.
     */
    private void download_permission(String audioTxt, int id) {
        boolean permission_check = false;

        PackageManager pm = mContext.getPackageManager();
        int hasPerm = pm.checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                mContext.getPackageName());

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.
                            WRITE_EXTERNAL_STORAGE},
                    1);
        }

        if (hasPerm == PackageManager.PERMISSION_GRANTED) {
            permission_check = true;
        } else {
            permission_check = false;
        }

        if(permission_check == true) {

            // The name and address are stored in fields when the dialog is built; the positive
            // button and DownloadFile read them from there.
            audioFileName = audioTxt;
            url = "https://archive.org/download/example.audio.collection/"+audioFileName+".mp3";

            new AlertDialog.Builder(this)
                    .setTitle("کیا آپ اس دعا کی آڈیو ڈاونلوڈ کرنا چاہتے ہیں؟")
                    .setMessage("اس دعا کی آڈیو آپ کی ڈیوائس میں موجو نہہں۔ کیا آپ اس دعا کی آڈیو ڈاونلوڈ کرنا چاہتے ہیں؟")
                    .setPositiveButton("جی ہاں", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download starts only when CheckForSDCard.isSDCardPresent returns
                            // true and EasyPermissions confirms write access.
                            if (CheckForSDCard.isSDCardPresent()) {
                                if (EasyPermissions.hasPermissions(duas.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // downloadID is set right after execute; onPostExecute runs
                                    // later on this UI thread, after this handler has returned, so
                                    // it sees this row's id.
                                    new DownloadFile().execute(url);
                                    downloadID = id;

                                } else {
                                    //Ask for one permission
                                    EasyPermissions.requestPermissions(duas.this,
                                            getString(R.string.write_file),
                                            WRITE_REQUEST_CODE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);
                                }

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "SD Card not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    })

                    .setNegativeButton("نہیں", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("duas", "آڈیو ڈاونلوڈ نہیں کی گئی۔");
                        }
                    })

                    .show();

        }else {
            Toast.makeText(getApplicationContext(),
                    "Permission not granted.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one file to the app folder on external storage and shows percent progress in a
     * dialog. After a complete download it marks row downloadID as downloaded.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        /**
         * Created and shown in onPreExecute, updated in onProgressUpdate and dismissed in
         * onPostExecute; it is not cancelable, so the screen waits for the task to end.
         */
        private ProgressDialog progressDialog;

        /**
         * Set in doInBackground and read by its catch block to delete a partly written file.
         */
        private String fileName;
        private String folder;
        /**
         * Set only after the streams are flushed and closed; onPostExecute updates the row only
         * when it is true.
         */
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(duas.this);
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
                // connect is used to read the content length, and url.openStream then opens its
                // own connection for the data, buffered in 8192-byte chunks.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // length of file
                int lengthOfFile = connection.getContentLength();

                // input stream read file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Extract File name from URl
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                // The name taken from the URL is replaced by audioFileName plus .mp3, so the saved
                // file matches the path myMedia and the share action look for.
                fileName=(audioFileName+".mp3");

                //External directory path to save file
                folder = Environment.getExternalStorageDirectory()
                        + File.separator + "android/data/com.SolleRix." +
                        "HisnulMuslimUrdu/";

                //Create the folder if it does not exist
                File directory = new File(folder);

                // mkdirs creates any missing parent folders as well.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];
                long total = 0;

                // Copies up to 1024 bytes per read and publishes the percentage after each chunk.
                // For a 200000-byte file, a total of 50000 gives 50000*100/200000 = 25. total is a
                // long, so total*100 does not overflow for large files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing progress update on UI thread
                    publishProgress("" + (int)((total*100)/lengthOfFile));
                    Log.d(TAG, "Progress: " + (int)((total*100)/lengthOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // closing streams
                output.flush();
                output.close();
                input.close();
                isDownloaded = true;

                return "آڈیو فائل ڈاونلوڈ ہو چکی ہے";

            } catch (Exception e) {
                // Any failure ends here, and the failure message is returned instead of the
                // success one. The streams are closed and a partly written file is deleted, so
                // the row still offers the download.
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
            }
            return "معذرت فائل ڈانلوڈ نہیں ہو سکی۔۔۔";
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));

        }

        /**
         * Runs on the UI thread: closes the dialog and shows the returned message. After a
         * successful download it switches row downloadID to the stopped look with play and share
         * enabled and download disabled. No player is created here; the next Play builds one.
         */
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            progressDialog.dismiss();

            Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
            if (!isDownloaded)
                return;

            playBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null,
                    playICON, null, null);
            stopBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null,
                    stopICON_disable, null, null);
            pauseBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null,
                    pauseICON_disable, null, null);
            audioDownloadBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null,
                    downloadICON_disable, null, null);
            audioShareBTN[downloadID].setCompoundDrawablesWithIntrinsicBounds(null,
                    shareICON, null, null);

            audioDownloadBTN[downloadID].setEnabled(false);
            audioShareBTN[downloadID].setEnabled(true);
            playBTN[downloadID].setEnabled(true);

        }
    }

    /**
     * Passes each permission result to EasyPermissions as well as to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows the shared index menu on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.index_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        switch (id) {
            case R.id.al_kahf: {

                intent = new Intent(mContext, surah.class);
                intent.putExtra("Surah", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            }
            case R.id.morning_azkar: {
                intent = new Intent(mContext, zikr.class);
                intent.putExtra("Zikr", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                return true;
            }
            case R.id.evening_azkar: {
                intent = new Intent(mContext, zikr.class);
                intent.putExtra("Zikr", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            }
            case R.id.after_prayer_azkar: {
                intent = new Intent(mContext, zikr.class);
                intent.putExtra("Zikr", 3);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            }
            case R.id.action_search:
                // Not implemented yet
                return true;

            case R.id.al_mulk: {
                intent = new Intent(mContext, surah.class);
                intent.putExtra("Surah", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
            }
            // Shares a fixed text with the app name and its store page; any exception while
            // starting the chooser is ignored.
            case R.id.app_share:
                try {

                    String shareBody;

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                    shareBody = "\n" + getResources().getString(R.string.app_name)
                            + "\n\n";

                    shareBody = shareBody + "   https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu\n\n";

                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "choose one"));

                } catch (Exception e) {
                }

                return true;

            // The exit toast is shown, then the task is moved back and the process is killed.
            case R.id.exit:
                Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();

                this.moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                return true;

            case R.id.play_store: {

                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu"));
                    startActivity(intent);
                } catch (Exception anfe) {
                    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                    anfe.printStackTrace();

                }
                return true;
            }

            case R.id.fav:
                intent = new Intent(mContext,fav.class);
                intent.putExtra("lastActivity","fav");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        if(lastActivityFlag==1){
            intent = new Intent(this, fav.class);
        }else {
            intent = new Intent(this, index.class);
        }

        //Stop the media if playing!
        if(nowPlaying!=null){
        // Only the last player started through Play is stopped here, and it is released only while
        // playing; onDestroy releases every player.
        if (nowPlaying.isPlaying()) {
            nowPlaying.stop();
            nowPlaying.release();
        }}
        finish();

        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each non-null player left in mp, including players that were prepared but never
        // started.
        for (MediaPlayer player : mp) {
            if (player != null)
                player.release();
        }
    }

}
