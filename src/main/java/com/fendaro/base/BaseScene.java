/*
 * Abstract base for game scenes. The constructor copies the engine, activity, buffer manager and
 * camera from the ResourcesManager singleton into protected fields and then calls createScene, so
 * prepareManager must already have run.
 */
package com.fendaro.base;

import android.app.Activity;

import com.fendaro.manager.ResourcesManager;
import com.fendaro.manager.SceneManager;
import com.fishingday.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;
	
	public BaseScene()
	{
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs before any subclass field initializers, so createScene can use the shared
		// fields above but sees subclass fields without their declared initial values.
		createScene();
	}
	
	public abstract void createScene();
	
	public abstract void disposeScene();
	
	public abstract void onBackKeyPressed();
	
	public abstract SceneManager.SceneType getSceneType();
}
