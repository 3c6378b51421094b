/*
 * Loads one looping music track and seven sound effects from the sfx/ assets when the singleton is
 * built, then serves every mute, volume and play request through static methods that use the
 * shared static Music and Sound fields. Mute state lives in two instance flags reached through
 * getInstance(). The constructor seeds them from the persisted GameData switches, and each mute
 * setter or toggle writes the opposite value back, so a muted flag of true is stored as a switch
 * of false. Sound effects check their flag at play time, while music is paused or played as soon
 * as its flag changes.
 */
package com.fendaro.manager;

import com.fendaro.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
    /**
     * Created eagerly at class initialisation, so the first use of SFXManager runs the
     * constructor; ResourcesManager's engine, activity and context must already be set by then.
     */
    private final static SFXManager INSTANCE = new SFXManager();

    public static SFXManager getInstance() {
        return INSTANCE;
    }

    /**
     * Static, but filled by the instance constructor; class initialisation runs that constructor
     * before any static method here executes, so these fields are set unless loading throws.
     */
    private static Music mMusic;

    private static Sound mClick;
    private static Sound mSickFish;
    private static Sound mHookSound;
    private static Sound mGetFish;
    private static Sound mGetCoin;
    private static Sound mGameOver;
    private static Sound mBomb;
    
    /**
     * These defaults of true are overwritten at the end of the constructor from GameData.
     */
    public boolean mSoundsMuted = true;
    public boolean mMusicMuted = true;
   

    public SFXManager() {
        

    	MusicFactory.setAssetBasePath("sfx/");
    	try {
            // On IOException the error is only logged and mMusic stays null.
            mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
            mMusic.setLooping(true);
    	} catch (final IOException e) {
            Debug.e(e);
    	}

        // The sounds are created against this new SoundManager, not a manager taken from the
        // engine as the music's is.
        SoundManager soundManager = new SoundManager();
        
    	SoundFactory.setAssetBasePath("sfx/");
    	try {
                    // All seven loads share one try, so the first file that throws leaves itself
                    // and every later sound null.
                    mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "click.ogg");
                    mSickFish = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "sickfish.ogg");
                    mHookSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "hook.ogg");
                    mGetFish = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "getfish.ogg");
                    mBomb = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "bomb.ogg");
                    mGetCoin = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "getcoin.ogg");
                    mGameOver = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "gameover.ogg");

    	} catch (final IOException e) {
            Debug.e(e);
    	}

        // GameData is initialised here because the mute flags below are read from its persisted
        // switches.
        GameData.getInstance().init(ResourcesManager.getInstance().context);

        if(GameData.getInstance().getmMusicSwitch() == true){
            mMusicMuted = false;
        } else {
            mMusicMuted = true;
        }

        if(GameData.getInstance().getmSoundSwitch() == true){
            mSoundsMuted = false;
        } else {
            mSoundsMuted = true;
        }

    }

    /**
     * Callers use this only as an on/off switch, passing 0 to silence or 1 for full volume.
     */
    private static void setVolumeForAllSounds(float pVolume) {
        mClick.setVolume(pVolume);
        mSickFish.setVolume(pVolume);
        mHookSound.setVolume(pVolume);
        mGetFish.setVolume(pVolume);
        mBomb.setVolume(pVolume);
        mGetCoin.setVolume(pVolume);
        mGameOver.setVolume(pVolume);
    }

    public static boolean isSoundMuted() {
        return SFXManager.getInstance().mSoundsMuted;
    }

    public static void setSoundMuted(boolean pMuted) {
        SFXManager.getInstance().mSoundsMuted = pMuted;


        // Muted maps to volume 0 and unmuted to 1; GameData stores the inverse of pMuted, e.g.
        // setSoundMuted(true) saves a sound switch of false.
        SFXManager.setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);

        GameData.getInstance().setmSoundSwitch(!pMuted);
    }

    /**
     * Flips the flag, applies the volume and persists it the same way setSoundMuted does, then
     * returns the new muted state (true means now silent).
     */
    public static boolean toggleSoundMuted() {
        SFXManager.getInstance().mSoundsMuted = !SFXManager.getInstance().mSoundsMuted;

        SFXManager.setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
        GameData.getInstance().setmSoundSwitch(!SFXManager.getInstance().mSoundsMuted);

        return SFXManager.getInstance().mSoundsMuted;
    }

    public static boolean isMusicMuted() {
        return SFXManager.getInstance().mMusicMuted;
    }

    public static void setMusicMuted(boolean pMuted) {
        SFXManager.getInstance().mMusicMuted = pMuted;

        // Music is silenced by pausing rather than by volume, so a value set through
        // setMusicVolume survives a mute.
        if(SFXManager.getInstance().mMusicMuted) {
            SFXManager.mMusic.pause();
        } else {
            SFXManager.mMusic.play();
        }
        GameData.getInstance().setmMusicSwitch(!pMuted);
    }

    public static boolean toggleMusicMuted() {
        SFXManager.getInstance().mMusicMuted = !SFXManager.getInstance().mMusicMuted;

        if(SFXManager.getInstance().mMusicMuted) {
            SFXManager.mMusic.pause();
        } else {
            SFXManager.mMusic.play();
        }
        GameData.getInstance().setmMusicSwitch(!SFXManager.getInstance().mMusicMuted);

        return SFXManager.getInstance().mMusicMuted;
    }

    /**
     * Guarded by the mute flag, so this does nothing while muted; pauseMusic below has no such
     * guard.
     */
    public static void playMusic() {
        if(!SFXManager.isMusicMuted()) {
            mMusic.play();
        }
    }

    public static void pauseMusic() {
        mMusic.pause();
    }

    public static void resumeMusic() {
        if(!SFXManager.isMusicMuted()) {
            mMusic.resume();
        }
    }

    public static float getMusicVolume() {
        return mMusic.getVolume();
    }

    public static void setMusicVolume(float pVolume) {
        mMusic.setVolume(pVolume);
    }

    public static void playClick(final float pRate, final float pVolume) {
        SFXManager.playSound(mClick, pRate, pVolume);
    }
    public static void playSickFish(final float pRate, final float pVolume) {
        SFXManager.playSound(mSickFish, pRate, pVolume);
    }
    public static void playHookSound(final float pRate, final float pVolume) {
        SFXManager.playSound(mHookSound, pRate, pVolume);
    }
    public static void playGetFish(final float pRate, final float pVolume){
        SFXManager.playSound(mGetFish, pRate, pVolume);
    }
    public static void playBomb(final float pRate, final float pVolume) {
        SFXManager.playSound(mBomb, pRate, pVolume);
    }
    public static void playGetCoin(final float pRate, final float pVolume) {
        SFXManager.playSound(mGetCoin, pRate, pVolume);
    }
    public static void playGameOver(final float pRate, final float pVolume) {
        SFXManager.playSound(mGameOver, pRate, pVolume);
    }

     /**
      * Rate and volume are written onto the shared Sound object before each play, so they persist
      * for the next caller; e.g. WorldContact plays the click at volume 0.5, and a menu button
      * then sets it back to 1.0. While sounds are muted nothing is changed or played.
      */
     private static void playSound(Sound pSound, final float pRate, final float pVolume) {
        if(!SFXManager.isSoundMuted()) {
            pSound.setRate(pRate);
            pSound.setVolume(pVolume);
            pSound.play();
        }
    }

}
