/*
 * Checks the first and later launches: the first copies the database while the Kurdish screen is
 * already built, and a later one finds the copy and lists words at once.
 */
package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.dormedor.salih.artokudictionary.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    @Test
    public void firstLaunchCopiesTheDatabaseOpensItAndTheScreensFindWords() {
        MainActivity activity = App.launch();
        assertTrue(activity.getDatabasePath("arabic_kurdish.db").exists());
        // The first screen was made before the copy ended.
        assertEquals(View.VISIBLE, App.find(activity, R.id.welcomeId).getVisibility());
        // The list built before the copy stays empty, yet filtering by a word still finds it once
        // the database is open.
        assertTrue(App.words(activity, R.id.kurdishDictionaryRecycler).isEmpty());
        App.<SearchView>find(activity, R.id.search_view).setQuery("باران", false);
        assertEquals(Collections.singletonList("باران"), App.words(activity, R.id.kurdishDictionaryRecycler));

        App.drawer(activity, R.id.kuToArId);
        // Choosing the screen again rebuilds it from the open database: all ten words show and the
        // welcome panel hides.
        assertEquals(10, App.words(activity, R.id.kurdishDictionaryRecycler).size());
        assertEquals(View.GONE, App.find(activity, R.id.welcomeId).getVisibility());
    }

    @Test
    public void aLaterLaunchFindsTheCopyAndListsAtOnce() {
        App.launch();
        MainActivity.Companion.setDatabaseOpened$artokudictionary(false);
        // With the flag reset but the file already there, setup alone opens the database with no
        // waiting, so the list fills on creation.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.Companion.getDatabaseOpened$artokudictionary());
        assertEquals(10, App.words(later, R.id.kurdishDictionaryRecycler).size());
        assertEquals(View.GONE, App.find(later, R.id.welcomeId).getVisibility());
    }
}
