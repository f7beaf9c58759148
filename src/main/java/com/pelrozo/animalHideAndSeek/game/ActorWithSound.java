/*
 * Draws its ActorBase texture only while isDrawn is true, so the actor can be hidden without
 * leaving the stage, and keeps the Sound given at construction alongside it; acting is left to
 * ActorBase.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ActorWithSound extends ActorBase
{
    Boolean isDrawn = true;
    Sound sound;

    public ActorWithSound(TextureRegion textureRegion, Sound sound)
    {
        super(textureRegion);
        this.sound = sound;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (isDrawn)
           super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }
}
