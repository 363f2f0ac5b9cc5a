/*
 * Gives callers one place to read and change stored browsing history. The constructor gets the
 * history DAO from BrowserDatabase and caches its live list. Every write builds a one-shot
 * AsyncTask that calls the DAO on a background thread. Callers get nothing back, so changes become
 * visible only through the LiveData returned by getAllHistory. A single row can be removed in two
 * ways: by key alone through deleteByID, or by passing a whole model to delete.
 */
package com.torveren.screenrecorder.db.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.dao.HistoryDao;
import com.torveren.screenrecorder.db.database.BrowserDatabase;
import com.torveren.screenrecorder.model.HistoryModel;

import java.util.List;

public class HistoryRepository {
    private HistoryDao dao;
    /**
     * Fetched once in the constructor; getAllHistory returns this same object each time instead of
     * running a new query.
     */
    private LiveData<List<HistoryModel>> allHistory;


    public HistoryRepository(Application application) {
        BrowserDatabase browserDatabase = BrowserDatabase.getInstance(application);
        dao = browserDatabase.historyDao();
        allHistory = dao.getAllHistory();
    }

    public void insert(HistoryModel model) {
        new InsertAsyncTask(dao).execute(model);
    }

    public void update(int id, HistoryModel model) {
        // The id selects the row and only the name and link are written. The getters on model are
        // called on the background thread when the task runs, not here.
        new UpdateAsyncTask(dao, model, id).execute();
    }

    public void deleteByID(int id) {
        // Needs only the key, so callers can remove an entry without building a HistoryModel.
        new DeleteByIDAsyncTask(dao, id).execute();
    }

    public void delete(HistoryModel model) {
        new DeleteAsyncTask(dao).execute(model);
    }

    public void deleteAllHistory() {
        new DeleteAllAsyncTask(dao).execute();
    }
    public LiveData<List<HistoryModel>> getAllHistory() {
        return allHistory;
    }

    private static class InsertAsyncTask extends AsyncTask<HistoryModel, Void, Void> {
        private HistoryDao dao;

        private InsertAsyncTask(HistoryDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(HistoryModel... model) {
            // model[0] is the single object that insert passes to execute().
            dao.insert(model[0]);
            return null;
        }
    }
    private static class UpdateAsyncTask extends AsyncTask<HistoryModel, Void, Void> {
        private HistoryDao dao;
        private  HistoryModel models;
        private int id;
        public UpdateAsyncTask(HistoryDao dao,HistoryModel models,int id) {
            this.dao = dao;
            this.models = models;
            this.id = id;
        }

        @Override
        protected Void doInBackground(HistoryModel... model) {
            dao.update(id ,models.getWebName(),models.getWebLink());
            return null;
        }
    }

    /**
     * Declares HistoryModel as its parameter type but is started with no arguments, so the id
     * comes from the field.
     */
    private static class DeleteByIDAsyncTask extends AsyncTask<HistoryModel, Void, Void> {
        private HistoryDao dao;
        private int id;

        public DeleteByIDAsyncTask(HistoryDao dao, int id) {
            this.dao = dao;
            this.id = id;
        }

        @Override
        protected Void doInBackground(HistoryModel... model) {
            dao.deleteById(id);
            return null;
        }
    }

    private static class DeleteAsyncTask extends AsyncTask<HistoryModel, Void, Void> {
        private HistoryDao dao;

        private DeleteAsyncTask(HistoryDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(HistoryModel... model) {
            dao.delete(model[0]);
            return null;
        }
    }



    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private HistoryDao dao;

        private DeleteAllAsyncTask(HistoryDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllHistory();
            return null;
        }
    }
}
