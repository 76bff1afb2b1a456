/*
 * Stand-in for the app's backend, which can't be had here: one HTTP server on loopback that
 * answers every host the app names (the JVM's http.proxyHost/http.proxyPort point them at it), from
 * the data file backend.json beside this file. Every answer is computed from that data and the
 * query: lists paged by PAGE_SIZE (page counts from 0), genre filter, title search, login, and
 * favourites per user, kept in memory while the server runs. README.md lists the endpoints.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from start; stop closes the server at once but leaves the proxy properties
 * that start set.
 */
public class BackendServer {
    /**
     * With six per page, 8 items give page 0 with items 0 to 5 and page 1 with items 6 and 7.
     */
    public static final int PAGE_SIZE = 6;
    /**
     * Kept with each favourite, so one id can be both a favourite movie and a favourite show;
     * indexOfFavourite treats flag 0 as either kind.
     */
    private static final int MOVIE_FLAG = 1, TV_FLAG = 2;

    private final HttpServer server;
    /**
     * Read once from the data file; answers only read these arrays, since details and
     * seasonEpisodes copy an item before changing it.
     */
    private final JSONArray movies, shows, news, trailers, users;
    /** user id → that user's favourites: movie_id, poster_path, title, flag. */
    private final Map<Integer, JSONArray> favourites = new HashMap<>();

    private BackendServer(JSONObject data) throws IOException, JSONException {
        movies = data.getJSONArray("movies");
        shows = data.getJSONArray("tv");
        news = data.getJSONArray("news");
        trailers = data.getJSONArray("trailers");
        users = data.getJSONArray("users");
        // Port 0 lets the system choose a free port, read back by port(); with /movies/ as the
        // only context, any other path gets HttpServer's own 404.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movies/", this::handle);
    }

    /** Starts a server on a free loopback port with the shipped data, and points the hosts at it. */
    public static BackendServer start() throws IOException, JSONException {
        // The file is read from the class path root; if it is missing, in is null and the first
        // read throws NullPointerException.
        InputStream in = BackendServer.class.getResourceAsStream("/backend.json");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        // A data file without any of the five arrays throws JSONException in the constructor,
        // before any server exists.
        BackendServer backend = new BackendServer(new JSONObject(bytes.toString("UTF-8")));
        // The server starts before the proxy properties are set, so clients sent to the port find
        // it already answering.
        backend.server.start();
        // Plain HTTP clients in this JVM that honour these properties then send every request,
        // whatever its host, to this server, which only looks at the path and query.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Runs once per request under /movies/: the rest of the path is the endpoint and the query
     * becomes a map; the answer is 200 with answer's JSON, 404 when answer gives null, or 400 when
     * it throws.
     */
    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // /movies/search?query=cloud gives the endpoint "search"; a deeper path such as
        // /movies/a/b keeps its slash and matches no case.
        String endpoint = uri.getPath().substring("/movies/".length());
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            // Values are URL-decoded, so Paper%20Moon becomes "Paper Moon"; a pair without '=' or
            // with an empty name is dropped, and a repeated name keeps its last value.
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int status = 200;
        String body;
        try {
            JSONObject answer = answer(endpoint, query);
            if (answer == null) {
                status = 404;
                body = "{\"status\":0,\"message\":\"not found\"}";
            } else {
                body = answer.toString();
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = "{\"status\":0,\"message\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length sent is the UTF-8 byte count, which differs from the character count for
        // non-ASCII titles.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Synchronized on the server, which covers favourites: favourite changes them, and
     * favouritesOf adds an empty list even while answering reads.
     */
    private synchronized JSONObject answer(String endpoint, Map<String, String> q) throws JSONException {
        // The page defaults to 0; a negative or past-the-end page yields empty results, but
        // total_pages is still reported.
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        switch (endpoint) {
            case "now_running":
            case "upcoming_movies":
                // Both list endpoints answer under their own name, with the movies whose lists
                // array holds that name.
                return new JSONObject().put(endpoint, page(inList(movies, endpoint, null), page, "original_title"));
            case "genre":
                // Answered under the key "genere", not the endpoint's name.
                return new JSONObject().put("genere", page(inList(movies, null, Integer.parseInt(q.get("genre_id"))), page, "original_title"));
            case "search":
                return new JSONObject().put("search", page(matching(q.get("query")), page, "original_title"));
            case "now_running_tv":
            case "top_rated_tv":
            case "popular_tv":
                // Show rows carry both name and original_name beside id and poster_path.
                return new JSONObject().put(endpoint, page(inList(shows, endpoint, null), page, "name", "original_name"));
            case "news":
                // No title fields are passed, so page() returns each news item whole.
                return new JSONObject().put("news", page(news, page));
            case "trailers":
                return new JSONObject().put("trailers", page(trailers, page));
            case "movie_detail":
                return details(movies, Integer.parseInt(q.get("movie_id")), q, MOVIE_FLAG, "movie_detail", "similar_movies", "original_title");
            case "get_tv_details":
                return details(shows, Integer.parseInt(q.get("tv_id")), q, TV_FLAG, "tv_details", "similar_tv", "original_name");
            // Only counts are returned: season_number from 1 and each season's episode count, e.g.
            // stored seasons [[a,b,c],[d,e]] give {1,3} and {2,2}.
            case "all_episodes": {
                JSONObject show = find(shows, Integer.parseInt(q.get("tv_id")));
                if (show == null) return null;
                JSONArray seasons = new JSONArray();
                for (int i = 0; i < show.getJSONArray("seasons").length(); i++) {
                    seasons.put(new JSONObject().put("season_number", i + 1)
                            .put("episode_count", show.getJSONArray("seasons").getJSONArray(i).length()));
                }
                return new JSONObject().put("all_episodes", new JSONObject().put("seasons", seasons));
            }
            case "seasons_episode":
                // The query's seasons_number counts from 0, while season_number in the answer
                // counts from 1.
                return seasonEpisodes(Integer.parseInt(q.get("tv_id")), Integer.parseInt(q.get("seasons_number")));
            case "favourite":
                return favourite(q, MOVIE_FLAG);
            case "favourite_tv":
                return favourite(q, TV_FLAG);
            case "list_favourite":
                // Asking for any user id, known or not, creates an empty list for it if it has
                // none.
                return new JSONObject().put("list_favourite", favouritesOf(Integer.parseInt(q.get("user_id"))));
            case "login":
                return login(q.get("email"), q.get("password"));
            default:
                // Any other endpoint gets null, and so a 404 from handle.
                return null;
        }
    }

    /** Items tagged with the list name, or whose genres hold the genre id. */
    private JSONArray inList(JSONArray items, String list, Integer genre) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray tags = list != null ? item.getJSONArray("lists") : item.getJSONArray("genres");
            for (int t = 0; t < tags.length(); t++) {
                // With list null, the genre branch unboxes genre, so callers pass exactly one of
                // the two; the break adds each item at most once.
                if (list != null ? tags.getString(t).equals(list) : tags.getInt(t) == genre) {
                    found.put(item);
                    break;
                }
            }
        }
        return found;
    }

    /** Movies whose title holds the query, ignoring case; an empty query matches nothing. */
    private JSONArray matching(String query) throws JSONException {
        JSONArray found = new JSONArray();
        String wanted = query == null ? "" : query.trim().toLowerCase();
        for (int i = 0; !wanted.isEmpty() && i < movies.length(); i++) {
            if (movies.getJSONObject(i).getString("original_title").toLowerCase().contains(wanted)) {
                found.put(movies.getJSONObject(i));
            }
        }
        return found;
    }

    /** One page of the items, each cut down to id, poster_path and the given title fields. */
    private JSONObject page(JSONArray items, int page, String... titles) throws JSONException {
        JSONArray results = new JSONArray();
        // i >= 0 ends the loop at once for a negative page; for 8 items, page 1 runs i = 6 and 7
        // and page 2 runs nothing.
        for (int i = page * PAGE_SIZE; i >= 0 && i < items.length() && i < (page + 1) * PAGE_SIZE; i++) {
            JSONObject item = items.getJSONObject(i);
            if (titles.length == 0) {
                results.put(item);
                continue;
            }
            // Each listed item must carry id, poster_path and every named title field, or the
            // whole request fails with 400.
            JSONObject result = new JSONObject().put("id", item.getInt("id")).put("poster_path", item.getString("poster_path"));
            for (String title : titles) {
                result.put(title, item.getString(title));
            }
            results.put(result);
        }
        // Rounds up: 8 items give (8 + 5) / 6 = 2 pages, 6 give 1 and 0 give 0.
        int totalPages = (items.length() + PAGE_SIZE - 1) / PAGE_SIZE;
        return new JSONObject().put("page", page).put("total_pages", totalPages)
                .put("total_results", items.length()).put("results", results);
    }

    private JSONObject find(JSONArray items, int id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Builds from a copy of the stored item: genre ids become id and name objects, video keys
     * become YouTube entries under videos.results, and cast is also placed under credits.cast. The
     * similar ids become page 0 of those items, so at most six are sent, and ids not found are
     * skipped.
     */
    private JSONObject details(JSONArray items, int id, Map<String, String> q, int flag, String key, String similarKey,
                               String similarTitle) throws JSONException {
        JSONObject item = find(items, id);
        if (item == null) return null;
        // Copying through toString keeps the edits below out of the stored item that later
        // requests read.
        JSONObject detail = new JSONObject(item.toString());
        JSONArray genres = new JSONArray();
        for (int i = 0; i < item.getJSONArray("genres").length(); i++) {
            int genre = item.getJSONArray("genres").getInt(i);
            genres.put(new JSONObject().put("id", genre).put("name", genreName(genre)));
        }
        detail.put("genres", genres);
        JSONArray videos = new JSONArray();
        for (int i = 0; i < item.getJSONArray("videos").length(); i++) {
            videos.put(new JSONObject().put("key", item.getJSONArray("videos").getString(i)).put("site", "YouTube"));
        }
        detail.put("videos", new JSONObject().put("results", videos));
        detail.put("credits", new JSONObject().put("cast", item.getJSONArray("cast")));
        for (String internal : new String[]{"lists", "similar", "seasons"}) {
            detail.remove(internal);
        }
        JSONArray similar = new JSONArray();
        for (int i = 0; i < item.getJSONArray("similar").length(); i++) {
            JSONObject other = find(items, item.getJSONArray("similar").getInt(i));
            if (other != null) similar.put(other);
        }
        // Without user_id the check uses user 0, and as a side effect favouritesOf gives user 0 an
        // empty list.
        int user = q.containsKey("user_id") ? Integer.parseInt(q.get("user_id")) : 0;
        // isFavourite is the string "1" or "0", matched on both id and kind, so a favourite movie
        // doesn't mark a show with the same id.
        return new JSONObject().put("isFavourite", indexOfFavourite(user, id, flag) >= 0 ? "1" : "0")
                .put(key, detail).put(similarKey, page(similar, 0, similarTitle));
    }

    private static String genreName(int genre) {
        switch (genre) {
            case 28: return "Action";
            case 12: return "Adventure";
            case 16: return "Animation";
            case 35: return "Comedy";
            case 18: return "Drama";
            case 10765: return "Sci-Fi & Fantasy";
            // An id not listed here gets a generic name, e.g. 99 gives "Genre 99".
            default: return "Genre " + genre;
        }
    }

    /** seasons_number counts from 0: 0 is the first season. */
    private JSONObject seasonEpisodes(int tvId, int season) throws JSONException {
        JSONObject show = find(shows, tvId);
        // A season below 0 or past the last one gives null, so the request gets 404.
        if (show == null || season < 0 || season >= show.getJSONArray("seasons").length()) return null;
        JSONArray episodes = new JSONArray();
        JSONArray stored = show.getJSONArray("seasons").getJSONArray(season);
        for (int i = 0; i < stored.length(); i++) {
            // Each stored episode is copied before the numbers are added; the second episode of
            // seasons_number 0 goes out with season_number 1 and episode_number 2.
            episodes.put(new JSONObject(stored.getJSONObject(i).toString())
                    .put("season_number", season + 1).put("episode_number", i + 1));
        }
        return new JSONObject().put("seasons_episode", new JSONObject().put("episodes", episodes));
    }

    private JSONArray favouritesOf(int user) {
        // Returns the live list, so put and remove on it change what later requests see.
        if (!favourites.containsKey(user)) favourites.put(user, new JSONArray());
        return favourites.get(user);
    }

    private int indexOfFavourite(int user, int id, int flag) throws JSONException {
        JSONArray list = favouritesOf(user);
        for (int i = 0; i < list.length(); i++) {
            JSONObject favourite = list.getJSONObject(i);
            // movie_id and flag are stored as strings, and getInt parses them back; flag 0 matches
            // either kind.
            if (favourite.getInt("movie_id") == id && (flag == 0 || favourite.getInt("flag") == flag)) return i;
        }
        return -1;
    }

    /** fav=1 records the favourite; fav=0 removes it (whatever its kind, as the favourites grid
     * removes shows through the movie endpoint). */
    private JSONObject favourite(Map<String, String> q, int flag) throws JSONException {
        int user = Integer.parseInt(q.get("user_id"));
        int id = Integer.parseInt(q.get("movie_id"));
        // An unknown user gets status 0 in a 200 answer, not an error code.
        if (find(users, user) == null) {
            return new JSONObject().put("status", 0).put("message", "unknown user");
        }
        // Without fav this throws NullPointerException, answered as 400; any value other than "1"
        // removes.
        if (q.get("fav").equals("1")) {
            // Adding the same id and kind again leaves one entry but still reports success.
            if (indexOfFavourite(user, id, flag) < 0) {
                favouritesOf(user).put(new JSONObject().put("movie_id", String.valueOf(id))
                        .put("poster_path", q.get("poster_path")).put("title", q.get("title")).put("flag", String.valueOf(flag)));
            }
            return new JSONObject().put("status", 1).put("message", "added to favourites");
        }
        // Flag 0 finds the first entry with this id of either kind, and only that one entry is
        // removed per call.
        int index = indexOfFavourite(user, id, 0);
        if (index >= 0) favouritesOf(user).remove(index);
        return new JSONObject().put("status", 1).put("message", "removed from favourites");
    }

    private JSONObject login(String email, String password) throws JSONException {
        // A null email skips the loop and gets the failure answer; the email is trimmed and
        // compared ignoring case, and the password is compared exactly.
        for (int i = 0; email != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("email").equalsIgnoreCase(email.trim()) && user.getString("password").equals(password)) {
                // The answer carries the stored email, whose case may differ from what was typed.
                return new JSONObject().put("login", new JSONObject().put("status", 1)
                        .put("id", user.getInt("id")).put("email", user.getString("email")));
            }
        }
        return new JSONObject().put("login", new JSONObject().put("status", 0).put("message", "Wrong email or password"));
    }
}
