/*
 * Stand-in for Firebase's com.google.firebase.firestore.DocumentSnapshot: one document's fields.
 */
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        // A field that is not a string gives its text here, where Firestore throws.
        return fields.isNull(field) ? null : fields.optString(field);
    }
}
