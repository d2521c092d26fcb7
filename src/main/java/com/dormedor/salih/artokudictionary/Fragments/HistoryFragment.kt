/*
 * Lists past lookups, opens the detail screen for a tapped one, and lets the user wipe the whole
 * history. On resume, it loads the history through SQLiteDataServices when MainActivity reports
 * the database open. On success it builds a new adapter over that list, then shows the welcome or
 * clear views according to the list size. The clear control asks for confirmation; a true answer
 * deletes every row through DatabaseHelper, empties histories and refreshes the views. A tapped
 * entry is copied into the shared parcelable and sent to DetailActivity as "ArabicDict".
 */
package com.dormedor.salih.artokudictionary.Fragments

import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dormedor.salih.artokudictionary.Activities.DetailActivity
import com.dormedor.salih.artokudictionary.Activities.MainActivity
import com.dormedor.salih.artokudictionary.Adapter.HistoryAdapter
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Models.HistoryData
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic
import com.dormedor.salih.artokudictionary.R
import com.dormedor.salih.artokudictionary.Servises.HelperService
import com.dormedor.salih.artokudictionary.Servises.SQLiteDataServices
import kotlinx.android.synthetic.main.fragment_history.view.*

class HistoryFragment : Fragment() {
    var histories :ArrayList<HistoryData> = ArrayList()
    lateinit var adapter : HistoryAdapter
    lateinit var myDatabase : DatabaseHelper
    // One object serves every tap; parcelData overwrites its fields before each launch.
    val parcelable = ParcelableArabicArabic(0,"","","","","","")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        myDatabase = DatabaseHelper(activity)

        // Both views start hidden; onResume, which follows, sets them from the list size.
        this.view!!.historyWelcomeId.visibility = View.GONE
        this.view!!.clearHistoryId.visibility = View.GONE
        this.view!!.clearHistoryIdClick.setOnClickListener {
            try {
                // Opens the database before the dialog so deleteAllHistory can run; an
                // SQLException is only printed, and the dialog is still shown.
                myDatabase.openDataBase()
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            HelperService.showAlertDialog(activity,"YES","NO","Are you sure?","All the history will be deleted"){
                // Only a true result from the dialog callback deletes anything; false leaves
                // history and views unchanged.
                if(it){
                    myDatabase.deleteAllHistory()
                    // Empties the in-memory list and swaps the views here, so the screen reflects
                    // the deletion without waiting for the next onResume.
                    histories.clear()
                    this.view!!.historyWelcomeId.visibility = View.VISIBLE
                    this.view!!.clearHistoryId.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        val activity = requireActivity()

        if(MainActivity.databaseOpened){
            // The list and adapter are replaced only when the callback passes true; otherwise the
            // earlier histories list stays.
            SQLiteDataServices.getHistoryData(activity){
                if(it){
                    histories = SQLiteDataServices.histories
                    handlingAdapters(histories,activity)
                }
            }
        }
        // Reads histories as it stands here: a size of 0 shows the welcome view and hides clear.
        // Any entry does the reverse, so clear is offered only when there is something to delete.
        if(histories.size <= 0){
            view!!.historyWelcomeId.visibility = View.VISIBLE
            view!!.clearHistoryId.visibility = View.GONE
        }else{
            view!!.historyWelcomeId.visibility = View.GONE
            view!!.clearHistoryId.visibility = View.VISIBLE
        }
    }

    private fun handlingAdapters(someArray: ArrayList<HistoryData>, context: Context) {
        // A new adapter is built on each successful load, rebinding the RecyclerView to the latest
        // list.
        adapter = HistoryAdapter(someArray) { tappedEntry ->
            parcelData(tappedEntry)
            val intent = Intent(context,DetailActivity::class.java)
            intent.putExtra("ArabicDict",parcelable)
            startActivity(intent)
        }
        val layoutManager = LinearLayoutManager(context)

        view!!.historyRecyclerView.layoutManager = layoutManager
        view!!.historyRecyclerView.adapter = adapter
        view!!.historyRecyclerView.setHasFixedSize(true)
    }
    // Copies all seven fields so no value from an earlier tap is carried into the next launch.
    fun parcelData(dataDict : HistoryData){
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
         * @return A new instance of fragment HistoryFragment.
         */
        @JvmStatic
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
