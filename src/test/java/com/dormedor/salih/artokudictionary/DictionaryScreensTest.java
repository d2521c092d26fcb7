/*
 * Walks the three dictionary screens chosen from the drawer. Each lists its words, and a tapped
 * row opens a detail screen whose from value and labels match the dictionary. The shared search
 * helper checks prefix filtering, the not-found dialog and a found word's submit. From values are
 * 1 for Kurdish to Arabic, 2 for Arabic to Kurdish and 3 for Arabic to Arabic.
 */
package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dormedor.salih.artokudictionary.Activities.DetailActivity;
import com.dormedor.salih.artokudictionary.Activities.MainActivity;
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {
    private static final String ARABIC_HINT = "بحث ...";

    /** Typing narrows by prefix; a word with no match asks again; a match empties the field to its hint. */
    private static void search(MainActivity activity, int listId, String prefix, List<String> found, String hit, String hint) {
        SearchView search = App.find(activity, R.id.search_view);
        assertEquals(EditorInfo.IME_ACTION_SEND, search.getImeOptions());
        // Submit is false, so only the filter runs: on the Kurdish screen the ten words narrow to
        // the three that begin with the prefix.
        search.setQuery(prefix, false);
        assertEquals(found, App.words(activity, listId));

        search.setIconified(false);
        assertTrue(search.hasFocus());
        // A query that no word starts with, submitted, raises the Word not Found dialog; its
        // negative button then drops focus from the field.
        search.setQuery("zzz", true);
        AlertDialog dialog = App.dialog();
        assertEquals("Word not Found", App.text(dialog, R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertFalse(search.hasFocus());

        // Submitting a word that exists clears the query back to the screen's hint and leaves the
        // list showing rows.
        search.setQuery(hit, true);
        assertEquals("", search.getQuery().toString());
        assertEquals(hint, search.getQueryHint().toString());
        assertFalse(App.words(activity, listId).isEmpty());
    }

    @Test
    public void kurdishToArabic() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.kuToArId);
        // After the screen is shown, the shared cursor in SQLiteDataServices has already been
        // closed.
        assertTrue(SQLiteDataServices.INSTANCE.getCursor().isClosed());
        assertEquals(Arrays.asList("ئاو", "ئاگر", "ئاسمان", "باران", "بەرد", "خۆر", "دار", "کتێب", "مانگ", "نان"),
                App.words(activity, R.id.kurdishDictionaryRecycler));

        DetailActivity detail = App.tap(activity, R.id.kurdishDictionaryRecycler, "ئاسمان");
        assertEquals("1", detail.parcelableArabicArabic.getFrom());
        assertEquals("ئاسمان", App.text(detail, R.id.wordTxtId));
        assertEquals("التعرف :", App.text(detail, R.id.meaningTitleId));
        // The parts of a meaning are shown on separate lines, each after the first starting with a
        // space.
        assertEquals("سماء\n فضاء", App.text(detail, R.id.meaningTxtId));

        search(activity, R.id.kurdishDictionaryRecycler, "ئا", Arrays.asList("ئاو", "ئاگر", "ئاسمان"), "باران", "گەڕان ...");
    }

    @Test
    public void arabicToKurdish() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.ArToKuId);
        assertEquals(Arrays.asList("ماء", "مطر", "مدرسة", "كتاب", "قمر", "شمس", "نار", "نهر"),
                App.words(activity, R.id.arabicDictionaryRecycler));

        DetailActivity detail = App.tap(activity, R.id.arabicDictionaryRecycler, "كتاب");
        assertEquals("2", detail.parcelableArabicArabic.getFrom());
        assertEquals("كتاب", App.text(detail, R.id.wordTxtId));
        assertEquals("ماناکەی :", App.text(detail, R.id.meaningTitleId));
        assertEquals("کتێب\n نووسراو", App.text(detail, R.id.meaningTxtId));

        search(activity, R.id.arabicDictionaryRecycler, "م", Arrays.asList("ماء", "مطر", "مدرسة"), "نهر", ARABIC_HINT);
    }

    @Test
    public void arabicToArabic() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.ArToArId);
        assertEquals(Arrays.asList("كِتاب", "كَتَبَ", "مَدْرَسَة", "ماء", "مِنْ"),
                App.words(activity, R.id.arabicToArabicDictionaryRecycler));

        DetailActivity detail = App.tap(activity, R.id.arabicToArabicDictionaryRecycler, "كِتاب");
        assertEquals("3", detail.parcelableArabicArabic.getFrom());
        assertEquals("المعجم الوسيط", App.text(detail, R.id.bookTxtId));
        // This entry has a root, so the root row shows; a rootless entry hides both title and
        // text, as the last test checks.
        assertEquals(View.VISIBLE, App.find(detail, R.id.rootTxtId).getVisibility());
        assertEquals("كتب", App.text(detail, R.id.rootTxtId));
        assertEquals("١- الصحف المجموعة\n٢- الفرض والحكم\nج كتب، ورد في ١٠ مواضع", App.text(detail, R.id.meaningTxtId));

        // The submitted word has no vowel marks yet finds the marked entry, so the search compares
        // against the unmarked form.
        search(activity, R.id.arabicToArabicDictionaryRecycler, "م", Arrays.asList("مَدْرَسَة", "ماء", "مِنْ"), "كتاب", ARABIC_HINT);
    }

    @Test
    public void anArabicEntryWithNoRootHidesTheRootRow() {
        MainActivity activity = App.launch();
        App.drawer(activity, R.id.ArToArId);
        DetailActivity detail = App.tap(activity, R.id.arabicToArabicDictionaryRecycler, "مِنْ");
        // GONE rather than INVISIBLE, so the hidden rows take no space.
        assertEquals(View.GONE, App.find(detail, R.id.rootTitleId).getVisibility());
        assertEquals(View.GONE, App.find(detail, R.id.rootTxtId).getVisibility());
    }
}
