/*
 * Builds AppDatabase in a file named drafts.db with main-thread queries allowed, inserts five
 * drafts, and checks DraftDao's newest-first listing with a limit, the page of drafts older than a
 * given id, and deletion by entity and by id.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.talneno.ultimate.utils.AppDatabase;
import com.talneno.ultimate.utils.Draft;
import com.talneno.ultimate.utils.DraftDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drafts table through AppDatabase's DraftDao (nothing in the app opens it yet). */
public class DraftsTest extends RoomlyTest {

    /**
     * Keeps the list's order, so assertions check order as well as content.
     */
    private static List<String> descriptions(List<Draft> drafts) {
        List<String> out = new ArrayList<>();
        for (Draft draft : drafts) out.add(draft.description);
        return out;
    }

    @Test
    public void draftsAreSavedListedNewestFirstPagedAndDeleted() {
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "drafts.db")
                .allowMainThreadQueries().build();
        DraftDao drafts = db.draftDao();
        for (int i = 1; i <= 5; i++) {
            Draft draft = new Draft();
            draft.description = "draft " + i;
            // Only the fifth draft has comments, so the flag shows which row came back first.
            draft.hasComments = i == 5;
            drafts.insert(draft);
        }
        List<Draft> newest = drafts.findAll(3);
        assertEquals(Arrays.asList("draft 5", "draft 4", "draft 3"), descriptions(newest));
        assertTrue(newest.get(0).hasComments);
        assertNull(newest.get(0).songId);
        // Passing draft 3's id with limit 3 returns just the two older drafts, so the page leaves
        // out the given id itself.
        List<Draft> older = drafts.findAll(newest.get(2).id, 3);
        assertEquals(Arrays.asList("draft 2", "draft 1"), descriptions(older));

        drafts.delete(newest.get(0));
        drafts.delete(older.get(0).id);
        // An id matching no row must leave the table as it was, as the final listing shows.
        drafts.delete(999);
        // With draft 5 and draft 2 gone, a limit of 10 exceeds the three rows left, so all of them
        // come back newest first.
        assertEquals(Arrays.asList("draft 4", "draft 3", "draft 1"), descriptions(drafts.findAll(10)));
        db.close();
    }
}
