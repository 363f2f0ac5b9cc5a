/*
 * Room access to the tab table web_page. It has the same operations as WebDao plus updateStatus,
 * which changes one row's status flag without touching its name or link.
 */
package com.torveren.screenrecorder.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.torveren.screenrecorder.model.WebPageModel;

import java.util.List;

@Dao
public interface WebPageDao {
    /**
     * Inserting a model whose id already exists throws, since no conflict strategy is set and
     * Room's default aborts.
     */
    @Insert
    void insert(WebPageModel model);

    @Update
    void updateTwo(WebPageModel model);

    @Query("UPDATE web_page SET webName = :webName, webLink = :webLink WHERE id = :id")
    void update(int id, String webName, String webLink);

    /**
     * Room stores the boolean as an integer: 1 for true and 0 for false.
     */
    @Query("UPDATE web_page SET status = :status WHERE id = :id")
    void updateStatus(int id, boolean status);

    @Query("DELETE FROM web_page WHERE id = :id")
    void deleteById(int id);

    @Delete
    void delete(WebPageModel model);

    @Query("DELETE FROM web_page")
    void deleteAllWebData();

    @Query("SELECT * FROM web_page ORDER BY id ASC")
    LiveData<List<WebPageModel>> getAllWebData();

    /**
     * The newest tab alone, as a one-row list.
     */
    @Query("SELECT * FROM web_page ORDER BY id DESC LIMIT 1")
    LiveData<List<WebPageModel>> getLastWebData();
}
