/*
 * Singleton that reads a JSON asset, named by a string resource, into a title, a text, a table
 * name, column names and a list of handicap rows, each with result pairs. init clears the fields,
 * reads the whole file into one string, then parses it, and the getters return whatever that left.
 * Before the first init every getter returns null; after it, a failed read leaves empty strings
 * and an empty list. Parsing is lenient: a bad row or result is skipped, but a missing top-level
 * key stops parsing at that point.
 */
package com.telvivik.bet.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HowUseProvider {
    private static final HowUseProvider INSTANCE = new HowUseProvider();

    public static HowUseProvider getInstance() {
        return INSTANCE;
    }

    private String title;
    private String text;
    private String tableName;
    private Columns columns;
    private List<Handicap> handicaps;

    private HowUseProvider() {
    }

    public void init(Context context) {
        // clear reuses the existing handicaps list, so a list obtained earlier from getHandicaps
        // is emptied and refilled in place. columns is not reset, so it keeps its previous value
        // if the new parse fails before reaching it.
        clear();
        readData(readFile(context));
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTableName() {
        return tableName;
    }

    @Nullable
    public List<Handicap> getHandicaps() {
        return handicaps;
    }

    @Nullable
    public Columns getColumns() {
        return columns;
    }

    private void readData(String jsonData) {
        try {
            // Fields are assigned in order. If "text" is missing, for example, title is kept and
            // the later fields stay as clear left them. An empty or invalid string fails right
            // here.
            JSONObject jb = new JSONObject(jsonData);
            title = jb.getString("title");
            text = jb.getString("text");
            tableName = jb.getString("tableName");

            JSONObject jColumns = jb.getJSONObject("columns");
            // Columns is assigned before its keys are read, so a missing key leaves a partly
            // filled Columns.
            columns = new Columns();
            columns.handicap = jColumns.getString("handicap");
            columns.betResult = jColumns.getString("bet_result");
            columns.teamResult = jColumns.getString("team_result");

            JSONArray jha = jb.getJSONArray("rows");
            for (int i = 0; i < jha.length(); i++) {
                try {
                    JSONObject jHandicap = jha.getJSONObject(i);
                    // Results are read before the Handicap is created, so a row without a results
                    // array, or without a handicap string, is never added.
                    JSONArray jra = jHandicap.getJSONArray("results");
                    Handicap handicap = new Handicap();
                    handicap.value = jHandicap.getString("handicap");
                    for (int j = 0; j < jra.length(); j++) {
                        try {
                            // A result missing either key is skipped, but its row is still added
                            // with the remaining results.
                            JSONObject jResult = jra.getJSONObject(j);
                            Handicap.Result result = new Handicap.Result();
                            result.bet = jResult.getString("bet_result");
                            result.team = jResult.getString("team_result");
                            handicap.results.add(result);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    handicaps.add(handicap);
                } catch (Exception e) {
                    // ignore
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private String readFile(Context context) {
        try {
            // Any failure opening or reading the asset yields an empty string, which readData then
            // rejects.
            InputStream stream = context.getAssets().open(context.getString(R.string.how_use));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so the JSON parser receives the text with
                // its line breaks removed.
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void clear() {
        title = "";
        text = "";
        tableName = "";
        if (handicaps != null) {
            handicaps.clear();
        } else {
            handicaps = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "HowUseProvider{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", tableName='" + tableName + '\'' +
                ", handicaps=" + handicaps +
                '}';
    }

    /**
     * Writes toString, which omits columns, and then the handicap list through the app's Log
     * helper.
     */
    public void log() {
        Log.d(toString());
        Log.listD(handicaps);
    }

    public static class Columns {
        public String handicap;
        public String betResult;
        public String teamResult;

        @NonNull
        @Override
        public String toString() {
            return "Columns{" +
                    "handicap='" + handicap + '\'' +
                    ", betResult='" + betResult + '\'' +
                    ", teamResult='" + teamResult + '\'' +
                    '}';
        }
    }

    public static class Handicap {
        public String value;
        public List<Result> results;

        /**
         * Defaults to an empty value and a fresh empty results list, which readData appends to.
         */
        public Handicap() {
            this("");
        }

        public Handicap(String value) {
            this.value = value;
            this.results = new ArrayList<>();
        }

        @NonNull
        @Override
        public String toString() {
            return "Handicap{" +
                    "value='" + value + '\'' +
                    ", results=" + results +
                    '}';
        }

        public static class Result {
            public String team;
            public String bet;

            public Result() {
                this("", "");
            }

            public Result(String team, String bet) {
                this.team = team;
                this.bet = bet;
            }

            @NonNull
            @Override
            public String toString() {
                return "Result{" +
                        "team='" + team + '\'' +
                        ", bet='" + bet + '\'' +
                        '}';
            }
        }
    }
}
