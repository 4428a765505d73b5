/*
 * Shows the text of one dua, chosen by the "duaRef" intent extra, by reading the bundled XML
 * resource and building one card per "collection" element, with its Arabic, Urdu, reference and
 * note texts and a row of copy, share and zikr buttons. onCreate sizes the view and player arrays,
 * then processXMLData walks the parser and calls the display helpers, which add views to the card
 * currently being built. Taps reach onClick, which tells the buttons and Arabic views apart by
 * looking the view up by id in each array. Tapping an Arabic verse plays its MP3 from external
 * storage through myMedia. When the file is missing, the user is asked to download it, and the
 * download runs in DownloadFile once storage permission is held.
 */
package com.sollerix.hisnulmuslimurdu;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A single activity receives the clicks for every generated button and Arabic view, and the
 * permission callbacks forwarded by EasyPermissions.
 */
public class download_files extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{

    /**
     * Counts the Arabic views created so far. It is also the id of the next one and the upper
     * bound of the loops that stop players.
     */
    int arTextCount;
    /**
     * Set by myMedia just before a download is offered, and read by DownloadFile to name the saved
     * file.
     */
    private String audioFileName="";
    private TextView arTextView[];
    private static final int WRITE_REQUEST_CODE = 300;
    private static final String SONG_DOWNLOAD_PATH = "https://archive.org/download/18AlKahf_201906/";
    private static final String TAG = MainActivity.class.getSimpleName();
    //arabic text with audio flag 1 plays audio on click
    String arNum;
    /**
     * audioFlag holds the flag of the Arabic element being parsed. An Arabic element whose flag is
     * 1 plays audio when tapped.
     */
    int audioFlag,svY_Pos;
    /**
     * The player most recently created for a tap. onBackPressed stops it.
     */
    MediaPlayer nowPlaying;
    private TextView refTextView;
    private TextView urTextView;
    LinearLayout parent;
    private TextView txtcopypaste[];
    Button copyBtn[];
    Button shareBtn[];
    Button zikrBtn[];
    private TextView separator;
    CardView card[];
    LinearLayout child[];
    String duaTitle;

    /**
     * Reallocated for each dua matched. Slot index holds the joined text of card index, which is
     * also copied into the hidden view used by copy and share.
     */
    String[] collectionString;
    String[] zikrData;
    /**
     * Has one slot per Arabic view, indexed by that view's id. A null slot means the verse has not
     * been tapped yet.
     */
    MediaPlayer mp[]; //mp used for multiple instances
    String audioFile[];
    /**
     * The download address that myMedia stores. It is read later by the dialog's yes button and by
     * onPermissionsGranted.
     */
    private String url;

    private Context mContext;
    /**
     * Reads the title and dua reference from the launching intent, allocates fixed arrays of 300
     * entries, and renders the matching dua from the XML resource. An index of 300 or more in any
     * of these arrays throws ArrayIndexOutOfBoundsException. Parser errors are only printed, so
     * the cards built before the error stay on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_files);
        mContext = getApplicationContext();
        parent = findViewById(R.id.XMLParse);

        duaTitle = getIntent().getStringExtra("Title");
        setTitle(duaTitle);
        String duaRef=getIntent().getStringExtra("duaRef");

        // All of these arrays are indexed by card number, except arTextView and mp, which are
        // indexed by Arabic view number.
        copyBtn=new Button[300];
        shareBtn=new Button[300];
        zikrBtn=new Button[300];
        txtcopypaste=new TextView[300];
        arTextView=new TextView[300];

        urTextView = new TextView(this);
        urTextView.setText("");
        refTextView= new TextView(this);
        refTextView.setText("");
        separator = new TextView(this);
        separator.setText("\u2740\u22b1\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u22b0\u2740");
        mp=new MediaPlayer[300];
        audioFile=new String[300];

        card=new CardView[300];
        child=new LinearLayout[300];

        XmlResourceParser parser = getResources().getXml(R.xml.hizn_data);

        try {
            processXMLData(parser,duaRef,300);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the events of the XML resource until it finds the dua element whose zero-padded number
     * matches duaRef, and renders every collection inside it into a new card. duaRef must be
     * "dua_" followed by digits. For example "dua_007" gives duaREF 7. Because scanning stops at
     * the first dua numbered above the request, the resource must list duas in ascending order.
     * The duaID argument is not read.
     */
    protected void processXMLData(XmlResourceParser xmlResourceParser, String duaRef, int duaID) throws IOException, XmlPullParserException {

        // textHolder counts all text elements in the dua, while index counts finished cards. With
        // arabic, urdu, arabic in one collection, the Urdu view gets id 2 and the Arabic views get
        // array slots 0 and 1.
        int textHolder = 0;
        int index =0;
        // Starting at -1 makes the first pass skip the tag checks and simply advance the parser.
        int eventType = -1;

        int duaREF = Integer.parseInt(duaRef.replace("dua_", ""));

        arTextCount =0;

        while (eventType != XmlResourceParser.END_DOCUMENT) {

            String currentTag = xmlResourceParser.getName();
            if (eventType == XmlResourceParser.START_TAG) {
                if (currentTag.equals("dua")) {
                    String duaNo = xmlResourceParser.getAttributeValue(null, "number");
                    // The number is zero-padded to three digits, so "7" becomes "007" and
                    // currentRef becomes "dua_007". duaRef must carry the same zero padding to match.
                    duaNo = String.format("%03d", Integer.parseInt(duaNo));
                    int duaDisplay = Integer.parseInt(xmlResourceParser.getAttributeValue(null, "number")) ;
                    String currentRef = "dua_"+duaNo;
                    // Once a later dua is reached, nothing after it can match, so the outer scan
                    // ends here.
                    if(duaDisplay > duaREF){
                        break;
                    }

                    collectionString = new String[100];

                    // Collects the text pieces of the current collection in reading order, to be
                    // joined into the copy and share text when the collection closes.
                    List arrList = new ArrayList();
                    // only the requested dua is rendered
                    while(currentRef.equals(duaRef)){
                        // This inner loop advances the parser itself. It leaves through the break
                        // at the closing dua tag, and then the outer loop's next() moves past that
                        // tag.
                        eventType = xmlResourceParser.next();
                        currentTag = xmlResourceParser.getName();

                        if(eventType == XmlResourceParser.START_TAG){

                            if(currentTag.equals("collection")||currentTag.equals("arabic")||currentTag.equals("urdu")||currentTag.equals("reference")||currentTag.equals("note")){
                                // The card is attached to the parent at once, while its inner
                                // vertical layout is filled as the child elements arrive. The
                                // layout is only attached to the card at the closing collection
                                // tag.
                                if (eventType == XmlResourceParser.START_TAG && currentTag.equals("collection")) {
                                    card[index] = new CardView(mContext);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    card[index].setLayoutParams(params);
                                    card[index].setRadius(10);
                                    card[index].setContentPadding(15,15,15,15);
                                    card[index].setCardBackgroundColor(Color.parseColor("#def5d6"));
                                    card[index].setMaxCardElevation(15);
                                    card[index].setCardElevation(9);
                                    card[index].setUseCompatPadding(true);
                                    card[index].setPreventCornerOverlap(true);
                                    parent.addView(card[index]);
                                    child[index] =new LinearLayout(mContext);
                                    child[index].setLayoutParams(params);
                                    child[index].setOrientation(LinearLayout.VERTICAL);

                                } else if (eventType == XmlResourceParser.START_TAG&& currentTag.equals("arabic")) {
                                    arNum = xmlResourceParser.getAttributeValue(null, "num");
                                    audioFlag = Integer.parseInt(xmlResourceParser.getAttributeValue(null, "audioFlag"));
                                    // nextText consumes the element's text and its end tag, so the
                                    // end-tag branch below never sees the closing tags of arabic,
                                    // urdu, reference or note.
                                    String arText = xmlResourceParser.nextText();
                                    arabicTextDisplay(arTextCount,arText,arNum,audioFlag,index);
                                    arrList.add(arText+"\n\n");
                                    textHolder++;
                                    // The next Arabic view, in any collection, takes the next
                                    // slot.
                                    arTextCount++;

                                } else if (eventType == XmlResourceParser.START_TAG&& currentTag.equals("urdu")) {
                                    String urText = xmlResourceParser.nextText();
                                    arrList.add(urText+"\n");
                                    urduTextDisplay(textHolder, urText,index);
                                    textHolder++;

                                } else if (eventType == XmlResourceParser.START_TAG&& currentTag.equals("reference")) {
                                    String refText = xmlResourceParser.nextText();
                                    arrList.add("\n"+refText+"\n");
                                    referenceTextDisplay(textHolder, refText,index);
                                    textHolder++;

                                } else if (eventType == XmlResourceParser.START_TAG&& currentTag.equals("note")) {
                                    // Notes use the Urdu styling but come after the Urdu text in
                                    // the copied string, in the order the elements appear.
                                    String noteText = xmlResourceParser.nextText();
                                    urduTextDisplay(textHolder, noteText,index);
                                    arrList.add(noteText+"\n");
                                    textHolder++;
                                }
                            }


                        }else if (eventType == XmlResourceParser.END_TAG ) {
                            currentTag = xmlResourceParser.getName();

                            // Closing a collection finishes its card: the joined text, the hidden
                            // holder, the button row, and then the layout goes into the card.
                            if(currentTag.equals("collection")) {

                                arrList.add("\n          \u2740\u22b1\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u22b0\u2740");
                                // The lines are joined with a space, so ["abc\n\n", "def\n"]
                                // becomes "abc\n\n def\n", and commas and brackets in the text stay.
                                collectionString[index]= TextUtils.join(" ", arrList);

                                // A zero-size, invisible view keeps the joined text, so copy and
                                // share can read it back by card number.
                                txtcopypaste[index] = new TextView(download_files.this);
                                txtcopypaste[index].setId(index);
                                txtcopypaste[index].setText(collectionString[index]);
                                txtcopypaste[index].setVisibility(View.INVISIBLE);
                                txtcopypaste[index].setHeight(0);
                                txtcopypaste[index].setWidth(0);
                                child[index].addView(txtcopypaste[index]);

                                Drawable copyIcon = getResources().getDrawable(R.drawable.ic_content_copy_black_24dp);
                                Drawable shareIcon = getResources().getDrawable(R.drawable.ic_share);
                                Drawable zikrIcon = getResources().getDrawable(R.drawable.ic_zikr);


                                // The three buttons share the card number as their id. onClick
                                // compares the view with the entry stored at that id in each
                                // array, which tells them apart.
                                copyBtn[index] = new Button(download_files.this);
                                copyBtn[index].setId(index);
                                copyBtn[index].setText("Copy " + duaRef+ "_"+index);
                                copyBtn[index].setCompoundDrawablesWithIntrinsicBounds(null, copyIcon,null,null);
                                copyBtn[index].setTag("copyBtn"+index);
                                copyBtn[index].setBackgroundDrawable(null);
                                copyBtn[index].setWidth(50);
                                copyBtn[index].setHeight(30);
                                copyBtn[index].setOnClickListener(this);

                                shareBtn[index] = new Button(download_files.this);
                                shareBtn[index].setId(index);
                                shareBtn[index].setText("Share "+duaRef + "_"+index);
                                shareBtn[index].setCompoundDrawablesWithIntrinsicBounds(null, shareIcon,null,null);
                                shareBtn[index].setTag("shareBtn"+index);
                                shareBtn[index].setBackgroundDrawable(null);
                                shareBtn[index].setWidth(50);
                                shareBtn[index].setHeight(30);
                                shareBtn[index].setOnClickListener(this);

                                zikrBtn[index] = new Button(download_files.this);
                                zikrBtn[index].setId(index);
                                zikrBtn[index].setText("Zikr "+duaRef + "_"+index);
                                zikrBtn[index].setCompoundDrawablesWithIntrinsicBounds(null, zikrIcon,null,null);
                                zikrBtn[index].setTag("zikrBtn"+index);
                                zikrBtn[index].setBackgroundDrawable(null);
                                zikrBtn[index].setWidth(50);
                                zikrBtn[index].setHeight(50);

                                zikrBtn[index].setOnClickListener(this);

                                // A one-row table lays the three buttons out side by side under
                                // the texts.
                                TableLayout tableLayout = new TableLayout(download_files.this);
                                TableRow row = new TableRow(download_files.this);
                                TableRow.LayoutParams tparams = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                                row.setLayoutParams(tparams);
                                row.addView(copyBtn[index]);
                                row.addView(shareBtn[index]);
                                row.addView(zikrBtn[index]);

                                tableLayout.addView(row, 0);

                                child[index].addView(tableLayout);
                                // Emptying the list means the next collection's text starts fresh.
                                arrList.removeAll(arrList);
                                card[index].addView(child[index]);
                                index++;
                            }else if(currentTag.equals("dua")){
                                break;
                            }
                        }

                    }
                }
            }
            eventType = xmlResourceParser.next();

        }
    }

    // set arabic text view
    public void arabicTextDisplay(int textHolder, String arText, String tagNum, int audioFlag, int index){

        // Builds the Arabic view in slot textHolder, which the caller passes as arTextCount, so
        // the view's id equals its index in arTextView and mp. Its tag is the verse number that
        // myMedia later uses as the audio file name.
        arTextView[textHolder]= new TextView(this);
        arTextView[textHolder].setId(textHolder);

        Typeface arabicFont = Typeface.createFromAsset(getAssets(),"fonts/MUHAMMADI_QURANIC.ttf");
        arTextView[textHolder].setTypeface(arabicFont);
        arTextView[textHolder].setPadding(10, 10, 10, 10);
        arTextView[textHolder].setTextSize(25);
        arTextView[textHolder].setGravity(Gravity.START);
        arTextView[textHolder].setText(arText);

        // Only flagged verses are clickable. Other verses are made selectable instead and get no
        // listener, so they never reach onClick.
        if(audioFlag == 1){
            arTextView[textHolder].setTextColor(Color.parseColor("#1B5E20"));
            arTextView[textHolder].setOnClickListener(this);
            arTextView[textHolder].setTag(tagNum); //set arNum(arabic verse number) as a tag so every arab text can have its own tag
            child[index].addView(arTextView[textHolder]);
        }else {
            arTextView[textHolder].setTextColor(Color.parseColor("#1d087d"));
            arTextView[textHolder].setTextIsSelectable(true);
            arTextView[textHolder].setTag(tagNum);
            child[index].addView(arTextView[textHolder]);
        }
    }

    // urdu text view set
    public void urduTextDisplay(int textHolder, String urText,int index){
        // Replaces the shared field with a new view on each call. The id and tag come from the
        // running text counter, and the view gets no click listener.
        urTextView= new TextView(this);
        urTextView.setId(textHolder + 1);
        Typeface urduFont = Typeface.createFromAsset(getAssets(),"fonts/mehr_nastaliq_web.ttf");
        urTextView.setTypeface(urduFont);
        urTextView.setPadding(10, 10, 10, 10);
        urTextView.setTextSize(25);
        urTextView.setGravity(Gravity.START);
        urTextView.setText(urText);
        urTextView.setTag(textHolder);
        urTextView.setTextIsSelectable(true);
        child[index].addView(urTextView);
    }

    public void referenceTextDisplay(int textHolder, String refText,int index){
        // Built like the Urdu view but with a naskh font and size 10, and with the same id and tag
        // scheme.
        refTextView= new TextView(this);
        refTextView.setId(textHolder + 1);
        Typeface referenceFont = Typeface.createFromAsset(getAssets(),"fonts/pak_type_naskh.ttf");
        refTextView.setTypeface(referenceFont);
        refTextView.setPadding(10, 10, 10, 10);
        refTextView.setTextSize(10);
        refTextView.setGravity(Gravity.START);
        refTextView.setText(refText);
        refTextView.setTag(textHolder);
        refTextView.setTextIsSelectable(true);
        child[index].addView(refTextView);
    }

    //separator text display
    public void separatorTextDisplay(){
        // Builds a centred separator and adds it straight to the parent, outside any card.
        separator= new TextView(this);
        separator.setPadding(10, 10, 10, 10);
        separator.setTextSize(25);
        separator.setGravity(Gravity.CENTER);
        separator.setText("\u2740\u22b1\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u22b0\u2740");
        parent.addView(separator);
    }
    /**
     * Sends a tap to copy, share, zikr or audio playback. The branches are tested in that order,
     * and the view's id is checked against each array's length before the lookup.
     */
    @Override
    public void onClick(View v) {
        //Copy dua or zikr into clip board

        if(v.getId()< copyBtn.length && copyBtn[v.getId()] ==v )
        {
            int id =v.getId();
            ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the dua title, a blank line and the card's joined text.
            clipboard.setText(duaTitle+"\n\n"+txtcopypaste[id].getText().toString());
            Toast.makeText(getApplicationContext(), "\u06cc\u06c1 \u062f\u0639\u0627 \u06a9\u0644\u067e \u0628\u0648\u0631\u0688 \u067e\u0631 \u06a9\u0627\u067e\u06cc \u06c1\u0648 \u0686\u06a9\u06cc \u06c1\u06d2", Toast.LENGTH_SHORT).show();
        }else if(v.getId()< shareBtn.length && shareBtn[v.getId()] ==v )
        {
            int id =v.getId();
            // Offers the same title plus text through the system chooser, with the title also set
            // as the subject.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = duaTitle+"\n\n"+txtcopypaste[id].getText().toString();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, duaTitle);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }else if(v.getId()< zikrBtn.length && zikrBtn[v.getId()] ==v )
        {
            Toast.makeText(getApplicationContext(), "\u0630\u06a9\u0631", Toast.LENGTH_SHORT).show();
            // Every zikr button opens the same screen, whichever card it belongs to.
            startActivity(new Intent(download_files.this, zikr.class));
        } else if(arTextView[v.getId()]==v){
            int id =v.getId();
            String tag =(String) v.getTag();

            // The first tap on a verse stops every other player that exists, then creates this
            // verse's player and starts it.
            if(mp[id] == null) {
                // The bound includes arTextCount, one past the last Arabic slot. That slot is
                // always null and is skipped.
                for(int i= 0; i<=arTextCount; i++){
                    if(i!=id){
                        if(mp[i] !=null){
                            mp[i].stop();
                        }
                    }
                }
                nowPlaying = mp[id] =myMedia(tag);
                nowPlaying.start();
            }else{
                // Tapping a verse that is playing stops every player and leaves a fresh, unstarted
                // one in the slot, releasing the old one. The next tap on the same verse then goes
                // to the branch below and starts it again.
                if(mp[id].isPlaying()){
                    for(int i= 0; i<=arTextCount; i++){
                        if(mp[i] !=null){
                            mp[i].stop();
                        }
                    }
                    mp[id].release();
                    nowPlaying = mp[id] =myMedia(tag);
                }else if(!mp[id].isPlaying()){
                    // A verse whose player exists but is not playing, whether stopped, finished or
                    // unstarted, gets a fresh player that is started at once. Other players are
                    // stopped first.
                    for(int i= 0; i<=arTextCount; i++){
                        if(i!=id){
                            if(mp[i] !=null){
                                mp[i].stop();
                            }
                        }
                    }
                    mp[id].release();
                    nowPlaying = mp[id] =myMedia(tag);
                    nowPlaying.start();
                }
            }
        }
    }

    /**
     * Passes the results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts the download for the url that myMedia stored last, whatever the request code.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        DownloadFile downloadTask = new DownloadFile();
        downloadTask.execute(url);
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "Permission has been denied");

    }
    /**
     * Returns a new player for the MP3 named audioName under the app's folder on external storage.
     * When the file exists, the player is prepared synchronously on the calling thread and is
     * ready to start. When it does not, the player is returned unprepared and a dialog offers to
     * download the file, storing audioFileName and url first for the download paths. Failures
     * while setting or preparing the source only show a toast.
     */
    private MediaPlayer myMedia(String audioName){
        // prepare the downloaded audio, or offer to download it when missing

        MediaPlayer player = new MediaPlayer();

        // A permission request here runs asynchronously, so the checks below continue without
        // waiting for the answer.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},1);
        // The existence check and the data source below build the same path, external storage root
        // plus folder plus name plus ".mp3".
        File fileAudioChecker =new File(Environment.getExternalStorageDirectory()+ File.separator +"android/data/com.hashir_productions.HisnulMuslimUrdu/"+ audioName+".mp3");
        boolean existAudio =fileAudioChecker.exists();
        if (existAudio) {

            String filename="android/data/com.hashir_productions.HisnulMuslimUrdu/"+ audioName+".mp3";
            Uri myUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),filename));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},1);
            try {
                player.setDataSource(getApplicationContext(), myUri);
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                Toast.makeText(getApplicationContext(), "You might not set the URI correctly! \n "+ myUri, Toast.LENGTH_SHORT).show();
            }  catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // prepare() blocks until the file is ready. After that, start() plays it at once.
                player.prepare();
            } catch (IllegalStateException | IOException e) {
                Toast.makeText(getApplicationContext(), "You might not set the URI correctly! \n "+ myUri, Toast.LENGTH_SHORT).show();
            }
        }else{

            if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            // These fields must be set before the dialog is shown, since both download paths read
            // them later.
            audioFileName =audioName;
            url = SONG_DOWNLOAD_PATH+audioFileName+".mp3";
            new AlertDialog.Builder(this)
                    .setTitle("\u06a9\u06cc\u0627 \u0622\u067e \u0627\u0633 \u062f\u0639\u0627 \u06a9\u06cc \u0622\u0688\u06cc\u0648 \u0688\u0627\u0648\u0646\u0644\u0648\u0688 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                    .setMessage("\u0627\u0633 \u062f\u0639\u0627 \u06a9\u06cc \u0622\u0688\u06cc\u0648 \u0622\u067e \u06a9\u06cc \u0688\u06cc\u0648\u0627\u0626\u0633 \u0645\u06cc\u06ba \u0645\u0648\u062c\u0648 \u0646\u06c1\u06c1\u06ba\u06d4 \u06a9\u06cc\u0627 \u0622\u067e \u0627\u0633 \u062f\u0639\u0627 \u06a9\u06cc \u0622\u0688\u06cc\u0648 \u0688\u0627\u0648\u0646\u0644\u0648\u0688 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                    .setPositiveButton("\u062c\u06cc \u06c1\u0627\u06ba", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // CheckForSDCard.isSDCardPresent() has to return true before any
                            // download is started or permission is requested.
                            if(CheckForSDCard.isSDCardPresent()){
                                if(EasyPermissions.hasPermissions(download_files.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    //Download file
                                    DownloadFile downloadTask = new DownloadFile();
                                    downloadTask.execute(url);
                                }else{
                                    //open dialog to request user for file access.
                                    EasyPermissions.requestPermissions(download_files.this, getString(R.string.write_file), WRITE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), "SD Card not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    })


                    .setNegativeButton("\u0646\u06c1\u06cc\u06ba", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("duas", "\u0622\u0688\u06cc\u0648 \u0688\u0627\u0648\u0646\u0644\u0648\u0688 \u0646\u06c1\u06cc\u06ba \u06a9\u06cc \u06af\u0626\u06cc\u06d4");
                        }
                    }).show();

        }


        // In the missing-file branch this player has no data source.
        return player;
    }
    /**
     * Downloads url[0] to the app folder on external storage, showing a progress dialog the user
     * cannot cancel. The work happens off the UI thread, and each percentage is sent back to the
     * dialog. onPostExecute shows one message toast after success and another after failure.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private String fileName;
        private String folder;
        private boolean isDownloaded;
        private ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(download_files.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL fileUrl = new URL(url[0]);
                URLConnection connection = fileUrl.openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                // The length comes from the first connection, while the bytes are read through a
                // second stream opened by openStream on the same URL.
                input = new BufferedInputStream(fileUrl.openStream(), 8192);
                fileName  =  url[0].substring(url[0].lastIndexOf('/') + 1);
                // The saved name is taken from audioFileName, the same name myMedia later looks
                // for.
                fileName = audioFileName+".mp3";
                folder = Environment.getExternalStorageDirectory() + File.separator +"android/data/com.hashir_productions.HisnulMuslimUrdu/";

                //create directory if not exist
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }


                output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Progress is the share of bytes read so far. With a length of 200000 and 50000
                // bytes read, 50000*100/200000 publishes "25". The sum is kept as a long so
                // total*100 does not overflow an int.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    Log.d(TAG, "Progress: " + (int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
                return "\u0622\u0688\u06cc\u0648 \u0641\u0627\u0626\u0644 \u0688\u0627\u0648\u0646\u0644\u0648\u0688 \u06c1\u0648 \u0686\u06a9\u06cc \u06c1\u06d2";
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partly written file is deleted, so a later tap
                // offers the download again.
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
            return "\u0645\u0639\u0630\u0631\u062a \u0641\u0627\u0626\u0644 \u0688\u0627\u0646\u0644\u0648\u0688 \u0646\u06c1\u06cc\u06ba \u06c1\u0648 \u0633\u06a9\u06cc\u06d4\u06d4\u06d4";

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The string published from the background thread is turned back into the integer
            // percentage.
            progressDialog.setProgress(Integer.parseInt(progress[0]));

        }


        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            this.progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.duas_menu, menu);
        return true;
    }

    /**
     * Handles the toolbar menu. Exit shows a toast, sends the task to the back and kills the
     * process. Search does nothing and still reports the item as handled. Favourites and the other
     * screen open new activities, and the second of these uses the left-slide animation. Unknown
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.exit:
                Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                onDestroy();
                return true;

            case R.id.action_search:
                break;
            case R.id.fav:
                Intent fav = new Intent(download_files.this, fav.class);
                startActivity(fav);
                return true;
            case R.id.al_kahf:
                Intent al_kahf = new Intent(download_files.this, al_kahf.class);
                startActivity(al_kahf);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // Only the most recently started player is stopped and released here; onDestroy releases
        // every player.
        if(nowPlaying !=null && nowPlaying.isPlaying()) {
            nowPlaying.stop();
            nowPlaying.release();
        }
        finish();
        // The animation override comes after finish() so that it applies to this closing
        // transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        // Releases every player that was created, after the superclass teardown.
        super.onDestroy();
        for (MediaPlayer player : mp) {
            if (player != null)
                player.release();
        }
    }

}
