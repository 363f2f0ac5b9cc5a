/*
 * Single-method callback interface for reacting to a restart click.
 */
package com.torveren.screenrecorder.interfaces;

public interface NetworkCall {
    public void clickRestart();
}
