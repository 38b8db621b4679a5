package com.SoltaLix.couplephotoeditor.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Adds one saved file to the media store: scans its path once the scanner connects and
 * disconnects when the scan is done.
 */
public class MyMediaConnectorClient implements MediaScannerConnection.MediaScannerConnectionClient {

    private final String path;
    private MediaScannerConnection scanner;

    public MyMediaConnectorClient(String path) {
        this.path = path;
    }

    /**
     * Call this before the connection completes; without a scanner nothing is scanned and nothing
     * disconnects.
     */
    public void setScanner(MediaScannerConnection scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onMediaScannerConnected() {
        if (scanner != null) {
            scanner.scanFile(path, null);
        }
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        if (scanner != null) {
            // One file per connection, so the first completed scan ends it.
            scanner.disconnect();
        }
    }
}
