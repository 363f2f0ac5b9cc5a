/*
 * Gives callers one place to read and change stored bookmarks. The constructor gets the DAO from
 * BrowserDatabase and asks it once for the live bookmark list. Each write method wraps the
 * matching DAO call in a fresh AsyncTask, so the database work runs off the calling thread. Writes
 * return at once with no result or callback, so callers see their effect only through the LiveData
 * list. With the default execute(), these tasks run one at a time in submission order, so an
 * insert followed by a delete reaches the DAO in that order.
 */
package com.torveren.screenrecorder.db.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.dao.BookMarkDao;
import com.torveren.screenrecorder.db.database.BrowserDatabase;
import com.torveren.screenrecorder.model.BookmarkModel;

import java.util.List;

public class BookMarkRepository {
    private BookMarkDao dao;
    /**
     * Queried once in the constructor and handed out unchanged by getAllBookmark, so every
     * observer shares the same LiveData object.
     */
    private LiveData<List<BookmarkModel>> allBookmark;


    public BookMarkRepository(Application application) {
        BrowserDatabase browserDatabase = BrowserDatabase.getInstance(application);
        dao = browserDatabase.bookMarkDao();
        allBookmark = dao.getAllBookmark();
    }

    public void insert(BookmarkModel model) {
        new InsertAsyncTask(dao).execute(model);
    }

    public void update(int id, BookmarkModel model) {
        // The model is stored in the task rather than passed to execute(), so doInBackground gets
        // an empty argument array and reads the fields instead.
        new UpdateAsyncTask(dao, model, id).execute();
    }

    public void delete(BookmarkModel model) {
        new DeleteAsyncTask(dao).execute(model);
    }

    public void deleteAllBookmark() {
        new DeleteAllAsyncTask(dao).execute();
    }

    public LiveData<List<BookmarkModel>> getAllBookmark() {
        return allBookmark;
    }


    /**
     * A new task is built for each call because an AsyncTask instance can be executed only once.
     */
    private static class InsertAsyncTask extends AsyncTask<BookmarkModel, Void, Void> {
        private BookMarkDao dao;

        private InsertAsyncTask(BookMarkDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(BookmarkModel... model) {
            dao.insert(model[0]);
            return null;
        }
    }


    private static class UpdateAsyncTask extends AsyncTask<BookmarkModel, Void, Void> {
        private BookMarkDao dao;
        private BookmarkModel models;
        private int id;

        public UpdateAsyncTask(BookMarkDao dao, BookmarkModel models, int id) {
            this.dao = dao;
            this.models = models;
            this.id = id;
        }

        @Override
        protected Void doInBackground(BookmarkModel... model) {
            // Only the name and link of the model are written, and the row is chosen by the
            // separate id argument.
            dao.update(id, models.getWebName(), models.getWebLink());
            return null;
        }
    }


    private static class DeleteAsyncTask extends AsyncTask<BookmarkModel, Void, Void> {
        private BookMarkDao dao;

        private DeleteAsyncTask(BookMarkDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(BookmarkModel... model) {
            dao.delete(model[0]);
            return null;
        }
    }


    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private BookMarkDao dao;

        private DeleteAllAsyncTask(BookMarkDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllBookmark();
            return null;
        }
    }
}
