/*
 * Builds the Room database file post.db on the application context on first use, then hands out
 * its DAO on every call.
 */
package media;

import androidx.room.Room;

import com.android.tweet.base.App;
import com.android.tweet.base.data.PostDatabase;

/**
 * The download history database, opened on first use.
 */
public final class MediaDatabase {
    private static PostDatabase database;

    /**
     * Synchronized, so two first calls at once still build only one database instance.
     */
    public static synchronized MediaDao getMediaDao() {
        if (database == null) {
            database = Room.databaseBuilder(App.getInstance(), PostDatabase.class, "post.db").build();
        }
        return database.postDao();
    }
}
