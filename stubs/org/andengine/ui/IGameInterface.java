/* Stand-in for AndEngine's IGameInterface: the callbacks that build a game step by step. */
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
