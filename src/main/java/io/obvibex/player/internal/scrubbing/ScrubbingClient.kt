package io.obvibex.player.internal.scrubbing

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScrubbingClient {

    /**
     * Downloads a text file
     * @param serviceUrl the url of the text file to be downloaded
     * @return the text file from the specified url
     */
    suspend fun getListPreviewThumbs(serviceUrl: String): String {
        // HttpURLConnection blocks, so the request runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val url = URL(serviceUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            // The connect timeout is 10 s and the read timeout 15 s; exceeding either throws to
            // the caller.
            urlConnection.connectTimeout = 10000
            urlConnection.readTimeout = 15000

            try {
                val inputStream = BufferedInputStream(urlConnection.inputStream)
                return@withContext inputStream.bufferedReader().use { it.readText() }
            } finally {
                // Runs on the error path too, so a failed request still releases its connection.
                urlConnection.disconnect()
            }
        }

    }

    /**
     * Downloads an image and returns its path if successful
     * @param imageUrl the url of the image being downloaded
     * @param output The file where the image will be stored.
     * @return the path of the image that was downloaded.
     */
    suspend fun downloadImage(imageUrl: String, output: File): String? {
        return withContext(Dispatchers.IO) {
            val url = URL(imageUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            try {
                val bitmap = BufferedInputStream(urlConnection.inputStream).use {
                    BitmapFactory.decodeStream(it)
                } ?: return@withContext null
                FileOutputStream(output).use {
                    // Any source format is re-encoded as JPEG at quality 100, replacing whatever
                    // output held.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                return@withContext output.absolutePath
            } finally {
                urlConnection.disconnect()
            }
        }
    }

}
