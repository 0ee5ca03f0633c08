/*
 * Searches YouTube videos through the Data API search endpoint and turns the JSON reply into Movie
 * objects. populateSearchResultList builds the request URL from the query and the static settings,
 * fetches it with HelperHttp, and passes the text to parseJsonMovies. parseJsonMovies appends a
 * Movie for each item it can read. The public static fields act as shared search settings that are
 * read at request time.
 */
package com.obravel.watchmovies.entities;

import com.obravel.watchmovies.utils.HelperHttp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultQueryFragment {


    public static String maxResults = "50";
    public static String orderBy = "relevance";
    public static Boolean quality = true;
    public static Boolean subtitles = false;
    public static String langValue = "fr";

    /**
     * subtitles picks the videoCaption filter, and quality picks high or any definition. orderBy
     * is inserted unencoded, while the query is URL-encoded, so "star wars" becomes "star+wars".
     * Only long videos are requested, up to 50 per call.
     */
    public static List<Movie> populateSearchResultList(String key, String value) throws IOException {

        String caption = "any";

        if (subtitles) {
            caption = "closedCaption";
        }
        String encodedQuery = URLEncoder.encode(key, "UTF-8");

        String formattedURL = "";
        if (quality) {
            formattedURL = "https://www.googleapis.com/youtube/v3/search?videoDefinition=high&order=" + ResultQueryFragment.orderBy + "&part=snippet"
                    + "&q=" + encodedQuery + "&videoCaption=" + caption + "&type=video&videoDuration=long&maxResults=50&key=YOUR_API_KEY";

        } else {
            formattedURL = "https://www.googleapis.com/youtube/v3/search?videoDefinition=any&order=" + ResultQueryFragment.orderBy + "&part=snippet"
                    + "&q=" + encodedQuery + "&videoCaption=" + caption + "&type=video&videoDuration=long&maxResults=50&key=YOUR_API_KEY";

        }


        List<Movie> queryResults = new ArrayList<Movie>();
        String result = HelperHttp.getJSONResponseFromURL(formattedURL);
        parseJsonMovies(queryResults, result);
        return queryResults;
    }

    public static void parseJsonMovies(List<Movie> movies, String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // items is read as a string and parsed again into an array; a reply without items
            // throws JSONException and leaves the list empty.
            String items = jsonObject.getString("items");


            JSONArray jsonArrayItems = new JSONArray(items);
            Movie movie;

            for (int i = 0; i < jsonArrayItems.length(); i++) {
                movie = new Movie();
                movie.setDescription(jsonArrayItems.getJSONObject(i).getJSONObject("snippet").getString("description"));
                // Each link is built from id.videoId. A missing key in any item stops the loop at
                // that item, and the movies already added stay in the list.
                movie.setLink("http://www.youtube.com/watch?v=" + jsonArrayItems.getJSONObject(i).getJSONObject("id").getString("videoId"));
                movie.setPubdate(jsonArrayItems.getJSONObject(i).getJSONObject("snippet").getString("publishedAt"));
                movie.setTitle(jsonArrayItems.getJSONObject(i).getJSONObject("snippet").getString("title"));
                movie.setImage(jsonArrayItems.getJSONObject(i).getJSONObject("snippet")
                        .getJSONObject("thumbnails").getJSONObject("high").getString("url"));
                movies.add(movie);

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
