/*
 * Checks the main screen. It starts on the Kurdish to Arabic list with toolbar, drawer,
 * right-to-left layout and banner. Each drawer item swaps the fragment or opens a link, and the
 * drawer closes. Back closes an open drawer first, then needs a second press within two seconds to
 * leave.
 */
package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dormedor.salih.artokudictionary.Activities.MainActivity;
import com.dormedor.salih.artokudictionary.Fragments.ArabicToArabicFragment;
import com.dormedor.salih.artokudictionary.Fragments.ArabicToKurdishFragment;
import com.dormedor.salih.artokudictionary.Fragments.FavoriteFragment;
import com.dormedor.salih.artokudictionary.Fragments.HistoryFragment;
import com.dormedor.salih.artokudictionary.Fragments.KurdishToArabicFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheKurdishToArabicScreen() {
        MainActivity activity = App.launch();
        Toolbar toolbar = App.find(activity, R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Arabic Kurdish Dictionary", toolbar.getTitle().toString());
        assertTrue(App.find(activity, R.id.drawer_layout) instanceof DrawerLayout);
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertTrue(App.find(activity, R.id.mainAdView) instanceof AdView);
        assertTrue(App.screen(activity) instanceof KurdishToArabicFragment);
        assertEquals(View.VISIBLE, App.find(activity, R.id.welcomeId).getVisibility());
    }

    @Test
    public void theDrawerSwitchesScreensOpensLinksAndCloses() {
        MainActivity activity = App.launch();
        DrawerLayout drawer = App.find(activity, R.id.drawer_layout);
        // These are parallel arrays: the item at i must show the fragment class at i. The Kurdish
        // to Arabic item comes last, so the loop ends on the start screen.
        int[] screens = {R.id.ArToArId, R.id.ArToKuId, R.id.nav_history, R.id.nav_fav, R.id.kuToArId};
        Class<?>[] fragments = {ArabicToArabicFragment.class, ArabicToKurdishFragment.class, HistoryFragment.class,
                FavoriteFragment.class, KurdishToArabicFragment.class};
        for (int i = 0; i < screens.length; i++) {
            // Opened without animation so the drawer is open at once; settle then runs the
            // animated close to its end before the check.
            drawer.openDrawer(GravityCompat.START, false);
            App.drawer(activity, screens[i]);
            assertTrue(fragments[i].isInstance(App.screen(activity)));
            App.settle(activity);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // Link items are checked in the same parallel way: each starts an ACTION_VIEW intent whose
        // data is the address at the same index.
        int[] links = {R.id.nav_facebook, R.id.nav_instagram, R.id.nav_play_store, R.id.nav_youtube};
        String[] addresses = {"https://www.facebook.com/sample-page/", "https://www.instagram.com/sample_account/",
                "https://play.google.com/store/apps/developer?id=Sample+Developer",
                "https://www.youtube.com/channel/sample-channel?view_as=subscriber"};
        for (int i = 0; i < links.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            App.drawer(activity, links[i]);
            // Robolectric records the started intent instead of opening it, so it is read back
            // here.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(addresses[i], intent.getDataString());
            App.settle(activity);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerThenLeavesOnASecondPressWithinTwoSeconds() {
        MainActivity activity = App.launch();
        DrawerLayout drawer = App.find(activity, R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it.
        activity.onBackPressed();
        App.settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The first back press with no drawer open shows a toast and starts a two-second window.
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        App.idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press falls within the window of the one before it, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
