/*
 * Builds one shared SoundPool of up to eight streams on first use. soundIds maps a resource to its
 * pool sound id, and waiting holds the sounds whose load has not finished. playSound loads an
 * unknown resource and parks it in waiting, and the load listener then plays it with the stored
 * loop flag. Every started stream id is kept in streams so that stopSound can stop them all.
 */
package ly.appt;

import java.util.ArrayList;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * Plays raw sound resources through one SoundPool. A sound is loaded on its first call and played
 * once the pool reports it loaded; later calls play it at once.
 */
public class SoundEffects {

	public static SoundPool soundPool;
	private static final SparseIntArray soundIds = new SparseIntArray();
	/** Loop flag of each sound that waits for its load to finish. */
	private static final SparseBooleanArray waiting = new SparseBooleanArray();
	private static final ArrayList<Integer> streams = new ArrayList<Integer>();

	/**
	 * num is the caller's id for the sound; the pool keys its sounds by resource.
	 */
	public static void playSound(Context context, int resId, int num, boolean loop) {
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(8).build();
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int soundId, int status) {
					// A failed load, with a non-zero status, is dropped without playing, but its
					// id stays in soundIds.
					if (status == 0 && waiting.indexOfKey(soundId) >= 0) {
						play(soundId, waiting.get(soundId));
					}
					waiting.delete(soundId);
				}
			});
		}
		int soundId = soundIds.get(resId);
		// Zero is the SparseIntArray default for an absent key, so it means this resource was
		// never loaded.
		if (soundId == 0) {
			soundId = soundPool.load(context, resId, 1);
			soundIds.put(resId, soundId);
		} else if (waiting.indexOfKey(soundId) < 0) {
			play(soundId, loop);
			return;
		}
		waiting.put(soundId, loop);
	}

	private static void play(int soundId, boolean loop) {
		// A loop count of -1 repeats the sound until it is stopped, and 0 plays it once.
		streams.add(soundPool.play(soundId, 1, 1, 1, loop ? -1 : 0, 1));
	}

	/** Stops every sound that was started. */
	public static void stopSound() {
		for (int stream : streams) {
			soundPool.stop(stream);
		}
		streams.clear();
	}
}
