/*
 * Shows a Kurdish-to-Arabic word list in a RecyclerView, lets the user search it, and opens
 * DetailActivity for a tapped entry. onViewCreated loads a limited word list through
 * SQLiteDataServices, but only when MainActivity reports the database open. It then builds the
 * adapter and wires up the SearchView. Typing rebuilds the adapter over search results from the
 * service. Submitting only counts DatabaseHelper cursor matches to choose between an alert and
 * clearing the field. A tapped row is copied into the one shared parcelable field before it goes
 * into the intent.
 */
package com.dormedor.salih.artokudictionary.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.dormedor.salih.artokudictionary.Activities.DetailActivity
import com.dormedor.salih.artokudictionary.Activities.MainActivity
import com.dormedor.salih.artokudictionary.Adapter.KurdishAdapter
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Models.KurdiArray
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic
import com.dormedor.salih.artokudictionary.R
import com.dormedor.salih.artokudictionary.Servises.HelperService
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices
import kotlinx.android.synthetic.main.fragment_kurdish_to_arabic.*

class KurdishToArabicFragment : Fragment() {

    // Created in onViewCreated; onQueryTextSubmit depends on it being set and reopens the database
    // before every query.
    lateinit var myDB: DatabaseHelper
    // One instance is reused for every tap, and parcelData overwrites all seven of its fields
    // before each startActivity.
    val parcelable = ParcelableArabicArabic(0,"", "", "", "", "", "")
    // Starts empty and is replaced by the service's kuToArList only when a load callback reports
    // success.
    var kurdishDict = arrayListOf<KurdiArray>()
    var searchableArray = arrayListOf<KurdiArray>()

    // Reassigned by every handlingAdapters call, so notifyDataSetChanged always reaches the
    // adapter most recently attached to the recycler.
    lateinit var adapter: KurdishAdapter
    lateinit var searchView: SearchView

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance directly on the class.
         */
        @JvmStatic
        fun newInstance() = KurdishToArabicFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kurdish_to_arabic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.requireActivity()
        myDB = DatabaseHelper(activity)

        // When this flag is false, nothing is loaded and the list and welcome view stay in their
        // empty state.
        if (MainActivity.databaseOpened) {

            SQLiteDataServices.getLimitedKurdishData(activity) {
                if (it){
                    kurdishDict = SQLiteDataServices.kuToArList
                    println("my Data Count ${kurdishDict.size}")
                }
            }
        }

        // Builds the list from whatever kurdishDict holds once the load call has returned.
        handlingAdapters(kurdishDict, activity)

        //  ________________________ handling Search View ____________________________

        handlingSearchView(view, activity)

        // The welcome view shows only for an empty initial list; clicking the search view hides it
        // again.
        if (kurdishDict.size == 0) {
            welcomeId.visibility = View.VISIBLE
        }
        else
            welcomeId.visibility = View.GONE
    }

    private fun handlingSearchView(view: View, activity: Context) {

        searchView = view.findViewById(R.id.search_view)
        // Sets the keyboard's action key to Send; pressing it still arrives at onQueryTextSubmit.
        searchView.imeOptions = EditorInfo.IME_ACTION_SEND
        searchView.setOnClickListener {
            searchView.isIconified = false
            searchView.queryHint = "\u06af\u06d5\u0695\u0627\u0646 ..."

            welcomeId.visibility = View.GONE
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(p0: String?): Boolean {
                val word = searchView.query.toString()
                myDB.openDataBase()

                val searchableCursor = myDB.getSearchableKuToAa(word)

                // The cursor only decides between the alert and resetting the field, and is closed
                // once counted. The visible list comes from onQueryTextChange.
                if (searchableCursor.use { it.count } == 0) {

                    HelperService.showAlertDialog(activity,"OK", "CANCEL", "Word not Found",
                            "Please try again") {

                        // Focus is dropped only when the dialog callback reports false.
                        if (!it) {
                            searchView.clearFocus()
                        }
                    }

                } else {

                    // Empties the typed text so the hint shows again. Passing false keeps setQuery
                    // from submitting again.
                    searchView.setQuery("", false)
                    searchView.clearFocus()
                    searchView.isFocusable = false
                }
                // Returning false lets SearchView also run its default submit handling.
                return false
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                // Emptied first so the previous result list is not kept while the new search runs.
                searchableArray.clear()
                if (p0 != null) {

                    SQLiteDataServices.getSearchableKurdishData(activity, p0) {
                        if (it){

                            searchableArray = SQLiteDataServices.kuToArSearchableList
                            handlingAdapters(searchableArray, activity)
                        }
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // A null query falls back to the service's full list and rebuilds the adapter
                    // over it.
                    searchableArray.clear()
                    kurdishDict = SQLiteDataServices.kuToArList
                    handlingAdapters(kurdishDict, activity)
                    adapter.notifyDataSetChanged()
                }
                return false
            }
        })

        searchView.setOnSearchClickListener {
            searchView.queryHint = "\u06af\u06d5\u0695\u0627\u0646 ..."
            welcomeId.visibility = View.GONE
        }

        // Returning true overrides SearchView's default clear-and-collapse on close, so only focus
        // is dropped here.
        searchView.setOnCloseListener {
            searchView.clearFocus()
            searchView.isFocusable = false
            true
        }
    }

    // Creates a new adapter and layout manager on every call instead of swapping data, so each
    // list switch replaces both on the recycler.
    fun handlingAdapters(someArray: ArrayList<KurdiArray>, activity: Context) {

        adapter = KurdishAdapter(someArray) {

            parcelData(it)

            val intent = Intent(activity, DetailActivity::class.java)
            intent.putExtra("ArabicDict", parcelable)
            startActivity(intent)
        }
        val layoutManager = LinearLayoutManager(activity)
        kurdishDictionaryRecycler.layoutManager = layoutManager
        kurdishDictionaryRecycler.adapter = adapter
        // Tells the recycler that its own size does not change with adapter content.
        kurdishDictionaryRecycler.setHasFixedSize(true)

    }

    // Maps ku_word to word and ar_word to meaning, sets from to "1", and blanks the other fields,
    // so no value from a previous tap survives.
    fun parcelData(kurdishDict: KurdiArray) {

        parcelable.from =  "1"
        parcelable._id =  kurdishDict._id
        parcelable.meaning =  kurdishDict.ar_word
        parcelable.word =  kurdishDict.ku_word
        parcelable.wordSearch =  ""
        parcelable.book =  ""
        parcelable.root =  ""
    }

}
