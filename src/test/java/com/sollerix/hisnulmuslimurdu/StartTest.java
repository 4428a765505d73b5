/*
 * Starts the app the way the launcher would. MainActivity must start index and finish. Then index,
 * built from that same intent, must list the four duas of the shipped database, with the expected
 * title in the first row. The screen title and each row's favCK text and title are printed to
 * standard output.
 */
package com.sollerix.hisnulmuslimurdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity opens index, which lists the duas of the database. Run alone, it
 * prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensIndexWithTheDuas() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent that MainActivity started is reused to build index.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(index.class.getName(), next.getComponent().getClassName());
        assertEquals(true, main.isFinishing());

        index screen = Robolectric.buildActivity(index.class, next).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.favRecyclerView);
        // These lines only print; the assertions below are what the test checks.
        System.out.println("Screen: " + screen.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.duaTitle);
            TextView number = list.getChildAt(i).findViewById(R.id.favCK);
            System.out.println("  " + number.getText() + "  " + title.getText());
        }
        // Four child views means every row of dua_index is laid out.
        assertEquals(4, list.getChildCount());
        assertEquals("سونے اور جاگنے کی دعائیں",
                ((TextView) list.getChildAt(0).findViewById(R.id.duaTitle)).getText().toString());
    }
}
