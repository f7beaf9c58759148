/*
 * Root libGDX game object that holds the state every screen shares: the texture atlas, asset
 * manager, preferences, sounds, random source, music streamer and purchase handling. The
 * constructor builds a camera and a stretch viewport over a fixed virtual size. create() opens the
 * loading screen, render() hands each frame to the active screen, and resize() rescales the
 * viewport. dispose() expects commonAtlas and musicStreamer to have been assigned by then, while
 * purchaseManager may still be null.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HideAndSeekGame extends Game {

	TextureAtlas commonAtlas;
	AssetManager manager = new AssetManager();

	Preferences preferences;
	Sound foundSound;
	List<Sound>jumpSounds = new ArrayList<Sound>();
	List<Sound>foundYouSounds = new ArrayList<Sound>();
	List<Float>foundYouSoundLengths = new ArrayList<Float>();
	MusicStreamer musicStreamer;

	Random random = new Random();
	public MyGdxPayHandler payHandler = new MyGdxPayHandler(this);
	public PurchaseManager purchaseManager;

	/**
	 * Flushes after every put so the value is written at once. preferences must be assigned before
	 * this is called.
	 */
	void PutPreferencesInt(final String preferenceName, final Integer value)
	{
		preferences.putInteger(preferenceName, value);
		preferences.flush();
	}
	
	OrthographicCamera camera;
	Viewport viewport;
	
	public HideAndSeekGame() 
    {
        camera = new OrthographicCamera();
        // Centres the camera on the 800x450 virtual world so (0,0) is its bottom-left corner.
        camera.position.set(Constants.VIEWPORT_GUI_WIDTH / 2f, Constants.VIEWPORT_GUI_HEIGHT / 2f, 0);
        // StretchViewport maps the fixed virtual width and height onto any window size and
        // distorts the aspect ratio rather than adding bars, so world coordinates stay the same on
        // every device.
        viewport = new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, camera);
    }
	
	@Override
	public void create() 
	{
		this.setScreen(new LoadingScreen(this));
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	@Override
	public void resize(int width, int height)
	{
		// Without this call the viewport would keep its old screen size after the window changes.
		viewport.update(width, height);
	}
	
	@Override
	public void dispose() {
		commonAtlas.dispose();
		manager.dispose();
		
		musicStreamer.Dispose();
		
		// The purchase manager is optional, so it is disposed only when one was set.
		if(purchaseManager != null)
		purchaseManager.dispose();
	}
}
