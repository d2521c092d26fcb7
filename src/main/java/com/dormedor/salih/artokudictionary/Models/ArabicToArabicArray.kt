/*
 * Holds one read-only entry: _id, word, wordSearch, root, book and meaning.
 */
package com.dormedor.salih.artokudictionary.Models

class ArabicToArabicArray(
    val _id:Int,
    val word: String,
    val wordSearch: String,
    val root: String,
    val book: String,
    val meaning: String
) {
}
