/*
 * Tests CacheSender, a static singleton that takes queued events and, depending on the record an
 * event's id maps to, uploads them over HTTP, writes them as files to a cache folder, or drops
 * them. Each test runs a local HttpServer that records every request body and the three id
 * headers, and answers with the status field, or 500 for any body containing "keep". reset clears
 * the singleton and its static pending list by reflection before and after each test, so events
 * and instances never carry over between tests. settle from TestPools waits, in order, for the
 * event pool, the main looper, the upload pool and the send pool.
 */
package io.presage.core;

import static io.presage.core.TestPools.settle;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CacheSenderTest {
    /**
     * Record ids given to init: UPLOAD maps to a CacheRecord built with 1 and CACHE to one built
     * with 0; the tests show the first being uploaded and cached on failure, and the second only
     * cached.
     */
    private static final int UPLOAD = 1;
    private static final int CACHE = 2;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both lists are filled on the server's handler thread and read on the test thread.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<String> ids = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread changes it mid-test while the handler thread reads it for
     * each response.
     */
    private volatile int status = 200;
    private HttpServer server;
    private String endpoint;
    private File cache;

    @Before
    public void setUp() throws Exception {
        reset();
        // Port 0 lets the system pick a free port; the real port is read back when the endpoint is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            bodies.add(body);
            ids.add(exchange.getRequestHeaders().getFirst("X-App-Id") + "/"
                    + exchange.getRequestHeaders().getFirst("X-Device-Id") + "/"
                    + exchange.getRequestHeaders().getFirst("X-Session-Id"));
            // A body containing "keep" always gets 500 whatever status holds, so one cached file
            // can be refused while another is accepted in the same run.
            exchange.sendResponseHeaders(body.contains("keep") ? 500 : status, -1);
            exchange.close();
        });
        server.start();
        endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
        cache = new File(tmp.getRoot(), "cache");
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        reset();
    }

    /** CacheSender has no reset of its own. */
    private static void reset() throws Exception {
        // Clears the private static singleton and the static list of events queued before
        // initialize.
        Field instance = CacheSender.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field pending = CacheSender.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        ((List<?>) pending.get(null)).clear();
    }

    /**
     * Builds settings with the given url, the two records, and the active and send flags; "app",
     * "device" and "session" come back as the three request headers, joined here as
     * "app/device/session".
     */
    private void init(String url, boolean active, boolean sendEnabled) {
        CacheConfig.Settings settings = new CacheConfig.Settings(url,
                Arrays.asList(new CacheRecord(UPLOAD, 1), new CacheRecord(CACHE, 0)),
                active, sendEnabled);
        CacheSender.initialize(context, new CacheConfig(settings, "app", "device", "session"),
                cache);
    }

    /**
     * Contents are sorted so assertions don't depend on listFiles order; a missing folder gives an
     * empty array.
     */
    private String[] cached() throws Exception {
        File[] files = cache.listFiles();
        String[] texts = new String[files == null ? 0 : files.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = new String(Files.readAllBytes(files[i].toPath()), UTF_8);
        }
        Arrays.sort(texts);
        return texts;
    }

    private static String data(String json) throws Exception {
        return new JSONObject(json).getString("data");
    }

    @Test
    public void eventQueuedBeforeInitializeIsSentByInitialize() throws Exception {
        // Queued with no instance yet, the event waits in the pending list, and initialize sends
        // it.
        CacheSender.queueEvent(new CacheEvent(UPLOAD, "early"));
        init(endpoint, true, true);
        settle();

        assertEquals(1, bodies.size());
        JSONObject json = new JSONObject(bodies.get(0));
        assertEquals(UPLOAD, json.getInt("recordId"));
        assertEquals("early", json.getString("data"));
        assertTrue(json.getLong("time") > 0);
        assertEquals("app/device/session", ids.get(0));
    }

    @Test
    public void failedInitializeKeepsEventsForTheNextOne() throws Exception {
        CacheSender.queueEvent(new CacheEvent(UPLOAD, "early"));
        File target = cache;
        // tmp.newFile() is an ordinary file, so a "cache" folder cannot be made under it;
        // initialize fails, the event stays pending, and the second init with a usable folder
        // sends it once.
        cache = new File(tmp.newFile(), "cache");
        init(endpoint, true, true);
        settle();
        assertTrue(bodies.isEmpty());

        cache = target;
        init(endpoint, true, true);
        settle();
        assertEquals(1, bodies.size());
    }

    @Test
    public void typeOneEventIsUploadedAndCachedWhenTheUploadFails() throws Exception {
        init(endpoint, true, true);
        CacheSender.queueEvent(new CacheEvent(UPLOAD, "accepted"));
        settle();
        // A 503 makes the upload fail, so the event is cached, and the file's content equals the
        // uploaded body exactly.
        status = 503;
        CacheSender.queueEvent(new CacheEvent(UPLOAD, "refused"));
        settle();
        assertEquals(2, bodies.size());
        assertEquals(Arrays.asList(bodies.get(1)), Arrays.asList(cached()));

        // With the server stopped the connection itself fails, and the event is cached the same
        // way as after a refused upload.
        server.stop(0);
        CacheSender.queueEvent(new CacheEvent(UPLOAD, "unreachable"));
        settle();
        String[] files = cached();
        assertEquals(2, files.length);
        assertEquals("refused", data(files[0]));
        assertEquals("unreachable", data(files[1]));
    }

    @Test
    public void typeZeroEventIsCachedAndEventOfUnknownRecordDropped() throws Exception {
        init(endpoint, true, true);
        // Record 99 is not in the settings, so its event is dropped: no request and no file, while
        // the CACHE event is written with its record id.
        CacheSender.queueEvent(new CacheEvent(99, "nobody"));
        CacheSender.queueEvent(new CacheEvent(CACHE, "later"));
        settle();

        String[] files = cached();
        assertEquals(1, files.length);
        assertEquals("later", data(files[0]));
        assertEquals(CACHE, new JSONObject(files[0]).getInt("recordId"));
        assertTrue(bodies.isEmpty());
    }

    @Test
    public void sendCachedFilesDeletesOnlyFilesAnswered200() throws Exception {
        cache.mkdirs();
        // File a gets 200 and is deleted; b contains "keep", gets 500 and stays, so both are sent
        // but only one is removed.
        Files.write(new File(cache, "a").toPath(), "sent".getBytes(UTF_8));
        Files.write(new File(cache, "b").toPath(), "keep".getBytes(UTF_8));
        init(endpoint, true, true);
        CacheSender.sendCachedFiles();
        settle();

        assertEquals(2, bodies.size());
        assertEquals(Arrays.asList("keep"), Arrays.asList(cached()));
        assertEquals("app/device/session", ids.get(0));
    }

    @Test
    public void sendCachedFilesSendsNothingWhenOffOrOffline() throws Exception {
        cache.mkdirs();
        Files.write(new File(cache, "a").toPath(), "sent".getBytes(UTF_8));
        // Each row is url, active, sendEnabled: inactive, sending disabled, empty url and null
        // url, each run on a fresh instance.
        String[][] cases = {{endpoint, "false", "true"}, {endpoint, "true", "false"},
                {"", "true", "true"}, {null, "true", "true"}};
        for (String[] c : cases) {
            reset();
            init(c[0], Boolean.parseBoolean(c[1]), Boolean.parseBoolean(c[2]));
            CacheSender.sendCachedFiles();
        }
        reset();
        init(endpoint, true, true);
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so even a fully enabled sender
        // sends nothing and the file stays.
        shadowOf(manager).setActiveNetworkInfo(null);
        CacheSender.sendCachedFiles();
        settle();

        assertTrue(bodies.isEmpty());
        assertEquals(1, cached().length);
    }

    @Test
    public void clearCacheDeletesTheFolderAndLaterWritesFailToTheLog() throws Exception {
        init(endpoint, true, true);
        // A nested folder shows that clearCache removes the whole tree, not just the top-level
        // files.
        new File(cache, "sub").mkdirs();
        Files.write(new File(cache, "sub/a").toPath(), "old".getBytes(UTF_8));
        CacheSender.clearCache();
        assertFalse(cache.exists());

        // With the folder gone, writing this event fails, and the failure goes to exactly one log
        // line under ErrorLogger.TAG.
        CacheSender.queueEvent(new CacheEvent(CACHE, "lost"));
        settle();
        assertEquals(1, ShadowLog.getLogsForTag(ErrorLogger.TAG).size());
    }
}
