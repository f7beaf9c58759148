/*
 * An Action that plays its sound once on its first act and then finishes. An unset sound only logs
 * a message, so any surrounding sequence still moves on.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;

public class SimpleSoundAction extends Action {

    public Sound sound;
    @Override
    public boolean act(float v) {
        if(sound != null)
            sound.play();
        else
            Gdx.app.log("Sound is null", "sound not set!");
        return true;
    }
}
