/*
 * Common base for the hiding animals, holding the current AnimalState, the hint and body regions,
 * the find-the prompt sound and the list of notMe reactions. Subclasses override SetState to turn
 * a state into textures, sounds and queued actions. They also override the move helpers and
 * SetBodyAndHeadPosition to add their part offsets. AddPreCountdownActions queues a hop sequence
 * whose reusable state actions call back into that SetState, and GetNextNotMeState picks reactions
 * for the notMe case.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Random;

public class AnimalActorBase extends Actor
{
    /**
     * Static, so all animals draw from one shared random sequence.
     */
    protected static Random _rand = new Random();
    public AnimalState animalState = AnimalState.idle;
    ArrayList<NotMeState> notMeStates = new ArrayList<NotMeState>();
    public boolean isFound = false;
    /**
     * -1 matches no valid index, so the first pick is unrestricted.
     */
    private int _previousNotMeIndex = -1;

    public TextureRegion hintRegion;
    protected TextureRegion _body;
    public Sound findTheSound;
    protected static float xInterval = -15;
    protected static float yInterval = 10f;
    /**
     * Evaluated once at class load from yInterval, giving -10.
     */
    protected static float yInverse = yInterval *-1;
    protected static float actionTime = .15f;

    public AnimalActorBase(TextureAtlas atlas, AssetManager assetManager, String directoryName, String animalName)
    {
        // Both start as the Body region; subclasses replace either one when their atlas names
        // differ.
        hintRegion = atlas.findRegion(animalName + "Body");
        _body = atlas.findRegion(animalName + "Body");
        findTheSound = assetManager.get("SoundEffects/" + directoryName + "/" + animalName + "FindThe.mp3", Sound.class);
    }

    public void SetState(AnimalState animalState)
    {
        this.animalState = animalState;
    }

    public void SetBodyAndHeadPosition(float x, float y) {
        setPosition(x, y);
    }

    public Action GetOffsetModifiedMoveToActionForBody(float x, float y, float duration, Interpolation interpolation)
    {
        return Actions.moveTo(x, y, duration, interpolation);
    }

    public Action GetOffsetModifiedMoveToActionForBody(float x, float y, float duration)
    {
        return Actions.moveTo(x, y, duration);
    }

    public Action GetOffsetModifiedMoveToActionForHead(float x, float y, float duration, Interpolation interpolation)
    {
        return Actions.moveTo(x, y, duration, interpolation);
    }

    public Action GetOffsetModifiedMoveToActionForHead(float x, float y, float duration)
    {
        return Actions.moveTo(x, y, duration);
    }

    /**
     * Six hops, each rising by (-15, 10) and falling by (-15, -10) over 0.15 s apiece, with
     * jumping and idle set around every hop and a 0.15 s pause after the first four. That is 6 ×
     * 0.3 + 4 × 0.15 = 2.4 s and a net drift of -180 in x, after which a zero-length moveTo snaps
     * the actor to bodyX, bodyY.
     */
    public void AddPreCountdownActions(float bodyX, float bodyY)
    {
        addAction(Actions.sequence(
                setStateToJumpingAction,
                Actions.moveBy(xInterval, yInterval,actionTime),
                Actions.moveBy(xInterval,yInverse,actionTime),
                setStateToIdleAction,
                Actions.delay(actionTime),
                setStateToJumpingAction,
                Actions.moveBy(xInterval, yInterval,actionTime),
                Actions.moveBy(xInterval,yInverse,actionTime),
                setStateToIdleAction,
                Actions.delay(actionTime),
                setStateToJumpingAction,
                Actions.moveBy(xInterval, yInterval,actionTime),
                Actions.moveBy(xInterval,yInverse,actionTime),
                setStateToIdleAction,
                Actions.delay(actionTime),
                setStateToJumpingAction,
                Actions.moveBy(xInterval, yInterval,actionTime),
                Actions.moveBy(xInterval,yInverse,actionTime),
                setStateToIdleAction,
                Actions.delay(actionTime),
                setStateToJumpingAction,
                Actions.moveBy(xInterval, yInterval,actionTime),
                Actions.moveBy(xInterval,yInverse,actionTime),
                setStateToIdleAction,
                setStateToJumpingAction,
                Actions.moveBy(xInterval, yInterval,actionTime),
                Actions.moveBy(xInterval,yInverse,actionTime),
                setStateToIdleAction,
                GetOffsetModifiedMoveToActionForBody(bodyX, bodyY, 0)
        ));

    }

    public Action setStateToJumpingAction = new Action()
    {
        @Override
        public boolean act(float delta)
        {
            // SetState dispatches to the subclass override, which swaps the drawn region.
            SetState(AnimalState.jumping);
            animalState = AnimalState.jumping;
            return true;
        }
    };

    public Action setStateToIdleAction = new Action()
    {
        @Override
        public boolean act(float delta)
        {
            SetState(AnimalState.idle);
            return true;
        }
    };

    /**
     * Returns 0 without touching the previous index when there are fewer than two reactions;
     * otherwise it rerolls until the pick differs from the last one, e.g. with three reactions and
     * previous 1 the result is 0 or 2.
     */
    protected int GetNextNotMeState()
    {
        if(notMeStates == null || notMeStates.size() <= 1)
            return 0;

        int index;
        do
        {
            index = _rand.nextInt(notMeStates.size());
        } while (index == _previousNotMeIndex );

        _previousNotMeIndex = index;
        return index;
    }

    /**
     * Queued by subclasses after a notMe reaction so the animal returns to idle once the reaction
     * ends.
     */
    public Action postNotMeAction = new Action()
    {
        @Override
        public boolean act(float delta)
        {
            SetState(AnimalState.idle);
            return true;
        }
    };
}
