/*
 * Carries a seven-field dictionary entry between Android components inside a Parcel. writeToParcel
 * writes _id and then six nullable strings. The Parcel constructor reads them back in that same
 * order, and CREATOR calls that constructor on the receiving side.
 */
package com.dormedor.salih.artokudictionary.Parcelable

import android.os.Parcel
import android.os.Parcelable

class ParcelableArabicArabic(
    var _id:Int,
    var from:String?,
    var word:String?,
    var wordSearch:String?,
    var root:String?,
    var book:String?,
    var meaning:String?
):Parcelable {
    /**
     * Reads must mirror writeToParcel's order exactly, since swapping two string reads would
     * silently swap those fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(from)
        parcel.writeString(word)
        parcel.writeString(wordSearch)
        parcel.writeString(root)
        parcel.writeString(book)
        parcel.writeString(meaning)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableArabicArabic> {
        override fun createFromParcel(parcel: Parcel): ParcelableArabicArabic {
            return ParcelableArabicArabic(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableArabicArabic?> {
            return arrayOfNulls(size)
        }
    }

}
