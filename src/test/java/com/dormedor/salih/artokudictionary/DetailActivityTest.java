/*
 * Checks the detail screen reached by tapping a word on the Kurdish list. Every opening writes
 * history, and the heart adds and removes a favourite with a toast and a new image. Back presses
 * feed the SharedRef counter that shows the full-screen ad, and the banner and full-screen ads are
 * built. Each test starts from App.launch, so the database and counters begin empty.
 */
package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.dormedor.salih.artokudictionary.Activities.DetailActivity;
import com.dormedor.salih.artokudictionary.Activities.MainActivity;
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper;
import com.dormedor.salih.artokudictionary.Servises.SharedRef;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {
    /**
     * Pixel colours read from the heart image while the entry is and is not a favourite.
     */
    private static final int LIKE = 0xFFE53935;
    private static final int UNLIKE = 0xFF9E9E9E;

    private static MainActivity kurdishScreen() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.kuToArId);
        return activity;
    }

    private static DetailActivity open(MainActivity activity, String word) {
        return App.tap(activity, R.id.kurdishDictionaryRecycler, word);
    }

    private static List<String> words(Cursor cursor) {
        List<String> words = new ArrayList<>();
        while (cursor.moveToNext()) words.add(cursor.getString(cursor.getColumnIndex("word")));
        return words;
    }

    private static int heartColour(ImageView heart) {
        // Reads the pixel at 24,24; with no drawable yet it returns 0, which matches neither
        // colour, so waitFor keeps polling until the image is set.
        return heart.getDrawable() == null ? 0 : ((BitmapDrawable) heart.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void eachOpeningWritesTheEntryToHistoryOnceAndOnTop() {
        MainActivity activity = kurdishScreen();
        open(activity, "ئاو");
        open(activity, "نان");
        // Opening the first word again must not add a second row but move it back above the other,
        // giving newest first.
        open(activity, "ئاو");
        DatabaseHelper db = new DatabaseHelper(activity);
        db.openDataBase();
        assertEquals(Arrays.asList("ئاو", "نان"), words(db.getAllHistory()));
    }

    @Test
    public void theHeartTogglesTheFavourite() {
        MainActivity activity = kurdishScreen();
        DetailActivity detail = open(activity, "ئاو");
        DatabaseHelper db = new DatabaseHelper(activity);
        db.openDataBase();
        ImageView heart = App.find(detail, R.id.favoriteImageId);
        // The image is set after the screen is built, so the colour is polled before the first
        // click.
        App.waitFor(() -> heartColour(heart) == UNLIKE);

        heart.performClick();
        assertEquals("ئەم ووشەیەت زیادکرد بۆ بەشی دڵخوازان", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("ئاو"), words(db.getAllFavorites()));
        App.waitFor(() -> heartColour(heart) == LIKE);

        heart.performClick();
        assertEquals("ئەم ووشەیەت سڕییەوە لە بەشی دڵخوازان", ShadowToast.getTextOfLatestToast());
        assertTrue(words(db.getAllFavorites()).isEmpty());
        App.waitFor(() -> heartColour(heart) == UNLIKE);
    }

    @Test
    public void backCountsTowardTheFullScreenAdWhoseCloseResetsTheCounter() {
        MainActivity activity = kurdishScreen();
        SharedRef sharedRef = new SharedRef(activity);
        DetailActivity detail = open(activity, "ئاو");
        detail.findViewById(R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());
        // The back button and onBackPressed each add one to the stored counter.
        assertEquals(1, (int) sharedRef.LoadCounter());

        open(activity, "ئاو").onBackPressed();
        assertEquals(2, (int) sharedRef.LoadCounter());

        // Starting from 4, the next back press shows the full-screen ad; closing it, run by
        // App.idle, sets the counter to 0 while the screen still finishes.
        sharedRef.saveData(4);
        detail = open(activity, "ئاو");
        detail.onBackPressed();
        App.idle();
        assertEquals(0, (int) sharedRef.LoadCounter());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void withNoNetworkTheFullScreenAdIsNotShown() {
        MainActivity activity = kurdishScreen();
        // A null active network counts as offline, so from 4 the counter only rises to 5 and
        // nothing resets it.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SharedRef sharedRef = new SharedRef(activity);
        sharedRef.saveData(4);
        DetailActivity detail = open(activity, "ئاو");
        detail.onBackPressed();
        App.idle();
        assertEquals(5, (int) sharedRef.LoadCounter());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bannersAndTheInterstitialLoadThroughTheStandIn() throws Exception {
        MainActivity activity = kurdishScreen();
        assertTrue(activity.findViewById(R.id.mainAdView) instanceof AdView);
        DetailActivity detail = open(activity, "ئاو");
        assertTrue(detail.findViewById(R.id.adView) instanceof AdView);
        // The ad field is private, so reflection reads it to compare its unit id with the
        // ADMOB_FULLSCREEN string.
        Field fullscreen = DetailActivity.class.getDeclaredField("fullscreen");
        fullscreen.setAccessible(true);
        assertEquals(detail.getString(R.string.ADMOB_FULLSCREEN), ((InterstitialAd) fullscreen.get(detail)).getAdUnitId());
    }
}
