/*
 * Shows the favourite duas stored in the local database in a right-to-left list, drawn in a
 * Nastaliq font, and lets the user open, unfavourite and search them. onCreate first fills
 * mDuaList through createDuaList. buildRecyclerView then hands that same list to a duaAdapter, so
 * any change the click callbacks make to the list must be followed by an adapter notification. The
 * scroll position is kept in static fields on pause and restored on resume, so it carries over
 * between fav instances. The options menu opens other screens, opens or shares the store link, or
 * ends the process.
 */
package com.sollerix.hisnulmuslimurdu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import me.anwarshahriar.calligrapher.Calligrapher;

public class fav extends AppCompatActivity {
    private ArrayList<duaItem> mDuaList;
    private RecyclerView mRecyclerView;
    private duaAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SearchView searchView;
    private Context mContext;
    /**
     * Pixel offset of the first visible row from the list's top padding edge, written in onPause.
     * Being static, it outlives this activity instance.
     */
    public static int top = -1;
    /**
     * Adapter position of the first visible row at the last pause. The value -1 means nothing has
     * been saved, and onResume then skips restoring.
     */
    public static int my_index = -1;
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;
    private int[] collCount;


    LinearLayoutManager myLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/mehr_nastaliq_web.ttf", true);
        setTitle(getResources().getString(R.string.fav));
        mContext = getApplicationContext();
        collCount = new int[134];
        createDuaList();
        buildRecyclerView();
        mContext = getApplicationContext();

        // Replaces the layout manager set in buildRecyclerView. onPause and onResume read
        // myLayoutManager, so it must be the one attached to the list.
        myLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(myLayoutManager);
    }
    public void onPause() {
        super.onPause();

        // findFirstVisibleItemPosition gives -1 for an empty list, which onResume treats as
        // nothing saved.
        my_index = myLayoutManager.findFirstVisibleItemPosition();
        View startView = mRecyclerView.getChildAt(0);
        // If row 5 is first and its top is at 10 px under 16 px of padding, my_index is 5 and top
        // is 10 - 16 = -6. With no child view, top falls back to 0.
        top = (startView == null) ? 0 : (startView.getTop() - mRecyclerView.getPaddingTop());
    }
    @Override
    public void onResume() {
        super.onResume();

        if(my_index != -1)
        {
            myLayoutManager.scrollToPositionWithOffset( my_index, top);
        }
    }
    /**
     * True for this screen, which lists only favourites; index lists every dua.
     */
    protected boolean isFavList() {
        return true;
    }

    /**
     * Fills mDuaList from the dua_index table, through showFAVData here or showData when isFavList
     * is false. Column 1 becomes the number, column 2 the title and column 3 the favourite flag.
     * It must run before buildRecyclerView, which wraps this list.
     */
    public void createDuaList() {
        mDuaList = new ArrayList<>();
        boolean isFav;
        mDBHelper = new DatabaseHelper(this);
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            // A failed update is turned into an unchecked Error, so the activity crashes instead
            // of showing an empty list.
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        Cursor mCur = isFavList() ? mDBHelper.showFAVData("dua_index") : mDBHelper.showData("dua_index");
        while (mCur.moveToNext()) {
            String duaNumber = mCur.getString(1);
            String duaTitle = mCur.getString(2);
            int duaFav = mCur.getInt(3);
            // Only a stored 1 counts as a favourite; 0 or any other value gives false.
            isFav = duaFav == 1;
            // Every item gets the fixed collections value 50, which onCardClick forwards as the
            // Collections extra.
            mDuaList.add(new duaItem(duaNumber, duaTitle, 50, isFav));
        }
        mCur.close();

    }
    public void buildRecyclerView() {
        mRecyclerView = findViewById(R.id.favRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // The callbacks below look up rows in mDuaList by the position the adapter reports.
        mAdapter = new duaAdapter(mDuaList);


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new duaAdapter.OnItemClickListener() {
            @Override
            public void onCardClick(int position) {
                Intent intent = new Intent(mContext, duas.class);
                // Passes the clicked row's number, title and collections value to duas.
                // lastActivity 1 is added only when isFavList is true.
                intent.putExtra("duaRef", mDuaList.get(position).getmDuaNumber());
                intent.putExtra("Title", mDuaList.get(position).getmDuaTitle());
                intent.putExtra("Collections", mDuaList.get(position).getmCollections());
                if (isFavList())
                    intent.putExtra("lastActivity", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);


            }

            @Override
            public void onFavCheckBoxClick(int position, boolean favStatus) {
                String temp = null;
                String duaNo = mDuaList.get(position).getmDuaNumber();
                // The in-memory flag flips before the database write, so the item matches its
                // checkbox if it stays in the list.
                mDuaList.get(position).setSelected(!favStatus);


                // A true favStatus means the row was a favourite before the click. Its flag goes
                // to 0 and, on this screen, it leaves the list at once; on index it stays.
                if (favStatus) {
                    mDBHelper.updateData("dua_index", duaNo, 0);
                    if (isFavList()) {
                        mDuaList.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        // Rows after the removed one shift up by one, so they are rebound. For
                        // example, removing position 1 of four rows leaves three, and positions
                        // from 1 onward are refreshed.
                        mAdapter.notifyItemRangeChanged(position, mDuaList.size());
                    }
                    temp = getResources().getString(R.string.removed_from_fav);
                    Toast.makeText(getApplicationContext(), temp, Toast.LENGTH_SHORT).show();

                } else {
                    // Re-favouriting writes flag 1 and leaves the row where it is.
                    mDBHelper.updateData("dua_index", duaNo, 1);
                    temp = getResources().getString(R.string.added_to_fav);

                    Toast.makeText(getApplicationContext(), temp, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.index_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        // IME_ACTION_DONE makes the keyboard's action key a Done key rather than a search key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because filtering has already run as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so the list narrows while typing. Returning false
                // leaves the SearchView's own handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Tapping the search item itself only shows a toast; the filtering is done by the
            // SearchView listener.
            Toast.makeText(this, getResources().getString(R.string.working), Toast.LENGTH_LONG).show();
            return true;
        } else if (id == R.id.play_store) {
            // If the store view cannot start, for example when no app handles the link, a retry
            // toast is shown instead of a crash.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu"));
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            return true;

        } else if (id == R.id.app_share) {
            // Offers the app name and store link to any app that accepts plain text. Any exception
            // here is ignored.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String sAux = "\n" + getResources().getString(R.string.app_name) + "\n\n";

                sAux = sAux + "   https://play.google.com/store/apps/details?id=com.HisnulMuslimUrdu\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }
            return true;

        } else if (id == R.id.exit) {
            Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
            // Sends the task to the back, then kills this process; System.exit follows as a second
            // stop.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return true;

        } else if (id == R.id.morning_azkar) {
            Intent intent = new Intent(mContext, zikr.class);
            // The Zikr extra is 1, 2 or 3, depending on which of the three menu items was chosen;
            // the Surah extra below works the same way with 1 or 2.
            intent.putExtra("Zikr", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            return true;
        }else if (id == R.id.evening_azkar) {
            Intent intent = new Intent(mContext, zikr.class);
            intent.putExtra("Zikr", 2);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            return true;
        } else if (id == R.id.after_prayer_azkar) {
            Intent intent = new Intent(mContext, zikr.class);
            intent.putExtra("Zikr", 3);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            return true;
        } else if (id == R.id.fav) {
            // Starts a new fav on top of this one, with lastActivity given as a string.
            Intent intent = new Intent(mContext, fav.class);
            intent.putExtra("lastActivity", "fav");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            return false;
        }
        else if (id == R.id.al_kahf) {
            Intent intent = new Intent(mContext, surah.class);
            intent.putExtra("Surah", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            return true;
        }
        else if (id == R.id.al_mulk) {
            Intent intent = new Intent(mContext, surah.class);
            intent.putExtra("Surah", 2);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens index without calling super, so this activity is not finished and stays in
        // the back stack.
        Intent i = new Intent(fav.this, index.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

}
