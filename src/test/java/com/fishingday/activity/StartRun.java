/*
 * Runs the game from start for a set number of seconds. Each second it first delivers the inputs
 * due then, then prints the scene, the camera centre and each shown entity, then advances one
 * second. Entities come from the parallax background, the scene and the HUD. print walks an
 * entity's children, show decides whether one entity is printed and then recurses into it, and
 * describe and name turn an entity into text.
 */
package com.fishingday.activity;

import com.fendaro.manager.ResourcesManager;
import com.fendaro.scene.ParallaxBackground2d;

import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/**
 * The start run (README): starts the game and prints, each second, what the screen holds, as
 * nothing is drawn here. -Dseconds=N sets how long it runs (default 6). -Dinput="3:240,280;9:back"
 * gives timed inputs: at 3 s a tap at (240, 280) in camera coordinates, at 9 s the back key; each
 * is delivered at the start of its second, before that second's print.
 */
public class StartRun extends GameTestBase {

	@Test
	public void startAndShowTheScreen() {
		start();
		// The run lasts 6 seconds when the property is absent or not an integer.
		int seconds = Integer.getInteger("seconds", 6);
		// With no property, "".split gives one empty entry; its split on ':' has length 1, so it
		// is skipped.
		String[] inputs = System.getProperty("input", "").split(";");
		// The bound is inclusive, so 6 gives prints at 0 through 6, with one run(1) after each:
		// seven seconds in all.
		for (int second = 0; second <= seconds; second++) {
			for (String input : inputs) {
				String[] at = input.split(":");
				// An entry without exactly one ':' is ignored, but a time that is not a number
				// throws NumberFormatException.
				if (at.length == 2 && Integer.parseInt(at[0].trim()) == second) {
					System.out.println("-> " + second + " s: " + at[1].trim());
					if (at[1].trim().equals("back")) {
						back();
					} else {
						// The entry is split on ',' untrimmed, so each half is trimmed on its own;
						// "3: 240 , 280" gives (240, 280).
						String[] xy = at[1].split(",");
						tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
					}
				}
			}
			Scene scene = activity.getEngine().getScene();
			Camera camera = activity.getEngine().getCamera();
			// The (int) cast truncates the centre rather than rounding it.
			System.out.println("== " + second + " s: " + name(scene) + ", camera centre (" + (int) camera.getCenterX()
					+ ", " + (int) camera.getCenterY() + ")");
			if (scene.getBackground() instanceof ParallaxBackground2d) {
				// Parallax entities are not children of the scene, so they are walked from the
				// background's list, with the same camera offset.
				for (Object parallax : GameTestBase.<List<?>>field(scene.getBackground(), "mParallaxEntities")) {
					show(GameTestBase.<Entity>field(parallax, "mEntity"), camera.getXMin(), camera.getYMin(), "background");
				}
			}
			print(scene, camera.getXMin(), camera.getYMin(), "scene");
			if (camera.getHUD() != null) {
				// The HUD is fixed to the camera, so its children are measured with no offset.
				print(camera.getHUD(), 0, 0, "hud");
			}
			run(1);
		}
		System.out.println("music playing: " + ((org.andengine.audio.music.Music) field(
				com.fendaro.manager.SFXManager.class, "mMusic")).isPlaying());
	}

	/** Visible entities whose box reaches the screen, with their image and screen centre. */
	private static void print(Entity entity, float xMin, float yMin, String layer) {
		// Each child goes to show, which recurses back here. An invisible entity hides its whole
		// subtree.
		for (int i = 0; i < entity.getChildCount(); i++) {
			show(entity.getChildByIndex(i), xMin, yMin, layer);
		}
	}

	private static void show(Entity child, float xMin, float yMin, String layer) {
		if (child.isVisible()) {
			float[] c = child.getSceneCenterCoordinates();
			// Subtracting the camera's minimum corner gives screen coordinates, with y up.
			float x = c[0] - xMin, y = c[1] - yMin;
			float w = child.getWidth() * child.getScaleX(), h = child.getHeight() * child.getScaleY();
			// The scaled box counts if any part of it is on screen. A centre at x -5 with w 20
			// reaches x 5, so it counts.
			boolean onScreen = x + w / 2 > 0 && x - w / 2 < ResourcesManager.CAMERA_WIDTH && y + h / 2 > 0
					&& y - h / 2 < ResourcesManager.CAMERA_HEIGHT;
			// An off-screen or fully transparent entity is not printed, but its children are still
			// visited below, because they can sit elsewhere.
			if (onScreen && child.getAlpha() > 0) {
				System.out.println("  " + layer + ": " + describe(child) + " at (" + Math.round(x) + ", " + Math.round(y)
						+ ")" + (child.getRotation() != 0 ? " turned " + Math.round(child.getRotation()) : ""));
			}
			print(child, xMin, yMin, layer);
		}
	}

	private static String describe(Entity entity) {
		// AnimatedSprite is tested before Sprite so that its tile index is printed; the same
		// entity is also cast to Sprite for its region.
		if (entity instanceof AnimatedSprite) {
			return name(entity) + " " + ((Sprite) entity).getTextureRegion() + " tile "
					+ ((AnimatedSprite) entity).getCurrentTileIndex();
		} else if (entity instanceof Sprite) {
			return name(entity) + " " + ((Sprite) entity).getTextureRegion();
		} else if (entity instanceof Text) {
			return "Text \"" + ((Text) entity).getText() + "\"";
		} else if (entity instanceof Line) {
			return "Line to (" + Math.round(((Line) entity).getX2()) + ", " + Math.round(((Line) entity).getY2()) + ")";
		}
		return name(entity);
	}

	private static String name(Object o) {
		Class<?> c = o.getClass();
		// An anonymous subclass has an empty simple name, so the code climbs to the first named
		// superclass, such as Sprite.
		while (c.isAnonymousClass()) {
			c = c.getSuperclass();
		}
		return c.getSimpleName();
	}
}
