/*
 * Base class of an effect model. It owns the photo folder, the Engine and the shared flags, and
 * does the file and view work every model needs, while a subclass chooses, saves and shows the
 * effect. A new photo is stored through writeFiles(Bitmap, FaceVectors). A reopened one comes back
 * through setLoaded, which reads the same "face" text and photo.png and sets the engine's face and
 * photo. prepareEditMode and prepareToGoBackToScrollView flip engine.editMode and the visibility
 * of the rows and the check button together. mContext must be the Activity showing these views,
 * and a FragmentActivity for unlockEffect.
 */
package ly.appt.blazar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import ly.appt.model.CrossEffects;
import ly.appt.model.Effect;
import ly.appt.model.FaceVectors;
import ly.appt.newphoto.ProductInterstitialFragment;
import ly.appt.robotify.R;

/**
 * Base of an effect model: one photo in its own folder (imageDirPath), shown on the photo screen
 * and rendered by the engine. The folder holds the photo, its face points and the effect file that
 * a subclass reads and saves.
 */
public abstract class Model {

	protected Context mContext;
	protected String imageDirPath;
	public Engine engine = new Engine();
	public Effect effect;
	protected boolean isMale = true;
	protected boolean isSetUp;
	protected boolean shouldResetEvent;
	protected boolean shouldDoAction;
	public boolean isShowingProductInterstitial;
	public Effect purchasingEffect;
	protected ProductInterstitialFragment productInterstitialFragment;
	public CrossEffects mCrossEffects = new CrossEffects();
	public boolean bWolfOn, bZombieOn, bVampireOn;
	protected boolean bWolfOnOrg, bZombieOnOrg, bVampireOnOrg;

	public Model(Context context, String imageDirPath) {
		mContext = context;
		this.imageDirPath = imageDirPath;
		// mkdirs also creates missing parents and does nothing when the folder already exists.
		new File(imageDirPath).mkdirs();
	}

	protected abstract void readEffectFile();

	protected abstract void saveEffect(Effect fx);

	public abstract void writeFiles();

	public abstract boolean didChangeEffect();

	public abstract void handleActionUp();

	public abstract boolean showProductInterstitial(Effect effect);

	public abstract void updateEffectsHorizontalScrollView();

	/**
	 * Reads the photo and its face points back from the folder, for the engine and the screen.
	 */
	protected void setLoaded() {
		try {
			// writeFiles stores each point followed by one space, as in "20.0 20.0 44.0 20.0 32.0
			// 40.0 ". trim drops the trailing space so that split gives exactly six numbers. An
			// empty file splits to one empty string, and parseFloat then throws
			// NumberFormatException.
			String[] numbers = new String(Files.readAllBytes(Paths.get(imageDirPath, "face"))).trim().split(" ");
			float[] points = new float[numbers.length];
			for (int i = 0; i < numbers.length; i++) {
				points[i] = Float.parseFloat(numbers[i]);
			}
			engine.face = new FaceVectors(points);
		} catch (IOException e) {
			// A missing or unreadable face file ends the screen with an unchecked exception.
			throw new RuntimeException(e);
		}
		// decodeFile returns null when photo.png is missing or cannot be decoded, and that null is
		// passed on to the engine and the view unchanged.
		initializeCreate(BitmapFactory.decodeFile(imageDirPath + "/photo.png"));
	}

	/**
	 * Gives the photo to the engine and shows it.
	 */
	protected void initializeCreate(Bitmap bitmap) {
		// The engine and the image view get the same Bitmap object.
		engine.photo = bitmap;
		((ImageView) ((Activity) mContext).findViewById(R.id.photo_view)).setImageBitmap(bitmap);
	}

	/**
	 * Writes the photo and its face points into the folder.
	 */
	public void writeFiles(Bitmap bitmap, FaceVectors face) {
		// The points go out in array order, each followed by a space, which is the format
		// setLoaded reads back.
		StringBuilder points = new StringBuilder();
		for (float point : face.points) {
			points.append(point).append(' ');
		}
		try (FileOutputStream out = new FileOutputStream(imageDirPath + "/photo.png")) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			// The face file is written only after the photo compressed without an IOException.
			// try-with-resources closes the photo stream on both success and failure.
			Files.write(Paths.get(imageDirPath, "face"), points.toString().getBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// The engine gets the new face only after both files are written.
		engine.face = face;
	}

	public void setEffect(Effect fx) {
		// Every effect choice goes through the subclass's saveEffect, which decides what is stored
		// and shown.
		saveEffect(fx);
	}

	protected void showProgressBar() {
		((Activity) mContext).findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
	}

	protected void hideProgressBar() {
		((Activity) mContext).findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}

	/**
	 * Hides the effect rows and shows the check button; touches on the photo now edit the face.
	 */
	protected void prepareEditMode() {
		setRowsVisibility(View.GONE);
		View check = ((Activity) mContext).findViewById(R.id.edit_apply_button);
		// The plain check drawable marks an edit that has not changed anything yet; EditModeTest
		// expects the green one only after a drag.
		check.setBackgroundResource(R.drawable.oldify_kiosk_check_circle_bttn);
		check.setVisibility(View.VISIBLE);
		// The flag is set last, so touches are forwarded as edits only once the edit controls are
		// showing.
		engine.editMode = true;
	}

	/**
	 * Leaves edit mode: hides the check button and shows the effect rows again.
	 */
	public void prepareToGoBackToScrollView() {
		// Clearing the flag first stops further touches from reaching the renderer as edits.
		engine.editMode = false;
		((Activity) mContext).findViewById(R.id.edit_apply_button).setVisibility(View.GONE);
		setRowsVisibility(View.VISIBLE);
		// Lets the subclass refresh the rows now that they are visible again.
		updateEffectsHorizontalScrollView();
	}

	private void setRowsVisibility(int visibility) {
		((Activity) mContext).findViewById(R.id.effects_scroll_view).setVisibility(visibility);
		((Activity) mContext).findViewById(R.id.mix_scroll_view).setVisibility(visibility);
	}

	/**
	 * Opens the store page of an app.
	 */
	protected void showAppPage(String packageName) {
		// startActivity throws ActivityNotFoundException when no installed app handles market
		// URIs.
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * Called once the effect is bought: closes the product interstitial.
	 */
	public void unlockEffect(Effect effect) {
		isShowingProductInterstitial = false;
		((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
	}
}
