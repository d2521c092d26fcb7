/*
 * Copies the bundled database through DatabaseHelper.createDataBase on a worker thread, then calls
 * MainActivity.openDatabase back on the main thread, so the open always follows the finished copy
 * attempt.
 */
package com.dormedor.salih.artokudictionary.JavaClass;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dormedor.salih.artokudictionary.Activities.MainActivity;

import java.io.IOException;

/**
 * First launch: copies the asset database in the background, then opens it on the main thread,
 * which sets MainActivity.databaseOpened.
 */
public class LoadDatabaseAsync extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public LoadDatabaseAsync(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DatabaseHelper myDbHelper = new DatabaseHelper(context);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            // A failed copy is only logged; the helper is still closed and onPostExecute still
            // calls openDatabase either way.
            Log.e("LoadDatabaseAsync", "Database was not copied", e);
        }
        myDbHelper.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        MainActivity.openDatabase(context);
    }
}
