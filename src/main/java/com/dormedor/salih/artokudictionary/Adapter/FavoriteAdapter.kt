/*
 * Lists FavoriteData entries in RecyclerView rows made from kurdish_and_arabic_cell, showing each
 * entry's word and passing the tapped entry to itemClicked. Rows are tinted by the entry's from
 * value, so entries with different from values look different.
 */
package com.dormedor.salih.artokudictionary.Adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dormedor.salih.artokudictionary.Models.FavoriteData
import com.dormedor.salih.artokudictionary.R

class FavoriteAdapter(val favoriteData: List<FavoriteData>, private val itemClicked: (FavoriteData) -> Unit) : RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kurdish_and_arabic_cell, parent, false)
        return FavoriteHolder(view, itemClicked)

    }

    override fun getItemCount(): Int = favoriteData.size


    override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {
        holder.bindView(favoriteData[position])
    }


    inner class FavoriteHolder(itemView: View, val itemClicked: (FavoriteData) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val arabicWord = itemView.findViewById<TextView>(R.id.kurdishArabicTxt)

        fun bindView(favoriteData: FavoriteData) {

            // from is matched as a string: "1", "2" and "3" each set their own text color, while
            // any other value leaves the color the view already had, which for a recycled view is
            // the one set for an earlier entry.
            when (favoriteData.from) {
                "1" -> arabicWord.setTextColor(Color.parseColor("#a34a28"))
                "2" -> arabicWord.setTextColor(Color.parseColor("#393e46"))
                "3" -> arabicWord.setTextColor(Color.parseColor("#00028c"))

            }


            arabicWord.text = favoriteData.word
            itemView.setOnClickListener { itemClicked(favoriteData) }

        }
    }
}
