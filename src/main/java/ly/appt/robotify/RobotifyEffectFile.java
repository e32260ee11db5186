/*
 * Writes and reads a photo's effect file as plain text with three lines: the effect's class name,
 * the robot type, and the mix slots separated by spaces. read rebuilds the effect by reflection
 * through its no-argument constructor.
 */
package ly.appt.robotify;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import ly.appt.model.CrossEffects;
import ly.appt.model.Effect;

/**
 * The effect file of a photo folder, three lines: the effect's class, the robot type, and the mix
 * slots.
 */
public class RobotifyEffectFile {

	public Effect effect;
	public int robotType;
	public CrossEffects crossEffects;

	public RobotifyEffectFile(Effect effect, int robotType, CrossEffects crossEffects) {
		this.effect = effect;
		this.robotType = robotType;
		this.crossEffects = crossEffects;
	}

	public void writeFile(String path) {
		// A new Robot0 photo with empty slots is written as its class name, a newline, its
		// robotType, a newline, and "-1 -1 -1 ", with a trailing space.
		StringBuilder text = new StringBuilder(effect.getClass().getName() + "\n" + robotType + "\n");
		for (int slot : crossEffects.crossEffects) {
			text.append(slot).append(' ');
		}
		try {
			Files.write(Paths.get(path), text.toString().getBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static RobotifyEffectFile read(String path) {
		try {
			List<String> lines = Files.readAllLines(Paths.get(path));
			CrossEffects crossEffects = new CrossEffects();
			// trim removes the trailing space written above. More than three numbers throw
			// ArrayIndexOutOfBoundsException, and fewer leave the remaining slots at -1.
			String[] slots = lines.get(2).trim().split(" ");
			for (int i = 0; i < slots.length; i++) {
				crossEffects.crossEffects[i] = Integer.parseInt(slots[i]);
			}
			// The class must be on the classpath with a public no-argument constructor; otherwise
			// a ReflectiveOperationException ends up wrapped in a RuntimeException.
			Effect effect = (Effect) Class.forName(lines.get(0)).getDeclaredConstructor().newInstance();
			return new RobotifyEffectFile(effect, Integer.parseInt(lines.get(1)), crossEffects);
		} catch (IOException | ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
