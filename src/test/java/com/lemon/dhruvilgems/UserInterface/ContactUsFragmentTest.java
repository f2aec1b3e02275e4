package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact us, from the drawer: a tab per location, Surat's card shown. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    @Test
    public void opensFromTheDrawerWithSuratsCard() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.drawerList)).performItemClick(8);
        TestApp.idle();
        ContactUsFragment contact = (ContactUsFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
        assertEquals("Surat", contact.tabLayout.getTabAt(0).getText());
        assertEquals(View.VISIBLE, contact.getView().findViewById(R.id.cardLocMumbai).getVisibility());
    }
}
