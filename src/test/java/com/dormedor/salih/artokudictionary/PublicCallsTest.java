/*
 * Calls public pieces directly. HelperService's dialogs report their answer to a Kotlin callback,
 * and SharedRef keeps its two counts across instances. DatabaseHelper matches whole words, clears
 * favourites and replaces its file when the version rises. The two parcelable types come back
 * unchanged from a Parcel.
 */
package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Parcel;

import com.dormedor.salih.artokudictionary.Activities.MainActivity;
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper;
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic;
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicKurdish;
import com.dormedor.salih.artokudictionary.Servises.HelperService;
import com.dormedor.salih.artokudictionary.Servises.SharedRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    @Test
    public void alertDialogsReportTheButtonPressed() {
        MainActivity activity = App.launch();
        List<Boolean> answers = new ArrayList<>();
        // A Kotlin Function1 must return Unit, so the lambda returns Unit.INSTANCE after recording
        // the answer.
        Function1<Boolean, Unit> record = answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        };
        HelperService.INSTANCE.showAlertDialog(activity, "YES", "NO", "title", "message", record);
        App.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HelperService.INSTANCE.showAlertDialog(activity, "YES", "NO", "title", "message", record);
        App.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        HelperService.INSTANCE.showAlertDialogFirst(activity, "title", "message", record);
        App.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // Positive gives true and negative false, and the one-button showAlertDialogFirst gives
        // true for its positive.
        assertEquals(Arrays.asList(true, false, true), answers);
    }

    @Test
    public void sharedRefKeepsTheAdCounterAndTheRateCount() {
        SharedRef sharedRef = new SharedRef(RuntimeEnvironment.getApplication());
        // A fresh sandbox holds no saved values, so both read 0.
        assertEquals(0, (int) sharedRef.LoadCounter());
        assertEquals(0, (int) sharedRef.loadRateCount());
        sharedRef.saveData(3);
        sharedRef.saveRateData(7);
        // A second instance over the same context reads 3 and 7, so the values are stored, not
        // held by the object.
        SharedRef later = new SharedRef(RuntimeEnvironment.getApplication());
        assertEquals(3, (int) later.LoadCounter());
        assertEquals(7, (int) later.loadRateCount());
    }

    @Test
    public void getMoreArabicMatchesTheWholeWordAndDeleteAllFavoritesEmptiesThem() {
        DatabaseHelper db = new DatabaseHelper(App.launch());
        db.openDataBase();
        Cursor found = db.getMoreArabic("كتاب");
        found.moveToFirst();
        assertEquals(1, found.getCount());
        assertEquals("كِتاب", found.getString(found.getColumnIndex("word")));
        // A three-letter prefix of the same word finds nothing, as the match is on the whole word.
        assertEquals(0, db.getMoreArabic("كتا").getCount());

        db.insertModelsFavorites("كِتاب", "كتاب", "meaning 1", "كتب", "book", "3");
        db.insertModelsFavorites("ئاو", "", "ماء", "", "", "1");
        // Two rows from different dictionaries are removed together.
        db.deleteAllFavorites();
        assertEquals(0, db.getAllFavorites().getCount());
    }

    @Test
    public void aRaisedVersionReplacesTheDatabaseWithTheAsset() throws Exception {
        DatabaseHelper db = new DatabaseHelper(App.launch());
        db.openDataBase();
        db.insertModelsFavorites("ئاو", "", "ماء", "", "", "1");
        // DB_VERSION is private and static, so reflection raises it to 2. Opening a new helper
        // then takes its upgrade path, which copies the asset over the file and drops the
        // favourite just added.
        Field version = DatabaseHelper.class.getDeclaredField("DB_VERSION");
        version.setAccessible(true);
        version.set(null, 2);
        try {
            new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        } finally {
            // Set back in finally so later tests see version 1 even if the open throws.
            version.set(null, 1);
        }
        // Opened again so the helper reads the replaced file.
        db.openDataBase();
        assertEquals(0, db.getAllFavorites().getCount());
    }

    @Test
    public void parcelablesSurviveAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new ParcelableArabicArabic(7, "3", "كِتاب", "كتاب", "كتب", "book", null).writeToParcel(parcel, 0);
        new ParcelableArabicKurdish("ئاو", null, 9).writeToParcel(parcel, 0);
        // Both objects were written one after the other, so reading from position 0 in the same
        // order gets each back.
        parcel.setDataPosition(0);
        ParcelableArabicArabic arabic = ParcelableArabicArabic.CREATOR.createFromParcel(parcel);
        ParcelableArabicKurdish kurdish = ParcelableArabicKurdish.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(7, "3", "كِتاب", "كتاب", "كتب", "book"), Arrays.asList(arabic.get_id(), arabic.getFrom(),
                arabic.getWord(), arabic.getWordSearch(), arabic.getRoot(), arabic.getBook()));
        // A null meaning is written and read back as null.
        assertNull(arabic.getMeaning());
        assertEquals(Arrays.asList("ئاو", 9), Arrays.asList(kurdish.getWord(), kurdish.get_id()));
        assertNull(kurdish.getMeaning());
    }
}
