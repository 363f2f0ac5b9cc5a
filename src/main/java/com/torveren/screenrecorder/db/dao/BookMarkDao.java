/*
 * Room access to the bookmark table. update rewrites the name and link of the row with the given
 * id, and the list query returns LiveData ordered with the lowest id first.
 */
package com.torveren.screenrecorder.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.torveren.screenrecorder.model.BookmarkModel;

import java.util.List;

@Dao
public interface BookMarkDao {
    @Insert
    void insert(BookmarkModel model);

    /**
     * An id with no matching row updates nothing and raises no error.
     */
    @Query("UPDATE bookmark SET webName = :webName, webLink = :webLink WHERE id = :id")
    void update(int id, String webName, String webLink);

    @Delete
    void delete(BookmarkModel model);

    @Query("DELETE FROM bookmark")
    void deleteAllBookmark();

    @Query("SELECT * FROM bookmark ORDER BY id ASC")
    LiveData<List<BookmarkModel>> getAllBookmark();
}
