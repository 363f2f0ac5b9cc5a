/*
 * Exposes web page records to the UI through a WebPageRepository built from the Application. Two
 * LiveData streams, all records and the last records as the repository defines them, are fetched
 * once in the constructor and returned unchanged by their getters. Every write method forwards to
 * the repository with the same arguments.
 */
package com.torveren.screenrecorder.db.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.repository.WebPageRepository;
import com.torveren.screenrecorder.model.WebPageModel;

import java.util.List;

public class WebPageViewModal extends AndroidViewModel {

    private WebPageRepository repository;
    private LiveData<List<WebPageModel>> allWebData;
    /**
     * A separate query from allWebData; both are set in the constructor, so neither getter can
     * return null.
     */
    private LiveData<List<WebPageModel>> lastWebData;

    public WebPageViewModal(@NonNull Application application) {
        super(application);
        repository = new WebPageRepository(application);
        allWebData = repository.getAllWebData();
        lastWebData = repository.getLastWebData();
    }

    public void insert(WebPageModel webModel) {
        repository.insert(webModel);
    }

    public void deleteByID(int id) {
        repository.deleteByID(id);
    }

    public void update(int id, WebPageModel webModel) {
        repository.update(id, webModel);
    }

    /**
     * Changes only the active flag of the record with this id, unlike update, which passes a whole
     * model.
     */
    public void updateStatus(int id, boolean isActive) {
        repository.updateStatus(id, isActive);
    }

    public void updateTwo(WebPageModel webModel) {
        repository.updateTwo(webModel);
    }

    public void delete(WebPageModel webModel) {
        repository.delete(webModel);
    }

    public void deleteAllWebData() {
        repository.deleteAllWebData();
    }

    public LiveData<List<WebPageModel>> getAllWebData() {
        return allWebData;
    }

    public LiveData<List<WebPageModel>> getLastWebData() {
        return lastWebData;
    }
}
