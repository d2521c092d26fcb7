/*
 * Holds one read-only dictionary row pairing ku_word with ar_word under _id.
 */
package com.dormedor.salih.artokudictionary.Models

class ArabicArray(
    val ku_word: String,
    val ar_word:String,
    val _id:Int
) {
}
