/*
 * Carries a word, its meaning and _id across Android components inside a Parcel. writeToParcel
 * writes the two nullable strings and then the int. CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.dormedor.salih.artokudictionary.Parcelable

import android.os.Parcel
import android.os.Parcelable

class ParcelableArabicKurdish(
    var word: String?,
    var meaning: String?,
    var _id:Int
):Parcelable {
    /**
     * Reads in writeToParcel's order, with both strings first and the int last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(meaning)
        parcel.writeInt(_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableArabicKurdish> {
        override fun createFromParcel(parcel: Parcel): ParcelableArabicKurdish {
            return ParcelableArabicKurdish(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableArabicKurdish?> {
            return arrayOfNulls(size)
        }
    }

}
