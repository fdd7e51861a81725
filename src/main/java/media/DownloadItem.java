package media;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One downloaded file, a row of post_list. uri is the MediaStore content uri; filePath is the
 * file on disk, null from Android 10 on.
 */
@Entity(tableName = "post_list")
public final class DownloadItem {
    @PrimaryKey(autoGenerate = true)
    public final long id;
    public final String name;
    public final String icon;
    public final String content;
    public final boolean isVideo;
    public final String url;
    public final String preview;
    public final String filePath;
    public final String uri;
    public final long addedTime;
    public final int status;

    public DownloadItem(long id, String name, String icon, String content, boolean isVideo, String url,
                        String preview, String filePath, String uri, long addedTime, int status) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.content = content;
        this.isVideo = isVideo;
        this.url = url;
        this.preview = preview;
        this.filePath = filePath;
        this.uri = uri;
        this.addedTime = addedTime;
        this.status = status;
    }
}
