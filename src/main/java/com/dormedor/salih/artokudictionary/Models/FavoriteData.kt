/*
 * Read-only entry tagged by from, with fields matching HistoryData's, set once at construction.
 */
package com.dormedor.salih.artokudictionary.Models

class FavoriteData(
    val _id:Int,
    val from:String,
    val word: String,
    val wordSearch: String,
    val root: String,
    val book: String,
    val meaning: String
) {
}
