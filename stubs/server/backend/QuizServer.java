/*
 * Stand-in for the app's backend (https://quizhost.example/v3/drive-app/...), which can't be had
 * here. A small HTTPS server on port 443 that does the work of every op the app sends: accounts
 * and sessions, the app configuration with its install check, the exam list and questions from
 * quizdata.json, and each user's statistics, bookmarks, challenge bank and flags, kept in memory.
 * A hosts entry points quizhost.example at this machine; the JVM trusts quizhost.p12.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class QuizServer {
    /** The installer that a store install reports; any other start is refused. */
    static final String STORE_INSTALLER = "com.android.vending";
    static final Path HOME = Paths.get(System.getProperty("quizhost.home", "stubs/server"));

    private final JsonObject data;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, UserStatistics> statistics = new HashMap<>();
    private final List<String> flags = new ArrayList<>();
    private int appVersion;

    private static final class Account {
        String passwordHash;
        String name;
    }

    private static final class Session {
        final String email;
        final String dtg;

        Session(String email, String dtg) {
            this.email = email;
            this.dtg = dtg;
        }
    }

    private static final class UserStatistics {
        final List<String> records = new ArrayList<>();
        final Set<String> bookmarks = new LinkedHashSet<>();
        final Set<String> challengeBank = new LinkedHashSet<>();
    }

    private QuizServer(JsonObject data, HttpsServer server) {
        this.data = data;
        this.server = server;
        this.appVersion = data.getAsJsonObject("app").get("app_version").getAsInt();
    }

    /** Serves quizdata.json on port 443 over HTTPS until stop(). */
    public static QuizServer start() throws Exception {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(HOME.resolve("quizdata.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        QuizServer quizServer = new QuizServer(data, https);
        https.createContext("/v3/drive-app/", quizServer::handle);
        https.setExecutor(quizServer.executor);
        https.start();
        return quizServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The version that the configuration reports as the newest. */
    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    /** The flagged questions, each as email|state|question id. */
    public synchronized List<String> getFlags() {
        return new ArrayList<>(flags);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "quizhost".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(HOME.resolve("quizhost.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keyStore, password);
        // Robolectric puts Conscrypt first; a context from it handshakes in every test order.
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String body;
        synchronized (this) {
            body = answer(form, session(exchange), exchange);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The session named by the request's Cookie, if its Dtg header matches. */
    private Session session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Session session = cookie == null ? null : sessions.get(cookie.trim());
        if (session == null || !session.dtg.equals(exchange.getRequestHeaders().getFirst("Dtg"))) {
            return null;
        }
        return session;
    }

    private String answer(Map<String, String> form, Session session, HttpExchange exchange) {
        String op = form.getOrDefault("op", "");
        switch (op) {
            case "app_configuration":
                return appConfiguration(form);
            case "all_exams":
                return data.getAsJsonArray("exams").toString();
            case "load_exam":
                return questions(form.get("state"), form.get("test_id"), null).toString();
            case "register":
                return register(form);
            case "login":
            case "g_login":
                return login(op, form, exchange);
            case "forgot_password":
                return accounts.containsKey(form.get("username"))
                        ? reply("", "A link to reset your password has been sent to your email.")
                        : reply("No account found for this email.", "");
            default:
                break;
        }
        if (session == null) {
            return op.startsWith("load_") ? "[]" : reply("Please login to continue.", "");
        }
        String state = form.getOrDefault("exam_code", "").split("\\|")[0];
        UserStatistics stats = statistics.computeIfAbsent(session.email + "|" + state, key -> new UserStatistics());
        switch (op) {
            case "logout":
                sessions.values().removeIf(s -> s == session);
                return reply("", "Logged out.");
            case "update_password":
                return updatePassword(accounts.get(session.email), form);
            case "update_profile":
                accounts.get(session.email).name = form.get("name");
                return reply("", "Your profile has been updated.");
            case "set_exam_statistics":
                return setStatistics(stats, form.get("exam_stat"));
            case "get_exam_statistics":
                JsonObject records = new JsonObject();
                records.addProperty("error", "");
                JsonArray result = new JsonArray();
                int limit = Integer.parseInt(form.getOrDefault("limit", "10"));
                for (String record : stats.records.subList(Math.max(0, stats.records.size() - limit), stats.records.size())) {
                    result.add(record);
                }
                records.add("result", result);
                return records.toString();
            case "get_favorite_questions":
                return reply("", String.join("|", stats.bookmarks));
            case "load_favorite_questions":
                return questions(state, null, stats.bookmarks).toString();
            case "load_challenge_bank_questions":
                return questions(state, null, stats.challengeBank).toString();
            case "flag_question":
                flags.add(session.email + "|" + state + "|" + form.get("question_id"));
                return reply("", "Thank you, the question has been flagged.");
            default:
                return reply("Unknown request.", "");
        }
    }

    private static String reply(String error, String result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("result", result);
        return reply.toString();
    }

    private String appConfiguration(Map<String, String> form) {
        if (!STORE_INSTALLER.equals(form.get("info1"))) {
            return reply("Invalid Version", "");
        }
        JsonObject config = data.getAsJsonObject("app").deepCopy();
        config.addProperty("app_version", appVersion);
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "");
        reply.add("result", config);
        return reply.toString();
    }

    /**
     * The questions of one exam, or of a province limited to the given ids, in the form the app
     * reads: the options as a JSON-encoded string, followed by further fields.
     */
    private JsonArray questions(String state, String testId, Set<String> ids) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (!question.get("state").getAsString().equals(state)
                    || (testId != null && !question.get("test_id").getAsString().equals(testId))
                    || (ids != null && !ids.contains(question.get("question_id").getAsString()))) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.add("question_id", question.get("question_id"));
            out.add("question", question.get("question"));
            out.addProperty("optionslist", question.get("options").toString());
            for (String field : new String[]{"test_id", "state", "answer", "explanation", "hint", "images"}) {
                out.add(field, question.get(field));
            }
            list.add(out);
        }
        return list;
    }

    private String register(Map<String, String> form) {
        String email = form.get("username");
        if (accounts.containsKey(email)) {
            return reply("This email address is already registered.", "");
        }
        Account account = new Account();
        account.passwordHash = form.get("password");
        account.name = form.get("name");
        accounts.put(email, account);
        return reply("", "Your account has been created. Please login.");
    }

    /**
     * login checks the password; g_login signs in a Google or Facebook account, creating it on
     * its first sign-in. Either opens a session: a Dtg header and a cookie.
     */
    private String login(String op, Map<String, String> form, HttpExchange exchange) {
        String email = form.get("username");
        Account account = accounts.get(email);
        if (op.equals("login")) {
            if (account == null || !account.passwordHash.equals(form.get("password"))) {
                return reply("Invalid email or password.", "");
            }
        } else if (account == null) {
            account = new Account();
            account.passwordHash = form.get("password");
            account.name = form.get("name");
            accounts.put(email, account);
        }
        String cookie = "session=" + UUID.randomUUID();
        String dtg = UUID.randomUUID().toString();
        sessions.put(cookie, new Session(email, dtg));
        exchange.getResponseHeaders().set("Dtg", dtg);
        exchange.getResponseHeaders().set("Set-Cookie", cookie + "; Path=/; HttpOnly");
        if (op.equals("g_login")) {
            return reply("", "Welcome.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("name", account.name);
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "");
        reply.add("result", user);
        return reply.toString();
    }

    private static String updatePassword(Account account, Map<String, String> form) {
        if (!account.passwordHash.equals(form.get("password"))) {
            return reply("Your old password is incorrect.", "");
        }
        account.passwordHash = form.get("new_password");
        return reply("", "Your password has been changed.");
    }

    /**
     * exam_stat holds the record to add, and the bookmark and challenge bank changes as
     * "id|-id": a leading "-" removes the id.
     */
    private static String setStatistics(UserStatistics stats, String examStat) {
        JsonObject changes = new Gson().fromJson(examStat, JsonObject.class);
        if (changes.has("exam_statistics")) {
            stats.records.add(changes.get("exam_statistics").getAsString());
        }
        apply(stats.bookmarks, changes, "bookmarked");
        apply(stats.challengeBank, changes, "challenge_bank");
        return reply("", "Statistics saved.");
    }

    private static void apply(Set<String> ids, JsonObject changes, String key) {
        if (!changes.has(key)) {
            return;
        }
        for (String id : changes.get(key).getAsString().split("\\|")) {
            if (id.startsWith("-")) {
                ids.remove(id.substring(1));
            } else if (!id.isEmpty()) {
                ids.add(id);
            }
        }
    }
}
