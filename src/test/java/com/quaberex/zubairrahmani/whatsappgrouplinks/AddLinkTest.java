/*
 * Fills Add_Link's fields, presses save and checks the outcome in the record list of a Groups
 * screen opened first in setUp. The in-memory database calls Groups' listener inside the save, so
 * the list has changed by the time performClick returns.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddLinkTest {

    private List<Techer> records;
    private Add_Link activity;
    private EditText name;
    private EditText link;

    @Before
    public void setUp() {
        records = Robolectric.setupActivity(Groups.class).helper.teachers;
        activity = Robolectric.setupActivity(Add_Link.class);
        name = activity.findViewById(R.id.editText);
        link = activity.findViewById(R.id.editText2);
    }

    private void save(String groupName, String groupLink) {
        name.setText(groupName);
        link.setText(groupLink);
        activity.findViewById(R.id.button2).performClick();
    }

    @Test
    public void eachSaveAddsARecordAndClearsTheFields() {
        // Counts are taken relative to this, so the test holds whatever the shared database
        // already contains.
        int before = records.size();
        save("Friends", "HTTPS://Chat.WhatsApp.com/abc");
        assertEquals("Your Group is added Successful ", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        assertEquals("", link.getText().toString());
        // Saving the same pair again yields a second record: nothing rejects duplicates.
        save("Friends", "HTTPS://Chat.WhatsApp.com/abc");
        assertEquals(before + 2, records.size());
        Techer second = records.get(before + 1);
        // The record gives the link back from getId and the name from getLink.
        assertEquals("HTTPS://Chat.WhatsApp.com/abc", second.getId());
        assertEquals("Friends", second.getLink());
    }

    @Test
    public void onlyTheFirstFailingCheckIsReportedAndNothingIsSaved() {
        int before = records.size();
        save("", "");
        assertEquals("Group name is required", name.getError().toString());
        // While the name is empty the link is not checked, so it has no error yet.
        assertNull(link.getError());
        save("Friends", "");
        assertEquals("Link is required", link.getError().toString());
        assertEquals(1, ShadowToast.shownToastCount()); // Groups' "Loading..."
        save("Friends", "http://chat.whatsapp.com/abc");
        save("Friends", "https://example.com/abc");
        // A plain http link and another host each add one toast, even though upper-case HTTPS
        // passed in the other test.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Your Link is Not valid ", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records.size());
    }
}
