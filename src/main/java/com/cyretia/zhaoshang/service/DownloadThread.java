/*
 * Runs DownAPKService.startDownload on its own thread, away from the thread that delivered the
 * start command.
 */
package com.cyretia.zhaoshang.service;

class DownloadThread extends Thread {
    final DownAPKService service;

    DownloadThread(DownAPKService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startDownload();
    }
}
