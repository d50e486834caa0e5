/*
 * Fetches a translation over HTTP on a background thread and hands the text to a TranslateListener
 * on the UI thread. setQuery must be called before execute(), since doInBackground reads the query
 * and language fields. The address comes from a template, with the source and target languages
 * substituted and the encoded query appended. The JSON reply is reduced to its text segments.
 */
package com.ralnefen.www.LearnEnglish;

import android.content.Context;
import android.os.AsyncTask;

import com.ralnefen.www.LearnEnglish.translateApi.FileIOUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class Translator extends AsyncTask<String, Void, String> {

    private String query = "", sourceLang = "", targetLang = "";
    private TranslateListener listener;

    public Translator(Context context, TranslateListener listener) {
        this.listener = listener;
        // The URL template is read from file once and then cached in the static
        // Constants.translateUrlTemplate.
        if(Constants.translateUrlTemplate.equals("")) {
            Constants.translateUrlTemplate = FileIOUtils.getTranslateUrlTemplate(context);
        }
    }

    /**
     * The urls arguments are not used; any failure in fetching or parsing is printed and yields
     * "", so the listener gets an empty string on error.
     */
    protected String requestTranslation(String... urls) {

        String result = "";

        try {
            result = fetchTranslation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String fetchTranslation() throws IOException, JSONException {

        // Each "##" becomes sourceLang and each "**" becomes targetLang; the query is URL-encoded
        // as UTF-8, e.g. "good morning" becomes "good+morning".
        String address = Constants.translateUrlTemplate.replace("##", sourceLang).replace("**", targetLang) + URLEncoder.encode(query, "UTF-8");
        URL url = new URL(address);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();

        //add request header
        con.setRequestProperty("User-Agent", "Mozilla/5.0");

        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        // Lines are joined without separators, which is enough to rebuild the JSON text.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();

        return parseTranslation(response.toString());
    }

    /**
     * Expects an array whose first element is a list of segments, each starting with a text, e.g.
     * [[["Hello",...],["world",...]]] gives "Hello world"; segments whose text reads "null" are
     * skipped, and the rest are joined by single spaces.
     */
    private String parseTranslation(String source) throws JSONException {

        StringBuilder builder = new StringBuilder();
        JSONArray jsonArray = new JSONArray(source);
        JSONArray segments = jsonArray.getJSONArray(0);

        for (int i = 0; i < segments.length(); i++) {

            JSONArray segment = segments.getJSONArray(i);
            String content = segment.getString(0);
            if (content != null) {
                if(!content.equals("null"))
                    builder.append(" " + content);
            }
        }
        return builder.toString().trim();
    }

    protected void notifyListener(String result) {
        listener.onTranslated(result);
    }

    public void setQuery(String query, String from, String to) {
        this.query = query;
        this.sourceLang = from;
        this.targetLang = to;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestTranslation(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        notifyListener(s);
    }

    public interface TranslateListener {
        void onTranslated(String translated);
    }
}
