/*
 * Stores and serves WebModel rows. The constructor takes the DAO from BrowserDatabase and caches
 * two LiveData queries: all rows and a "last" result. Every write method wraps one DAO call in a
 * new AsyncTask run on a background thread. Writes have no return value or callback, so results
 * reach callers only through the two LiveData getters. With the default execute(), tasks from all
 * methods queue on one serial executor, so a deleteAllWebData issued after an insert runs after
 * it.
 */
package com.torveren.screenrecorder.db.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.dao.WebDao;
import com.torveren.screenrecorder.db.database.BrowserDatabase;
import com.torveren.screenrecorder.model.WebModel;

import java.util.List;

public class WebRepository {
    private WebDao dao;
    private LiveData<List<WebModel>> allWebData;
    /**
     * Like allWebData, fetched a single time; its content comes from the DAO's getLastWebData
     * query.
     */
    private LiveData<List<WebModel>> lastWebData;

    public WebRepository(Application application) {
        BrowserDatabase browserDatabase = BrowserDatabase.getInstance(application);
        dao = browserDatabase.webDao();
        allWebData = dao.getAllWebData();
        lastWebData = dao.getLastWebData();
    }

    public void deleteByID(int id) {
        new DeleteByIDAsyncTask(dao, id).execute();
    }

    public void insert(WebModel model) {
        new InsertAsyncTask(dao).execute(model);
    }

    public void updateTwo(WebModel model) {
        // Hands the entire model to the DAO, whereas update writes only the name and link to the
        // row with the given id.
        new UpdateAsyncTaskTwo(dao, model).execute();
    }

    public void update(int id, WebModel model) {
        new UpdateAsyncTask(dao, model, id).execute();
    }

    public void delete(WebModel model) {
        new DeleteAsyncTask(dao).execute(model);
    }

    public void deleteAllWebData() {
        new DeleteAllAsyncTask(dao).execute();
    }

    public LiveData<List<WebModel>> getAllWebData() {
        return allWebData;
    }
    public LiveData<List<WebModel>> getLastWebData() {
        return lastWebData;
    }

    /**
     * Each repository call makes a new instance, since an AsyncTask can run only once.
     */
    private static class InsertAsyncTask extends AsyncTask<WebModel, Void, Void> {
        private WebDao dao;

        private InsertAsyncTask(WebDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WebModel... model) {
            dao.insert(model[0]);
            return null;
        }
    }

    private static class UpdateAsyncTaskTwo extends AsyncTask<WebModel, Void, Void> {
        private WebDao dao;
        private WebModel models;

        public UpdateAsyncTaskTwo(WebDao dao, WebModel models) {
            this.dao = dao;
            this.models = models;
        }

        @Override
        protected Void doInBackground(WebModel... model) {
            dao.updateTwo(models);
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<WebModel, Void, Void> {
        private WebDao dao;
        private WebModel models;
        private int id;

        public UpdateAsyncTask(WebDao dao, WebModel models, int id) {
            this.dao = dao;
            this.models = models;
            this.id = id;
        }

        @Override
        protected Void doInBackground(WebModel... model) {
            dao.update(id, models.getWebName(), models.getWebLink());
            return null;
        }
    }

    /**
     * The id is held in a field because execute() is called without arguments, so the WebModel
     * varargs stay empty.
     */
    private static class DeleteByIDAsyncTask extends AsyncTask<WebModel, Void, Void> {
        private WebDao dao;
        private int id;

        public DeleteByIDAsyncTask(WebDao dao, int id) {
            this.dao = dao;
            this.id = id;
        }

        @Override
        protected Void doInBackground(WebModel... model) {
            dao.deleteById(id);
            return null;
        }
    }

    private static class DeleteAsyncTask extends AsyncTask<WebModel, Void, Void> {
        private WebDao dao;

        private DeleteAsyncTask(WebDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WebModel... model) {
            // Uses model[0], the single object that delete passes to execute().
            dao.delete(model[0]);
            return null;
        }
    }


    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private WebDao dao;

        private DeleteAllAsyncTask(WebDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Takes no arguments; the DAO method alone fixes which rows are removed.
            dao.deleteAllWebData();
            return null;
        }
    }
}
