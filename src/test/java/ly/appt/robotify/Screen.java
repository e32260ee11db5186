/*
 * Drives NewPhotoActivity under Robolectric for tests. start builds the activity from an intent
 * carrying the dir, photo and face extras. After each start and each tap the main looper is idled,
 * so posted work has run before a caller reads the screen. Rows are read from the container of an
 * EffectsHorizontalScrollView, and each child is cast to EffectView. button looks up a title
 * across both rows, and row renders one row as text. engine exposes the activity's GL2JNILib, so
 * tests can read what it was told.
 */
package ly.appt.robotify;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;

import com.apptly.glJni.GL2JNILib;

import ly.appt.effectpicker.EffectView;
import ly.appt.effectpicker.EffectsHorizontalScrollView;
import ly.appt.newphoto.NewPhotoActivity;

/**
 * Starts the photo screen under Robolectric and reads and taps its rows, as a user would.
 */
public class Screen {

	public static NewPhotoActivity start(String dir, String photo, float[] face) {
		Intent intent = new Intent().putExtra("dir", dir).putExtra("photo", photo).putExtra("face", face);
		// setup takes the activity through its creation and resume before get returns it.
		NewPhotoActivity activity = Robolectric.buildActivity(NewPhotoActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts a new photo, made here, in the folder "photo" under the given one. */
	public static NewPhotoActivity startNew(File folder) throws IOException {
		File photo = new File(folder, "input.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes a blank 64x48 ARGB PNG. Try-with-resources closes the file before the
			// activity reads it.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The activity's dir is folder/photo, which is where RobotsRowTest reads photo/effect.
		return start(folder + "/photo", photo.getPath(), new float[] {20, 20, 44, 20, 32, 40});
	}

	public static GL2JNILib engine(NewPhotoActivity activity) {
		return activity.model.engine.getGl2jniLib();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static List<EffectView> buttons(NewPhotoActivity activity, int rowId) {
		// The casts throw ClassCastException if rowId is not an EffectsHorizontalScrollView or if
		// a child is not an EffectView.
		LinearLayout row = ((EffectsHorizontalScrollView) activity.findViewById(rowId)).getContainer();
		List<EffectView> buttons = new ArrayList<EffectView>();
		for (int i = 0; i < row.getChildCount(); i++) {
			buttons.add((EffectView) row.getChildAt(i));
		}
		return buttons;
	}

	public static EffectView button(NewPhotoActivity activity, String title) {
		// The effects row is searched before the mix row, and the first match in row order wins. A
		// title that appears twice, such as B-4, gives its first button.
		for (int rowId : new int[] {R.id.effects_scroll_view, R.id.mix_scroll_view}) {
			for (EffectView button : buttons(activity, rowId)) {
				if (button.getEffect().getTitle().equals(title)) {
					return button;
				}
			}
		}
		// An unknown title throws with the title in the message, rather than returning null.
		throw new IllegalArgumentException("no button " + title);
	}

	public static void tap(NewPhotoActivity activity, String title) {
		button(activity, title).performClick();
		idle();
	}

	public static boolean isVisible(View view, int id) {
		// findViewById gives null for an id the view lacks, so this then throws
		// NullPointerException.
		return view.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The row's titles in order, the selected one in brackets. */
	public static String row(NewPhotoActivity activity, int rowId) {
		StringBuilder text = new StringBuilder();
		for (EffectView button : buttons(activity, rowId)) {
			String title = button.getEffect().getTitle();
			// For titles A and B with B selected, the builder holds "A [B] " and trim returns "A
			// [B]". An empty row gives "".
			text.append(isVisible(button, R.id.selectionView) ? "[" + title + "]" : title).append(' ');
		}
		return text.toString().trim();
	}
}
