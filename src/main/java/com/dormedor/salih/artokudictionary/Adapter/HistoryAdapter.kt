/*
 * Shows HistoryData entries in a RecyclerView, one inflated cell per entry, and reports taps to
 * the caller's callback. onCreateViewHolder inflates the cell and gives each holder the callback.
 * onBindViewHolder passes the entry at that position to bindView, which colors the text, fills it
 * and sets the click listener.
 */
package com.dormedor.salih.artokudictionary.Adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dormedor.salih.artokudictionary.Models.HistoryData
import com.dormedor.salih.artokudictionary.R

class HistoryAdapter(val historyData: List<HistoryData>, private val itemClicked: (HistoryData) -> Unit) : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {

    inner class HistoryHolder(itemView: View, private val itemClicked: (HistoryData) -> Unit) : RecyclerView.ViewHolder(itemView)  {
        private val arabicWord = itemView.findViewById<TextView>(R.id.kurdishArabicTxt)

        fun bindView(historyData: HistoryData) {

                // The text color depends on the entry's from value. Any value other than "1", "2"
                // or "3" sets no color, so a recycled cell keeps whatever color it had before.
                when(historyData.from){
                "1" ->  arabicWord.setTextColor(Color.parseColor("#a34a28"))
                "2" ->  arabicWord.setTextColor(Color.parseColor("#393e46"))
                "3" ->  arabicWord.setTextColor(Color.parseColor("#00028c"))
            }
            arabicWord.text = historyData.word
            // The listener is set again on every bind, so a tap reports the entry now shown, even
            // after the cell is recycled.
            itemView.setOnClickListener { itemClicked(historyData) }
        }

    }//HistoryHolder class end.

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kurdish_and_arabic_cell, parent, false)
        return HistoryHolder(view, itemClicked)
    }

    override fun getItemCount(): Int {
        return historyData.size
    }

    override fun onBindViewHolder(holder: HistoryAdapter.HistoryHolder, position: Int) {
        holder.bindView(historyData[position])
    }
}//HistoryAdapter class end.
