/*
 * Queues the textures and sounds for one game scene on a libGDX AssetManager and then reports,
 * call by call, whether that scene may start. A caller first runs one of the load methods, which
 * only put asset paths on the manager's queue, then calls isSceneLoaded with each frame's delta
 * until it returns true, and finally reads the assets through getAssetManager. Every load method
 * ends by queuing the same test sound, which isSceneLoaded plays at zero volume as its proof that
 * loading has finished. The two timing fields carry over between calls, so the readiness check
 * runs about every half second and the method answers true anyway after ten seconds of summed
 * delta.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Holds a single AssetManager for the life of the instance. The load methods only add to it and no
 * method here unloads anything, so assets queued for an earlier scene stay in the manager next to
 * those of the next scene.
 */
class SceneLoader 
{
    /**
     * Created once in the constructor and never replaced. Every load method queues onto it and
     * isSceneLoaded drives it with update, so all scenes share one store of assets keyed by path
     * and type.
     */
    private AssetManager _manager;
	/**
	 * Seconds since the last readiness check, summed from the delta values passed to
	 * isSceneLoaded. The check runs once this reaches 0.5, and the field is set back to zero only
	 * after a check fails, not after a success.
	 */
	private float _timeWaitedBetweenTries;
	/**
	 * Seconds spent on the current load, summed over the calls to isSceneLoaded, for the 10
	 * second cut-off. It goes back to zero each time a load is reported done.
	 */
	private float _totalTimeWaited;
	
	/**
	 * Starts with an empty manager and both timers at their default of zero. Nothing is queued
	 * until a load method is called, so isSceneLoaded on a fresh instance sees an empty queue and
	 * fails only because the test sound is not there.
	 */
	SceneLoader()
	{
		// The no-argument AssetManager resolves paths as internal files, so every path below is
		// relative to the application's bundled assets.
		_manager = new AssetManager();
	}
	
	/**
	 * Queues only the menu atlas and the test sound. Like the other load methods, it returns at
	 * once; the files are read later, a slice at a time, by the update calls in isSceneLoaded.
	 */
	void loadMenuScene()
	{
		_manager.load("menuScene.atlas", TextureAtlas.class );
		
		// The test sound is queued by every load method, so isSceneLoaded can use the same path as
		// its probe whichever scene was requested.
		_manager.load("SoundEffects/testSound.mp3", Sound.class );
	}
	
	/**
	 * Queues 48 farm sounds, the farm atlas and the test sound. The sounds are four clips for each
	 * of nine animals, three for the egg and nine effect sounds (36 + 3 + 9 = 48).
	 */
	void loadFarmScene()
	{
		_manager.load("SoundEffects/FarmScene/horseLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/horseFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/horseMakingSound.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/horseSmirking.mp3", Sound.class );

		_manager.load("SoundEffects/FarmScene/cowLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/cowMakingSound.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/cowSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/cowFindThe.mp3", Sound.class );
		
		// The egg group has no Smirking clip, unlike every other animal group here, so an egg
		// Smirking path is never in the manager and a get for it would fail.
		_manager.load("SoundEffects/FarmScene/eggFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/eggLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/eggMakingSound.mp3", Sound.class );
		
		_manager.load("SoundEffects/FarmScene/pigLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/pigFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/pigSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/pigMakingSound.mp3", Sound.class );

		_manager.load("SoundEffects/FarmScene/sheepLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/sheepFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/sheepSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/sheepMakingSound.mp3", Sound.class );
		
		_manager.load("SoundEffects/FarmScene/chickenLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/chickenFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/chickenSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/chickenMakingSound.mp3", Sound.class );
		
		_manager.load("SoundEffects/FarmScene/mouseLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/mouseFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/mouseSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/mouseMakingSound.mp3", Sound.class );
		
		_manager.load("SoundEffects/FarmScene/catLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/catFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/catSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/catMakingSound.mp3", Sound.class );

		_manager.load("SoundEffects/FarmScene/dogLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/dogFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/dogSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/dogMakingSound.mp3", Sound.class );

		
		_manager.load("SoundEffects/FarmScene/duckLaughing.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/duckFindThe.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/duckSmirking.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/duckMakingSound.mp3", Sound.class );

		
		// These effect paths live in the FarmScene folder. The SeaScene folder also has whoosh and
		// fenceTouch files, but the full paths differ, so the manager treats them as separate
		// assets and both can be held at once.
		_manager.load("SoundEffects/FarmScene/whoosh.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/fenceTouch.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/sunglasses.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/sunSpinSound.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/oww.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/cork.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/tractorEngine.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/tractorNormalSpeed.mp3", Sound.class );
		_manager.load("SoundEffects/FarmScene/tractorStop.mp3", Sound.class );
		
		// isSceneLoaded waits for isFinished over the whole queue, so the atlas counts the same as
		// any sound; a missing or broken atlas file stops the probe from passing and leaves only
		// the ten-second limit.
		_manager.load("farmScene.atlas", TextureAtlas.class );
		
		// Queued last here, as in the other load methods; isSceneLoaded asks for this exact path
		// and type.
		_manager.load("SoundEffects/testSound.mp3", Sound.class );
	}
	
	/**
	 * Queues 76 sea sounds, the sea atlas and the test sound. The sounds are four clips for each
	 * of twelve animals (48), then 28 effect and item sounds (6 + 20 + 2).
	 */
	void loadSeaScene()
	{
		// Animal sounds
		_manager.load( "SoundEffects/SeaScene/octopusLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusMakingSound.mp3", Sound.class );

		
		// Each animal group uses the same four suffixes, Laughing, FindThe, Smirking and
		// MakingSound, so every sea animal has a full set of four clips.
		_manager.load( "SoundEffects/SeaScene/starfishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/clamLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/crabLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/fishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/turtleLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/jellyfishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/seahorseLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/stingrayLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingrayFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingraySmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingrayMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/dolphinLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/sharkLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkMakingSound.mp3", Sound.class );

		
		_manager.load( "SoundEffects/SeaScene/whaleLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleMakingSound.mp3", Sound.class );

		// Other sounds
		_manager.load( "SoundEffects/SeaScene/whoosh.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/pop.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/bubbleStretch.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/frontFlip.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/backFlip.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/subHit.mp3", Sound.class );

		// Twenty single item sounds follow the six motion sounds; each is queued once under its
		// own path.
		_manager.load( "SoundEffects/SeaScene/brownFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/blackFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/blueFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/boot.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/goFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/goldCoins.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/greenFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/greyFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/hereFishy.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/letsGoFishin.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/moss.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/nothing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/orangeFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/pinkFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/purpleFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/redFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/ring.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/tire.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whiteFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/yellowFish.mp3", Sound.class );

		_manager.load( "SoundEffects/SeaScene/seaGrassMove.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fenceTouch.mp3", Sound.class );
		
		
		// Same role as the farm atlas: it is just one more queued item for isFinished to wait on.
		_manager.load( "seaScene.atlas", TextureAtlas.class );
		
		// The probe sound comes last so every scene request shares it.
		_manager.load( "SoundEffects/testSound.mp3", Sound.class );
	}

	/**
	 * Queues five bongo sounds from the JungleScene folder, then the very same 76 SeaScene sound
	 * paths as loadSeaScene, the jungle atlas and the test sound. The animal and effect clips are
	 * read from the SeaScene folder, not a jungle one.
	 */
	void loadJungleScene()
	{	
		// The bongo files are numbered 1 to 5, so any lookup by number must stay in that range.
		_manager.load( "SoundEffects/JungleScene/bongo1.mp3", Sound.class );
		_manager.load( "SoundEffects/JungleScene/bongo2.mp3", Sound.class );
		_manager.load( "SoundEffects/JungleScene/bongo3.mp3", Sound.class );
		_manager.load( "SoundEffects/JungleScene/bongo4.mp3", Sound.class );
		_manager.load( "SoundEffects/JungleScene/bongo5.mp3", Sound.class );
		
		// Seascene animal sounds
		_manager.load( "SoundEffects/SeaScene/octopusLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/starfishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/clamLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/crabLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/fishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/turtleLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/jellyfishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/seahorseLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/stingrayLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingrayFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingraySmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingrayMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/dolphinLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/sharkLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/whaleLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleMakingSound.mp3", Sound.class );
		
		// Other Seascene sounds
		_manager.load( "SoundEffects/SeaScene/whoosh.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/pop.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/bubbleStretch.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/frontFlip.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/backFlip.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/subHit.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/brownFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/blackFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/blueFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/boot.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/goFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/goldCoins.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/greenFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/greyFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/hereFishy.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/letsGoFishin.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/moss.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/nothing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/orangeFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/pinkFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/purpleFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/redFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/ring.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/tire.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whiteFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/yellowFish.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/seaGrassMove.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fenceTouch.mp3", Sound.class );
		
		
		// If loadSeaScene already ran on this manager, the sea sounds are already loaded.
		// AssetManager does not read loaded paths from disk again, so the new work is mainly the
		// bongo files, this atlas and whatever was not yet loaded.
		_manager.load( "jungleScene.atlas", TextureAtlas.class );
		
		// Queuing the test sound again leaves one entry under this path and type, so the probe in
		// isSceneLoaded still finds it.
		_manager.load( "SoundEffects/testSound.mp3", Sound.class );		

	}
	
	/**
	 * Queues the same 76 SeaScene sound paths as loadSeaScene, with no sounds of its own, plus the
	 * safari atlas and the test sound.
	 */
	void loadSafariScene()
	{		
		// Seascene animal sounds
		_manager.load( "SoundEffects/SeaScene/octopusLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/octopusMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/starfishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/starfishMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/clamLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/clamMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/crabLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/crabMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/fishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fishMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/turtleLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/turtleMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/jellyfishLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/jellyfishMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/seahorseLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/seahorseMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/stingrayLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingrayFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingraySmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/stingrayMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/dolphinLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/dolphinMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/sharkLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/sharkMakingSound.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/whaleLaughing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleFindThe.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleSmirking.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whaleMakingSound.mp3", Sound.class );
		
		// Other Seascene sounds
		_manager.load( "SoundEffects/SeaScene/whoosh.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/pop.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/bubbleStretch.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/frontFlip.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/backFlip.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/subHit.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/brownFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/blackFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/blueFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/boot.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/goFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/goldCoins.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/greenFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/greyFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/hereFishy.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/letsGoFishin.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/moss.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/nothing.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/orangeFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/pinkFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/purpleFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/redFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/ring.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/tire.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/whiteFish.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/yellowFish.mp3", Sound.class );
		
		_manager.load( "SoundEffects/SeaScene/seaGrassMove.mp3", Sound.class );
		_manager.load( "SoundEffects/SeaScene/fenceTouch.mp3", Sound.class );
		
		
		// The only safari-specific asset queued here is this atlas; all sounds come from the
		// SeaScene folder.
		_manager.load( "safariScene.atlas", TextureAtlas.class );
		
		// Probe for isSceneLoaded, as in the other load methods.
		_manager.load( "SoundEffects/testSound.mp3", Sound.class );		

	}
	
	/**
	 * Advances loading by one step and answers whether the scene may start. It must be called
	 * repeatedly, once per frame with that frame's delta in seconds, after one of the load
	 * methods. It returns true when a half-second check passes or when ten seconds of summed delta
	 * have gone by, whichever comes first.
	 */
	boolean isSceneLoaded( float delta )
	{
		// Both timers grow by the same delta. With delta 0.016 the first check runs on the 32nd
		// call (31 × 0.016 = 0.496, 32 × 0.016 = 0.512), and the ten-second limit is reached near
		// the 625th call.
		_timeWaitedBetweenTries += delta;
		// A delta of zero leaves both timers still. The call then only advances loading, and it
		// cannot return true unless the between-tries counter was already at 0.5 or more.
		_totalTimeWaited += delta;
		
		// Runs on every call, not just at the half-second checks, so loading moves forward each
		// frame. The boolean that update returns is ignored here; readiness is judged by
		// isFinished in the check below.
		_manager.update();
		
		// check again only every 0.5 sec
		if ( _timeWaitedBetweenTries >= 0.5f )
		{
			// the scene is ready once loading is finished and the test sound is loaded and playable
			if ( _manager.isFinished() && _manager.contains( "SoundEffects/testSound.mp3",
					Sound.class ) && _manager.isLoaded( "SoundEffects/testSound.mp3",
							Sound.class ) && _manager.get( "SoundEffects/testSound.mp3",
									Sound.class ).play( 0.0f ) >= 0 )
			{
				// The && chain stops at its first false term, so get, which throws for an asset
				// that is not loaded, runs only after contains and isLoaded pass. play(0.0f) is
				// silent, and libGDX returns -1 from play when the sound could not be played. Only
				// the total is cleared on success, so the between-tries counter keeps its value of
				// 0.5 or more and the first call after the next load checks at once.
				_totalTimeWaited = 0.0f;
				// On success the scene's queued assets are all loaded and the test sound is known
				// to play.
				return true;
			}
			// A failed check restarts the half-second wait, and any time above 0.5 is dropped.
			// Checks therefore come at least 0.5 seconds of summed delta apart, even when one
			// large delta covers several half seconds.
			_timeWaitedBetweenTries = 0.0f;
		}
		
		// if scene still not loaded after 10 seconds, return true anyways
		if ( _totalTimeWaited >= 10.0f )
		{
			// Reached only when the check above did not pass on this call. The caller then gets
			// true without isFinished having been true, so some queued assets may not be loaded
			// yet; the manager goes on loading only if update is called again. Clearing the total
			// gives the next load a fresh ten seconds.
			_totalTimeWaited = 0.0f;
			// This true comes from the time limit, not from a passed check, so the caller cannot
			// tell the two cases apart from the return value.
			return true;
		}
		// Returned while the probe has not passed and less than ten seconds have been summed; the
		// caller keeps calling with the next delta.
		return false;
	}
	
	/**
	 * Gives callers the same manager the load methods filled, for fetching assets with get by the
	 * exact path and type used above. A get before that asset is loaded fails, so reads belong
	 * after isSceneLoaded returns true, and even then the ten-second path may leave some assets
	 * still loading.
	 */
	AssetManager getAssetManager()
	{
		// The caller shares this manager with the class, so assets it disposes or unloads are gone
		// for later scene checks too.
		return _manager;
	}
}
