/*
 * Stand-in for Firebase's com.google.firebase.firestore.CollectionReference: a collection read
 * from a JSON file holding an array of documents (objects with string fields); no file, no
 * documents.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private final File file;

    CollectionReference(File file) {
        this.file = file;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        try {
            if (file.exists()) {
                JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    documents.add(new DocumentSnapshot(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
