package com.ralmerio.potato_lib.Utils;

/**
 * Reports the server chosen in the server list.
 */
public interface ItemUpdatedListener {
    void itemUpdated(String serverName);
}
