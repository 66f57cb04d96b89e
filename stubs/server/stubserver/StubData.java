/*
 * Stand-in for the app's server, for local runs and tests: the data side of StubServer (accounts,
 * sessions, items, per-user lists and trainer results), held in memory and started from the JSON
 * files of stubs/server/data. Not thread-safe: StubServer locks it per request.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

final class StubData {
    /** Keys whose value names a file; a bare name (no '/') is served under base + "/files/". */
    private static final Set<String> RES_KEYS = Set.of("thumbnail", "image", "sound", "fontFile", "textureFile");
    /** Keys of a cardset that a list item leaves out. */
    private static final Set<String> CARDSET_KEYS = Set.of("cards", "fonts", "face", "variantInfos", "mainFontIndex", "cardZoom");
    static final List<String> MODES = List.of("cards", "learn", "match", "test", "find", "context", "sentence");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An answer other than 2xx: status code, description and optional details. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object details;

        Fail(final int code, final String description, final Object details) {
            super(description);
            this.code = code;
            this.details = details;
        }

        Fail(final int code, final String description) {
            this(code, description, null);
        }
    }

    static final class User {
        final String login;
        final String passwd;
        final String email;
        /** Learn list, newest first. */
        final List<Long> learn = new ArrayList<>();
        final Set<Long> learnt = new HashSet<>();
        /** Item id to purchase time (s), in purchase order. */
        final Map<Long, Integer> purchased = new LinkedHashMap<>();
        int learnTs;
        int purchasesTs;

        User(final String login, final String passwd, final String email) {
            this.login = login;
            this.passwd = passwd;
            this.email = email;
        }
    }

    final Path filesDir;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final TreeMap<Long, JSONObject> items = new TreeMap<>();
    /** Ids read from the data files: the featured list. */
    private final Set<Long> own = new HashSet<>();
    /** File name to the id of the item it belongs to; 0 for files anyone may fetch. */
    private final Map<String, Long> resources = new HashMap<>();
    /** "id/mode" to results {login, spent}. */
    private final Map<String, List<Object[]>> results = new HashMap<>();
    private int lastTick;
    /**
     * Shared by the servers started in one JVM, as by one server: a new item never takes the id of
     * an item the app has stored from an earlier start (with a newer "modified" it would be kept).
     */
    private static long nextId = 100000;

    StubData(final Path dir) throws Exception {
        filesDir = dir.resolve("files");
        resources.put("avatar.png", 0L);
        final List<Path> paths;
        try (Stream<Path> s = Files.list(dir)) {
            paths = s.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
        for (Path p : paths) {
            add(new JSONObject(Files.readString(p, StandardCharsets.UTF_8)), p.toString());
        }
    }

    /** Adds an item given as in the data files (also a test's own item, see StubServer.addItem). */
    void add(final JSONObject it, final String source) throws Exception {
        it.remove("_comment");
        for (String key : List.of("id", "author", "title", "type", "created", "modified", "forTrainers")) {
            if (!it.has(key)) {
                throw new IOException(source + ": no " + key);
            }
        }
        final long id = it.getLong("id");
        if (!isCollection(it)) {
            it.put("numberOfCards", it.getJSONArray("cards").length());
        }
        items.put(id, it);
        own.add(id);
        nextId = Math.max(nextId, id + 1);
        registerFiles(it, id);
        final String author = it.getString("author");
        if (!users.containsKey(key(author))) {
            // The authors' accounts exist, with a password nobody knows
            users.put(key(author), new User(author, randomHex(), author + "@example.invalid"));
        }
    }

    private void registerFiles(final Object v, final long id) throws Exception {
        if (v instanceof JSONObject) {
            final JSONObject o = (JSONObject) v;
            for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                final String key = k.next();
                final Object x = o.get(key);
                if (x instanceof String && RES_KEYS.contains(key)) {
                    // A thumbnail shows in lists before any purchase
                    resources.put((String) x, "thumbnail".equals(key) ? 0L : id);
                } else {
                    registerFiles(x, id);
                }
            }
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                registerFiles(((JSONArray) v).get(i), id);
            }
        }
    }

    private static String key(final String login) {
        return login.toLowerCase(Locale.ROOT);
    }

    private static String randomHex() {
        final byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        final StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Seconds, strictly greater than any earlier tick. */
    private int tick() {
        lastTick = Math.max((int) (System.currentTimeMillis() / 1000), lastTick + 1);
        return lastTick;
    }

    // Accounts

    User session(final String token) {
        return sessions.get(token);
    }

    User user(final String login) {
        return login == null ? null : users.get(key(login));
    }

    /** Per-field errors, as the app's codes (its c_error_* strings); empty when the account can be made. */
    JSONObject signupErrors(final String login, final String passwd, final String passwd2, final String email)
            throws Exception {
        final JSONObject d = new JSONObject();
        if (login.isEmpty()) {
            d.put("login", "login_blank");
        } else if (!login.matches("[A-Za-z0-9_.-]{3,32}")) {
            d.put("login", "login_pattern");
        } else if (users.containsKey(key(login)) || "nolearnlist".equals(key(login))) {
            d.put("login", "login_used");
        }
        if (passwd.length() < 4) {
            d.put("passwd", "password_short");
        } else if (!passwd.equals(passwd2)) {
            d.put("passwd", "The passwords differ");
        }
        if (email.isEmpty()) {
            d.put("email", "email_blank");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            d.put("email", "email_not_valid");
        } else if (users.values().stream().anyMatch(u -> u.email.equalsIgnoreCase(email))) {
            d.put("email", "email_exists");
        }
        return d;
    }

    /** Makes the account (checked by signupErrors) and returns a session token. */
    String signup(final String login, final String passwd, final String email) {
        final User u = new User(login, passwd, email);
        u.learnTs = tick();
        u.purchasesTs = tick();
        users.put(key(login), u);
        return newSession(u);
    }

    String login(final String login, final String passwd) throws Fail {
        final User u = user(login);
        if (u == null) {
            throw new Fail(404, "Wrong login or password", "There is no user with this login");
        }
        if (!u.passwd.equals(passwd)) {
            throw new Fail(401, "Wrong login or password", "The password is wrong");
        }
        return newSession(u);
    }

    private String newSession(final User u) {
        final String token = randomHex();
        sessions.put(token, u);
        return token;
    }

    void logout(final String token) {
        sessions.remove(token);
    }

    // Items

    private static boolean isCollection(final JSONObject it) {
        return "abf".contains(it.optString("type", "c").toLowerCase(Locale.ROOT));
    }

    private static boolean isAuthor(final JSONObject it, final User u) {
        return u != null && u.login.equalsIgnoreCase(it.optString("author"));
    }

    private static boolean isPaid(final JSONObject it) throws Exception {
        return !it.isNull("price") && it.getDouble("price") > 0;
    }

    private static boolean readable(final JSONObject it, final User u) throws Exception {
        final int access = it.optInt("readAccess", 3);
        return access == 2 || access == 3 || isAuthor(it, u)
                || (access > 3 && u != null && u.purchased.containsKey(it.getLong("id")));
    }

    /** Cards and files of a paid item are for its author and its buyers only. */
    private static boolean locked(final JSONObject it, final User u) throws Exception {
        return isPaid(it) && !isAuthor(it, u) && (u == null || !u.purchased.containsKey(it.getLong("id")));
    }

    /** The item, not deleted; 404 otherwise. */
    private JSONObject get(final long id) throws Fail {
        final JSONObject it = items.get(id);
        if (it == null || it.optBoolean("deleted", false)) {
            throw new Fail(404, "No item " + id);
        }
        return it;
    }

    /** A list item: the item without its cards, with the user's fields and, when asked, its children. */
    JSONObject item(final long id, final User u, final String base, final boolean withSets) throws Exception {
        final JSONObject src = items.get(id);
        final JSONObject o = new JSONObject();
        for (Iterator<String> k = src.keys(); k.hasNext(); ) {
            final String key = k.next();
            if (!CARDSET_KEYS.contains(key)) {
                o.put(key, src.get(key));
            }
        }
        if (isCollection(src)) {
            final JSONArray ids = src.optJSONArray("sets");
            final JSONArray sets = new JSONArray();
            int cards = 0;
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (items.containsKey(ids.getLong(i))) {
                    final JSONObject child = item(ids.getLong(i), u, base, false);
                    cards += child.optInt("numberOfCards", 0);
                    sets.put(child);
                }
            }
            o.put("numberOfSubsets", sets.length());
            o.put("numberOfCards", cards);
            o.put("sets", withSets ? sets : null);
        }
        // The older version reads a list item's "size" (here the bytes of the item's own JSON) and
        // keys its downloads by the item's "url"
        o.put("size", src.toString().getBytes(StandardCharsets.UTF_8).length);
        o.put("url", base + "/api/cardset?id=" + id);
        userFields(o, id, u);
        rewrite(o, base);
        return o;
    }

    private static void userFields(final JSONObject o, final long id, final User u) throws Exception {
        if (u != null) {
            o.put("learnt_percent", u.learnt.contains(id) ? 100 : 0);
            o.put("purchased", u.purchased.get(id));
        }
    }

    /** Turns bare file names into URLs under base + "/files/". */
    private static void rewrite(final Object v, final String base) throws Exception {
        if (v instanceof JSONObject) {
            final JSONObject o = (JSONObject) v;
            final JSONArray names = o.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                final String key = names.getString(i);
                final Object x = o.get(key);
                if (x instanceof String && RES_KEYS.contains(key) && !((String) x).isEmpty()
                        && ((String) x).indexOf('/') < 0) {
                    o.put(key, base + "/files/" + x);
                } else {
                    rewrite(x, base);
                }
            }
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                rewrite(((JSONArray) v).get(i), base);
            }
        }
    }

    private JSONObject list(final Iterable<Long> ids, final int timestamp, final User u, final String base)
            throws Exception {
        final JSONArray sets = new JSONArray();
        for (long id : ids) {
            if (items.containsKey(id)) {
                sets.put(item(id, u, base, true));
            }
        }
        return new JSONObject().put("timestamp", timestamp).put("sets", sets);
    }

    JSONObject learnList(final User u, final String base) throws Exception {
        return list(u.learn, u.learnTs, u, base);
    }

    JSONObject purchasesList(final User u, final String base) throws Exception {
        return list(u.purchased.keySet(), u.purchasesTs, u, base);
    }

    JSONObject setLearn(final User u, final long id, final boolean add, final String base) throws Exception {
        if (add) {
            final JSONObject it = get(id);
            if (!readable(it, u)) {
                throw new Fail(403, "No access to item " + id);
            }
            if (!u.learn.contains(id)) {
                u.learn.add(0, id);
            }
        } else {
            u.learn.remove(id);
        }
        u.learnTs = tick();
        return learnList(u, base);
    }

    JSONObject setLearnt(final User u, final long id, final boolean learnt, final String base) throws Exception {
        if (learnt) {
            get(id);
            u.learnt.add(id);
        } else {
            u.learnt.remove(id);
        }
        u.learnTs = tick();
        return learnList(u, base);
    }

    JSONObject setPurchased(final User u, final long id, final String playToken, final boolean addToLearn,
                            final String base) throws Exception {
        if (playToken != null) {
            if (!isPaid(get(id))) {
                throw new Fail(400, "Item " + id + " is free");
            }
            if (playToken.isEmpty()) {
                throw new Fail(400, "No purchase token");
            }
            u.purchased.put(id, tick());
            if (addToLearn && !u.learn.contains(id)) {
                u.learn.add(0, id);
                u.learnTs = tick();
            }
        } else {
            u.purchased.remove(id);
        }
        u.purchasesTs = tick();
        return purchasesList(u, base);
    }

    /** Search over public items, or over the server's own ones for the featured list. */
    JSONObject search(final Map<String, String> q, final User u, final String base, final boolean featured)
            throws Exception {
        final String term = q.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        final boolean all = "true".equals(q.get("smart")) || term.isEmpty();
        final boolean folders = "fb".equals(q.get("type"));
        final int offset = Math.max(0, intOr(q.get("offset"), 0));
        final int limit = Math.min(Math.max(1, intOr(q.get("limit"), 50)), 100);
        final List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, JSONObject> e : items.entrySet()) {
            final JSONObject it = e.getValue();
            final int access = it.optInt("readAccess", 3);
            if (it.optBoolean("deleted", false) || (access != 3 && access != 5)
                    || (featured && !own.contains(e.getKey())) || (folders && !isCollection(it))) {
                continue;
            }
            final StringBuilder text = new StringBuilder();
            for (String key : List.of("title", "description", "task", "author", "tags")) {
                text.append(it.optString(key, "")).append('\n');
            }
            collectTexts(it.opt("cards"), text);
            if (all || text.toString().toLowerCase(Locale.ROOT).contains(term)) {
                hits.add(e.getKey());
            }
        }
        final JSONArray page = new JSONArray();
        for (long id : hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size()))) {
            final JSONObject it = item(id, u, base, true);
            if (featured) {
                page.put(it);
            } else {
                final String type = it.getString("type");
                page.put(new JSONObject().put("type", "b".equals(type) ? "class" : "a".equals(type) ? "featured" : "set")
                        .put("item", it));
            }
        }
        return new JSONObject().put("totalResults", hits.size()).put(featured ? "sets" : "result", page);
    }

    private static void collectTexts(final Object v, final StringBuilder sb) throws Exception {
        if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                collectTexts(((JSONArray) v).get(i), sb);
            }
        } else if (v instanceof JSONObject) {
            sb.append(((JSONObject) v).optString("text", "")).append('\n');
        }
    }

    static int intOr(final String s, final int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The cardset the app parses, or the item with its children for a folder. */
    JSONObject cardset(final User u, final long id, final String base) throws Exception {
        final JSONObject it = get(id);
        if (!readable(it, u) || locked(it, u)) {
            throw new Fail(403, "No access to item " + id);
        }
        if (isCollection(it)) {
            return item(id, u, base, true);
        }
        final JSONObject o = new JSONObject(it.toString());
        userFields(o, id, u);
        rewrite(o, base);
        return o;
    }

    /** Bytes of a file named by a cardset; a paid item's files only for its buyers. */
    byte[] file(final String name, final User u) throws Exception {
        final Long owner = resources.get(name);
        final Path p = filesDir.resolve(name);
        if (owner == null || !Files.isRegularFile(p)) {
            throw new Fail(404, "No file " + name);
        }
        final JSONObject it = items.get(owner);
        if (it != null && locked(it, u)) {
            throw new Fail(u == null ? 401 : 403, "The file belongs to a paid item");
        }
        return Files.readAllBytes(p);
    }

    /** The ids of body "sets" ({id, classOrder}) that exist, in classOrder. */
    private JSONArray childIds(final JSONObject body) throws Exception {
        final JSONArray sets = body.optJSONArray("sets");
        final long[][] pairs = new long[sets == null ? 0 : sets.length()][];
        for (int i = 0; i < pairs.length; i++) {
            final JSONObject s = sets.getJSONObject(i);
            pairs[i] = new long[] {s.optLong("classOrder", i + 1), s.getLong("id")};
        }
        Arrays.sort(pairs, (a, b) -> Long.compare(a[0], b[0]));
        final JSONArray ids = new JSONArray();
        final Set<Long> seen = new HashSet<>();
        for (long[] pair : pairs) {
            if (items.containsKey(pair[1]) && seen.add(pair[1])) {
                ids.put(pair[1]);
            }
        }
        return ids;
    }

    private static void checkAccessValue(final int access) throws Fail {
        if (access < 1 || access > 5) {
            throw new Fail(400, "Wrong readAccess " + access);
        }
    }

    /** A new set or folder of the user; answers the learn list, which holds the new item. */
    JSONObject create(final User u, final JSONObject body, final long saveId, final boolean addToLearn,
                      final String base) throws Exception {
        final String type = body.optString("type", "c");
        final String title = body.optString("title", "").trim();
        final int access = body.optInt("readAccess", 1);
        if (!List.of("b", "c", "e", "f").contains(type) || title.isEmpty()) {
            throw new Fail(400, "A new item needs a title and a type of b, c, e or f");
        }
        checkAccessValue(access);
        final int t = tick();
        final long id = nextId++;
        final JSONObject it = new JSONObject().put("id", id).put("author", u.login).put("title", title)
                .put("type", type).put("readAccess", access).put("created", t).put("modified", t)
                .put("userModified", t).put("formatVersion", 1).put("numberOfCards", 0)
                .put("width", body.optDouble("width", 1)).put("height", body.optDouble("height", 1))
                .put("forTrainers", new JSONObject(
                        "{\"trcards\":1,\"trcont\":1,\"trfind\":1,\"trlearn\":1,\"trsent\":1,\"trmatch\":15,\"trtest\":7}"))
                .put("SaveId", saveId);
        for (String key : List.of("description", "task", "tags", "face")) {
            it.put(key, body.opt(key));
        }
        it.put(isCollection(it) ? "sets" : "cards", isCollection(it) ? childIds(body) : new JSONArray());
        items.put(id, it);
        if (addToLearn) {
            u.learn.add(0, id);
            u.learnTs = tick();
        }
        final JSONObject answer = learnList(u, base);
        if (!addToLearn) {
            answer.getJSONArray("sets").put(item(id, u, base, true));
        }
        return answer;
    }

    /** Saves the fields the app sends for an item of the user; answers the item with its children. */
    JSONObject save(final User u, final long id, final JSONObject body, final long saveId, final String base)
            throws Exception {
        final JSONObject it = items.get(id);
        if (it == null) {
            throw new Fail(404, "No item " + id);
        }
        if (!isAuthor(it, u)) {
            throw new Fail(403, "Item " + id + " is not yours");
        }
        if (body.has("readAccess")) {
            checkAccessValue(body.getInt("readAccess"));
        }
        if (body.has("type") && (!List.of("b", "c", "e", "f").contains(body.getString("type"))
                || isCollection(body) != isCollection(it))) {
            throw new Fail(400, "Wrong type " + body.get("type"));
        }
        if (body.has("title") && body.getString("title").trim().isEmpty()) {
            throw new Fail(400, "Empty title");
        }
        for (String key : List.of("title", "description", "task", "thumbnail", "textID", "tags", "deleted",
                "readAccess", "type")) {
            if (body.has(key)) {
                it.put(key, body.get(key));
            }
        }
        if (isCollection(it) && body.has("sets")) {
            it.put("sets", childIds(body));
        }
        final int t = tick();
        it.put("modified", t).put("userModified", t).put("SaveId", saveId);
        touch(id);
        return item(id, u, base, true);
    }

    /** Adds a set to a folder or class of the user; answers the folder with its children. */
    JSONObject addToCollection(final User u, final long setId, final long collectionId, final String base)
            throws Exception {
        final JSONObject folder = get(collectionId);
        if (!isCollection(folder)) {
            throw new Fail(400, "Item " + collectionId + " is not a folder");
        }
        if (!isAuthor(folder, u)) {
            throw new Fail(403, "Item " + collectionId + " is not yours");
        }
        get(setId);
        final JSONArray sets = folder.optJSONArray("sets") != null ? folder.getJSONArray("sets") : new JSONArray();
        if (!contains(sets, setId)) {
            sets.put(setId);
        }
        final int t = tick();
        folder.put("sets", sets).put("modified", t).put("setsTimestamp", t);
        touch(collectionId);
        return item(collectionId, u, base, true);
    }

    private static boolean contains(final JSONArray ids, final long id) throws Exception {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.getLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    /** A changed item gives a new timestamp to each list that shows it. */
    private void touch(final long id) throws Exception {
        for (User u : users.values()) {
            boolean shown = false;
            for (long l : u.learn) {
                shown |= l == id || (items.containsKey(l) && contains(items.get(l).optJSONArray("sets"), id));
            }
            if (shown) {
                u.learnTs = tick();
            }
            if (u.purchased.containsKey(id)) {
                u.purchasesTs = tick();
            }
        }
    }

    int resultsCount(final long id, final String mode) {
        return results.getOrDefault(id + "/" + mode, List.of()).size();
    }

    /**
     * Stores a trainer result. For each mode the user has results in on that cardset: the user's
     * best time, the record and its owner, the user's place by best time and the place this run
     * takes. Times are the app's "spent" (1/100 s); lower is better, the earlier run wins a tie.
     */
    JSONObject addResult(final User u, final JSONObject body) throws Exception {
        final long id = body.getLong("cardsetid");
        get(id);
        final String mode = body.optString("mode");
        final long spent = body.optLong("spent", -1);
        if (!MODES.contains(mode) || spent < 0) {
            throw new Fail(400, "Wrong mode or spent");
        }
        results.computeIfAbsent(id + "/" + mode, k -> new ArrayList<>()).add(new Object[] {u.login, spent});
        final JSONArray perMode = new JSONArray();
        for (String m : MODES) {
            final List<Object[]> runs = results.get(id + "/" + m);
            if (runs == null) {
                continue;
            }
            final Map<String, Long> best = new LinkedHashMap<>();
            for (Object[] r : runs) {
                best.merge((String) r[0], (Long) r[1], Math::min);
            }
            final Long mine = best.get(u.login);
            if (mine == null) {
                continue;
            }
            final List<Map.Entry<String, Long>> rank = new ArrayList<>(best.entrySet());
            rank.sort(Map.Entry.comparingByValue());
            final long now = m.equals(mode) ? spent : mine;
            int placeNow = 1;
            int place = 0;
            for (int i = 0; i < rank.size(); i++) {
                if (rank.get(i).getKey().equals(u.login)) {
                    place = i + 1;
                } else if (rank.get(i).getValue() < now) {
                    placeNow++;
                }
            }
            perMode.put(new JSONObject().put("mode", m).put("spent", mine)
                    .put("all_record_spent", rank.get(0).getValue()).put("all_record_owner", rank.get(0).getKey())
                    .put("your_place_all", place).put("your_place_all_now", placeNow).put("your_class_now", 0));
        }
        return new JSONObject().put("cardsets",
                new JSONArray().put(new JSONObject().put("cardsetid", id).put("results_per_mode", perMode)));
    }
}
