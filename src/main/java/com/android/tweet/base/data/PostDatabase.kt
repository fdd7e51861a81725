/*
 * Room database, schema version 1, storing DownloadItem rows through the MediaDao from postDao.
 */
package com.android.tweet.base.data

import androidx.room.Database
import androidx.room.RoomDatabase
import media.DownloadItem
import media.MediaDao

@Database(entities = [DownloadItem::class], version = 1)
abstract class PostDatabase : RoomDatabase() {
    abstract fun postDao(): MediaDao
}
