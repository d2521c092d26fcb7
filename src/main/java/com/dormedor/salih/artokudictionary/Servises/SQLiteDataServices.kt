/*
 * Loads dictionary rows from the database behind DatabaseHelper into shared in-memory lists kept
 * on this singleton. Each public loader opens the helper and takes a cursor from one of its
 * queries. It walks every row through a private mapper, reports through the callback whether the
 * cursor had any row, and then closes the cursor and the helper. The mappers read the shared
 * cursor field rather than a parameter, so they only work while a loader has assigned and
 * positioned it. Two loaders running at once would overwrite the same field. The limited,
 * favorites and history loaders empty their list before filling it, while the searchable loaders
 * only append.
 */
package com.dormedor.salih.artokudictionary.Servises

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Models.ArabicArray
import com.dormedor.salih.artokudictionary.Models.ArabicToArabicArray
import com.dormedor.salih.artokudictionary.Models.FavoriteData
import com.dormedor.salih.artokudictionary.Models.HistoryData
import com.dormedor.salih.artokudictionary.Models.KurdiArray

object SQLiteDataServices {

    /**
     * Shared by every loader and mapper. It is lateinit, so reading it before any loader runs
     * throws. Each loader replaces it and closes it before returning, so between calls it holds a
     * closed cursor.
     */
    lateinit var cursor: Cursor

    //KurdishToArabic DataBase
    var kuToArList = ArrayList<KurdiArray>()
    /**
     * Only getSearchableKurdishData adds to this list, and nothing in this object clears it.
     * Results therefore build up across searches unless the list is emptied elsewhere.
     */
    var kuToArSearchableList = ArrayList<KurdiArray>()

    //ArabicToKurdish DataBase
    var arToKuList = ArrayList<ArabicArray>()
    var arToKuSearchableList = ArrayList<ArabicArray>()

    //ArabicToArabic DataBase
    var arToArList = ArrayList<ArabicToArabicArray>()
    var arToArSearchableList = ArrayList<ArabicToArabicArray>()

    //History & Favorites
    var histories = ArrayList<HistoryData>()
    var favorires = ArrayList<FavoriteData>()

    /**
     * Success(true) only means the cursor had at least one row. If every row is skipped by the
     * mapper for a null word, the list is empty yet the callback still gets true.
     */
    fun getLimitedKurdishData(context: Context, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            // An open failure is only logged, and the method still goes on to take the cursor from
            // the helper.
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        cursor = databaseHelper.limitedKuToAa
        kuToArList.clear()
        // moveToFirst is false for an empty cursor. The list was already cleared above, so the
        // caller sees an empty list and Success(false).
        if (cursor.moveToFirst()) {
            do {
                kurdishToArabicData(kuToArList)
            } while (cursor.moveToNext())
            // The callback runs on the calling thread before the cursor and helper are closed, so
            // it sees the finished list.
            Success(true)
        } else {
            Success(false)
        }
        // The cursor is closed before the helper that produced it.
        cursor.close()
        databaseHelper.close()
    }

    fun getSearchableKurdishData(context: Context, kurdish: String, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        // There is no clear before this loop. For example, a search returning 3 rows followed by
        // one returning 2 leaves 5 entries in kuToArSearchableList.
        cursor = databaseHelper.getSearchableKuToAa(kurdish)
        if (cursor.moveToFirst()) {
            do {
                kurdishToArabicData(kuToArSearchableList)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    fun getLimitedArabicData(context: Context, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        cursor = databaseHelper.limitedArToKu
        // This is the same clear-then-fill pattern as the Kurdish loader, filling arToKuList from
        // limitedArToKu.
        arToKuList.clear()
        if (cursor.moveToFirst()) {
            do {
                arabicToKurdishData(arToKuList)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    fun getSearchableArabicData(context: Context, arabic: String, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        // Like the Kurdish search, this appends to arToKuSearchableList without clearing it first.
        cursor = databaseHelper.getSearchableArToKu(arabic)
        if (cursor.moveToFirst()) {
            do {
                arabicToKurdishData(arToKuSearchableList)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    fun getLimitedArabicToArabicData(context: Context, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        // Rows here use the arabicToArabicData mapper, which needs five text columns instead of
        // two.
        cursor = databaseHelper.limitedArToAr
        arToArList.clear()
        if (cursor.moveToFirst()) {
            do {
                arabicToArabicData(arToArList)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    fun getSearchableArabicToArabicData(
        context: Context,
        arabic: String,
        Success: (Boolean) -> Unit
    ) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        // Appends to arToArSearchableList without clearing it, so earlier search results stay in
        // front of the new ones.
        cursor = databaseHelper.getSearchableArToAr(arabic)
        if (cursor.moveToFirst()) {
            do {
                arabicToArabicData(arToArSearchableList)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    fun getFaviortsData(context: Context, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        // The list is cleared first, so it mirrors the current favorites query after each call.
        cursor = databaseHelper.allFavorites
        favorires.clear()
        if (cursor.moveToFirst()) {
            do {
                faviroteData(favorires)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    fun getHistoryData(context: Context, Success: (Boolean) -> Unit) {
        val databaseHelper = DatabaseHelper(context)
        try {
            databaseHelper.openDataBase()
        }catch (exception: SQLException){
            Log.e("SQLException",exception.localizedMessage)
        }
        // Like favorites, history is cleared and rebuilt from allHistory on each call.
        cursor = databaseHelper.allHistory
        histories.clear()
        if (cursor.moveToFirst()) {
            do {
                historyData(histories)
            } while (cursor.moveToNext())
            Success(true)
        } else {
            Success(false)
        }
        cursor.close()
        databaseHelper.close()
    }

    private fun kurdishToArabicData(newList: ArrayList<KurdiArray>) {
        // The elvis return drops the whole row when either word is null, so no partial entry is
        // added. The id is read only after both words pass.
        val kurdishWord = cursor.getString(cursor.getColumnIndex("ku_word")) ?: return
        val arabicWord = cursor.getString(cursor.getColumnIndex("ar_word")) ?: return
        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        val arr = KurdiArray(kurdishWord, arabicWord,id)
        newList.add(arr)
    }

    private fun arabicToKurdishData(newList: ArrayList<ArabicArray>) {
        // The columns are the same as in the Kurdish mapper, and ArabicArray receives the Kurdish
        // word first as well.
        val kurdishWord = cursor.getString(cursor.getColumnIndex("ku_word")) ?: return
        val arabicWord = cursor.getString(cursor.getColumnIndex("ar_word")) ?: return
        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        val arr = ArabicArray(kurdishWord, arabicWord,id)
        newList.add(arr)
    }

    private fun arabicToArabicData(newList: ArrayList<ArabicToArabicArray>) {
        // The id is read before the null checks, but the row is still dropped if any of the five
        // text columns is null.
        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        val word = cursor.getString(cursor.getColumnIndex("word")) ?: return
        val wordSearch = cursor.getString(cursor.getColumnIndex("wordSearch")) ?: return
        val root = cursor.getString(cursor.getColumnIndex("root")) ?: return
        val book = cursor.getString(cursor.getColumnIndex("book")) ?: return
        val meaning = cursor.getString(cursor.getColumnIndex("meaning")) ?: return
        val arr = ArabicToArabicArray(id, word, wordSearch, root, book, meaning)
        newList.add(arr)
    }

    /**
     * Needs the same five text columns as an Arabic-to-Arabic row plus pages. A null in any of the
     * six skips the row.
     */
    private fun faviroteData(newList: ArrayList<FavoriteData>) {
        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        val word = cursor.getString(cursor.getColumnIndex("word")) ?: return
        val wordSearch = cursor.getString(cursor.getColumnIndex("wordSearch")) ?: return
        val root = cursor.getString(cursor.getColumnIndex("root")) ?: return
        val book = cursor.getString(cursor.getColumnIndex("book")) ?: return
        val meaning = cursor.getString(cursor.getColumnIndex("meaning")) ?: return
        val pages = cursor.getString(cursor.getColumnIndex("pages")) ?: return
        // The constructor takes pages second, right after id, not in the order the columns were
        // read.
        val arr = FavoriteData(id, pages, word, wordSearch, root, book, meaning)
        newList.add(arr)
    }

    /**
     * Uses the same columns, null handling and argument order as the favorites mapper, but builds
     * HistoryData.
     */
    private fun historyData(newList: ArrayList<HistoryData>) {
        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        val word = cursor.getString(cursor.getColumnIndex("word")) ?: return
        val wordSearch = cursor.getString(cursor.getColumnIndex("wordSearch")) ?: return
        val root = cursor.getString(cursor.getColumnIndex("root")) ?: return
        val book = cursor.getString(cursor.getColumnIndex("book")) ?: return
        val meaning = cursor.getString(cursor.getColumnIndex("meaning")) ?: return
        val pages = cursor.getString(cursor.getColumnIndex("pages")) ?: return
        val arr = HistoryData(id, pages, word, wordSearch, root, book, meaning)
        newList.add(arr)
    }

}
