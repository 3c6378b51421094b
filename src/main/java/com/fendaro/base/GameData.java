/*
 * Lazily created singleton that keeps sound, mode and time values in memory and persists them in
 * the "GAME" SharedPreferences file. init loads every stored value once. After that, getters read
 * only the in-memory fields, and each setter updates its field and commits that single key at
 * once. All accessors are synchronized on the one instance, so a field and its stored copy change
 * together. init must be called before any setter, because the setters write through the editor
 * that init creates.
 */
package com.fendaro.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GameData {
	public static final String MYPREFS = "GAME";

	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String GAMEMODE = "gamemode";

	private static final String MLEVELTIME = "mleveltime";
	private static final String MLAUNCHFISHTIME1 = "mLaunchFishTime1";
	private static final String MLAUNCHFISHTIME2 = "mLaunchFishTime2";
	private static final String MLAUNCHFISHTIME3 = "mLaunchFishTime3";
	private static final String MLAUNCHFISHTIME4 = "mLaunchFishTime4";
	private static final String MLAUNCHFISHTIME5 = "mLaunchFishTime5";
	private static final String MLAUNCHFISHTIME6 = "mLaunchFishTime6";
	private static final String MLAUNCHBOMBTIME = "mLaunchBombTime";
	private static final String MTIME = "mTime";
	private static final String MUPDATEBOMBTIME = "mUpdateBombTime";
	private static final String MUPDATEFISHTIME = "mUpdateFishTime";
	private static final String MCURRENTTIME = "mCurrentTime";

	/**
	 * Created on the first getInstance call and never replaced afterwards.
	 */
	private static GameData INSTANCE;
	/**
	 * Static, and set only by the first init call. Later init calls find it non-null and skip
	 * loading entirely, whatever Context they pass.
	 */
	public static SharedPreferences gamePreferences;
	public static Editor editor;
	private boolean mSoundEnabled;
	/**
	 * These defaults of true hold only until init overwrites them with stored values, which also
	 * default to true.
	 */
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;
	private boolean mSinglePlayerMode = true;

	/**
	 * Every time value starts at 0, and init loads 0 again when its key is absent, so 0 cannot be
	 * told apart from a stored zero.
	 */
	private long mLevelTime = 0;
	private long mLaunchFishTime1 = 0;
	private long mLaunchFishTime2 = 0;
	private long mLaunchFishTime3 = 0;
	private long mLaunchFishTime4 = 0;
	private long mLaunchFishTime5 = 0;
	private long mLaunchFishTime6 = 0;
	private long mLaunchBombTime = 0;
	private long mTime = 0;
	private long mUpdateBombTime = 0;
	private long mUpdateFishTime = 0;
	private long mCurrentTime = 0;

	/**
	 * Synchronized on the class, so two threads cannot each construct an instance.
	 */
	public static synchronized GameData getInstance() {
		if (INSTANCE == null)
			INSTANCE = new GameData();
		return INSTANCE;
	}

	public synchronized void init(Context pContext) {
		if (gamePreferences == null) {
			// Mode 0 opens the file in private mode, so only this app can read it.
			gamePreferences = pContext.getSharedPreferences(MYPREFS, 0);

			// Every setter reuses this one editor, and each commit writes whatever is pending on
			// it.
			editor = gamePreferences.edit();
			// The stored sound key defaults to true, so on first launch isSoundMuted returns true.
			mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
			mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
			mSinglePlayerMode = gamePreferences.getBoolean(GAMEMODE, true);
			mLevelTime = gamePreferences.getLong(MLEVELTIME, 0);
			mLaunchFishTime1 = gamePreferences.getLong(MLAUNCHFISHTIME1, 0);
			mLaunchFishTime2 = gamePreferences.getLong(MLAUNCHFISHTIME2, 0);
			mLaunchFishTime3 = gamePreferences.getLong(MLAUNCHFISHTIME3, 0);
			mLaunchFishTime4 = gamePreferences.getLong(MLAUNCHFISHTIME4, 0);
			mLaunchFishTime5 = gamePreferences.getLong(MLAUNCHFISHTIME5, 0);
			mLaunchFishTime6 = gamePreferences.getLong(MLAUNCHFISHTIME6, 0);
			mLaunchBombTime = gamePreferences.getLong(MLAUNCHBOMBTIME, 0);
			mTime = gamePreferences.getLong(MTIME, 0);
			mUpdateBombTime = gamePreferences.getLong(MUPDATEBOMBTIME, 0);
			mUpdateFishTime = gamePreferences.getLong(MUPDATEFISHTIME, 0);
			mCurrentTime = gamePreferences.getLong(MCURRENTTIME, 0);
		}

	}

	/**
	 * Returns mSoundEnabled, the same field that setSoundMuted writes and stores under the sound
	 * key.
	 */
	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}

	public synchronized boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public synchronized boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public synchronized boolean getSinglePlayerMode() {
		return mSinglePlayerMode;
	}

	public synchronized long getLevelTime() {
		return mLevelTime;
	}

	public synchronized long getmLaunchFishTime1() {
		return mLaunchFishTime1;
	}

	public synchronized long getmLaunchFishTime2() {
		return mLaunchFishTime2;
	}

	public synchronized long getmLaunchFishTime3() {
		return mLaunchFishTime3;
	}

	public synchronized long getmLaunchFishTime4() {
		return mLaunchFishTime4;
	}

	public synchronized long getmLaunchFishTime5() {
		return mLaunchFishTime5;
	}

	public synchronized long getmLaunchFishTime6() {
		return mLaunchFishTime6;
	}

	public synchronized long getmLaunchBombTime() {
		return mLaunchBombTime;
	}

	public synchronized long getmTime() {
		return mTime;
	}

	public synchronized long getmUpdateBombTime() {
		return mUpdateBombTime;
	}

	public synchronized long getmUpdateFishTime() {
		return mUpdateFishTime;
	}

	public synchronized long getmCurrentTime() {
		return mCurrentTime;
	}

	/**
	 * Each setter follows the same order: update the field, put it on the shared editor, then
	 * commit. commit writes to storage synchronously before returning.
	 */
	public synchronized void setSoundMuted(final boolean pEnableSound) {
		mSoundEnabled = pEnableSound;
		editor.putBoolean(SOUND_KEY, mSoundEnabled);
		editor.commit();
	}

	public synchronized void setmSoundSwitch(final boolean sound) {
		mSoundSwitch = sound;
		editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
		editor.commit();
	}

	public synchronized void setmMusicSwitch(final boolean music) {
		mMusicSwitch = music;
		editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
		editor.commit();

	}

	public synchronized void setSinglePlayerMode(final boolean mode) {
		mSinglePlayerMode = mode;
		editor.putBoolean(GAMEMODE, mSinglePlayerMode);
		editor.commit();
	}

	/**
	 * Passing 0 stores 0 rather than removing the key; init reads it back as 0 either way.
	 */
	public synchronized void setmLevelTime(final long time) {
		mLevelTime = time;
		editor.putLong(MLEVELTIME, mLevelTime);
		editor.commit();
	}

	public synchronized void setmLaunchFishTime1(final long time) {
		mLaunchFishTime1 = time;
		editor.putLong(MLAUNCHFISHTIME1, mLaunchFishTime1);
		editor.commit();

	}

	public synchronized void setmLaunchFishTime2(final long time) {
		mLaunchFishTime2 = time;
		editor.putLong(MLAUNCHFISHTIME2, mLaunchFishTime2);
		editor.commit();

	}

	public synchronized void setmLaunchFishTime3(final long time) {
		mLaunchFishTime3 = time;
		editor.putLong(MLAUNCHFISHTIME3, mLaunchFishTime3);
		editor.commit();

	}

	public synchronized void setmLaunchFishTime4(final long time) {
		mLaunchFishTime4 = time;
		editor.putLong(MLAUNCHFISHTIME4, mLaunchFishTime4);
		editor.commit();

	}

	public synchronized void setmLaunchFishTime5(final long time) {
		mLaunchFishTime5 = time;
		editor.putLong(MLAUNCHFISHTIME5, mLaunchFishTime5);
		editor.commit();
	}

	public synchronized void setmLaunchFishTime6(final long time) {
		mLaunchFishTime6 = time;
		editor.putLong(MLAUNCHFISHTIME6, mLaunchFishTime6);
		editor.commit();

	}

	public synchronized void setmLaunchBombTime(final long time) {
		mLaunchBombTime = time;
		editor.putLong(MLAUNCHBOMBTIME, mLaunchBombTime);
		editor.commit();

	}

	public synchronized void setmTime(final long time) {
		mTime = time;
		editor.putLong(MTIME, mTime);
		editor.commit();

	}

	public synchronized void setmUpdateBombTime(final long time) {
		mUpdateBombTime = time;
		editor.putLong(MUPDATEBOMBTIME, mUpdateBombTime);
		editor.commit();

	}

	public synchronized void setmUpdateFishTime(final long time) {
		mUpdateFishTime = time;
		editor.putLong(MUPDATEFISHTIME, mUpdateFishTime);
		editor.commit();

	}

	/**
	 * As in every setter here, the boolean that commit returns is ignored, so the field holds the
	 * new value whether or not the write succeeded.
	 */
	public synchronized void setmCurrentTime(final long time) {
		mCurrentTime = time;
		editor.putLong(MCURRENTTIME, mCurrentTime);
		editor.commit();

	}

}
