/*
 * Lists Arabic-to-Arabic dictionary entries in a RecyclerView, narrows them as the user types, and
 * opens a detail screen for a tapped entry. When MainActivity reports the database open,
 * onViewCreated loads a limited list through SQLiteDataServices, then builds the adapter and
 * attaches the search listeners. Each text change rebuilds the adapter from a search result list,
 * while a submitted query only checks through DatabaseHelper whether any row matches. Every tap
 * copies the entry into one shared parcelable that is sent to DetailActivity.
 */
package com.dormedor.salih.artokudictionary.Fragments

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import com.dormedor.salih.artokudictionary.R
import com.dormedor.salih.artokudictionary.Activities.DetailActivity
import com.dormedor.salih.artokudictionary.Activities.MainActivity
import com.dormedor.salih.artokudictionary.Adapter.ArabicToArabicAdapter
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Models.ArabicToArabicArray
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic
import com.dormedor.salih.artokudictionary.Servises.HelperService
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices

class ArabicToArabicFragment : Fragment() {

    lateinit var myDB: DatabaseHelper
    var searchableArray: ArrayList<ArabicToArabicArray> = ArrayList()
    var arabicDict: ArrayList<ArabicToArabicArray> = ArrayList()
    /**
     * One instance is reused for every tap, and parcelData overwrites all of its fields, so the
     * extra always carries the most recently tapped entry.
     */
    val parcelable = ParcelableArabicArabic(0,"","","","","","")
    lateinit var adapter: ArabicToArabicAdapter
    lateinit var searchView: SearchView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_arabic_to_arabic, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ArabicToArabicFragment {
            return ArabicToArabicFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireActivity()
        myDB = DatabaseHelper(context)
        if (MainActivity.databaseOpened){
            // If the callback reports false, arabicDict keeps the empty list it started with, and
            // the welcome panel below is shown.
            SQLiteDataServices.getLimitedArabicToArabicData(context){
                    isTrue ->
                if (isTrue){arabicDict = SQLiteDataServices.arToArList;println("my Data Count "+arabicDict.size)}
            }
        }
        // The adapter must exist before the search listeners are attached, because
        // onQueryTextChange calls notifyDataSetChanged on the lateinit adapter.
        handlingAdapters(arabicDict, context)
        handlingSearchView(view, context)
        // Show the welcome panel only while there are no entries
        if (arabicDict.size == 0){ this.view!!.findViewById<RelativeLayout>(R.id.welcomeId).visibility = View.VISIBLE }else{ this.view!!.findViewById<RelativeLayout>(R.id.welcomeId).visibility = View.GONE }
    }
    private fun handlingSearchView(view: View, context: Context) {
        searchView = view.findViewById(R.id.search_view)
        searchView.imeOptions = EditorInfo.IME_ACTION_SEND
        searchView.setOnClickListener {
            searchView.isIconified = false
            searchView.queryHint = "بحث ..."
            this.view!!.findViewById<RelativeLayout>(R.id.welcomeId).visibility = View.GONE
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                val arTo_arSearch = searchView.query.toString()
                myDB.openDataBase()
                val searchableArToAr: Cursor = myDB.getSearchableArToAr(arTo_arSearch)
                // The use block closes the cursor right after its count is read. On zero matches
                // an alert is shown: cancelling clears focus, while OK keeps the field focused for
                // another try.
                if (searchableArToAr.use { it.count } == 0) {
                    HelperService.showAlertDialog(context,"OK","CANCEL","Word not Found","Please try again") {
                        isPositive ->
                        if (isPositive){
                        }else{ searchView.clearFocus() }
                    }
                    return false
                }
                // Emptying the field shows the hint again. Passing false avoids a resubmit, but
                // the text change still runs onQueryTextChange with the empty text.
                searchView.setQuery("",false)
                searchView.clearFocus()
                searchView.isFocusable = false
                return false

            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // The previous results are dropped before each new query is run.
                searchableArray.clear()
                if ( newText != null  ) {
                    // Non-null text includes the empty string set by onQueryTextSubmit, so that
                    // text is also sent as a search. Only a null value falls through to the else
                    // branch, which restores the full list.
                    SQLiteDataServices.getSearchableArabicToArabicData(context, newText) {
                            isTrue ->
                        if (isTrue){ searchableArray = SQLiteDataServices.arToArSearchableList;handlingAdapters(searchableArray,context)}
                    }
                    // When the callback has already run, handlingAdapters has replaced the
                    // adapter, so this notifies whichever adapter is current.
                    adapter.notifyDataSetChanged()

                } else {
                    searchableArray.clear()
                    arabicDict = SQLiteDataServices.arToArList
                    handlingAdapters(arabicDict, context)
                    adapter.notifyDataSetChanged()
                }
                return false
            }
        })
        // Expanding the search icon sets the hint and hides the welcome panel, as a click on the
        // view itself does.
        searchView.setOnSearchClickListener {
            searchView.queryHint = "بحث ..."
            this.view!!.findViewById<RelativeLayout>(R.id.welcomeId).visibility = View.GONE
        }
        searchView.setOnCloseListener {
            searchView.clearFocus()
            searchView.isFocusable = false
            // Returning true tells SearchView that the listener handled the close, so its default
            // close behaviour is skipped.
            true
        }
    }
    /**
     * Each call creates a new adapter and layout manager, so every search swaps the RecyclerView's
     * adapter instead of updating the old one. A tap fills the shared parcelable and starts
     * DetailActivity with it under the key "ArabicDict".
     */
    internal fun handlingAdapters(someArray: ArrayList<ArabicToArabicArray>, context:Context){
       adapter = ArabicToArabicAdapter(someArray){
            tappedEntry ->  parcelData(tappedEntry)
            startActivity(Intent(context,DetailActivity::class.java).putExtra("ArabicDict",parcelable))
       }
       val recyclerLayout = LinearLayoutManager(context)
       view!!.findViewById<RecyclerView>(R.id.arabicToArabicDictionaryRecycler).layoutManager = recyclerLayout
       view!!.findViewById<RecyclerView>(R.id.arabicToArabicDictionaryRecycler).adapter = adapter
       view!!.findViewById<RecyclerView>(R.id.arabicToArabicDictionaryRecycler).setHasFixedSize(true)
    }

    fun parcelData(arbicDict : ArabicToArabicArray){
        // from is set to the same constant on every tap, and the other fields are copied from the
        // tapped entry.
        parcelable.from = "3"
        parcelable.word = arbicDict.word
        parcelable._id = arbicDict._id
        parcelable.wordSearch = arbicDict.wordSearch
        parcelable.book = arbicDict.book
        parcelable.meaning = arbicDict.meaning
        parcelable.root = arbicDict.root

    }
}
