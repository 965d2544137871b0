/*
 * Runs the video list, the wallpaper grid and the full image screen against a local
 * PlaylistServer. The server is started before each test and stopped after it. Fetches and image
 * downloads finish on other threads, so waitFor alternates sleeping with idling the main looper
 * until the expected state appears. loaded additionally requires the loading dialog to be closed.
 * The tests cover a filled list and its click, an empty list when the fetch fails, dialogs closed
 * across recreate, the grid click, and the full image.
 */
package com.pelleria.tipsforab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telretra.services.Constants;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import playlistapi.PlaylistServer;

/** The video list, wallpaper grid and full image, against the playlist API replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

	PlaylistServer server = new PlaylistServer();
	String thumb;

	@Before
	public void startServer() throws Exception {
		Constants.api_base = server.start();
		thumb = Constants.api_base + "/img/thumb_480.png";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the background work the condition waits for has landed. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The loop is capped at 500 rounds of 10 ms, about 5 seconds. On timeout it returns
		// quietly, and the assertion that follows fails instead.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling runs main-thread posts, such as ImageLoader's bitmap callback, which never
			// run while the test thread only sleeps.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static ListAdapter loaded(final AdapterView<ListAdapter> view) throws InterruptedException {
		waitFor(() -> view.getAdapter() != null);
		// This assumes the screen showed a loading dialog. getLatestDialog returns the most recent
		// one, and it must be closed once the adapter is set.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return view.getAdapter();
	}

	@Test
	public void videoListShowsThePlaylistAndOpensTheTappedVideo() throws Exception {
		DMotionActivity screen = Robolectric.buildActivity(DMotionActivity.class).setup().get();
		ListAdapter adapter = loaded(screen.list);
		String[] titles = { "Angry Birds 2: the first levels", "Angry Birds 2: boss fight tips",
				"Angry Birds 2: Silver's loop" };
		assertEquals(titles.length, adapter.getCount());
		for (int i = 0; i < titles.length; i++) {
			// A null convertView makes the adapter build a new row, so each thumbnail starts its
			// own load.
			View row = adapter.getView(i, null, screen.list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			final ImageView thumbnail = (ImageView) row.findViewById(R.id.v_th);
			waitFor(() -> thumbnail.getDrawable() != null);
			assertNotNull(thumbnail.getDrawable());
		}
		// Position 1 is the second playlist row, whose video id must be sent as v_id.
		screen.list.performItemClick(null, 1, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), next.getComponent().getClassName());
		assertEquals("x5ab202", next.getStringExtra("v_id"));
	}

	@Test
	public void videoListIsEmptyWhenTheFetchFails() throws Exception {
		// The server is stopped before the screen is built, so the fetch is refused. The list must
		// still get an adapter, with 0 rows and its dialog closed.
		server.stop();
		DMotionActivity screen = Robolectric.buildActivity(DMotionActivity.class).setup().get();
		assertEquals(0, loaded(screen.list).getCount());
	}

	@Test
	public void rotatingWhileTheListsLoadClosesTheirDialogs() throws Exception {
		// A server that takes the connection and never answers keeps each fetch loading.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			Constants.api_base = "http://127.0.0.1:" + silent.getLocalPort();
			for (Class<? extends Activity> screen : Arrays.asList(DMotionActivity.class, ImagesActivity.class)) {
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
				Dialog loading = ShadowDialog.getLatestDialog();
				// recreate destroys the first instance and builds a new one. The dialog shown by
				// the first instance must be closed by then.
				controller.recreate();
				assertFalse(loading.isShowing());
			}
		}
	}

	@Test
	public void wallpaperGridShowsEachThumbnailAndOpensItFullScreen() throws Exception {
		ImagesActivity screen = Robolectric.buildActivity(ImagesActivity.class).setup().get();
		assertEquals(3, loaded(screen.gridView).getCount());
		// Position 2 is the third grid item, and its image URL must equal thumb.
		screen.gridView.performItemClick(null, 2, 2);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(thumb, next.getStringExtra("img_url"));
	}

	@Test
	public void fullImageShowsTheImage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
				.putExtra("img_url", thumb);
		final ImageView image = (ImageView) Robolectric.buildActivity(FullImageActivity.class, intent).setup()
				.get().findViewById(R.id.full_image);
		waitFor(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
	}
}
