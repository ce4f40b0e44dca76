/*
 * Starts MainActivity without logging in and checks the Mine tab's guest state: the not-logged
 * label, an empty phone, and the verification status and debug switch both gone.
 */
package com.lorlavel.sakudanarupiah.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.online.ayorupiah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheMineTabAsAGuest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Read straight after setup(), with no looper idling and no server reply awaited.
        assertEquals(activity.getString(R.string.main_not_logged),
                ((TextView) activity.findViewById(R.id.tv_loginstatus)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_verifystatus).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.debug_switchbutton).getVisibility());
    }
}
