package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Terms and conditions, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class TermConditionFragmentTest {

    @Test
    public void opensFromTheDrawer() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.drawerList)).performItemClick(10);
        TestApp.idle();
        TermConditionFragment terms = (TermConditionFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
        assertEquals("Introduction", terms.txtAgreement.getText().toString());
        assertEquals("Terms & Conditions", main.getSupportActionBar().getTitle());
    }
}
