/*
 * Animal drawn as a fixed body region stacked on a legs region, with only the legs switching to a
 * jumping frame. SetState records the state that draw reads and, for notMe, plays a reaction sound
 * and queues its action on this actor. The other states change no texture here, so found looks
 * like idle.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimalLegJumper extends AnimalActorBase
{
    protected TextureRegion _legs;
    protected TextureRegion _legsJump;

    public AnimalLegJumper(
            TextureAtlas atlas,
            AssetManager assetManager,
            String directoryName,
            String animalName)
    {
        super(atlas, assetManager, directoryName, animalName);

        hintRegion = atlas.findRegion(animalName + "Hint");
        _legs = atlas.findRegion(animalName + "Legs");
        _legsJump = atlas.findRegion(animalName + "LegsJumping");
        // Bounds cover the body above the legs; e.g. body 80 and legs 30 give a height of 110,
        // with width taken from the body only.
        setWidth(_body.getRegionWidth());
        setHeight(_body.getRegionHeight() + _legs.getRegionHeight());
    }

    @Override
    public void SetState(AnimalState animalState)
    {
        this.animalState = animalState;
        switch (animalState)
        {
            // Only notMe has work to do; idle, found and jumping just update animalState for draw.
            case notMe:
                int index = GetNextNotMeState();
                NotMeState notMeState = notMeStates.get(index);
                notMeState.sound.play();

                switch (notMeState.state)
                {
                    case smirking:
                        addAction(notMeState.GetHeadSmirkingAction());
                        break;

                    case laughing:
                        // Laughing shakes the whole actor through GetBodyShakingAction instead of
                        // a head action.
                        addAction(notMeState.GetBodyShakingAction(this));
                        break;

                    case makingSound:
                        addAction(notMeState.GetHeadMakingSoundAction());
                        break;
                }
                addAction(Actions.sequence(
                        Actions.delay(1.4f),
                        postNotMeAction));
                break;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color actorColor = getColor();
        batch.setColor(actorColor.r,actorColor.g,actorColor.b, actorColor.a * parentAlpha);

        // The body sits on top of the idle legs height even while the jump legs are drawn, so it
        // does not shift with the jump frame.
        batch.draw(_body,
                getX(),
                getY() + _legs.getRegionHeight(),
                getOriginX(), getOriginY(),
                _body.getRegionWidth(), _body.getRegionHeight(),
                getScaleX(), getScaleY(),
                getRotation());

        // Legs use their jump frame only in the jumping state.
        if(animalState == AnimalState.jumping)
        {
            batch.draw(_legsJump,
                    getX(),
                    getY(),
                    getOriginX(), getOriginY(),
                    _legsJump.getRegionWidth(), _legsJump.getRegionHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());
        }
        else
        {
            batch.draw(_legs,
                    getX(),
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
