/*
 * Coin sprite that pulses from creation and carries dead, speed and lifetime values for callers to
 * read and change.
 */
package com.fendaro.tiledmap;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CoinSprite extends Sprite{

	private boolean dead = false;
	private float backSpeed = 500f;
	private long lifeTime = 10000;
	private long creationTime = System.currentTimeMillis();
	

	public CoinSprite(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		// Registered once in the constructor, so the 1 to 1.1 to 1 pulse repeats for the coin's
		// whole life unless a caller clears its modifiers.
		this.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1, 1.1f), new ScaleModifier(1f, 1.1f, 1))));
	}

	/**
	 * Does nothing, so lifeTime and creationTime never end a coin here; expiry depends on callers
	 * calling setDead.
	 */
	public void update(){
		
	}
	
	public void renewTime(){
		creationTime = System.currentTimeMillis();
		this.setAlpha(1f);
		
	}

	public void setLifeTime(int time){
		lifeTime = time;
	}

	/**
	 * Only true hides the coin and parks it at (5000, -200); false does not make it visible again.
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
