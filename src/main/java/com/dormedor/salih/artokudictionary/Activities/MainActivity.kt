/*
 * Hosts the app's single screen: a toolbar, a navigation drawer whose items either swap the
 * fragment in frag_conainer or open an external page, and a banner ad. On creation it checks
 * whether the database is present and either opens it through the companion's openDatabase or
 * hands off to LoadDatabaseAsync. The back key first closes an open drawer and otherwise needs two
 * presses within two seconds to leave.
 */
package com.dormedor.salih.artokudictionary.Activities

import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.dormedor.salih.artokudictionary.Fragments.ArabicToArabicFragment
import com.dormedor.salih.artokudictionary.Fragments.ArabicToKurdishFragment
import com.dormedor.salih.artokudictionary.Fragments.FavoriteFragment
import com.dormedor.salih.artokudictionary.Fragments.HistoryFragment
import com.dormedor.salih.artokudictionary.Fragments.KurdishToArabicFragment
import com.dormedor.salih.artokudictionary.JavaClass.DatabaseHelper
import com.dormedor.salih.artokudictionary.JavaClass.LoadDatabaseAsync
import com.dormedor.salih.artokudictionary.R
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {


    // Set by the first back press and cleared by a delayed task two seconds later; a second press
    // while it is true exits.
    private var doubleBackToExitPressedOnce = false
    // Set to true when a back press closes the drawer.
    private var isDoorOpen = false
    lateinit var myDbHelpper: DatabaseHelper
    private lateinit var adRequest: AdRequest


    // Shared state: myDbHelper holds the helper opened by openDatabase, and databaseOpened records
    // whether that open succeeded.
    companion object {
        lateinit var myDbHelper: DatabaseHelper
        internal var databaseOpened = false
        /**
         * Replaces myDbHelper with a fresh helper on each call; databaseOpened becomes true only
         * when openDataBase returns without SQLException, otherwise the message is printed and the
         * flag keeps its previous value.
         */
        @JvmStatic
        fun openDatabase(context: Context) {
            myDbHelper = DatabaseHelper(context)
            try {
                myDbHelper.openDataBase()
                databaseOpened = true
            } catch (sqle: SQLException) {
                System.out.println(sqle.localizedMessage)

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        //Admob Initialize
        MobileAds.initialize(this, getString(R.string.ADMOB_ID))
        //Change Screen direction to RTL
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        //Remove Tint color from navigation view icons
        nav_view.itemIconTintList = null
        //hiding keyboard
        hideKeybord()

        val context = this@MainActivity

        myDbHelpper = DatabaseHelper(context)

        // When checkDataBase reports the database present it is opened at once; otherwise
        // LoadDatabaseAsync runs and this method leaves myDbHelper unset.
        val checkDatabase = myDbHelpper.checkDataBase()
        if (checkDatabase) {
            openDatabase(context)
        } else {
            //load database async
            LoadDatabaseAsync(context).execute()
        }

        val toggle = ActionBarDrawerToggle(
                this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)

        // KurdishToArabicFragment is shown first on every creation, including recreation after a
        // configuration change.
        lunchFragment(KurdishToArabicFragment.newInstance())
        handlingGoogleAds()

    }

    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
            isDoorOpen = true
        } else {
            // Example: a press at 0 s shows the toast; another at 1.5 s exits, but one at 2.5 s
            // finds the flag cleared and shows the toast again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    // Each item either replaces the visible fragment or opens an external page; the drawer is then
    // closed, and returning true marks the tapped item as selected.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.kuToArId -> {
                lunchFragment(KurdishToArabicFragment.newInstance())
            }

            R.id.ArToArId -> {
                lunchFragment(ArabicToArabicFragment.newInstance())
            }

            R.id.ArToKuId -> {
                lunchFragment(ArabicToKurdishFragment.newInstance())

            }

            R.id.nav_history -> {
                lunchFragment(HistoryFragment.newInstance())
            }
            R.id.nav_fav -> {
                lunchFragment(FavoriteFragment.newInstance())
            }
            R.id.nav_facebook -> {
                openUrl("https://www.facebook.com/sample-page/")

            }
            R.id.nav_instagram -> {
                openUrl("https://www.instagram.com/sample_account/")

            }


            R.id.nav_play_store -> {
                // get all my refer to play store
                openUrl("https://play.google.com/store/apps/developer?id=Sample+Developer")
            }

            R.id.nav_youtube -> {
                openUrl("https://www.youtube.com/channel/sample-channel?view_as=subscriber")
            }
        }
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    // Uses replace without addToBackStack, so switching adds no back-stack entries and back never
    // returns to a previous fragment.
    private fun lunchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.frag_conainer, fragment)
                .commit()
    }

    private fun hideKeybord() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isAcceptingText) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    // Opens the URI in an installed app that handles ACTION_VIEW; startActivity throws
    // ActivityNotFoundException if none does.
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    // Builds a default request, keeps it in adRequest and loads it into the mainAdView banner,
    // after MobileAds.initialize has run in onCreate.
    private fun handlingGoogleAds() {
        adRequest = AdRequest.Builder().build()
        mainAdView.loadAd(adRequest)
    }
}
