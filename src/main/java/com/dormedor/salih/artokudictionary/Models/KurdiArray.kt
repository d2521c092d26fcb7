/*
 * Read-only row holding ku_word, ar_word and _id, all fixed at construction.
 */
package com.dormedor.salih.artokudictionary.Models

class KurdiArray(
    val ku_word: String,
    val ar_word: String,
    val _id:Int
) {
}
