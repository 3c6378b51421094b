/*
 * Bomb with a self-managed lifetime: callers must invoke update() themselves, since it is an
 * ordinary method rather than an engine update hook.
 */
package com.fendaro.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BombSprite extends Sprite{

	private boolean dead = false;
	private float backSpeed = 300f;
	private long lifeTime = 10000;
	private long creationTime = System.currentTimeMillis();
	
	private boolean flash = false;
	

	public BombSprite(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		
	}

	public void update(){
		// With the default 10000 ms lifetime the bomb is marked dead at 10 s, but not hidden or
		// moved, unlike setDead(true).
		if (System.currentTimeMillis()-creationTime>=lifeTime){
			dead = true;
		}
		// From 2500 ms before the end (7.5 s by default) the pulse is removed and alpha swaps
		// between 0.5 and 1 on each update call, so the blink rate follows the call rate.
		if (System.currentTimeMillis()-creationTime>=lifeTime-2500){
			this.clearEntityModifiers();
			
			if (!flash){
				this.setAlpha(0.5f);
				flash = true;
			}
			else{
				this.setAlpha(1f);
				flash = false;
			}
		}
	}
	
	public void renewTime(){
		creationTime = System.currentTimeMillis();
		this.setAlpha(1f);
		
	}

	public void setLifeTime(int time){
		lifeTime = time;
	}

	/**
	 * Only true hides the bomb and parks it at (5000, -200); false leaves visibility and position
	 * as they are.
	 */
	public void setDead(boolean dead) {
		this.dead = dead;

		if(dead){
			setVisible(false);
			setPosition(5000, -200);
		}
	
		
	}

	public boolean isDead() {
		return dead;
	}

	public void resetDead(){
		dead = false;
	}

	public float getBackSpeed() {
		return backSpeed;
	}

	public void setBackSpeed(float bs) {
		this.backSpeed = bs;
	}

	public void changeDirectionToUp(){
		this.setFlippedVertical(true);
	}

}
