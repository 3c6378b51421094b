/* Stand-in for AndEngine's MusicManager: the engine's owner of music. */
package org.andengine.audio.music;

public class MusicManager {
}
