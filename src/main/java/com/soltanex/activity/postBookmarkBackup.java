/*
 * Declares a one-method callback that delivers an int message through onInit.
 */
package com.soltanex.activity;

public interface postBookmarkBackup {
    void onInit(int message);
}
