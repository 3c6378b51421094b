/* Stand-in for AndEngine's Sound: nothing is heard; it keeps volume and rate and counts its plays. */
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public float getRate() {
		return mRate;
	}

	public void setRate(final float pRate) {
		mRate = pRate;
	}
}
