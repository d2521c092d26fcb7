/*
 * Checks the history and favourites screens. Entries opened or hearted from different dictionaries
 * are listed newest first, coloured by their from value, and reopen the right detail. History
 * clears only after the dialog's positive button, and an empty list shows its welcome panel.
 */
package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dormedor.salih.artokudictionary.Activities.DetailActivity;
import com.dormedor.salih.artokudictionary.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndFavouritesTest {
    /**
     * Row text colours for entries whose from value is 1, 2 and 3.
     */
    private static final int FROM_1 = 0xFFA34A28;
    private static final int FROM_2 = 0xFF393E46;
    private static final int FROM_3 = 0xFF00028C;

    private static void assertColours(List<TextView> rows, int... colours) {
        // Row count is checked first, so a missing or extra row fails before any colour is
        // compared.
        assertEquals(colours.length, rows.size());
        for (int i = 0; i < colours.length; i++) assertEquals(colours[i], rows.get(i).getCurrentTextColor());
    }

    @Test
    public void historyListsNewestFirstOpensDetailAndClearsOnYes() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.kuToArId);
        App.tap(activity, R.id.kurdishDictionaryRecycler, "ئاو");
        App.drawer(activity, R.id.ArToArId);
        App.tap(activity, R.id.arabicToArabicDictionaryRecycler, "كِتاب");

        App.drawer(activity, R.id.nav_history);
        // The Arabic to Arabic entry opened last comes first.
        assertEquals(Arrays.asList("كِتاب", "ئاو"), App.words(activity, R.id.historyRecyclerView));
        assertColours(App.rows(activity, R.id.historyRecyclerView), FROM_3, FROM_1);
        assertEquals(View.VISIBLE, App.find(activity, R.id.clearHistoryId).getVisibility());

        DetailActivity detail = App.tap(activity, R.id.historyRecyclerView, "ئاو");
        assertEquals("1", detail.parcelableArabicArabic.getFrom());
        // The detail is rebuilt from the history row, keeping from 1 and the meaning shown for
        // that word on the Kurdish screen.
        assertEquals("ماء", App.text(detail, R.id.meaningTxtId));

        activity.findViewById(R.id.clearHistoryIdClick).performClick();
        // The negative button keeps both rows.
        App.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertEquals(2, App.words(activity, R.id.historyRecyclerView).size());

        activity.findViewById(R.id.clearHistoryIdClick).performClick();
        // The positive button empties history, shows the welcome panel and hides the clear
        // control.
        App.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(App.words(activity, R.id.historyRecyclerView).isEmpty());
        assertEquals(View.VISIBLE, App.find(activity, R.id.historyWelcomeId).getVisibility());
        assertEquals(View.GONE, App.find(activity, R.id.clearHistoryId).getVisibility());
    }

    @Test
    public void favouritesListNewestFirstAndOpenDetail() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.kuToArId);
        // A heart click on each detail screen adds that word to favourites.
        App.tap(activity, R.id.kurdishDictionaryRecycler, "ئاو").findViewById(R.id.favoriteImageId).performClick();
        App.drawer(activity, R.id.ArToKuId);
        App.tap(activity, R.id.arabicDictionaryRecycler, "كتاب").findViewById(R.id.favoriteImageId).performClick();

        App.drawer(activity, R.id.nav_fav);
        assertEquals(Arrays.asList("كتاب", "ئاو"), App.words(activity, R.id.favoritesRecyclerView));
        // The Arabic to Kurdish row takes the from 2 colour, the Kurdish one the from 1 colour.
        assertColours(App.rows(activity, R.id.favoritesRecyclerView), FROM_2, FROM_1);
        assertEquals(View.GONE, App.find(activity, R.id.favoritesWelcomeId).getVisibility());

        DetailActivity detail = App.tap(activity, R.id.favoritesRecyclerView, "كتاب");
        assertEquals("2", detail.parcelableArabicArabic.getFrom());
        assertEquals("کتێب\n نووسراو", App.text(detail, R.id.meaningTxtId));
    }

    @Test
    public void anEmptyHistoryOrFavouritesShowsTheWelcomePanel() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.nav_history);
        // On a fresh launch neither list has rows, and the clear control is hidden while history
        // is empty.
        assertEquals(View.VISIBLE, App.find(activity, R.id.historyWelcomeId).getVisibility());
        assertEquals(View.GONE, App.find(activity, R.id.clearHistoryId).getVisibility());
        App.drawer(activity, R.id.nav_fav);
        assertEquals(View.VISIBLE, App.find(activity, R.id.favoritesWelcomeId).getVisibility());
    }
}
