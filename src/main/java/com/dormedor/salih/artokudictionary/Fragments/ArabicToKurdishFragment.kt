/*
 * Shows Arabic-to-Kurdish entries in a RecyclerView and lets the user search them. On view
 * creation it loads a limited list through SQLiteDataServices if MainActivity.databaseOpened is
 * set, builds the adapter, wires the SearchView, and shows a welcome view when nothing was loaded.
 * Each text change fetches matches and rebuilds the adapter over them, while a submit only counts
 * matches through DatabaseHelper and warns when there are none. Tapping a row copies it into one
 * shared parcelable and opens DetailActivity with it.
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

import com.dormedor.salih.artokudictionary.R
import com.dormedor.salih.artokudictionary.Activities.DetailActivity
import com.dormedor.salih.artokudictionary.Activities.MainActivity
import com.dormedor.salih.artokudictionary.Adapter.ArabicAdapter
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Models.ArabicArray
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic
import com.dormedor.salih.artokudictionary.Servises.HelperService
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices
import kotlinx.android.synthetic.main.fragment_arabic_to_kurdish.view.*

class ArabicToKurdishFragment : Fragment() {

    var arabicDict = arrayListOf<ArabicArray>()
    var searchableArray = arrayListOf<ArabicArray>()
    lateinit var myDB: DatabaseHelper
    lateinit var adapter: ArabicAdapter
    // One instance serves every tap: parcelData overwrites all its fields before each
    // startActivity, so nothing from an earlier row carries over.
    val parcelable = ParcelableArabicArabic(0, "", "", "", "", "", "")
    lateinit var searchView: SearchView

    companion object {
        @JvmStatic
        fun newInstance() = ArabicToKurdishFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_arabic_to_kurdish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val myContext: Context = requireActivity()
        myDB = DatabaseHelper(myContext)

        // getting My Data list from SQLite Data Services and putting it to arabicDict
        if (MainActivity.databaseOpened) {
            SQLiteDataServices.getLimitedArabicData(myContext) {
                if (it) {
                    // This is a reference assignment, so arabicDict is the service's own list
                    // object, not a copy.
                    arabicDict = SQLiteDataServices.arToKuList
                    println("my Data Count ${arabicDict.size}")
                }
            }
        }

        handlingAdapters(arabicDict, myContext)
        handlingSearchView(view, myContext)

        // The welcome view stays visible when arabicDict is still empty at this point, for example
        // when databaseOpened is false or the callback reported false.
        if (arabicDict.size == 0) {
            this.view!!.welcomeId.visibility = View.VISIBLE
        } else {
            this.view!!.welcomeId.visibility = View.GONE
        }
    }

    private fun handlingSearchView(view: View, myContext: Context) {
        searchView = view.findViewById(R.id.search_view)
        searchView.imeOptions = EditorInfo.IME_ACTION_SEND
        searchView.setOnClickListener {
            // Expands the field when the collapsed view is tapped anywhere, not only on its icon.
            searchView.isIconified = false
            searchView.queryHint = "بحث ..."
            this.view!!.welcomeId.visibility = View.GONE
        }
        searchView.setOnSearchClickListener {
            searchView.queryHint = "بحث ..."
            this.view!!.welcomeId.visibility = View.GONE
        }
        searchView.setOnCloseListener { searchView.clearFocus()
            searchView.isFocusable = false
            // Returning true tells SearchView the close was handled, so it skips its default
            // clearing and collapsing.
            return@setOnCloseListener true
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                val searchQuery = searchView.query.toString()
                myDB.openDataBase()
                // Counts matching rows for the raw query text; zero means no match and shows the
                // dialog. The cursor is closed once counted.
                val myDataConut = myDB.getSearchableArToKu(searchQuery).use { it.count }
                if (myDataConut == 0){
                    // show alert dialog that will tell the user that the word was not found
                    HelperService.showAlertDialog(
                        myContext,
                        "OK",
                        "CANCEL",
                        "Word not Found",
                        "Please try again"
                    ) {
                        if (!it) {
                            searchView.clearFocus()
                        }
                    }
                }else{
                    // Empties the field so the hint shows again, without re-submitting; this still
                    // fires onQueryTextChange with the empty text.
                    searchView.setQuery("", false)
                    searchView.clearFocus()
                    searchView.isFocusable = false
                }
                // Returning false lets SearchView run its default submit action after this
                // handler.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchableArray.clear()

                if (newText != null){
                    SQLiteDataServices.getSearchableArabicData(myContext, newText) {
                        if (it) {
                            searchableArray = SQLiteDataServices.arToKuSearchableList
                            // Each successful search builds a new adapter over the result list and
                            // attaches it, instead of updating the existing adapter.
                            handlingAdapters(searchableArray, myContext)
                        }
                    }
                    // Notifies whichever adapter is current, either the one just built in the
                    // callback or the previous one.
                    adapter.notifyDataSetChanged()
                } else {
                    searchableArray.clear()
                    arabicDict = SQLiteDataServices.arToKuList
                    handlingAdapters(arabicDict, myContext)
                    adapter.notifyDataSetChanged()
                }

                return false
            }
        })
        
    }

    // Each call replaces the recycler's adapter and layout manager. It relies on the fragment's
    // view, and view!! throws if called before onCreateView returns or after the view is
    // destroyed.
    fun handlingAdapters(someArray: ArrayList<ArabicArray>, myContext: Context) {

        adapter = ArabicAdapter(someArray) { requiredData ->
            parcelData(requiredData)
            val intent = Intent(myContext, DetailActivity::class.java)
            intent.putExtra("ArabicDict", parcelable)
            startActivity(intent)
        }

        val layoutManager = LinearLayoutManager(myContext)
        view!!.arabicDictionaryRecycler.layoutManager = layoutManager
        view!!.arabicDictionaryRecycler.adapter = adapter
        view!!.arabicDictionaryRecycler.setHasFixedSize(true)
    }

    fun parcelData(arabicDict: ArabicArray) {

        // Each field that this fragment has no value for is set to an empty string, so every tap
        // sends the same complete set of fields.
        parcelable.from = "2"
        parcelable._id = arabicDict._id
        parcelable.word = arabicDict.ar_word
        parcelable.meaning = arabicDict.ku_word
        parcelable.wordSearch = ""
        parcelable.book = ""
        parcelable.root = ""
    }
}
