/*
 * Shows a centered splash image and plays a splash sound, then queues a stage action sequence that
 * waits 0.2 s, runs a single blocking load of the shared atlas, sounds and particle effect into
 * game.manager, fills the game's shared sound fields, reads the sea-scene purchase state from
 * preferences and builds the MusicStreamer. A final action raises _trulyFinishedLoading. From then
 * on render polls _menuLoader every frame, and once the menu scene is loaded it disposes the
 * splash stage and texture and switches to MenuScene with that loader's asset manager.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class LoadingScreen extends ScreenAdapter
{
    //create field for the main game object
    private HideAndSeekGame game;

    private Stage _stage;
    private Texture _splashTexture;
    /**
     * Set only by finishedLoadingAction; until it is true, render never polls _menuLoader, so the
     * menu cannot open before the shared assets exist.
     */
    private boolean _trulyFinishedLoading = false;

    /**
     * Its menu-scene loading starts inside loadAssetsAction and is polled in render; its asset
     * manager is handed on to MenuScene.
     */
    private SceneLoader _menuLoader = new SceneLoader();

    public LoadingScreen(HideAndSeekGame game)
    {
        this.game = game;
    }

    @Override
    public void show()
    {
        // Kept in a field, not a local, so render can dispose it when leaving this screen.
        _splashTexture = new Texture("logoRedYellow.png");
        Image splashImage = new Image(_splashTexture);
        splashImage.setWidth(400);
        splashImage.setHeight(300);

        // Centers the 400x300 image; with a viewport 800 wide the x would be (800 - 400) / 2 =
        // 200.
        splashImage.setPosition((Constants.VIEWPORT_GUI_WIDTH - splashImage.getWidth()) / 2,
                (Constants.VIEWPORT_GUI_HEIGHT - splashImage.getHeight()) / 2);

        Sound pelrozoSplashSound = Gdx.audio.newSound(Gdx.files.internal("CommonSoundEffects/pelrozo.mp3"));
        pelrozoSplashSound.play();

        // Blocks until everything already queued in game.manager is loaded before the stage is
        // built.
        game.manager.finishLoading();

        _stage = new Stage(game.viewport);
        _stage.addActor(splashImage);

        // The sequence runs one action at a time, so finishedLoadingAction only fires after
        // loadAssetsAction returns; the 0.2 s delay leaves frames in which the splash is drawn
        // before the blocking load stalls the thread.
        _stage.addAction(Actions.sequence(
                Actions.delay(0.2f),
                loadAssetsAction,
                finishedLoadingAction
        ));
    }

    /**
     * Returning true ends it on its first act call.
     */
    private Action finishedLoadingAction = new Action()
    {
        @Override
        public boolean act(float delta)
        {
            _trulyFinishedLoading = true;
            return true;
        }
    };

    /**
     * All loading and setup happens inside one act call; returning true means the sequence runs it
     * exactly once.
     */
    private Action loadAssetsAction = new Action()
    {
        @Override
        public boolean act(float delta)
        {
            game.manager.load("common.atlas", TextureAtlas.class);
            game.manager.finishLoading();

            game.manager.load("CommonSoundEffects/gasp.mp3", Sound.class);

            game.manager.load("CommonSoundEffects/boing.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/jump.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/retroJump.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/sparkle.mp3", Sound.class);

            game.manager.load("CommonSoundEffects/kidsApplauseYay.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/youFoundAllOfThem.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Clapping.mp3", Sound.class);

            game.manager.load("CommonSoundEffects/illCountYouHide.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/letsPlayHideAndSeek.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/letsPlayAgain.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/One.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Two.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Three.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Four.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Five.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Six.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Seven.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Eight.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Nine.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/Ten.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/ReadyOrNot.mp3", Sound.class);

            game.manager.load("CommonSoundEffects/ahHaa.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/iFoundYou.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/iGotYou.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/peekABoo.mp3", Sound.class);
            game.manager.load("CommonSoundEffects/thereYouAre.mp3", Sound.class);

            game.manager.load("ParticleEffects/SquareStarSplash.p", ParticleEffect.class);

            // Blocks until every queued sound and the particle effect are loaded, because the
            // manager.get calls below need the assets to be present.
            game.manager.finishLoading();

            // Only starts the menu scene; render checks isSceneLoaded each frame to learn when it
            // is ready.
            _menuLoader.loadMenuScene();

            // INITIATE STATIC ASSETS
            game.commonAtlas = game.manager.get("common.atlas", TextureAtlas.class);

            game.foundSound = game.manager.get("CommonSoundEffects/gasp.mp3", Sound.class);

            game.jumpSounds.add(game.manager.get("CommonSoundEffects/boing.mp3", Sound.class));
            game.jumpSounds.add(game.manager.get("CommonSoundEffects/jump.mp3", Sound.class));
            game.jumpSounds.add(game.manager.get("CommonSoundEffects/retroJump.mp3", Sound.class));

            game.foundYouSounds.add(game.manager.get("CommonSoundEffects/ahHaa.mp3", Sound.class));
            game.foundYouSounds.add(game.manager.get("CommonSoundEffects/iFoundYou.mp3", Sound.class));
            game.foundYouSounds.add(game.manager.get("CommonSoundEffects/iGotYou.mp3", Sound.class));
            game.foundYouSounds.add(game.manager.get("CommonSoundEffects/peekABoo.mp3", Sound.class));
            game.foundYouSounds.add(game.manager.get("CommonSoundEffects/thereYouAre.mp3", Sound.class));

            // These lengths run parallel to foundYouSounds by index, e.g. index 3 is peekABoo at
            // 0.89, so both lists must keep the same order.
            game.foundYouSoundLengths.add(1.18f);
            game.foundYouSoundLengths.add(1.20f);
            game.foundYouSoundLengths.add(1.15f);

            game.foundYouSoundLengths.add(0.89f);
            game.foundYouSoundLengths.add(1.22f);

            List<FileHandle> songList = new ArrayList<FileHandle>();

            songList.add(Gdx.files.internal("Music/old-macdonald-had-a-farm-traditional_zJLqoVEO.mp3"));
            songList.add(Gdx.files.internal("Music/sing-a-song-of-sixpence-classical-piano_zyCk2VVO.mp3"));
            songList.add(Gdx.files.internal("Music/skip-to-my-lou-classical-piano_z1gxnEE_.mp3"));

            // Assigned before the purchase check and the MusicStreamer, both of which read it.
            game.preferences = Gdx.app.getPreferences("gamePreferences");

            // A stored value equal to SEA_SCENE_PURCHASED_INT marks the sea scene as bought and
            // adds a fourth song; otherwise the key is rewritten with a fresh random value.
            if(game.preferences.getInteger("VxhpFh$ZM?[[b<66P") == Constants.SEA_SCENE_PURCHASED_INT)
            {
                game.payHandler.isSeaScenePurchased = true;
                songList.add(Gdx.files.internal("Music/row-row-row-your-boat-harp_M18Ro4Eu.mp3"));
            }
            else
            {
                //not purchased: store a random value under the purchase key
                game.PutPreferencesInt("VxhpFh$ZM?[[b<66P", game.random.nextInt(Integer.MAX_VALUE));
            }

            // Built last because it needs the atlas, the finished song list and the preferences.
            game.musicStreamer = new MusicStreamer(game.commonAtlas, songList, game.preferences, true);

            return true;
        }
    };

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The menu loader is only polled, with the frame delta, once the shared assets are done.
        if(_trulyFinishedLoading)
            if(_menuLoader.isSceneLoaded(delta))
            {
                // Splash resources are freed before switching, and the return skips acting on the
                // disposed stage.
                _stage.dispose();
                _splashTexture.dispose();
                game.setScreen(new MenuScene(game, _menuLoader.getAssetManager(), true));
                return;
            }

        // Advances the delay and the queued loading actions, then draws the splash.
        _stage.act();
        _stage.draw();
    }
}
