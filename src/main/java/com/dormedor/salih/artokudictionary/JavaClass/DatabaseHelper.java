package com.dormedor.salih.artokudictionary.JavaClass;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private String DB_PATH = null;
    private static String DB_NAME = "arabic_kurdish.db";

    private SQLiteDatabase myDataBase;


    private final Context myContext;

    private static Integer DB_VERSION = 1;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DatabaseHelper(Context context) {

        // Raising DB_VERSION makes onUpgrade overwrite the file with the asset, which also drops
        // any history and favorite rows saved in it.
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;

        // This path must match the folder where SQLiteOpenHelper keeps DB_NAME, since the
        // existence check and the copy both use it.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

        Log.e("Path 1", DB_PATH);

    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {

            // Opening through the helper first makes SQLiteOpenHelper create the databases folder,
            // so the FileOutputStream path below exists; the empty file it makes is then deleted
            // for the asset copy to replace.
            this.getReadableDatabase();
            try {

                myContext.deleteDatabase(DB_NAME);
                this.copyDataBase();

            } catch (IOException e) {

                // A failed copy surfaces as an unchecked Error, not as the declared IOException.
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // The read-only open only probes for the file; any SQLiteException counts as absent
            // and leads to a fresh copy.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            //database doesn't exist yet.

        }


        if (checkDB != null) {

            // The probe is closed before returning so only the later read-write open holds the
            // file.
            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; writing just length bytes keeps the last chunk exact,
        // e.g. a 2500-byte asset goes out as 1024 + 1024 + 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

        Log.i("copyDataBase", "Database copied");
    }

    public void openDataBase() throws SQLException {

        try {

            // A connection from an earlier call is closed before it is replaced.
            if (myDataBase != null)
                myDataBase.close();

            //Open the database
            this.myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException sqe) {

            // A failure is logged and passed on to the caller.
            Log.e("SQLException", "SQLException Error" + sqe.getLocalizedMessage());
            throw sqe;

        }

    }

    @Override
    public synchronized void close() {

        // myDataBase is set only by openDataBase, so it is null if that was never called or
        // failed.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // db is the open file itself, so no other open is made here; the file is replaced by a
            // fresh copy of the asset.
            myContext.deleteDatabase(DB_NAME);

            this.copyDataBase();

        } catch (IOException e1) {

            e1.printStackTrace();

        }
    }


    //reach to KuToAr data (kurdish to arabic)
    public Cursor getLimitedKuToAa() {

        String query = "SELECT * FROM kuToar" + " LIMIT 2000";
        // The caller owns the returned cursor and must close it.
        Cursor cursor = myDataBase.rawQuery(query, null);

        return cursor;

    }

    public Cursor getSearchableKuToAa(String kurdishWord) {

        String query = "SELECT * FROM kuToar WHERE ku_word LIKE ? LIMIT 200";
        // The appended % makes this a prefix match: "ab" finds every ku_word starting with "ab",
        // at most 200 rows.
        Cursor cursor = myDataBase.rawQuery(query, new String[]{kurdishWord + "%"});

        return cursor;

    }

    //reach to ArToKu data (arabic to kurdish)
    public Cursor getLimitedArToKu() {

        String query = "SELECT * FROM arToku" + " LIMIT 2000";
        Cursor cursor = myDataBase.rawQuery(query, null);

        return cursor;

    }

    public Cursor getSearchableArToKu(String arabicWord) {

        String query = "SELECT * FROM arToku WHERE ar_word LIKE ? LIMIT 200";
        Cursor cursor = myDataBase.rawQuery(query, new String[]{arabicWord + "%"});

        return cursor;

    }

    //dictionary - more information
    public Cursor getMoreArabic(String word) {

        String query = "SELECT * FROM arToar WHERE wordSearch LIKE ?";

        // No % is appended, so LIKE here matches the whole word, ignoring only ASCII letter case.
        Cursor cursor = myDataBase.rawQuery(query, new String[]{String.valueOf(word)});

        return cursor;

    }


    //reach to ArToAr data (arabic to arabic)
    public Cursor getLimitedArToAr() {

        String query = "SELECT * FROM arToar" + " LIMIT 2000";
        Cursor cursor = myDataBase.rawQuery(query, null);

        return cursor;

    }

    public Cursor getSearchableArToAr(String arabicWord) {

        String query = "SELECT * FROM arToar WHERE wordSearch LIKE ? LIMIT 200";
        Cursor cursor = myDataBase.rawQuery(query, new String[]{arabicWord + "%"});

        return cursor;

    }

    //insert a history item
    public void insertModelsHistory(String word, String wordSearch, String meaning, String root, String book, String from) {
        String query = "INSERT INTO history(word, wordSearch, meaning, root, book, pages) " +
                "VaLUES(?, ?, ?, ?, ?, ?)";
        // The from code is kept in the pages column. String.valueOf stores a null argument as the
        // text "null", not SQL NULL.
        myDataBase.execSQL(query, new Object[]{String.valueOf(word), String.valueOf(wordSearch), String.valueOf(meaning),
                String.valueOf(root), String.valueOf(book), String.valueOf(from)});
    }

    //delete a history item
    public void deleteModelsHistoryByenWord(String extra) {
        // Every row whose meaning matches is deleted, duplicates included.
        myDataBase.execSQL("DElETE FROM history where meaning like ?", new Object[]{String.valueOf(extra)});
    }

    //delete  all history item
    public void deleteAllHistory() {
        myDataBase.execSQL("DElETE FROM history ");
    }

    //check a history item by meaning
    public Cursor checkModelHistoryByenWord(String str) {
        String query = "SELECT * FROM history" + " WHERE meaning LIKE ? ";
        return myDataBase.rawQuery(query, new String[]{String.valueOf(str)});
    }

    //get all history item
    public Cursor getAllHistory() {
        // Newest entries come first, by _id descending.
        String query = "SELECT distinct * FROM history order by _id desc";
        Cursor cursor = myDataBase.rawQuery(query, null);//initialize cursor to loop information
        return cursor;
    }


    //insert a favorite item
    public void insertModelsFavorites(String word, String wordSearch, String meaning, String root, String book, String from) {
        String query = "INSERT INTO favorite(word, wordSearch, meaning, root, book, pages) " +
                "VaLUES(?, ?, ?, ?, ?, ?)";
        myDataBase.execSQL(query, new Object[]{String.valueOf(word), String.valueOf(wordSearch), String.valueOf(meaning),
                String.valueOf(root), String.valueOf(book), String.valueOf(from)});
    }

    //delete a favorite item
    public void deleteModelsFavoritesByenWord(String extra) {
        myDataBase.execSQL("DElETE FROM favorite where meaning like ?", new Object[]{String.valueOf(extra)});
    }

    //delete  all favorite item
    public void deleteAllFavorites() {
        myDataBase.execSQL("DElETE FROM favorite ");
    }

    //check a favorite item by meaning
    public Cursor checkModelFavoritesByenWord(String str) {
        String query = "SELECT * FROM favorite" + " WHERE meaning LIKE ? ";
        return myDataBase.rawQuery(query, new String[]{String.valueOf(str)});
    }

    //get all favorite item
    public Cursor getAllFavorites() {
        String query = "SELECT distinct * FROM favorite order by _id desc";
        Cursor cursor = myDataBase.rawQuery(query, null);//initialize cursor to loop information
        return cursor;
    }


}
