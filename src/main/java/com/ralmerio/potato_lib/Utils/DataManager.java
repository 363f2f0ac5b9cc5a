package com.ralmerio.potato_lib.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The VPN's data. The credentials (the VPN password, the server folder and the flag folder) come
 * from the Firestore collection "vpn_credentials"; the server folder lists its configs one name a
 * line. A server id is a config's URL, ending in "Country_City.ovpn"; its flag is the flag
 * folder's "Country.png". Downloads block: call them off the main thread.
 */
public class DataManager {
    private static final String TAG = "DataManager";
    /**
     * The server folder's URL, ending in '/'; null until the credentials have loaded.
     */
    public static String ALL_FOL;
    private static String flagFolder;
    private static String password;
    private static boolean credentialDataLoaded;
    private static volatile List<String> allServerFiles = Collections.emptyList();
    private static String selectedSplash;
    private static final OkHttpClient client = new OkHttpClient();

    private static OnCredentialDataUpdate onCredentialDataUpdate;
    private static OnCredentialError onCredentialError;
    private static OnlineDataGetError onlineDataGetError;
    private static OnlineDataGetSuccess onlineDataGetSuccess;

    /**
     * Loads the credentials afresh (the boolean is not used), then calls OnCredentialDataUpdate,
     * or OnCredentialError when Firestore fails or holds no password and server folder. The
     * callbacks come on the main thread.
     */
    public static void getData(Context context, boolean unused) {
        FirebaseFirestore.getInstance().collection("vpn_credentials").get()
                .addOnSuccessListener(snapshot -> {
                    DocumentSnapshot document = snapshot.isEmpty() ? null : snapshot.getDocuments().get(0);
                    if (document == null || document.getString("password") == null || document.getString("servers") == null) {
                        credentialError(new IOException("Firestore holds no VPN credentials"));
                        return;
                    }
                    password = document.getString("password");
                    ALL_FOL = document.getString("servers");
                    flagFolder = document.getString("flags");
                    credentialDataLoaded = true;
                    if (onCredentialDataUpdate != null) onCredentialDataUpdate.onCredentialDataUpdate();
                })
                .addOnFailureListener(DataManager::credentialError);
    }

    private static void credentialError(Exception e) {
        Log.e(TAG, "Failed to get data from firebase", e);
        if (onCredentialError != null) onCredentialError.onCredentialError(e);
    }

    /**
     * Lists the server folder into getAllServerFiles(), then calls OnlineDataGetSuccess or
     * OnlineDataGetError. Blocks.
     */
    public static void getAllServers(Context context) {
        try {
            listServers();
            if (onlineDataGetSuccess != null) onlineDataGetSuccess.onlineDataGetSuccess();
        } catch (Exception e) {
            onlineDataError(e);
        }
    }

    /**
     * Lists the servers and downloads a random one's config for VpnSplash (getSelectedSplash()),
     * then calls OnlineDataGetSuccess or OnlineDataGetError. Blocks.
     */
    public static void getSplashData(Context context) {
        try {
            listServers();
            String id = chooseRandomFile(allServerFiles, context);
            if (id.isEmpty()) throw new IOException("no server config could be downloaded");
            selectedSplash = id;
            if (onlineDataGetSuccess != null) onlineDataGetSuccess.onlineDataGetSuccess();
        } catch (Exception e) {
            onlineDataError(e);
        }
    }

    private static void onlineDataError(Exception e) {
        Log.e(TAG, "server data", e);
        if (onlineDataGetError != null) onlineDataGetError.onlineDataGetError(e);
    }

    private static void listServers() throws IOException {
        List<String> servers = new ArrayList<>();
        for (String name : new String(download(ALL_FOL), StandardCharsets.UTF_8).split("\n")) {
            if (name.trim().endsWith(".ovpn")) servers.add(ALL_FOL + name.trim());
        }
        allServerFiles = Collections.unmodifiableList(servers);
    }

    /**
     * The server ids last listed; empty before the first listing.
     */
    public static List<String> getAllServerFiles() {
        return allServerFiles;
    }

    /**
     * The flag image URL of a server id: ".../Germany_Berlin.ovpn" gives the flag folder's
     * "Germany.png".
     */
    public static String getThumb(String serverId) {
        return flagFolder + Utils.chopToName(serverId).split("_")[0] + ".png";
    }

    /**
     * Downloads a random server's config; returns its id, or "" when the list is empty or the
     * download fails. Blocks.
     */
    public static String chooseRandomFile(List<String> serverIds, Context context) {
        if (serverIds.isEmpty()) return "";
        String id = serverIds.get(new Random().nextInt(serverIds.size()));
        return downloadFile(id, Utils.chopToName(id), context);
    }

    /**
     * Saves the config at fileUrl as fileName in Utils.getParentFolder; returns fileUrl, or "" on
     * failure. Blocks.
     */
    public static String downloadFile(String fileUrl, String fileName, Context context) {
        try {
            byte[] config = download(fileUrl);
            try (FileOutputStream out = new FileOutputStream(new File(Utils.getParentFolder(context), fileName))) {
                out.write(config);
            }
            return fileUrl;
        } catch (Exception e) {
            Log.e(TAG, "downloadFile: " + fileUrl, e);
            return "";
        }
    }

    private static byte[] download(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            return response.body().bytes();
        }
    }

    public static String getSelectedSplash() {
        return selectedSplash;
    }

    public static String getPASSWORD() {
        return password;
    }

    /**
     * True until the credentials have loaded once.
     */
    public static boolean isLoadingCredentialDataFail() {
        return !credentialDataLoaded;
    }

    public static boolean checkNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setOnCredentialDataUpdate(OnCredentialDataUpdate listener) {
        onCredentialDataUpdate = listener;
    }

    public static void setOnCredentialError(OnCredentialError listener) {
        onCredentialError = listener;
    }

    public static void setOnlineDataGetError(OnlineDataGetError listener) {
        onlineDataGetError = listener;
    }

    public static void setOnlineDataGetSuccess(OnlineDataGetSuccess listener) {
        onlineDataGetSuccess = listener;
    }

    public interface OnCredentialDataUpdate {
        void onCredentialDataUpdate();
    }

    public interface OnCredentialError {
        void onCredentialError(Exception e);
    }

    public interface OnlineDataGetError {
        void onlineDataGetError(Exception e);
    }

    public interface OnlineDataGetSuccess {
        void onlineDataGetSuccess();
    }
}
