/*
 * Animal drawn as a body plus a separate HeadActor; the head's region changes with state while
 * this actor's own region is the body. The constructor turns a single head offset into one
 * non-negative x shift for either the head or the body, and computes fullHeight.
 * SetBodyAndHeadPosition, the move helpers and AddPreCountdownActions all apply those offsets so
 * both parts move as one. In the notMe case of SetState, reaction actions go to the head and the
 * delayed return to idle goes to this actor.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimalBodyAndHeadActor extends AnimalActorBase
{
    public float fullHeight;
    public TextureRegion headFound;
    public TextureRegion headIdle;
    public TextureRegion headSmiling;
    public HeadActor headActor;
    protected float _headXOffset;
    protected float _headYOffset;
    public float bodyXOffset;

    public AnimalBodyAndHeadActor(
            TextureAtlas atlas,
            AssetManager assetManager,
            String directoryName,
            String animalName,
            float headXOffset,
            float headYOffset)
    {
        super(atlas, assetManager, directoryName, animalName);
        // Head replaces the Body hint region set by the base constructor.
        hintRegion = atlas.findRegion(animalName + "Head");

        headIdle = atlas.findRegion(animalName + "Head");
        headFound= atlas.findRegion(animalName + "HeadFound");
        headSmiling = atlas.findRegion(animalName + "HeadSmiling");
        headActor = new HeadActor(this);
        // fullHeight ends as the larger of the body height and the head height plus headYOffset;
        // e.g. body 100, head 40 and offset 80 give 120.
        fullHeight = _body.getRegionHeight();

        if(headActor.getHeight() + headYOffset > fullHeight)
            fullHeight += (headActor.getHeight() + headYOffset - fullHeight);

        // A negative head offset moves the body right instead, so neither part sits left of x;
        // e.g. -12 gives head shift 0, body shift 12 and width body + 12, while 10 gives head
        // shift 10 and body shift 0.
        if(headXOffset >= 0)
        {
            _headXOffset = headXOffset;
            bodyXOffset = 0;
            setWidth(_body.getRegionWidth());
        }
        else
        {
            _headXOffset = 0;
            bodyXOffset = headXOffset * -1;
            setWidth(_body.getRegionWidth() + bodyXOffset);
        }

        _headYOffset = headYOffset;
    }

    @Override
    public void SetState(AnimalState animalState)
    {
        this.animalState = animalState;
        switch (animalState)
        {
            case idle:
                headActor.textureRegion = headIdle;
                break;

            case found:
                headActor.textureRegion = headFound;
                break;

            case jumping:
                headActor.textureRegion = headSmiling;
                break;

            case notMe:
                // Picks a reaction other than the previous one, shows its face on the head and
                // plays its sound at once.
                int index = GetNextNotMeState();
                NotMeState notMeState = notMeStates.get(index);
                headActor.textureRegion = notMeState.textureRegion;
                notMeState.sound.play();

                switch (notMeState.state)
                {
                    case smirking:
                        headActor.addAction(notMeState.GetHeadSmirkingAction());
                        break;

                    case laughing:
                        headActor.addAction(notMeState.GetLaughingAction());
                        break;

                    case makingSound:
                        headActor.addAction(notMeState.GetHeadMakingSoundAction());
                        break;
                }
                // After 1.4 s postNotMeAction calls SetState(idle), which puts headIdle back on
                // the head.
                addAction(Actions.sequence(
                        Actions.delay(1.4f),
                        postNotMeAction));
                break;
        }
    }

    @Override
    public void SetBodyAndHeadPosition(float x, float y)
    {
        // headYOffset is measured from y, the bottom of the animal, not from the top of the body.
        headActor.setPosition(x + _headXOffset, y + _headYOffset);
        setPosition(x + bodyXOffset, y);
    }

    @Override
    public Action GetOffsetModifiedMoveToActionForBody(float x, float y, float duration, Interpolation interpolation)
    {
        return Actions.moveTo(x + bodyXOffset, y, duration, interpolation);
    }

    @Override
    public Action GetOffsetModifiedMoveToActionForBody(float x, float y, float duration)
    {
        return Actions.moveTo(x + bodyXOffset, y, duration);
    }

    @Override
    public Action GetOffsetModifiedMoveToActionForHead(float x, float y, float duration, Interpolation interpolation)
    {
        return Actions.moveTo(x + _headXOffset, y + _headYOffset, duration, interpolation);
    }

    @Override
    public Action GetOffsetModifiedMoveToActionForHead(float x, float y, float duration)
    {
        return Actions.moveTo(x + _headXOffset, y + _headYOffset, duration);
    }

    @Override
    public void AddPreCountdownActions(float bodyX, float bodyY)
    {
        super.AddPreCountdownActions(bodyX, bodyY);
        // Same hops, pauses and 2.4 s total as the body sequence, minus the state actions, so the
        // head stays aligned with the body; the final snap adds the head offsets.
        headActor.addAction(
                Actions.sequence(
                          Actions.moveBy(xInterval, yInterval,actionTime),
                          Actions.moveBy(xInterval,yInverse,actionTime),
                          Actions.delay(actionTime),
                          Actions.moveBy(xInterval, yInterval,actionTime),
                          Actions.moveBy(xInterval,yInverse,actionTime),
                          Actions.delay(actionTime),
                          Actions.moveBy(xInterval, yInterval,actionTime),
                          Actions.moveBy(xInterval,yInverse,actionTime),
                          Actions.delay(actionTime),
                          Actions.moveBy(xInterval, yInterval,actionTime),
                          Actions.moveBy(xInterval,yInverse,actionTime),
                          Actions.delay(actionTime),
                          Actions.moveBy(xInterval, yInterval,actionTime),
                          Actions.moveBy(xInterval,yInverse,actionTime),
                          Actions.moveBy(xInterval, yInterval,actionTime),
                          Actions.moveBy(xInterval,yInverse,actionTime),
                          GetOffsetModifiedMoveToActionForHead(bodyX, bodyY, 0)));
    }
}
