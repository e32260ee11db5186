/*
 * Builds the photo screen's model from the intent, then wires the check button and the photo's
 * touches to it. A folder that already has an "effect" file is reopened from disk. Otherwise a new
 * RobotifyModel starts on Robot0 and writes its folder at once, so a later open finds the effect
 * file. finish asks the model whether the effect changed and sets the result from that.
 */
package ly.appt.newphoto;

import java.io.File;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import ly.appt.blazar.Model;
import ly.appt.model.FaceVectors;
import ly.appt.robotify.R;
import ly.appt.robotify.RobotifyModel;
import ly.appt.robotify.effects.Robot0;

/**
 * The photo screen. Intent extras: "dir", the photo's folder; for a new photo "photo", the photo
 * file, and "face", its six face points (see FaceVectors); "male", true when not given. A folder
 * that holds an effect file is reopened.
 */
public class NewPhotoActivity extends FragmentActivity {

	public Model model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_photo);

		Intent intent = getIntent();
		String dir = intent.getStringExtra("dir");
		// The effect file is what marks a folder as already saved; the photo and face files alone
		// are not enough.
		if (new File(dir, "effect").exists()) {
			model = new RobotifyModel(this, dir);
		} else {
			model = new RobotifyModel(this, dir, BitmapFactory.decodeFile(intent.getStringExtra("photo")),
					new FaceVectors(intent.getFloatArrayExtra("face")), new Robot0(), intent.getBooleanExtra("male", true));
			// Writing right after creation is what lets the reopen path below find the folder
			// complete.
			model.writeFiles();
		}
		// Runs on both paths so that the rows are filled before any tap.
		model.updateEffectsHorizontalScrollView();

		findViewById(R.id.edit_apply_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				model.prepareToGoBackToScrollView();
			}
		});
		findViewById(R.id.photo_view).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// handleActionUp runs only when the engine took the touch as an edit and the
				// finger is lifted, so a move or a touch outside edit mode never reaches it.
				if (model.engine.onTouch(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
					model.handleActionUp();
				}
				// Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to
				// this listener, which a drag needs.
				return true;
			}
		});
	}

	/**
	 * Leaving reports RESULT_OK when the effect was changed.
	 */
	@Override
	public void finish() {
		setResult(model.didChangeEffect() ? RESULT_OK : RESULT_CANCELED);
		super.finish();
	}

	/**
	 * Opens the store's list of the maker's apps.
	 */
	public void showMoreApps() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Apptly")));
	}
}
