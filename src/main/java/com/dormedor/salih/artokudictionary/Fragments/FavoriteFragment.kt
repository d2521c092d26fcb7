/*
 * Shows the user's saved favourite entries in a list and opens the detail screen for a tapped one.
 * Each time the fragment resumes, it asks SQLiteDataServices for favourites if MainActivity
 * reports the database open. On success it builds a new adapter over that list. It then shows the
 * welcome view when the list is empty. A tap copies the entry into the one shared parcelable and
 * sends it to DetailActivity under "ArabicDict".
 */
package com.dormedor.salih.artokudictionary.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dormedor.salih.artokudictionary.Activities.DetailActivity
import com.dormedor.salih.artokudictionary.Activities.MainActivity
import com.dormedor.salih.artokudictionary.Adapter.FavoriteAdapter
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Models.FavoriteData
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic
import com.dormedor.salih.artokudictionary.R
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices
import kotlinx.android.synthetic.main.fragment_favorite.view.*

class FavoriteFragment : Fragment() {
    var favorites :ArrayList<FavoriteData> = ArrayList()
    lateinit var adapter : FavoriteAdapter
    lateinit var myDatabase : DatabaseHelper
    // One object serves every tap; parcelData overwrites its fields before each launch.
    val parcelable = ParcelableArabicArabic(0,"","","","","","")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        myDatabase = DatabaseHelper(activity)
        // Starts hidden; onResume, which runs after this, decides whether it shows.
        this.view!!.favoritesWelcomeId.visibility = View.GONE
    }
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()

        if(MainActivity.databaseOpened){
            // The list and adapter are replaced only when the callback passes true; on false, or
            // when the database is not open, the previous favorites list stays.
            SQLiteDataServices.getFaviortsData(activity){
                if (it){
                    favorites = SQLiteDataServices.favorires
                    handlingAdapters(favorites,activity)
                }
            }
        }

        // Reads favorites as it stands when this line runs: a size of 0 shows the welcome view,
        // and one or more entries hide it.
        if(favorites.size <= 0){
            view!!.favoritesWelcomeId.visibility = View.VISIBLE
        }else{
            view!!.favoritesWelcomeId.visibility = View.GONE
        }
    }

    private fun handlingAdapters(someArray: ArrayList<FavoriteData>, context: Context) {
        // A new adapter is built on each successful load, so the RecyclerView is rebound to the
        // latest list.
        adapter = FavoriteAdapter(someArray) { tappedEntry ->
            parcelData(tappedEntry)
            val intent = Intent(context,DetailActivity::class.java)
            intent.putExtra("ArabicDict",parcelable)

            startActivity(intent)
        }
        val layoutManager = LinearLayoutManager(context)

        view!!.favoritesRecyclerView.layoutManager = layoutManager
        view!!.favoritesRecyclerView.adapter = adapter
        view!!.favoritesRecyclerView.setHasFixedSize(true)
    }
    // Copies all seven fields so no value from an earlier tap is carried into the next launch.
    fun parcelData(dataDict : FavoriteData){
        parcelable.from = dataDict.from
        parcelable.word = dataDict.word
        parcelable._id = dataDict._id
        parcelable.wordSearch = dataDict.wordSearch
        parcelable.book = dataDict.book
        parcelable.meaning = dataDict.meaning
        parcelable.root = dataDict.root
    }
    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment FavoriteFragment.
         */
        @JvmStatic
        fun newInstance(): FavoriteFragment{
            return  FavoriteFragment()
        }
    }
}
