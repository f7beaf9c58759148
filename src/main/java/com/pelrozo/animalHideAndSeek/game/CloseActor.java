/*
 * A close button drawn at the top-right corner given by the edges. A tap closes at once in
 * easy-exit mode; otherwise the first tap arms it for two seconds and shows a "tap twice" hint,
 * and a second tap closes. Closing from the menu scene disposes it and exits the app. From any
 * other scene it starts loading the menu and pulses the button until loading finishes, then swaps
 * screens.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class CloseActor extends ActorBase {
    private final TextureRegion _close1Region;
    private final TextureRegion _close2Region;
    private final ActorBase _helpHint;
    private final BaseMenuScene _scene;
    private final Game _gameReference;
    private final boolean _isMenuScene;
    private final boolean _easyExit;

    public CloseActor(TextureAtlas atlas, float rightEdge, float topEdge, BaseMenuScene scene, Game gameReference, boolean isMenuScene, boolean easyExit) {

        super(atlas.findRegion("Close1"));
        _easyExit = easyExit;
        _isMenuScene = isMenuScene;
        _close1Region = textureRegion;
        _close2Region = atlas.findRegion("Close2");
        // Aligns the button's top-right corner with (rightEdge, topEdge); a 64-pixel-wide region
        // with rightEdge 800 gives x = 736.
        float xpos = rightEdge - textureRegion.getRegionWidth();
        float ypos = topEdge - textureRegion.getRegionHeight();
        this.setBounds(xpos, ypos, textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        // A centred origin makes the scale pulse grow around the button's middle rather than its
        // corner.
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        _scene = scene;
        _gameReference = gameReference;

        TextureRegion tapTwiceRegion = atlas.findRegion("tapTwice");
        // The hint sits just left of the button and is centred on it vertically; a 64-high button
        // and 32-high hint give a y offset of 16.
        _helpHint = new ActorBase(tapTwiceRegion, xpos - tapTwiceRegion.getRegionWidth(), ypos + ((textureRegion.getRegionHeight() - tapTwiceRegion.getRegionHeight()) / 2));
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (_easyExit) {
                    StartClose();
                } else if (textureRegion == _close2Region) {
                    StartClose();
                } else {
                    // First tap arms the button and shows the "tap twice" hint for two seconds
                    textureRegion = _close2Region;
                    _scene.stage.addActor(_helpHint);
                    // After two seconds the button disarms and drops the hint, so a second tap
                    // must come within that window.
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            textureRegion = _close1Region;
                            _helpHint.remove();
                        }
                    }, 2);
                }
            }
        });
    }

    private void StartClose() {
        if (_isMenuScene) {
            _scene.dispose();
            Gdx.app.exit();
        } else {
            // Later taps are ignored, so the menu is loaded and the scene closed only once.
            clearListeners();
            _scene.sceneLoader.loadMenuScene();
            // A readiness check runs before each half of the pulse, so the close happens within
            // about 0.25 seconds of loading finishing.
            addAction(Actions.forever(Actions.sequence(
                    _updateAndCloseIfReadyAction,
                    Actions.scaleTo(1.25f, 1.25f, 0.25f),
                    _updateAndCloseIfReadyAction,
                    Actions.scaleTo(1f, 1f, 0.25f))));
        }


    }

    private final Action _updateAndCloseIfReadyAction = new Action() {
        @Override
        public boolean act(float delta) {
            if (_scene.sceneLoader.isSceneLoaded(0.25f)) {
                PerformClose();

            }
            // Returning true marks this action finished, so the sequence moves on to the next
            // scale step.
            return true;
        }
    };

    /**
     * The current scene is disposed before the menu screen takes over the same asset manager.
     */
    private void PerformClose() {
        _scene.dispose();
        _gameReference.setScreen(new MenuScene(_gameReference, _scene.sceneLoader.getAssetManager(), false));
    }
}
