/*
 * Follows the same shape as the page view model but works over WebModel and WebRepository. The
 * constructor builds the repository from the Application and caches its all-records and
 * last-records LiveData, and each mutator forwards its arguments unchanged.
 */
package com.torveren.screenrecorder.db.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.repository.WebRepository;
import com.torveren.screenrecorder.model.WebModel;

import java.util.List;

public class WebViewModal extends AndroidViewModel {

    private WebRepository repository;
    private LiveData<List<WebModel>> allWebData;
    /**
     * Fetched alongside allWebData at construction, so getLastWebData never returns null and
     * always returns this one instance.
     */
    private LiveData<List<WebModel>> lastWebData;

    public WebViewModal(@NonNull Application application) {
        super(application);
        repository = new WebRepository(application);
        allWebData = repository.getAllWebData();
        lastWebData = repository.getLastWebData();
    }

    public void insert(WebModel webModel) {
        repository.insert(webModel);
    }

    public void deleteByID(int id) {
        repository.deleteByID(id);
    }

    public void update(int id, WebModel webModel) {
        repository.update(id, webModel);
    }

    /**
     * Unlike update, this takes no separate id; the repository receives only the model.
     */
    public void updateTwo(WebModel webModel) {
        repository.updateTwo(webModel);
    }

    public void delete(WebModel webModel) {
        repository.delete(webModel);
    }

    public void deleteAllWebData() {
        repository.deleteAllWebData();
    }

    public LiveData<List<WebModel>> getAllWebData() {
        return allWebData;
    }

    public LiveData<List<WebModel>> getLastWebData() {
        return lastWebData;
    }
}
