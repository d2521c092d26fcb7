/*
 * Shows a fixed list of ArabicArray entries in a RecyclerView, one kurdish_and_arabic_cell row per
 * entry displaying its ar_word, and reports row taps through the itemClicked callback given to the
 * constructor.
 */
package com.dormedor.salih.artokudictionary.Adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dormedor.salih.artokudictionary.Models.ArabicArray
import com.dormedor.salih.artokudictionary.R

class ArabicAdapter(val arabicDict: List<ArabicArray>, private val itemClicked: (ArabicArray) -> Unit) : RecyclerView.Adapter<ArabicAdapter.ArabicHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArabicHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kurdish_and_arabic_cell, parent, false)
        return ArabicHolder(view, itemClicked)

    }

    override fun getItemCount(): Int = arabicDict.size


    override fun onBindViewHolder(holder: ArabicHolder, position: Int) {
        holder.bindView(arabicDict[position])
    }


    inner class ArabicHolder(itemView: View, val itemClicked: (ArabicArray) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val arabicWord = itemView.findViewById<TextView>(R.id.kurdishArabicTxt)

        /**
         * Called on every bind, so a recycled holder gets both the text and a click listener for
         * its new entry, and the callback receives that entry rather than a position.
         */
        fun bindView(arabicList: ArabicArray) {
            arabicWord.text = arabicList.ar_word

            itemView.setOnClickListener{itemClicked(arabicList)}
        }
    }
}
