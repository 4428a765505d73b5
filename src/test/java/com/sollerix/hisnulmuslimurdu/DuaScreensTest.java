/*
 * Drives duas, test and download_files under Robolectric the way a user would. It opens a dua with
 * its extras, taps the tagged buttons on each card, and checks toasts, the clipboard, chooser
 * intents, media players and files on external storage. Audio comes from two helpers: audio writes
 * a short file and registers a 60 s duration with ShadowMediaPlayer, and served places bytes where
 * LocalAudioHost answers a download URL. Storage is mounted before every test, but permissions are
 * granted per test, so one test starts without write access.
 */
package com.sollerix.hisnulmuslimurdu;

import static com.sollerix.hisnulmuslimurdu.Screens.idleUntil;
import static com.sollerix.hisnulmuslimurdu.Screens.open;
import static com.sollerix.hisnulmuslimurdu.Screens.tagged;
import static com.sollerix.hisnulmuslimurdu.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import audiohost.LocalAudioHost;

/** duas and test, which show a dua from the database, and download_files, which shows it from XML. */
@RunWith(RobolectricTestRunner.class)
public class DuaScreensTest {
    /**
     * Toast text that the screens show once a download has been saved; the tests poll for it with
     * idleUntil.
     */
    private static final String DONE = "آڈیو فائل ڈاونلوڈ ہو چکی ہے";
    /**
     * Toast text shown after a download fails, here for a URL with no file behind it.
     */
    private static final String FAILED = "معذرت فائل ڈانلوڈ نہیں ہو سکی۔۔۔";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Root of the files that served lays out as host/path for LocalAudioHost; each test gets a
     * fresh folder.
     */
    @Rule
    public TemporaryFolder host = new TemporaryFolder();

    @Before
    public void storage() {
        // Storage is mounted before each test because the screens read and write their audio under
        // the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static Activity openDua(Class<? extends Activity> screen) {
        // Opens dua_001 with a title and Collections 50, the same extras that index passes when
        // its row is tapped.
        return open(screen, "duaRef", "dua_001", "Title", "سونے اور جاگنے کی دعائیں", "Collections", 50);
    }

    private static ViewGroup cards(Activity screen) {
        // Takes the content view's first child, a scrolling container, then that container's first
        // child, which holds one card per collection.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    private static View button(Activity screen, String tag, int index) {
        // index counts matches in depth-first order. With one such button per card, index 1 picks
        // the second card's button.
        return tagged(cards(screen), tag).get(index);
    }

    private String copied() {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static MediaPlayer[] players(Activity screen) {
        // Each screen keeps its players in mp. The tests use index 1 for the first card and index
        // 2 for the second.
        return screen instanceof duas ? ((duas) screen).mp : ((test) screen).mp;
    }

    /** An audio file on external storage, in the app's folder, that the media player knows. */
    private File audio(String folder, String name) throws Exception {
        // Builds the path android/data/folder/name.mp3 under external storage, where the screens
        // look for a downloaded file.
        File file = new File(Environment.getExternalStorageDirectory(), "android/data/" + folder + "/" + name + ".mp3");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Registers a 60000 ms duration with no preparation delay, so the player can run past the
        // five seconds played below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    private byte[] served(String url) throws Exception {
        // Dropping the scheme turns the URL into host/path under the temporary folder, the layout
        // that LocalAudioHost reads.
        File file = new File(host.getRoot(), url.replace("https://", ""));
        file.getParentFile().mkdirs();
        // Fills 5000 bytes with i cast to byte, so the values wrap every 256. That is enough to
        // compare the whole saved file byte for byte.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) i;
        Files.write(file.toPath(), bytes);
        // Installing again only points the already installed factory at this folder.
        LocalAudioHost.install(host.getRoot());
        return bytes;
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work the click posts runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsCopyAndShareEachCollection() {
        // The same assertions must hold for both screens.
        for (Class<? extends Activity> type : List.of(duas.class, test.class)) {
            Activity screen = openDua(type);
            // dua_001 has two collections, so there are two cards, numbered 01 and 02.
            assertEquals(2, cards(screen).getChildCount());
            List<String> second = texts(cards(screen).getChildAt(1));
            assertTrue(second.contains("02"));
            assertTrue(second.contains("الْحَمْدُ لِلَّهِ الَّذِي أَحْيَانَا بَعْدَ مَا أَمَاتَنَا وَإِلَيْهِ النُّشُورُ"));
            assertTrue(second.contains("نیند سے جاگنے پر یہ دعا پڑھیں۔"));
            assertTrue(second.contains("صحیح بخاری: 6312"));
            assertTrue(texts(cards(screen).getChildAt(0)).contains("01"));

            button(screen, "Copy Text", 0).performClick();
            assertEquals("یہ دعا کلپ بورڈ پر کاپی ہو چکی ہے", ShadowToast.getTextOfLatestToast());
            String copied = copied();
            assertTrue(copied.startsWith("**سونے کی دعا**"));
            assertTrue(copied.contains("بِاسْمِكَ اللَّهُمَّ أَمُوتُ وَأَحْيَا"));
            // The copy holds only the first card: a word from the second card's Arabic text is
            // absent.
            assertFalse(copied.contains("النُّشُورُ"));
            // The copied text ends with the app's name and its store link.
            assertTrue(copied.endsWith("دعائیں اور اذکار[اردو ایپس]\n"
                    + "https://play.google.com/store/apps/details?id=com.sollerix.hisnulmuslimurdu"));

            // Share Text at index 1 shares the second card, with the screen's title as the
            // subject.
            button(screen, "Share Text", 1).performClick();
            Intent send = Screens.chosen(screen);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("سونے اور جاگنے کی دعائیں", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("**جاگنے کی دعا**"));
        }
    }

    @Test
    public void playPauseResumeStopAndShareAFilePresent() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        audio("com.SolleRix.HisnulMuslimUrdu", "dua_001_1");
        audio("com.SolleRix.HisnulMuslimUrdu", "dua_001_2");
        // As on a device, a released player refuses isPlaying().
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        for (Class<? extends Activity> type : List.of(duas.class, test.class)) {
            Activity screen = openDua(type);
            // These are the Play and Pause buttons of the first card. Both files exist, so Play
            // starts enabled and Download starts disabled.
            View play = button(screen, "Play", 0), pause = button(screen, "Pause", 0);
            assertTrue(play.isEnabled());
            assertFalse(button(screen, "Download", 0).isEnabled());

            play.performClick();
            assertTrue(players(screen)[1].isPlaying());
            assertFalse(play.isEnabled());
            // Advances the clock five seconds, so the position to resume from is at least 5000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            pause.performClick();
            assertFalse(players(screen)[1].isPlaying());
            assertTrue(play.isEnabled());
            int paused = players(screen)[1].getCurrentPosition();
            MediaPlayer first = players(screen)[1];
            play.performClick();
            // Play after Pause releases the paused player, which reaches END, and resumes through
            // a new player.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
            shadowOf(Looper.getMainLooper()).idle();
            // Once the looper has run, the new player stands at the paused position.
            assertEquals(paused, players(screen)[1].getCurrentPosition());
            assertTrue(paused >= 5000);

            // Playing the second card stops the first card's player.
            button(screen, "Play", 1).performClick();
            assertFalse(players(screen)[1].isPlaying());
            assertTrue(players(screen)[2].isPlaying());
            button(screen, "Stop", 1).performClick();
            assertFalse(players(screen)[2].isPlaying());
            // Stop rewinds the player to 0, turns Play back on and turns Stop off.
            assertEquals(0, players(screen)[2].getCurrentPosition());
            assertTrue(button(screen, "Play", 1).isEnabled());
            assertFalse(button(screen, "Stop", 1).isEnabled());

            // Sharing the first card's file sends a content URI from the app's file provider, not
            // a file path.
            button(screen, "Audio Share", 0).performClick();
            Intent send = Screens.chosen(screen);
            assertEquals("audio/mp3", send.getType());
            assertEquals("content://com.sollerix.hisnulmuslimurdu.fileProvider/audio/dua_001_1.mp3",
                    send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void downloadAsksThenFetchesTheFileOrReportsFailure() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each screen downloads from its own host, chosen by the loop index: the first URL for
        // duas and the second for test.
        String[] urls = {"https://archive.org/download/example.audio.collection/dua_001_1.mp3",
                "https://media.example/download/duas-audio/dua_001_1.mp3"};
        File saved = new File(Environment.getExternalStorageDirectory(),
                "android/data/com.SolleRix.HisnulMuslimUrdu/dua_001_1.mp3");
        List<Class<? extends Activity>> types = List.of(duas.class, test.class);
        for (int i = 0; i < types.size(); i++) {
            // Deletes the file left by the previous round, so Play starts disabled and the
            // download has to write the file anew.
            saved.delete();
            byte[] bytes = served(urls[i]);
            Activity screen = openDua(types.get(i));
            View play = button(screen, "Play", 0);
            assertFalse(play.isEnabled());
            button(screen, "Download", 0).performClick();
            // The download starts only after the dialog is confirmed.
            answerYes();
            idleUntil(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
            // The saved file must match the served bytes exactly.
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            assertTrue(play.isEnabled());
            assertTrue(button(screen, "Audio Share", 0).isEnabled());
            assertFalse(button(screen, "Download", 0).isEnabled());

            // Nothing is served for dua_001_2, so LocalAudioHost throws FileNotFoundException and
            // the screen shows the failure toast.
            button(screen, "Download", 1).performClick();
            answerYes();
            idleUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(button(screen, "Play", 1).isEnabled());
            assertTrue(button(screen, "Download", 1).isEnabled());
            // The failed download leaves no file behind.
            assertFalse(new File(saved.getParentFile(), "dua_001_2.mp3").exists());
        }
    }

    @Test
    public void xmlDuaShowsCardsCopiesAndShares() {
        // The XML screen is opened with only duaRef and Title, and it uses that title.
        download_files screen = open(download_files.class, "duaRef", "dua_001", "Title", "سونے کی دعائیں");
        assertEquals("سونے کی دعائیں", screen.getTitle().toString());
        assertEquals(2, cards(screen).getChildCount());
        assertTrue(texts(cards(screen).getChildAt(1)).contains("نیند سے جاگنے پر یہ دعا پڑھیں۔"));

        // The XML screen tags its buttons per card, such as copyBtn0 and shareBtn1, so index 0
        // finds each one.
        button(screen, "copyBtn0", 0).performClick();
        String copied = copied();
        // The copied text starts with the title, then a blank line, then the first card's Arabic.
        assertTrue(copied.startsWith("سونے کی دعائیں\n\nبِاسْمِكَ اللَّهُمَّ أَمُوتُ وَأَحْيَا"));
        assertFalse(copied.contains("النُّشُورُ"));

        button(screen, "shareBtn1", 0).performClick();
        Intent send = Screens.chosen(screen);
        assertEquals("سونے کی دعائیں", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("النُّشُورُ"));
    }

    @Test
    public void xmlAudioLinePlaysItsFile() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The XML screen looks in a different folder under android/data and names its files by
        // number only, here 001_1.
        audio("com.hashir_productions.HisnulMuslimUrdu", "001_1");
        download_files screen = open(download_files.class, "duaRef", "dua_001", "Title", "سونے کی دعائیں");
        button(screen, "001_1", 0).performClick();
        // nowPlaying is the player that the screen started for the tapped line.
        assertTrue(screen.nowPlaying.isPlaying());
    }

    @Test
    public void xmlAudioDownloadStartsOnceWriteIsGranted() throws Exception {
        byte[] bytes = served("https://archive.org/download/18AlKahf_201906/001_1.mp3");
        // As on a device, starting the player that has no file yet is an error it reports, not a crash.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        download_files screen = open(download_files.class, "duaRef", "dua_001", "Title", "سونے کی دعائیں");
        // There is no file yet, so the tap offers a download, while the write permission is still
        // not granted.
        button(screen, "001_1", 0).performClick();
        answerYes();
        // Confirming requests the write permission with request code 300 before any download
        // happens.
        assertEquals(300, shadowOf(screen).getLastRequestedPermission().requestCode);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivering the granted result under code 300 starts the download.
        screen.onRequestPermissionsResult(300, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(),
                "android/data/com.hashir_productions.HisnulMuslimUrdu/001_1.mp3");
        // The file lands in the XML screen's own folder with the served bytes.
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
    }
}
