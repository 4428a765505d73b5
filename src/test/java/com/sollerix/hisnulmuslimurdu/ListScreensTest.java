/*
 * Exercises the list screens under Robolectric: index and fav over the dua_index table, the three
 * azkar lists of zikr, and the surah screen. The tests tap rows, ticks and menu items. They then
 * check the database through favourites, the rows on screen through Screens.rows, and the intents
 * each screen starts through Screens.started. The shipped database flags dua_001 and dua_003, and
 * the expected lists follow that: fav shows those two, index shows all four.
 */
package com.sollerix.hisnulmuslimurdu;

import static com.sollerix.hisnulmuslimurdu.Screens.idleUntil;
import static com.sollerix.hisnulmuslimurdu.Screens.open;
import static com.sollerix.hisnulmuslimurdu.Screens.rows;
import static com.sollerix.hisnulmuslimurdu.Screens.started;
import static com.sollerix.hisnulmuslimurdu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** index, fav, zikr and the surah screen. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * position is a child index of the RecyclerView, so it means a row as laid out on screen.
     */
    private static View row(Activity screen, int position, int view) {
        RecyclerView list = screen.findViewById(R.id.favRecyclerView);
        return list.getChildAt(position).findViewById(view);
    }

    private static String favourites() {
        // Reads the flags straight from the database with a fresh helper, apart from any screen.
        // The result is the ids in column 1 joined by spaces.
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).showFAVData("dua_index");
        StringBuilder numbers = new StringBuilder();
        while (cursor.moveToNext())
            numbers.append(cursor.getString(1)).append(' ');
        return numbers.toString().trim();
    }

    @Test
    public void indexSearchNarrowsTheListByTitle() throws Exception {
        index screen = open(index.class);
        // Waits until the screen has created its searchView.
        idleUntil(() -> screen.searchView != null);
        screen.searchView.setQuery("دعائیں", false);
        // Polls until the list shows two rows, which are the titles that contain the query.
        idleUntil(() -> rows(screen).size() == 2);
        assertEquals(List.of("سونے اور جاگنے کی دعائیں", "بیت الخلا میں جانے اور نکلنے کی دعائیں"), rows(screen));
    }

    @Test
    public void indexTickWritesTheFlagAndFavThenListsTheDua() {
        index screen = open(index.class);
        // Ticks the second row, dua_002, which is not yet a favourite.
        row(screen, 1, R.id.favCK).performClick();
        assertEquals("دعا پسندیدہ میں شامل ہو گئی", ShadowToast.getTextOfLatestToast());
        assertEquals("dua_001 dua_002 dua_003", favourites());
        // index keeps all four rows after a tick, while fav now lists three.
        assertEquals(4, rows(screen).size());
        assertEquals(List.of("سونے اور جاگنے کی دعائیں", "بیت الخلا میں جانے اور نکلنے کی دعائیں",
                "گھر سے نکلنے کی دعا"), rows(open(fav.class)));

        // Unticking the first row clears dua_001.
        row(screen, 0, R.id.favCK).performClick();
        assertEquals("دعا پسندیدہ سے نکال دی گئی", ShadowToast.getTextOfLatestToast());
        assertEquals("dua_002 dua_003", favourites());
        assertEquals(4, rows(screen).size());
    }

    @Test
    public void indexTapOpensTheDuaAndItsBackReturnsToIndex() {
        index screen = open(index.class);
        // Tapping the card in row 2 opens dua_003 with its title and Collections 50.
        row(screen, 2, R.id.myCardV).performClick();
        Intent intent = started(screen, duas.class);
        assertEquals("dua_003", intent.getStringExtra("duaRef"));
        assertEquals("گھر سے نکلنے کی دعا", intent.getStringExtra("Title"));
        assertEquals(50, intent.getIntExtra("Collections", 0));
        // index adds no lastActivity, and with none set, back from duas returns to index.
        assertFalse(intent.hasExtra("lastActivity"));

        duas dua = open(duas.class, intent);
        dua.onBackPressed();
        started(dua, index.class);
    }

    @Test
    public void favUntickRemovesTheRowAndTheRestStayClickable() throws Exception {
        fav screen = open(fav.class);
        assertEquals("پسندیدہ دعائیں", screen.getTitle().toString());
        assertEquals(List.of("سونے اور جاگنے کی دعائیں", "گھر سے نکلنے کی دعا"), rows(screen));
        // Unticking dua_001 in fav clears the flag at once, but the row disappears only after the
        // list settles.
        row(screen, 0, R.id.favCK).performClick();
        assertEquals("dua_003", favourites());
        idleUntil(() -> rows(screen).size() == 1);
        assertEquals(List.of("گھر سے نکلنے کی دعا"), rows(screen));

        // The remaining row must still open its dua after the removal.
        row(screen, 0, R.id.myCardV).performClick();
        Intent intent = started(screen, duas.class);
        assertEquals("dua_003", intent.getStringExtra("duaRef"));
        // fav sets lastActivity to 1, so back from duas returns to fav.
        assertEquals(1, intent.getIntExtra("lastActivity", 0));
        duas dua = open(duas.class, intent);
        dua.onBackPressed();
        started(dua, fav.class);
    }

    @Test
    public void favMenuAndBackOpenTheOtherScreens() {
        fav screen = open(fav.class);
        // Pairs each menu id with the Zikr extra it must start zikr with: morning 1, evening 2,
        // after prayer 3.
        int[][] items = {{R.id.morning_azkar, 1}, {R.id.evening_azkar, 2}, {R.id.after_prayer_azkar, 3}};
        for (int[] item : items) {
            screen.onOptionsItemSelected(new RoboMenuItem(item[0]));
            assertEquals(item[1], started(screen, zikr.class).getIntExtra("Zikr", 0));
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.al_kahf));
        assertEquals(1, started(screen, surah.class).getIntExtra("Surah", 0));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.al_mulk));
        assertEquals(2, started(screen, surah.class).getIntExtra("Surah", 0));
        // The fav item starts fav again even from fav, and back goes to index.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.fav));
        started(screen, fav.class);
        screen.onBackPressed();
        started(screen, index.class);
    }

    @Test
    public void shareAndStoreItemsSendTheAppLink() {
        String link = "https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu";
        for (Class<? extends Activity> type : List.of(fav.class, zikr.class, duas.class)) {
            // These extras cover what the screens are opened with elsewhere: Zikr for zikr, and
            // duaRef with Collections for duas.
            Activity screen = open(type, "Zikr", 1, "duaRef", "dua_001", "Collections", 50);
            // app_share offers, through a chooser, a send intent carrying the app name and the
            // store link.
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.app_share));
            Intent send = Screens.chosen(screen);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("دعائیں اور اذکار"));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));

            // play_store starts a view intent on the same link directly, without a chooser.
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.play_store));
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(link, store.getDataString());
        }
    }

    @Test
    public void zikrShowsTheChosenListOneCardPerRow() {
        String[] titles = {"صبح کے اذکار", "شام کے اذکار", "فرض نماز کے بعد کے اذکار"};
        // Card counts per flag: three morning rows, two evening rows and four after-prayer rows.
        int[] cards = {3, 2, 4};
        for (int flag = 1; flag <= 3; flag++) {
            zikr screen = open(zikr.class, "Zikr", flag);
            assertEquals(titles[flag - 1], screen.getTitle().toString());
            assertEquals(cards[flag - 1], ((LinearLayout) screen.findViewById(R.id.zikr_parent)).getChildCount());
        }
        zikr prayer = open(zikr.class, "Zikr", 3);
        LinearLayout parent = prayer.findViewById(R.id.zikr_parent);
        // A card's texts appear in order: the count with a tab, an empty view, the Arabic, then
        // the Urdu.
        assertEquals(List.of("3\t مرتبہ", "", "أَسْتَغْفِرُ اللَّهَ", "میں اللہ سے بخشش مانگتا ہوں۔"),
                texts(parent.getChildAt(0)));
        // The last row has no Urdu text, so its card shows no Urdu view.
        assertEquals(List.of("34\t مرتبہ", "", "اللَّهُ أَكْبَرُ"), texts(parent.getChildAt(3)));
    }

    @Test
    public void zikrMenuSkipsTheListShownAndBackOpensIndex() {
        zikr screen = open(zikr.class, "Zikr", 2);
        // Choosing the list that is already shown starts nothing.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.evening_azkar));
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.morning_azkar));
        assertEquals(1, started(screen, zikr.class).getIntExtra("Zikr", 0));
        screen.onBackPressed();
        // Back from zikr opens index.
        started(screen, index.class);
    }

    @Test
    public void surahShowsItsTableAndATapTogglesTheCardColour() {
        surah mulk = open(surah.class, "Surah", 2);
        assertEquals("67: سورۃ الملک", mulk.getTitle().toString());
        LinearLayout ayat = mulk.findViewById(R.id.kahfLayout);
        // Surah 2 gives al-Mulk's title and three children in kahfLayout.
        assertEquals(3, ayat.getChildCount());
        assertTrue(texts(ayat.getChildAt(1)).contains("تَبَارَكَ الَّذِي بِيَدِهِ الْمُلْكُ وَهُوَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ"));

        surah kahf = open(surah.class, "Surah", 1);
        assertEquals("18: سورۃ الکہف", kahf.getTitle().toString());
        ayat = kahf.findViewById(R.id.kahfLayout);
        assertEquals(4, ayat.getChildCount());
        // The first child of al-Kahf holds a single text.
        assertEquals(List.of("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ"), texts(ayat.getChildAt(0)));
        CardView card = (CardView) ayat.getChildAt(2);
        int green = kahf.getResources().getColor(R.color.myGreen);
        int grey = kahf.getResources().getColor(R.color.new_design_grey);
        // Cards start green, and each tap switches the colour between green and grey.
        assertEquals(green, card.getCardBackgroundColor().getDefaultColor());
        card.performClick();
        assertEquals(grey, card.getCardBackgroundColor().getDefaultColor());
        card.performClick();
        assertEquals(green, card.getCardBackgroundColor().getDefaultColor());
    }
}
