/*
 * Body-and-head animal whose body switches to a jumping frame while the state is jumping; the
 * head's region is changed by the inherited SetState. The actor height covers both the body and a
 * head raised by headYOffset.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimalBodyJumperWithHead extends AnimalBodyAndHeadActor
{
    private TextureRegion _bodyJump;

    public AnimalBodyJumperWithHead(
            TextureAtlas atlas,
            AssetManager assetManager,
            String directoryName,
            String animalName,
            float headXOffset,
            float headYOffset)
    {
        super(atlas, assetManager, directoryName, animalName, headXOffset, headYOffset);
        // The jump frame is named animalName + BodyJumping, distinct from the Jumping region that
        // AnimalBodyJumper uses.
        _bodyJump = atlas.findRegion(animalName + "BodyJumping");

        // Height is the larger of body height and head height plus headYOffset; e.g. body 90, head
        // 40 and offset 60 give 100.
        if(headActor.textureRegion.getRegionHeight() + headYOffset <= _body.getRegionHeight())
            setHeight(_body.getRegionHeight());
        else
            setHeight(headYOffset + headActor.textureRegion.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color actorColor = getColor();
        batch.setColor(actorColor.r,actorColor.g,actorColor.b, actorColor.a * parentAlpha);

        // animalState is set by setStateToJumpingAction and setStateToIdleAction, so the frame
        // follows the hop sequence; every other state draws the plain body.
        if(animalState == AnimalState.jumping)
        {
            batch.draw(_bodyJump,
                    getX() + bodyXOffset,
                    getY(),
                    getOriginX(), getOriginY(),
                    _bodyJump.getRegionWidth(), _bodyJump.getRegionHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());
        }
        else
        {
            batch.draw(_body,
                    getX() + bodyXOffset,
                    getY(),
                    getOriginX(), getOriginY(),
                    _body.getRegionWidth(), _body.getRegionHeight(),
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
