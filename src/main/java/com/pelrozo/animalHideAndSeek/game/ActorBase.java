package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws one texture region. Callers swap textureRegion to change what it shows.
 */
public class ActorBase extends Actor
{
    TextureRegion textureRegion;

    public ActorBase(TextureRegion textureRegion)
    {
        this.textureRegion = textureRegion;
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }

    public ActorBase(TextureRegion textureRegion, float x, float y)
    {
        this(textureRegion);
        setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Multiplying by parentAlpha lets alpha actions and fading parents fade this actor too.
        Color actorColor = getColor();
        batch.setColor(actorColor.r, actorColor.g, actorColor.b, actorColor.a * parentAlpha);
        batch.draw(textureRegion,
                getX(),
                getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }
}
