/*
 * Android entry point that creates the game and starts it with a default configuration.
 */
package com.pelrozo.animalHideAndSeek.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class GenericAndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HideAndSeekGame game = new HideAndSeekGame();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initFlavor(game);
		initialize(game, config);
	}

	/**
	 * Empty here and called just before initialize, so a subclass can set up the game first.
	 */
	protected void initFlavor(HideAndSeekGame game) {
	}
}
