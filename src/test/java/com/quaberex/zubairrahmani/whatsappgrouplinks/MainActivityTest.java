/*
 * Checks MainActivity's buttons with the network faked through Robolectric's shadow
 * ConnectivityManager, then internet.isconnected on its own and the up arrow of both target
 * screens. The network is set before each activity is built, and the helper replaces the active
 * network each time it is called.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A null state leaves no active network at all; otherwise the active one is an available Wi-Fi
     * network in the given states.
     */
    private static void setNetwork(DetailedState detailed, State state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = detailed == null ? null
                : ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void buttonsOpenAddLinkAndGroups() {
        setNetwork(DetailedState.CONNECTED, State.CONNECTED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.addLinkButton).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the Groups
        // intent.
        assertEquals(Add_Link.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.groupsButton).performClick();
        assertEquals(Groups.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkButtonsOpenNothing() {
        setNetwork(null, null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.addLinkButton).performClick();
        main.findViewById(R.id.groupsButton).performClick();
        // One toast per click: the check runs again on each tap instead of being remembered.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("please check Your internet connection", ShadowToast.getTextOfLatestToast());
        // No intent was queued, so even the first poll returns null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void upArrowClosesAddLinkAndGroups() {
        Add_Link addLink = Robolectric.setupActivity(Add_Link.class);
        // Both screens report android.R.id.home as handled and finish themselves.
        assertTrue(addLink.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(addLink.isFinishing());
        Groups groups = Robolectric.setupActivity(Groups.class);
        assertTrue(groups.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(groups.isFinishing());
    }

    @Test
    public void connectedOnlyWhenActiveNetworkIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(DetailedState.CONNECTED, State.CONNECTED);
        assertTrue(internet.isconnected(context));
        // A network that is only CONNECTING counts as offline, and a missing one gives false
        // rather than an error.
        setNetwork(DetailedState.CONNECTING, State.CONNECTING);
        assertFalse(internet.isconnected(context));
        setNetwork(null, null);
        assertFalse(internet.isconnected(context));
    }
}
