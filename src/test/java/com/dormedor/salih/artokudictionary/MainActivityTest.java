package com.dormedor.salih.artokudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dormedor.salih.artokudictionary.Activities.MainActivity;
import com.dormedor.salih.artokudictionary.Fragments.KurdishToArabicFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
