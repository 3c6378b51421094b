/* Stand-in for AndEngine's ITexture: a texture that is loaded to or unloaded from the hardware. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
