/*
 * Keeps the web page table behind one object. The constructor gets the DAO from BrowserDatabase
 * and caches two live queries: the full list and a separate "last" result. Each write method
 * starts a single-use AsyncTask that calls the matching DAO method in the background. Updates come
 * in three forms: updateTwo hands a whole model to the DAO, update writes only the name and link
 * for a given id, and updateStatus changes just a boolean flag for an id. None of the writes
 * report completion, so callers watch the LiveData fields to see changes.
 */
package com.torveren.screenrecorder.db.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torveren.screenrecorder.db.dao.WebPageDao;
import com.torveren.screenrecorder.db.database.BrowserDatabase;
import com.torveren.screenrecorder.model.WebPageModel;

import java.util.List;

public class WebPageRepository {
    private WebPageDao dao;
    private LiveData<List<WebPageModel>> allWebData;
    /**
     * Both queries are created once in the constructor, and the getters always return these same
     * objects.
     */
    private LiveData<List<WebPageModel>> lastWebData;

    public WebPageRepository(Application application) {
        BrowserDatabase browserDatabase = BrowserDatabase.getInstance(application);
        dao = browserDatabase.webPageDao();
        allWebData = dao.getAllWebData();
        lastWebData = dao.getLastWebData();
    }

    /**
     * Deletes by key without needing a model; delete, by contrast, passes the whole model to the
     * DAO.
     */
    public void deleteByID(int id) {
        new DeleteByIDAsyncTask(dao, id).execute();
    }

    public void insert(WebPageModel model) {
        new InsertAsyncTask(dao).execute(model);
    }

    /**
     * Unlike update, this passes the whole model to the DAO, so the DAO method decides what it
     * matches and writes.
     */
    public void updateTwo(WebPageModel model) {
        new UpdateAsyncTaskTwo(dao, model).execute();
    }

    public void update(int id, WebPageModel model) {
        new UpdateAsyncTask(dao, model, id).execute();
    }

    /**
     * The flag is copied into the task's field now, so a later call with another value builds a
     * separate task rather than changing this one.
     */
    public void updateStatus(int id, boolean status) {
        new UpdateStatusAsyncTask(dao, status, id).execute();
    }

    public void delete(WebPageModel model) {
        new DeleteAsyncTask(dao).execute(model);
    }

    public void deleteAllWebData() {
        new DeleteAllAsyncTask(dao).execute();
    }

    public LiveData<List<WebPageModel>> getAllWebData() {
        return allWebData;
    }
    public LiveData<List<WebPageModel>> getLastWebData() {
        return lastWebData;
    }

    private static class InsertAsyncTask extends AsyncTask<WebPageModel, Void, Void> {
        private WebPageDao dao;

        private InsertAsyncTask(WebPageDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WebPageModel... model) {
            dao.insert(model[0]);
            return null;
        }
    }

    /**
     * Captures the model in a field because execute() is called with no arguments, which leaves
     * the varargs array empty.
     */
    private static class UpdateAsyncTaskTwo extends AsyncTask<WebPageModel, Void, Void> {
        private WebPageDao dao;
        private WebPageModel models;

        public UpdateAsyncTaskTwo(WebPageDao dao, WebPageModel models) {
            this.dao = dao;
            this.models = models;
        }

        @Override
        protected Void doInBackground(WebPageModel... model) {
            dao.updateTwo(models);
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<WebPageModel, Void, Void> {
        private WebPageDao dao;
        private WebPageModel models;
        private int id;

        public UpdateAsyncTask(WebPageDao dao, WebPageModel models, int id) {
            this.dao = dao;
            this.models = models;
            this.id = id;
        }

        @Override
        protected Void doInBackground(WebPageModel... model) {
            // The getters run on the background thread when the task executes, so edits made to
            // models between the call and this point are included.
            dao.update(id, models.getWebName(), models.getWebLink());
            return null;
        }
    }

    private static class UpdateStatusAsyncTask extends AsyncTask<WebPageModel, Void, Void> {
        private WebPageDao dao;
        private boolean status;
        private int id;

        public UpdateStatusAsyncTask(WebPageDao dao, boolean status, int id) {
            this.dao = dao;
            this.status = status;
            this.id = id;
        }

        @Override
        protected Void doInBackground(WebPageModel... model) {
            dao.updateStatus(id, status);
            return null;
        }
    }

    private static class DeleteByIDAsyncTask extends AsyncTask<WebPageModel, Void, Void> {
        private WebPageDao dao;
        private int id;

        public DeleteByIDAsyncTask(WebPageDao dao, int id) {
            this.dao = dao;
            this.id = id;
        }

        @Override
        protected Void doInBackground(WebPageModel... model) {
            dao.deleteById(id);
            return null;
        }
    }

    private static class DeleteAsyncTask extends AsyncTask<WebPageModel, Void, Void> {
        private WebPageDao dao;

        private DeleteAsyncTask(WebPageDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WebPageModel... model) {
            // model[0] is the one object that delete gives to execute().
            dao.delete(model[0]);
            return null;
        }
    }


    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private WebPageDao dao;

        private DeleteAllAsyncTask(WebPageDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllWebData();
            return null;
        }
    }
}
