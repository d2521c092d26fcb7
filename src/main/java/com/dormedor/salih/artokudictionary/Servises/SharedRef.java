/*
 * Stores two integer counters in the private "REF_ADS" preferences file, under the keys
 * "ADS_COUNTER" and "SHOW_RATE". Each save method writes one key, and the matching load method
 * reads it back.
 */
package com.dormedor.salih.artokudictionary.Servises;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedRef {


    SharedPreferences SharedRef;

    public SharedRef(Context context) {

        SharedRef = context.getSharedPreferences("REF_ADS", Context.MODE_PRIVATE);


    }

    public void saveData(Integer counter) {

        SharedPreferences.Editor editor = SharedRef.edit();
        editor.putInt("ADS_COUNTER", counter);

        editor.apply();
        editor.commit();

    }

    /**
     * Returns 0 until saveData has stored a value.
     */
    public Integer LoadCounter() {

        return SharedRef.getInt("ADS_COUNTER", 0);

    }

    public void saveRateData(Integer counter) {

        SharedPreferences.Editor editor = SharedRef.edit();
        editor.putInt("SHOW_RATE", counter);

        editor.apply();
        editor.commit();

    }

    /**
     * Returns 0 until saveRateData has stored a value.
     */
    public Integer loadRateCount() {

        return SharedRef.getInt("SHOW_RATE", 0);

    }


}
