/*
 * Exposes bookmark storage to the UI. The constructor builds a BookMarkRepository from the
 * Application and caches its bookmark LiveData once, and each write method forwards its arguments
 * unchanged to that repository. Because it is an AndroidViewModel, it holds the Application rather
 * than an Activity, so it can outlive configuration changes.
 */
package com.torveren.screenrecorder.db.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.repository.BookMarkRepository;
import com.torveren.screenrecorder.model.BookmarkModel;

import java.util.List;

public class BookMarkViewModal extends AndroidViewModel {

    private BookMarkRepository repository;
    /**
     * Fetched once in the constructor; getAllBookmark returns this same instance on every call, so
     * all observers share one stream.
     */
    private LiveData<List<BookmarkModel>> allBookmark;

    public BookMarkViewModal(@NonNull Application application) {
        super(application);
        repository = new BookMarkRepository(application);
        allBookmark = repository.getAllBookmark();
    }

    public void insert(BookmarkModel bookMarkModel) {
        repository.insert(bookMarkModel);
    }

    public void update(int id, BookmarkModel bookMarkModel) {
        repository.update(id, bookMarkModel);
    }

    public void delete(BookmarkModel bookMarkModel) {
        repository.delete(bookMarkModel);
    }

    public void deleteAllBookmark() {
        repository.deleteAllBookmark();
    }

    public LiveData<List<BookmarkModel>> getAllBookmark() {
        return allBookmark;
    }
}
