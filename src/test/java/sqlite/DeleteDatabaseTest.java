/*
 * Checks that the open helper callback's deleteDatabase removes a database file together with its
 * journal, and that it leaves alone an in-memory name or a blank path. The callback's hooks are
 * empty because only deleteDatabase is exercised.
 */
package sqlite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteDatabaseTest {
    private final SqliteOpenHelper.Callback callback = new SqliteOpenHelper.Callback(1) {
        @Override
        public void onCreate(SupportDatabase db) {
        }

        @Override
        public void onUpgrade(SupportDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SupportDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onConfigure(SupportDatabase db) {
        }

        @Override
        public void onOpen(SupportDatabase db) {
        }
    };

    @Test
    public void deletesTheFilesButSkipsInMemoryAndBlankPaths() throws Exception {
        File database = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media.db");
        // The -journal sibling is created as well, to show that deleteDatabase clears it along
        // with the main file.
        File journal = new File(database.getPath() + "-journal");
        assertTrue(database.createNewFile() && journal.createNewFile());
        callback.deleteDatabase(database.getPath());
        assertFalse(database.exists() || journal.exists());

        // Relative paths: were they not skipped, these files in the working folder would go.
        File memory = new File(":Memory:");
        File blank = new File(" ");
        try {
            assertTrue(memory.createNewFile() && blank.createNewFile());
            // The name is in mixed case, yet the file must survive, so the in-memory check has to
            // match without regard to case.
            callback.deleteDatabase(":Memory:");
            callback.deleteDatabase(" ");
            assertTrue(memory.exists() && blank.exists());
        } finally {
            // The finally block removes both files from the working folder even when an assertion
            // fails.
            memory.delete();
            blank.delete();
        }
    }
}
