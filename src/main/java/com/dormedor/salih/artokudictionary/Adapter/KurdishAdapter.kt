/*
 * Shows KurdiArray entries in a RecyclerView, using the same cell layout as the history list and
 * showing each entry's ku_word. Holders get the click callback when they are created. Each bind
 * then fills the text for the entry at that position.
 */
package com.dormedor.salih.artokudictionary.Adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dormedor.salih.artokudictionary.Models.KurdiArray
import com.dormedor.salih.artokudictionary.R

//This is the data adapter.
class KurdishAdapter(val kurdishDict: List<KurdiArray>, private val itemClicked: (KurdiArray) -> Unit) : RecyclerView.Adapter<KurdishAdapter.kurdishHolder>() {

    inner class kurdishHolder(itemView: View, val itemClicked: (KurdiArray) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val kurdishWord = itemView.findViewById<TextView>(R.id.kurdishArabicTxt)

        fun bindView(kurdishDict: KurdiArray) {
            kurdishWord.text =kurdishDict.ku_word
            // The listener is replaced on each bind, so a recycled cell reports the entry it shows
            // now rather than an earlier one.
            itemView.setOnClickListener { itemClicked(kurdishDict) }
         }
    }//kurdishHolder class end.

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KurdishAdapter.kurdishHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kurdish_and_arabic_cell, parent, false)
        return kurdishHolder(view, itemClicked)
    }

    override fun getItemCount(): Int {
        // The count comes straight from the list passed in, which this adapter never changes.
        return kurdishDict.size
    }

    override fun onBindViewHolder(holder: KurdishAdapter.kurdishHolder, position: Int) {
        holder.bindView(kurdishDict[position])
    }
}//KurdishAdapter class end.
