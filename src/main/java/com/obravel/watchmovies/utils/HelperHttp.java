package com.obravel.watchmovies.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HelperHttp {

    /**
     * GETs url and returns its body. When the system property watchmovies.api is set, it replaces
     * https://www.googleapis.com in url, so the search can be pointed at another server.
     */
    public static String getJSONResponseFromURL(String url) throws IOException {
        String api = System.getProperty("watchmovies.api");
        if (api != null) {
            url = url.replace("https://www.googleapis.com", api);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
