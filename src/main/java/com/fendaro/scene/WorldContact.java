/*
 * Box2D contact listener that plays a quiet click when a body typed "wall" starts touching one
 * typed "box". Each body's user data is cast to a HashMap of strings, and its "type" entry is
 * compared. isTouching matches the pair in either order, and findUserData looks a key up on both
 * bodies. The remaining callbacks do nothing.
 */
package com.fendaro.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.fendaro.manager.SFXManager;
import com.fishingday.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	protected final GameActivity mParent;

	public WorldContact(GameActivity pParent) {
		mParent = pParent;
	}

	public boolean isTouching(Contact pContact, String pActualA,String pExpectedA, String pActualB, String pExpectedB) {
		// Order does not matter: A "box" with B "wall" matches through the swapped branch, while a
		// null actual type on either side never matches.
		final boolean c1 = pActualA != null && pActualB != null &&
				((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) ||
				(pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)));
		if (c1 && pContact.isTouching()) {
			return true;
		}
		return false;
	}

	public String findUserData(final HashMap<String, String> pA,
			final HashMap<String, String> pB, final String pKey) {
		// Body A's entry wins when both maps hold the key; null comes back when neither does.
		if (pA.containsKey(pKey)) {
			return pA.get(pKey);
		} else if (pB.containsKey(pKey)) {
			return pB.get(pKey);
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void beginContact(Contact contact) {
                // Casts each body's user data to a HashMap on every new contact, then reads its
                // "type" entry.
                HashMap<String, String> dataA = (HashMap<String, String>)contact.getFixtureA().getBody().getUserData();
                HashMap<String, String> dataB = (HashMap<String, String>)contact.getFixtureB().getBody().getUserData();

                if (isTouching(contact, dataA.get("type"),"wall", dataB.get("type"), "box")) {
                    // Rate 1 at half volume, skipped while sounds are muted.
                    SFXManager.playClick(1.0f, 0.5f);
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
