/*
 * A small helper shared by the task tests: waiting for a picture picked through the image picker
 * to be uploaded.
 */
package com.tormenix.app.task;

import com.tormenix.app.Screens;
import com.tormenix.server.ApiServer;

final class Work {
    private Work() {
    }

    /** Waits until the server stored one more upload and its answer reached the screen. */
    static void uploaded(ApiServer server, int before) throws InterruptedException {
        Screens.waitFor("an upload", () -> server.data.files.size() > before);
        for (int k = 0; k < 25; k++) {
            Thread.sleep(20);
            Screens.idle();
        }
    }
}
