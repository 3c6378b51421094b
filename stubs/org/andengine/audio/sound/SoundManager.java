/* Stand-in for AndEngine's SoundManager: the owner of sounds. */
package org.andengine.audio.sound;

public class SoundManager {
}
