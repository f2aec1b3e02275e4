/*
 * Sends one blocking POST per call and returns {status code as text, body}, so it must run off the
 * main thread, as the activities' AsyncTasks do. The stored token, when present, goes in a Token
 * header.
 */
package com.lemon.dhruvilgems.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParser {

    private Context context;

    public JSONParser(Context context) {
        this.context = context;
    }

    public String[] sendPostReq(String url) throws IOException {
        return sendPostReq(url, "");
    }

    public String[] sendPostReq(String url, String jsonBody) throws IOException {
        // Only spaces are escaped; any other character in the URL is passed through unchanged.
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        connection.setRequestMethod("POST");
        // The one-argument overload still writes an empty body, so every request is a JSON-typed
        // POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        String token = UserDataPreferences.getToken(context);
        if (token != null) {
            connection.setRequestProperty("Token", token);
        }
        OutputStream os = connection.getOutputStream();
        os.write(jsonBody.getBytes("UTF-8"));
        os.close();
        int responseCode = connection.getResponseCode();
        // For codes of 400 and above the error stream is read, so callers get the code and the
        // server's error body rather than an exception; if there is no error stream, the body is
        // empty.
        InputStream is = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (is != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            is.close();
        }
        connection.disconnect();
        // read as ISO-8859-1: the adapters re-decode texts with new String(s.getBytes("ISO-8859-1"), "utf-8")
        return new String[]{String.valueOf(responseCode), body.toString("ISO-8859-1")};
    }
}
