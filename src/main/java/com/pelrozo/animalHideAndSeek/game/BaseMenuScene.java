/*
 * Base menu screen that edge-detects the back key in render, so a held key triggers
 * handleBackPress only once. It also disposes its stage, atlas and asset manager together.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class BaseMenuScene extends ScreenAdapter
{
    protected HideAndSeekGame game;
    Stage stage;
    AssetManager sceneManager;
    TextureAtlas sceneAtlas;
    SceneLoader sceneLoader = new SceneLoader();
    /**
     * True while the back key is still held after being handled; cleared on the first frame the
     * key is up.
     */
    private boolean keyHandled;

    public BaseMenuScene(HideAndSeekGame game, AssetManager assetManager, TextureAtlas textureAtlas)
    {
        this.game = game;
        sceneManager = assetManager;
        sceneAtlas = textureAtlas;

        keyHandled = false;
        // Catching these keys keeps the system from acting on back and menu itself, leaving the
        // press to render.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Gdx.input.setCatchKey(Input.Keys.MENU, true);
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        if(Gdx.input.isKeyPressed(Input.Keys.BACK))
        {
            if(keyHandled)
                return;

            handleBackPress();
            keyHandled = true;
        }
        else
        {
            keyHandled = false;
        }
    }

    //Called once each time the back key is pressed.
    protected void handleBackPress()
    {
        System.out.println("back");
    }

    @Override
    public void dispose()
    {
        // stage must have been assigned by a subclass before dispose; the atlas and manager passed
        // in are disposed here too, so the scene owns them.
        stage.dispose();
        sceneAtlas.dispose();
        sceneManager.dispose();
    }
}
