/*
 * Starts the home screen against a local PlaylistServer, then renders its window offscreen and
 * saves it as target/home_screen.png. The decor view is measured with EXACTLY specs at the display
 * size and laid out at that size before drawing. With the xhdpi qualifier, density is 2, so
 * 360x640 dp becomes 720x1280 pixels. NATIVE graphics mode makes the Canvas draw real pixels.
 */
package com.pelleria.tipsforab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;

import com.telretra.services.Constants;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import playlistapi.PlaylistServer;

/**
 * The app's start under Robolectric, its host here (not a test, so the plain test run skips it):
 * starts FirstScreen through its whole start-up and writes what it shows to
 * target/home_screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// api_base is set before FirstScreen is built so that everything it fetches during
		// start-up comes from the local server.
		Constants.api_base = new PlaylistServer().start();
		FirstScreen home = Robolectric.buildActivity(FirstScreen.class).setup().get();
		DisplayMetrics metrics = home.getResources().getDisplayMetrics();
		View window = home.getWindow().getDecorView();
		window.measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.EXACTLY));
		window.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/home_screen.png")) {
			// PNG is lossless, so Android ignores the quality value of 100.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
