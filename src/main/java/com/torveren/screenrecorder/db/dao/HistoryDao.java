/*
 * Room access to the history table, with removal either by entity or by bare id. Reads come back
 * as LiveData sorted by ascending id.
 */
package com.torveren.screenrecorder.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.torveren.screenrecorder.model.HistoryModel;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert
    void insert(HistoryModel model);

    @Query("UPDATE history SET webName = :webName, webLink = :webLink WHERE id = :id")
    void update(int id, String webName, String webLink);

    /**
     * Deletes by id alone, so no HistoryModel is needed; a missing id changes no row.
     */
    @Query("DELETE FROM history WHERE id = :id")
    void deleteById(int id);

    @Delete
    void delete(HistoryModel model);

    @Query("DELETE FROM history")
    void deleteAllHistory();

    @Query("SELECT * FROM history ORDER BY id ASC")
    LiveData<List<HistoryModel>> getAllHistory();
}
