/*
 * Binds a fixed list of ArabicToArabicArray entries to RecyclerView rows built from
 * kurdish_and_arabic_cell, showing each entry's word in kurdishArabicTxt and passing the tapped
 * entry to itemClicked.
 */
package com.dormedor.salih.artokudictionary.Adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dormedor.salih.artokudictionary.Models.ArabicToArabicArray
import com.dormedor.salih.artokudictionary.R

class ArabicToArabicAdapter(val arabicDict: List<ArabicToArabicArray>, private val itemClicked: (ArabicToArabicArray) -> Unit) : RecyclerView.Adapter<ArabicToArabicAdapter.MainHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kurdish_and_arabic_cell, parent, false)
        return MainHolder(view, itemClicked)
    }

    /**
     * Counts rows straight from arabicDict, so the list given to the constructor decides the row
     * count; the adapter never changes it.
     */
    override fun getItemCount(): Int = arabicDict.size

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        holder.bindView(arabicDict[position])
    }

    inner class MainHolder(itemView: View, val itemClicked: (ArabicToArabicArray) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val arabicWord = itemView.findViewById<TextView>(R.id.kurdishArabicTxt)

        /**
         * Re-run on each bind, replacing the row's click listener so a recycled view reports its
         * current entry.
         */
        fun bindView(arabicList: ArabicToArabicArray) {
            arabicWord.text = arabicList.word
            itemView.setOnClickListener { itemClicked(arabicList) }

        }
    }
}
