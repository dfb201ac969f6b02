/*
 * Keeps one local HTTPS stub server per JVM as a child process and offers static helpers that send
 * it text commands. The commands seed state, read issued codes and stored objects, or reset it.
 * start() launches the child, waits for its banner line, and stores a command function in the
 * system properties. The other helpers fetch that function, so they work even when no rule ran
 * first. It also installs a security manager that turns the app's exit calls into exceptions, and
 * awaitCalls() lets a test wait out HTTP calls still in flight.
 */
package com.dorbelia.mobile.testsupport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

/**
 * Starts the stand-in for the company's back end (stubs/server) once per
 * JVM on 127.0.0.1:18443 and stops it at JVM exit. The app reaches it through the surefire settings
 * (https.proxyHost/Port + trust store), never through its URL.
 *
 * Use {@code @ClassRule public static StubServer server = new StubServer();} or call {@link #start()}.
 * The server runs as a child JVM (stubserver.StandInServer --control): inside Robolectric the JDK's own TLS
 * server cannot start once Conscrypt is installed. Robolectric also loads test classes in its own class
 * loader, so the running child is kept in the system properties as a plain java.util.function handle.
 */
public class StubServer extends ExternalResource {
    /**
     * System-property key holding the command function. System properties are shared by every
     * class loader in the JVM.
     */
    private static final String KEY = "stub.server.control";
    /**
     * Read from the same property the app's proxy setting uses, so the server listens where the
     * app's traffic is sent.
     */
    public static final int PORT = Integer.getInteger("https.proxyPort", 18443);
    /** Seed account from stubs/server/seed.json. */
    public static final String SEED_LOGIN = "demo";
    public static final String SEED_PASSWORD = "demo123";

    /**
     * Makes an instance usable as a JUnit rule; the static start() keeps it to one server however
     * many rules exist.
     */
    @Override
    protected void before() {
        start();
    }

    /** Starts the server if this JVM has none yet. */
    public static void start() {
        Properties props = System.getProperties();
        // Locking the shared Properties object means two callers, even from different class
        // loaders, cannot both see no key and start two servers.
        synchronized (props) {
            if (props.get(KEY) != null) return;
            try {
                String dir = System.getProperty("stub.server.dir", "stubs/server");
                // Runs the server on the same Java installation and class path as the tests. Its
                // stderr goes to the test output, while its stdin and stdout carry commands and
                // replies.
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                        System.getProperty("java.class.path"), "stubserver.StandInServer", dir, String.valueOf(PORT), "--control")
                        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter in = new PrintWriter(p.getOutputStream(), true);
                // The first stdout line must be the readiness banner. A null means the child
                // exited before printing one.
                String ready = out.readLine();
                if (ready == null || !ready.startsWith("stand-in server")) {
                    p.destroy();
                    throw new IllegalStateException("stand-in server did not start on port " + PORT + " (in use?)");
                }
                // Sends one command line and returns one reply line. Locking on the process keeps
                // each reply paired with its command when threads call at once.
                Function<String, String> control = command -> {
                    synchronized (p) {
                        in.println(command);
                        try {
                            return out.readLine();
                        } catch (java.io.IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
                // Stored as a java.util.function.Function, a JDK type, so code in any class loader
                // can cast and call it.
                props.put(KEY, control);
                Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
                // The app's crash handler ends the process when a thread dies; an answer that arrives
                // after its test has ended must not end the whole test run with it.
                System.setSecurityManager(new SecurityManager() {
                    // An exit is refused only when an app class, outside this test-support
                    // package, is on the calling stack. Exits from anywhere else go through.
                    @Override public void checkExit(int status) {
                        for (StackTraceElement e : new Throwable().getStackTrace())
                            if (e.getClassName().startsWith("com.dorbelia.mobile.") && !e.getClassName().startsWith("com.dorbelia.mobile.testsupport.")) throw new SecurityException("the app called exit(" + status + ")");
                    }
                    // Permits everything else, so installing the manager changes nothing but exit
                    // checks.
                    @Override public void checkPermission(java.security.Permission perm) { }
                });
            } catch (java.io.IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
    }

    /** Marks an account paid; the stand-in answers every account as expired/unpaid until a test calls this. */
    public static void markPaid(String login) {
        control("markPaid " + login);
    }

    /** Adds a coupon code that the stand-in's coupon path then accepts once (every other code is refused). */
    public static void addCoupon(String code, int days) {
        control("addCoupon " + code + " " + days);
    }

    /** The validation code the stand-in issued for a phone, e-mail or user name; "pic": the latest picture code. */
    public static String code(String key) {
        return control("code " + key);
    }

    /** Back to the seed data: empties what tests stored, forgets registrations and paid marks. */
    public static void reset() {
        control("reset");
    }

    /**
     * Waits, 10 s at most, until no HTTP call of the app is still running, so that the answer to one
     * test's call is not handled after Robolectric has torn that test's app down (the app's crash
     * handler would then finish the next test's screens).
     */
    public static void awaitCalls() {
        // Polls every 20 ms until no call is seen or the 10 s deadline passes. It returns without
        // error on timeout or on interruption.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && callRunning()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Checks every live thread's stack for an OkHttp RealCall frame. startsWith also catches
     * nested classes of RealCall.
     */
    private static boolean callRunning() {
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().startsWith("okhttp3.RealCall")) return true;
            }
        }
        return false;
    }

    /** The objects held for a resource path such as "order/sales", as JSON strings. */
    public static List<String> stored(String resource) {
        // The reply line is a JSON array of strings, read into a List<String> through a TypeToken.
        return new Gson().fromJson(control("stored " + resource), new TypeToken<List<String>>() {
        }.getType());
    }

    @SuppressWarnings("unchecked")
    private static String control(String command) {
        // Starts the server first, so a helper called before any rule still finds the function
        // under KEY.
        start();
        return ((Function<String, String>) System.getProperties().get(KEY)).apply(command);
    }
}
