/*
 * Drives the app inside Robolectric for the tests. launch resets shared static state, builds
 * MainActivity and polls until the database is open. The other helpers pick drawer items, run the
 * main looper, lay out RecyclerView lists to read their rows, tap a row and build the
 * DetailActivity from the intent it started, and read dialogs and texts. Every helper after launch
 * expects an activity that launch returned.
 */
package com.dormedor.salih.artokudictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormedor.salih.artokudictionary.Activities.DetailActivity;
import com.dormedor.salih.artokudictionary.Activities.MainActivity;
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: does the Android host's part, as StartApp does, and reads what the screens show. */
final class App {
    private App() {
    }

    /** A fresh install: the static state that outlives one test in the sandbox is set back. */
    static MainActivity launch() {
        MainActivity.Companion.setDatabaseOpened$artokudictionary(false);
        SQLiteDataServices.INSTANCE.getKuToArSearchableList().clear();
        SQLiteDataServices.INSTANCE.getArToKuSearchableList().clear();
        SQLiteDataServices.INSTANCE.getArToArSearchableList().clear();
        // Set up under this authority before the activity is built, so Picasso has its context by
        // the time a screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dormedor.salih.artokudictionary.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag is set from openDatabase, which runs on the main looper after the background
        // copy, so it turns true only while waitFor idles that looper.
        waitFor(MainActivity.Companion::getDatabaseOpened$artokudictionary);
        return activity;
    }

    /**
     * Runs up to 500 rounds of 10 ms clock plus 10 ms real sleep, about 5 s of wall time. The
     * sleep lets worker threads such as the copy finish, and a supplier still false at the end
     * fails the test.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Moves the clock too, for delayed messages on Picasso's threads.
            idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets animations such as the drawer's run to their end while the window is drawn. */
    static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the window must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 100 frames of 16 ms move the clock 1.6 s, drawing each frame so animations that advance
        // on draw reach their end.
        for (int i = 0; i < 100; i++) {
            idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(bitmap));
        }
    }

    static void drawer(MainActivity activity, int itemId) {
        // Calls the selection listener directly instead of tapping the menu, then idles so what it
        // posted, such as a fragment change, has happened.
        activity.onNavigationItemSelected(activity.<android.support.design.widget.NavigationView>findViewById(R.id.nav_view).getMenu().findItem(itemId));
        idle();
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frag_conainer);
    }

    static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The rows of a list after a layout pass, as they show. */
    static List<TextView> rows(Activity activity, int recyclerId) {
        RecyclerView list = find(activity, recyclerId);
        // An exact 320 by 2000 pass makes the list bind every row that fits in that height; rows
        // past it are not children and are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add((TextView) list.getChildAt(i));
        return rows;
    }

    static List<String> words(Activity activity, int recyclerId) {
        List<String> words = new ArrayList<>();
        for (TextView row : rows(activity, recyclerId)) words.add(row.getText().toString());
        return words;
    }

    /** Taps the row that shows word and opens the detail screen that the tap started. */
    static DetailActivity tap(Activity activity, int recyclerId, String word) {
        for (TextView row : rows(activity, recyclerId)) {
            // Every row with that exact text is clicked; if none matches, nothing starts and there
            // is no detail intent to build from.
            if (row.getText().toString().equals(word)) row.performClick();
        }
        // Robolectric records started intents instead of running them, so the detail activity is
        // built by hand from the last one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return App.<TextView>find(activity, id).getText().toString();
    }

    static String text(android.app.Dialog dialog, int id) {
        return dialog.<TextView>findViewById(id).getText().toString();
    }
}
