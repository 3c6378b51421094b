/* Stand-in for AndEngine's IBitmapTextureAtlasSource: a bitmap that goes into an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
