/*
 * Fetches a network's logo off the main thread through a Firebase Performance-instrumented
 * connection and decodes it to a Bitmap. onPostExecute then runs on the main thread, attaches the
 * Bitmap to the Network and writes it back into DataStorage.networkList at the given position.
 */
package com.callanor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.callanor.model.Network;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader extends AsyncTask<Object, Object, Object> {
    private Network network;
    private Bitmap bitmap;
    private int position;

    public ImageDownloader(Network network, int position) {
        this.network = network;
        this.position = position;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // try-with-resources closes the stream. Any failure, including an undecodable image for
        // which decodeStream returns null, leaves bitmap null, so onPostExecute changes nothing.
        try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(new URL(network.getLogo()).openConnection())).getInputStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {

        if (bitmap != null) {
            network.setBitmap(bitmap);
            // Only replace the entry if it still refers to the same network
            if (position < DataStorage.networkList.size() && DataStorage.networkList.get(position).getId().equals(network.getId()) && network.getUid().length() == 0) {
                DataStorage.networkList.set(position, network);
            }
        }
    }
}
