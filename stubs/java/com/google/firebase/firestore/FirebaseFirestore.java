/*
 * Stand-in for Firebase's com.google.firebase.firestore.FirebaseFirestore: the database is the
 * folder <stubs.dir>/firestore (stubs/data/firestore by default), one file NAME.json a collection.
 */
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(new File(System.getProperty("stubs.dir", "stubs/data"), "firestore"), collectionPath + ".json"));
    }
}
