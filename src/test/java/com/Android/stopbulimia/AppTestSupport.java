/*
 * Each instance copies the content tree from the stubs.dir folder into a fresh folder, starts
 * WebServiceStandIn on it and points BasicWebService.baseURL there. Every test therefore syncs
 * from files it may edit. The constructor also sets global MediaPlayer shadow behaviour. The
 * static helpers cut the network, run the splash sync to its end, read private screen fields and
 * pump the main looper. Tests build one instance in @Before, before launching any screen.
 */
package com.Android.stopbulimia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.Android.stopbulimia.Data.BasicWebService;
import com.Android.stopbulimia.stubs.WebServiceStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Starts the web service stand-in on a copy of stubs/content and drives the app's screens the way
 * the program joins them.
 */
public class AppTestSupport {

	public final File content;
	public final WebServiceStandIn standIn;

	public AppTestSupport(File tempDir) throws IOException {
		content = tempDir;
		// stubs.dir must be set as a system property for the test run. Files.walk goes in
		// pre-order, so each directory is created before the files inside it.
		Path source = new File(System.getProperty("stubs.dir"), "content").toPath();
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// Resolved from the relative path's string, so the source and target paths may
				// come from different file systems.
				Path target = content.toPath().resolve(source.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					// Files.copy throws if the target exists, so tempDir must start empty, as a
					// TemporaryFolder root does.
					Files.copy(path, target);
				}
			}
		}
		standIn = new WebServiceStandIn(content, 0);
		// Must be set before launchSplash, because the sync reads this base URL. Tests use
		// standIn.baseUrl() to build expected link addresses.
		BasicWebService.baseURL = standIn.baseUrl();
		// Robolectric's MediaPlayer stands in for the audio device: every source lasts 5 s. A
		// device's player answers getDuration before it has a source (the preset tabs ask), so the
		// shadow gets media info at once.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// The create listener runs for every MediaPlayer the app makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("none")));
	}

	/** Replaces one content file of app 1, platform 2 (play, link, help or faq). */
	public void writeContent(String array, String json) throws IOException {
		// Files sit under 1_2 in the copied tree. Call this before the sync or screen that fetches
		// the file.
		Files.write(new File(content, "1_2/" + array + ".json").toPath(),
				json.getBytes(StandardCharsets.UTF_8));
	}

	public static void noNetwork() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector.isConnectToInternet returns false for the
		// whole app.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Launches SplashActivity and returns the intent it starts once its sync is done. */
	public static Intent launchSplash() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		// The lambda stores the intent while it tests it. The one-slot array gives the lambda a
		// variable it may write.
		waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Reads a field of one of the app's screens, for the state the screen keeps there. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object screen, String name) {
		try {
			// getDeclaredField looks only at the runtime class, not its superclasses, so the field
			// must be declared on the screen class itself.
			java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// idle runs all queued main-looper work, such as posts from background threads, before
			// each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// The short sleep lets background threads progress between checks. A condition
				// already true returns after a single idle, which is why waitUntil(() -> true) is
				// used to run pending work once.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
