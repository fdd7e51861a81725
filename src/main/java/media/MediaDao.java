/*
 * Room access to the post_list table: getAll returns every row as a DownloadItem, highest id
 * first, and insert adds one row.
 */
package media;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface MediaDao {
    @Query("SELECT * FROM  post_list ORDER BY id DESC")
    @NotNull
    List<DownloadItem> getAll();

    @Insert
    void insert(@NotNull DownloadItem item);
}
