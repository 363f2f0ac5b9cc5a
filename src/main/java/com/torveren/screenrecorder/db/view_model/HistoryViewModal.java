/*
 * Exposes history storage to the UI. The constructor creates a HistoryRepository from the
 * Application and caches its history LiveData, and the insert, update and delete methods forward
 * their arguments unchanged to it.
 */
package com.torveren.screenrecorder.db.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.repository.HistoryRepository;
import com.torveren.screenrecorder.model.HistoryModel;

import java.util.List;

public class HistoryViewModal extends AndroidViewModel {

    private HistoryRepository repository;
    /**
     * Cached once at construction, so every getAllHistory call hands out the same LiveData
     * instance.
     */
    private LiveData<List<HistoryModel>> allHistory;

    public HistoryViewModal(@NonNull Application application) {
        super(application);
        repository = new HistoryRepository(application);
        allHistory = repository.getAllHistory();
    }

    public void insert(HistoryModel history) {
        repository.insert(history);
    }

    public void update(int id, HistoryModel history) {
        repository.update(id, history);
    }

    /**
     * Deletes by numeric id, for callers that hold only the id rather than a HistoryModel; delete
     * takes the model instead.
     */
    public void deleteByID(int id) {
        repository.deleteByID(id);
    }

    public void delete(HistoryModel history) {
        repository.delete(history);
    }

    public void deleteAllHistory() {
        repository.deleteAllHistory();
    }

    public LiveData<List<HistoryModel>> getAllHistory() {
        return allHistory;
    }
}
