/*
 * Turns map objects into physics entities: addEntity ignores objects with an empty type, builds a
 * static box body for walls and tags the body with its type string. addWall hands the body back
 * through the static body field, so calls must not interleave.
 */
package com.fendaro.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.scene.GameScene;
import com.fishingday.activity.GameActivity;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities{
	
	private static Body body;
	private static HashMap<String, String> userData;
	private static float mapW, mapH;
	
	public static void addEntity(final GameActivity pParent, final GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight, final HashMap<String, String> pProperties){
	if(!pType.equals("")){
			
			mapH = mapHeight;
			mapW = mapWidth;
		    
			// Cleared on each call so a body from an earlier object is never tagged again when
			// this object's type creates none.
			body = null;
			userData = new HashMap<String, String>();
		    
		    // LEVEL_TYPE_WALL is declared as Object, but String.equals still compares the text, so
		    // a type of wall matches.
		    if(pType.equals(LEVEL_TYPE_WALL)){
		    	
		    	addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
		    	
		    }
			
			if(body != null){
				userData.put("type", pType);
				body.setUserData(userData);
			}
		  
		}
	}

	// Converts a top-left map position into a centered position with the y axis flipped
	private static void TransferPosition(Entity entity){
		// Uses a fixed map height of 1200, not mapH: an object at (100, 50) sized 40 by 20 ends
		// centred at (120, 1140).
		entity.setPosition(entity.getX() + entity.getWidth() *0.5f,
				1200f - entity.getY() - entity.getHeight() * 0.5f);
	}
	
	//Entity types
	public static final Object LEVEL_TYPE_WALL = "wall";
	
	
	private static void addWall(final GameScene pScene, int pX, int pY, int pWidth, int pHeight, final HashMap<String, String> properties){
		 Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight ,ResourcesManager.getInstance().vbom);
		 
		 TransferPosition(wall);

		 wall.setVisible(false);
		 // The box body takes the converted centre and size of the hidden rectangle, which is also
		 // attached to the scene.
		 body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		 pScene.attachChild(wall);
	}

	
}
