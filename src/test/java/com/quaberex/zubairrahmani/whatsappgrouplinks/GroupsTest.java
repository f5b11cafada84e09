/*
 * Creates records through real Add_Link saves and reads the Groups list straight from its ListView
 * adapter, counting rows from the end because the shared database may already hold older records.
 * The controller is kept so a test can destroy Groups and see the list stop following the
 * database.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private ActivityController<Groups> controller;
    private Groups groups;
    private ListView list;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Groups.class).setup();
        groups = controller.get();
        list = groups.findViewById(R.id.myListview);
    }

    private static void add(String name, String link) {
        Add_Link addLink = Robolectric.setupActivity(Add_Link.class);
        ((TextView) addLink.findViewById(R.id.editText)).setText(name);
        ((TextView) addLink.findViewById(R.id.editText2)).setText(link);
        // Each call opens a new Add_Link, so saves never share field state.
        addLink.findViewById(R.id.button2).performClick();
    }

    /** The row that many places from the end of the list. */
    private View row(int fromEnd) {
        Adapter adapter = list.getAdapter();
        // With 5 rows, row(1) is position 4, the last, and row(2) is position 3.
        return adapter.getView(adapter.getCount() - fromEnd, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordsInOrderAddedWhileOpen() {
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        add("Friends", "https://chat.whatsapp.com/one");
        add("Family", "https://chat.whatsapp.com/two");
        // The link shows in nameTextView and the group name in quoteTextView.
        assertEquals("https://chat.whatsapp.com/one", text(row(2), R.id.nameTextView));
        assertEquals("Friends", text(row(2), R.id.quoteTextView));
        assertEquals("https://chat.whatsapp.com/two", text(row(1), R.id.nameTextView));
        assertEquals("Family", text(row(1), R.id.quoteTextView));
        controller.destroy();
        add("Mates", "https://chat.whatsapp.com/three");
        // Mates was saved after destroy, yet the last row is still Family: a destroyed Groups no
        // longer follows the database.
        assertEquals("Family", text(row(1), R.id.quoteTextView));
    }

    @Test
    public void tapOpensOnlyAGroupLink() {
        add("Friends", "https://chat.whatsapp.com/one");
        row(1).performClick();
        Intent intent = shadowOf(groups).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://chat.whatsapp.com/one"), intent.getData());
        assertEquals("https://chat.whatsapp.com/one", ShadowToast.getTextOfLatestToast());

        // Written straight under students, the node Groups lists, skipping Add_Link's check, so a
        // record holding plain text where a link would be reaches the list.
        FirebaseDatabase.getInstance().getReference("students").push()
                .setValue(new Techer("key", "Friends", "plain text"));
        row(1).performClick();
        // Only text that forms a group link is opened; other text is just shown in the toast.
        assertNull(shadowOf(groups).getNextStartedActivity());
        assertEquals("plain text", ShadowToast.getTextOfLatestToast());
    }
}
