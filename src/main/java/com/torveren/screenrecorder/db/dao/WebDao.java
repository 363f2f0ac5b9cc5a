/*
 * Room access to the shortcut table, named web. It offers whole-entity insert, update and delete,
 * plus id-based update and delete and two LiveData reads.
 */
package com.torveren.screenrecorder.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.torveren.screenrecorder.model.WebModel;

import java.util.List;

@Dao
public interface WebDao {
    @Insert
    void insert(WebModel model);

    /**
     * Matches the row by the entity's primary key and writes every column, unlike update, which
     * sets only webName and webLink.
     */
    @Update
    void updateTwo(WebModel model);

    @Query("UPDATE web SET webName = :webName, webLink = :webLink WHERE id = :id")
    void update(int id, String webName, String webLink);

    @Query("DELETE FROM web WHERE id = :id")
    void deleteById(int id);

    @Delete
    void delete(WebModel model);

    @Query("DELETE FROM web")
    void deleteAllWebData();

    @Query("SELECT * FROM web ORDER BY id ASC")
    LiveData<List<WebModel>> getAllWebData();

    /**
     * The newest shortcut alone, as a one-row list.
     */
    @Query("SELECT * FROM web ORDER BY id DESC LIMIT 1")
    LiveData<List<WebModel>> getLastWebData();
}
