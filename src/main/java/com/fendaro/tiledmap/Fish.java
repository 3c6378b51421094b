/*
 * Fish that swims horizontally by a fixed step on each update call, expires after its lifetime,
 * and holds still while eating, dead or sick. A looping sick indicator is attached as a child and
 * shown only while sick; the direction methods flip the fish and move the indicator so it stays
 * over the same part of the body. Callers drive update() themselves and must place the fish before
 * calling setSpeed, since the speed's sign depends on x.
 */
package com.fendaro.tiledmap;

import com.fendaro.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fish extends Sprite{

	private boolean isdead = false;
	private boolean eating = false;
	private boolean isSick = false;
	private float Speed = 20f;
	private float backSpeed = 300f;
	private long pauseTime = 0;
	private long lifeTime = 20000;
	private boolean facetoleft = true;
	private int type = 1;
	private int money = 20;
	private AnimatedSprite sickSprite;
	private long creationTime = System.currentTimeMillis();
	

	public Fish(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		
		// The indicator starts at 35% of the width and 80% of the height; regions narrower than
		// 100 centre it instead. It steps frames every 100 ms, looping.
		sickSprite = new AnimatedSprite(textureRegion.getWidth() * 0.35f, textureRegion.getHeight() * 0.8f, ResourcesManager.getInstance().mFishSickRegion, ResourcesManager.getInstance().vbom);
		if (textureRegion.getWidth() < 100){
			sickSprite.setPosition(textureRegion.getWidth() * 0.5f, sickSprite.getY());
		}
		sickSprite.animate(100,true);
		this.attachChild(sickSprite);
		if (facetoleft==false){
			this.setFlippedHorizontal(true);
		}
	}
	
	public float getSpeed(){
		return Speed;
	}
	
	public void setSpeed(float speed){
		// The sign follows the starting side: at x -50, setSpeed(20) gives +20 per update, moving
		// right; at x 600 it gives -20.
		if (this.getX()<0){
			Speed = speed;
		}
		else{
			Speed = 0-speed;
		}
	}
	
	public float getBackSpeed() {
		return backSpeed;
	}

	public void setBackSpeed(float bs) {
		this.backSpeed = bs;
	}

	public void update(){
		// The lifetime check uses raw elapsed time and does not subtract pauseTime.
		if (System.currentTimeMillis()-creationTime>=50){
			// A fish on a hook is not timed out; it is reeled in whole.
			if (System.currentTimeMillis()-creationTime>=lifeTime && this.isEating()==false){
				this.setDead(true);
			}
		}
		// The step is applied per call, so the swimming speed depends on how often update() runs.
		if (this.isEating()==false && this.isDead() == false && this.isSick()==false){
			setPosition(getX()+getSpeed(), getY());
		}
	}

	public boolean isDead() {
		return isdead;
	}

	public void setDead(boolean dead) {
		this.isdead = dead;

		// Death also ends eating and parks the fish invisibly at (5000, -200).
		if(isdead){
			this.eating = false;
			setVisible(false);
			setPosition(5000, -200);
		}
	}
	
	public void renewTime(){
		creationTime = System.currentTimeMillis();
		
	}

	public void setLifeTime(int time){
		lifeTime = time;
	}
	
	public boolean isEating() {
		return eating;
	}

	public void setEating(boolean eating) {
		this.eating = eating;
	}

	public boolean isSick() {
		return isSick;
	}

	public void setSick(boolean sick) {
		this.isSick = sick;

		if(isSick){
			sickSprite.setVisible(true);
		}
		else{
			sickSprite.setVisible(false);
		}
	}
	
	public float timeLeft(){
		// Elapsed seconds minus paused milliseconds: 12500 ms since creation with 2500 ms paused
		// returns 10.0.
		return (System.currentTimeMillis()-creationTime - pauseTime)/1000f;
	}
	
	public float getLifeTime(){
		return lifeTime / 1000f;
	}

	public long getPauseTime() {
		return pauseTime;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}
	
	public void addPauseTime(long pauseTime) {
		this.pauseTime += pauseTime;
	}

	public void setDirection(boolean dir){
		facetoleft = dir;
	}
	public void changeDirectionToRight(){
		// The flip and indicator move happen only when the facing changes, but the anchor is set
		// every time; wide fish get the indicator mirrored to 65% of the width.
		if (facetoleft==true){
			this.setFlippedHorizontal(true);
			if (getWidth()>=100){
				sickSprite.setPosition(getWidth() * 0.65f, getHeight() * 0.8f);
			}
		}
		this.setAnchorCenterX(0.6f);
		facetoleft = false;
	}
	
	public void changeDirectionToLeft(){
		if (facetoleft==false){
			this.setFlippedHorizontal(false);
			if (getWidth()>=100){
				sickSprite.setPosition(getWidth() * 0.35f, getHeight() * 0.8f);
			}
			
		}
		// Mirror of changeDirectionToRight: the indicator goes back to 35% for wide fish and the
		// anchor to 0.4.
		this.setAnchorCenterX(0.4f);
		facetoleft = true;
	}
	
	public void changeDirectionToUp(){
		this.setFlippedVertical(true);
		// The vertical flip puts the indicator at 20% of the height so it stays on the same side
		// of the body; changeDirectionToDown restores 80%.
		sickSprite.setPosition(sickSprite.getX(), getHeight() * 0.2f);
	}
	
	public void changeDirectionToDown(){
		this.setFlippedVertical(false);
		sickSprite.setPosition(sickSprite.getX(), getHeight() * 0.8f);
	}

	public void setType(int t){
		this.type = t;
	}
	public int getType(){
		return this.type;
	}

	public void setMoney(int m){
		this.money = m;
	}
	public int getMoney(){
		return this.money;
	}
	
}
