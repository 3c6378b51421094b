/* Stand-in for AndEngine's FontManager: fonts keep their own loaded state here. */
package org.andengine.opengl.font;

public class FontManager {
}
