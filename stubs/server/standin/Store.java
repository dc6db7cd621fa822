// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): its
// in-memory data. Each file NAME.json in the seed folder becomes the collection NAME (the JSON it
// holds, an array or an object), read afresh by every new server, so a test starts from the seed.
// The server issues the session ids here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Store {

    private final Map<String, JsonElement> collections = new HashMap<>();
    private final Map<Integer, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(File seedDir) throws IOException {
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null)
            throw new IOException("No seed folder: " + seedDir.getAbsolutePath());
        for (File file : files)
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                collections.put(file.getName().replaceFirst("\\.json$", ""), JsonParser.parseReader(reader));
            }
    }

    /** The collection as an array (users.json, ...); an empty one is added when there is none. */
    public synchronized JsonArray array(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    /** The collection as an object (lists.json, ...); an empty one is added when there is none. */
    public synchronized JsonObject object(String name) {
        return collections.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    /** The seeded user (users.json) with this UserName, or null. */
    public synchronized JsonObject user(String userName) {
        for (JsonElement e : array("users"))
            if (e.getAsJsonObject().get("UserName").getAsString().equals(userName))
                return e.getAsJsonObject();
        return null;
    }

    /** Issues a new session id for a seeded user. */
    public synchronized int openSession(String userName) {
        if (user(userName) == null)
            throw new IllegalArgumentException("No such user: " + userName);
        int id;
        do {
            id = 100000 + random.nextInt(900000);
        } while (sessions.containsKey(id));
        sessions.put(id, userName);
        return id;
    }

    /** The user name of a session this server issued, or null. */
    public synchronized String sessionUser(int sessionId) {
        return sessions.get(sessionId);
    }
}
