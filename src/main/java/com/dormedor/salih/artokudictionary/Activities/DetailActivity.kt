/*
 * Shows one dictionary entry passed in as a parcelable, formats its text according to its "from"
 * value, records the entry in the history table and lets the user toggle it as a favorite, with a
 * banner and an interstitial ad. onCreate fills the views and then calls setUpView, which creates
 * the SharedRef and DatabaseHelper before the history, favorites, ads and back-button steps that
 * use them. checkFavorites and checkHistory hold the meaning read back from the database, and
 * whether they are empty decides between delete and insert. A counter kept in SharedRef rises on
 * each back action. Once it reaches 5 while connected, the interstitial is shown, and closing it
 * resets the counter and finishes the activity.
 */
package com.dormedor.salih.artokudictionary.Activities

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.Parcelable.ParcelableArabicArabic
import com.dormedor.salih.artokudictionary.R
import com.dormedor.salih.artokudictionary.Servises.SharedRef
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_detail.*

@Suppress("DEPRECATION")
class DetailActivity : AppCompatActivity() {
    lateinit var myDB: DatabaseHelper
    lateinit var parcelableArabicArabic: ParcelableArabicArabic
    lateinit var sharedRef: SharedRef
    // Holds the meaning found in the favorites table, or "" when none was found; cheakable sets it
    // and the delete branch clears it.
    var checkFavorites: String = ""
    var checkHistory: String = ""
    // Shared by cheakable and handlingHistory; each query reassigns it and closes it after
    // reading.
    lateinit var cursor: Cursor
    private lateinit var adRequest: AdRequest
    private lateinit var fullscreen: InterstitialAd
    // In-memory copy of the persisted back-action count, compared with 5 by showFullscreenAds.
    var countedDown: Int = 0
    // Set in onResume from whether ConnectivityManager reports an active network; read when
    // leaving to choose between the ad path and finishing directly.
    var connected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)


        // Root and book rows start hidden, and only the "3" branch can reveal them.
        rootTitleId.visibility = View.GONE
        rootTxtId.visibility = View.GONE
        bookTxtId.visibility = View.GONE


        // setUpView runs only inside this block, so the database, preferences and ads are set up
        // only when the "ArabicDict" extra is present.
        intent.getParcelableExtra<ParcelableArabicArabic>("ArabicDict")?.let {
            parcelableArabicArabic = it

            // A "from" value other than "1", "2" or "3" matches no branch and leaves the word and
            // meaning views unfilled.
            when (parcelableArabicArabic.from) {
                "1" -> {
                    meaningTitleId.text = "التعرف :"
                    wordTxtId.text = parcelableArabicArabic.word
                    // Each Arabic comma becomes a line break, so "a،b" shows as two lines.
                    meaningTxtId.text = parcelableArabicArabic.meaning?.replace("،", "\n")
                }
                "2" -> {
                    meaningTitleId.text = "ماناکەی :"
                    wordTxtId.text = parcelableArabicArabic.word
                    meaningTxtId.text = parcelableArabicArabic.meaning?.replace("،", "\n")
                }
                "3" -> {
                    meaningTitleId.text = "التعرف :"
                    bookTxtId.visibility = View.VISIBLE
                    // Line breaks on "|" and Western digits shown as Arabic-Indic digits
                    val translate: String? = parcelableArabicArabic.meaning?.replace("|", "\n")
                        ?.replace("1", "١")
                        ?.replace("2", "٢")
                        ?.replace("3", "٣")
                        ?.replace("4", "٤")
                        ?.replace("5", "٥")
                        ?.replace("6", "٦")
                        ?.replace("7", "٧")
                        ?.replace("8", "٨")
                        ?.replace("9", "٩")
                        ?.replace("0", "٠")
                    wordTxtId.text = parcelableArabicArabic.word
                    // Parentheses are stripped from the book reference, e.g. "(x)" becomes "x".
                    bookTxtId.text =
                        parcelableArabicArabic.book?.replace(")", "")?.replace("(", "")

                    // Only an empty root hides the root title and text; any other value is shown.
                    if (parcelableArabicArabic.root == "") {
                        rootTitleId.visibility = View.GONE
                        rootTxtId.visibility = View.GONE
                    } else {
                        rootTitleId.visibility = View.VISIBLE
                        rootTxtId.visibility = View.VISIBLE
                        rootTxtId.text = parcelableArabicArabic.root
                    }
                    meaningTxtId.text = translate
                }
            }
            setUpView()
        }
    }

    override fun onResume() {
        super.onResume()
        isNetworkAvailable()
    }


    // Order matters: sharedRef and myDB must be assigned before the history, favorites and counter
    // code reads them.
    fun setUpView() {
        sharedRef = SharedRef(this)
        myDB = DatabaseHelper(this)
        handlingHistory()
        handlingFavorites()
        handlingGoogleAds()
        backBtn()
    }

    private fun handlingFavorites() {
        try {
            // A failure to open is only logged, and the favorites query below still runs.
            myDB.openDataBase()
        } catch (sqle: SQLException) {
            Log.e("SQLException", sqle.localizedMessage)
        }

        // Reads the stored state first so the icon matches the table when the screen opens.
        cheakable()
        setFavoritesImage()

        favoriteImageId.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap queries the table again before deciding, so the toggle follows the
                // stored row rather than the icon last drawn.
                cheakable()
                setFavoritesImage()
                // The second test is reached only when checkFavorites is "", so it matters only
                // for an empty meaning; any non-empty stored meaning leads to a delete.
                if (checkFavorites != "" || checkFavorites == parcelableArabicArabic.meaning) {
                    // Favorites are matched by meaning, not by word.
                    myDB.deleteModelsFavoritesByenWord(parcelableArabicArabic.meaning)
                    checkFavorites = ""
                    Picasso.get().load(R.drawable.unlike).into(favoriteImageId)
                    Toast.makeText(this@DetailActivity, "ئەم ووشەیەت سڕییەوە لە بەشی دڵخوازان", Toast.LENGTH_SHORT).show()
                } else {
                    myDB.insertModelsFavorites(
                        parcelableArabicArabic.word,
                        parcelableArabicArabic.wordSearch,
                        parcelableArabicArabic.meaning,
                        parcelableArabicArabic.root,
                        parcelableArabicArabic.book,
                        parcelableArabicArabic.from
                    )
                    Picasso.get().load(R.drawable.like).into(favoriteImageId)
                    Toast.makeText(this@DetailActivity, "ئەم ووشەیەت زیادکرد بۆ بەشی دڵخوازان", Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    private fun cheakable() {
        // toString turns a null meaning into the text "null" for the lookup.
        this.cursor = myDB.checkModelFavoritesByenWord(parcelableArabicArabic.meaning.toString())
        if (this.cursor.moveToFirst()) {
            // Only the first row is read, and a null column becomes "". With no row,
            // checkFavorites keeps its earlier value.
            checkFavorites = this.cursor.getString(this.cursor.getColumnIndex("meaning")) ?: ""
        }
        this.cursor.close()
    }


    private fun setFavoritesImage() {
        // An empty checkFavorites shows the unlike icon, unless the meaning itself is also empty;
        // a stored meaning shows the like icon.
        if (checkFavorites == "" && checkFavorites != parcelableArabicArabic.meaning) {
            Picasso.get().load(R.drawable.unlike).into(findViewById<ImageView>(R.id.favoriteImageId))
        } else {
            Picasso.get().load(R.drawable.like).into(findViewById<ImageView>(R.id.favoriteImageId))
        }
    }

    private fun handlingHistory() {
        try {
            myDB.openDataBase()
        } catch (sqle: SQLException) {
            Log.e("SQLException", sqle.localizedMessage)
        }

        // The history row is found by meaning, the same key used for favorites.
        cursor = myDB.checkModelHistoryByenWord(parcelableArabicArabic.meaning)
        if (cursor.moveToFirst()) {
            checkHistory = cursor.getString(cursor.getColumnIndex("meaning")) ?: ""
        }
        cursor.close()

        // A word already in the history is removed and re-added
        if (checkHistory != "" || checkHistory == parcelableArabicArabic.meaning) {
            myDB.deleteModelsHistoryByenWord(parcelableArabicArabic.meaning)
            myDB.insertModelsHistory(
                parcelableArabicArabic.word,
                parcelableArabicArabic.wordSearch,
                parcelableArabicArabic.meaning,
                parcelableArabicArabic.root,
                parcelableArabicArabic.book,
                parcelableArabicArabic.from
            )
        } else {
            myDB.insertModelsHistory(
                parcelableArabicArabic.word,
                parcelableArabicArabic.wordSearch,
                parcelableArabicArabic.meaning,
                parcelableArabicArabic.root,
                parcelableArabicArabic.book,
                parcelableArabicArabic.from
            )
        }
    }

    private fun handlingGoogleAds() {
        // One request object serves both the banner and the interstitial.
        adRequest = AdRequest.Builder().build()
        prepareGoogleAds()
    }

    private fun prepareGoogleAds() {
        adView.loadAd(adRequest)
        fullscreen = InterstitialAd(this)
        // The interstitial starts loading here so it has time to be ready before the user leaves.
        fullscreen.adUnitId = getString(R.string.ADMOB_FULLSCREEN)
        fullscreen.loadAd(adRequest)
    }

    private fun createAdCounter() {
        // Adds one to the stored count and saves it back, e.g. stored 4 becomes 5, so the count
        // carries over between openings of this screen.
        countedDown = sharedRef.LoadCounter() + 1
        sharedRef.saveData(countedDown)
    }

    private fun updateCounterAds() {
        // Clears both the saved count and the in-memory copy, so the next interstitial needs
        // another five back actions.
        sharedRef.saveData(0)
        countedDown = 0
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Tests only for an active network, not whether it can reach the ad service.
        connected = cm.activeNetworkInfo != null
        return true
    }

    private fun showFullscreenAds() {
        // Equivalent to countedDown >= 5. Below that, nothing happens here and the caller's own
        // finish closes the screen.
        if (countedDown == 5 || countedDown > 5) {
            fullscreen.show()
            fullscreen.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                    updateCounterAds()
                    finish()

                }
            }
        }
    }

    override fun onBackPressed() {
        // The count rises on every back press, whether or not an ad is then shown.
        createAdCounter()
        if (connected) {
            showFullscreenAds()
        } else {
            finish()
        }
        // The default back handling runs after the ad or finish branch in every case.
        super.onBackPressed()
    }

    private fun backBtn() {
        // Same steps as onBackPressed, with finish called again after both branches.
        backBtn.setOnClickListener {
            createAdCounter()
            if (connected) {
                showFullscreenAds()
            } else {
                finish()
            }
            finish()
        }
    }
}
