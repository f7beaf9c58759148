/*
 * Body-and-head animal that adds a legs layer under the body, with the legs switching to their
 * jumping frame while the state is jumping. Height covers legs, body and a head placed headYOffset
 * above the feet. The head region itself is managed by the inherited SetState and HeadActor.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimalLegJumperWithHead extends AnimalBodyAndHeadActor
{
    private TextureRegion  _legs;
    private TextureRegion  _legsJump;

    public AnimalLegJumperWithHead(
            TextureAtlas atlas,
            AssetManager assetManager,
            String directoryName,
            String animalName,
            float headXOffset,
            float headYOffset)
    {
        super(atlas, assetManager, directoryName, animalName, headXOffset, headYOffset);

        _legs = atlas.findRegion(animalName + "Legs");
        _legsJump = atlas.findRegion(animalName + "LegsJumping");

        // Height is the larger of body plus legs and head plus headYOffset; e.g. body 80, legs 30,
        // head 40 and offset 90 give 130 instead of 110.
        if(headActor.textureRegion.getRegionHeight() + headYOffset <= _body.getRegionHeight() + _legs.getRegionHeight())
           setHeight(_body.getRegionHeight() + _legs.getRegionHeight());
        else
            setHeight(headYOffset + headActor.textureRegion.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color actorColor = getColor();
        batch.setColor(actorColor.r,actorColor.g,actorColor.b, actorColor.a * parentAlpha);

        // The body is lifted by the idle legs height and shifted by bodyXOffset like the legs, so
        // both parts share one column.
        batch.draw(_body,
                getX() + bodyXOffset,
                getY() + _legs.getRegionHeight(),
                getOriginX(), getOriginY(),
                _body.getRegionWidth(), _body.getRegionHeight(),
                getScaleX(), getScaleY(),
                getRotation());

        // Only the legs frame depends on state; the body frame never changes here.
        if(animalState == AnimalState.jumping)
        {
            batch.draw(_legsJump,
                    getX() + bodyXOffset,
                    getY(),
                    getOriginX(), getOriginY(),
                    _legsJump.getRegionWidth(), _legsJump.getRegionHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());
        }
        else
        {
            batch.draw(_legs,
                    getX() + bodyXOffset,
                    getY(),
                    getOriginX(), getOriginY(),
                    _legs.getRegionWidth(), _legs.getRegionHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());
        }
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }
}
