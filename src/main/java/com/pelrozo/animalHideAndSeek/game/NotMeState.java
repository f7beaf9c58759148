/*
 * Bundles a sound, texture region, state and size for an animal's reaction and builds scene2d move
 * sequences to play on its actor. Laughing and smirking scale their amplitude by size, while the
 * other two use fixed offsets. Every sequence's moves add up to zero in both axes, so the actor
 * ends exactly where it started, and each lasts about 1.25 to 1.4 seconds.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class NotMeState {

    public Sound sound;
    public TextureRegion textureRegion;
    AnimalNotMeState state;

    AnimalSize size;

    public NotMeState(Sound sound, TextureRegion region, AnimalNotMeState state, AnimalSize size){
        this.sound=sound;
        this.textureRegion=region;
        this.state=state;
        this.size=size;
    }

    /**
     * Bounces up and down four times; any size other than medium or small, including null, gets
     * the largest 10-unit hop.
     */
    public Action GetLaughingAction(){
        float dy;
        if(size==AnimalSize.medium){ dy=7.5f; }
        else if (size==AnimalSize.small){ dy=3.5f; }
        else { dy=10f; }

        // Timings 0.1 + 6 x 0.2 + 0.1 give 1.4 seconds, with half-length first and last steps so
        // the start and end movements are gentle.
        return Actions.sequence(
                Actions.moveBy(0,dy,0.1f),
                Actions.moveBy(0,-dy,0.2f),
                Actions.moveBy(0,dy,0.2f),
                Actions.moveBy(0,-dy,0.2f),
                Actions.moveBy(0,dy,0.2f),
                Actions.moveBy(0,-dy,0.2f),
                Actions.moveBy(0,dy,0.2f),
                Actions.moveBy(0,-dy,0.1f)
        );
    }

    public Action GetHeadMakingSoundAction(){
        // Jitters the head by fixed offsets whatever the size; the x steps are 3, then alternating
        // -6 and +6, then 3, summing to 0, and the y steps also sum to 0.
        return Actions.sequence(
                Actions.moveBy(3,2,0.05f),
                Actions.moveBy(-6, -4, 0.1f),
                Actions.moveBy(6, 1, 0.1f),
                Actions.moveBy(-6, 3, 0.1f),
                Actions.moveBy(6, -2, 0.1f),
                Actions.moveBy(-6, 2, 0.1f),
                Actions.moveBy(6, -2, 0.1f),
                Actions.moveBy(-6, -4, 0.1f),
                Actions.moveBy(6, 2, 0.1f),
                Actions.moveBy(-6, 3, 0.1f),
                Actions.moveBy(6, -2, 0.1f),
                Actions.moveBy(-6, 1, 0.1f),
                Actions.moveBy(6, -2, 0.1f),
                Actions.moveBy(-6, -2, 0.1f),
                Actions.moveBy(3,4,0.05f)
        );
    }

    /**
     * Sways sideways twice; starting and ending with half steps centres the sway on the start
     * point, e.g. small gives 4, -8, 8, -8, 4 over 1.25 seconds.
     */
    public Action GetHeadSmirkingAction(){
        float dx;
        if(size==AnimalSize.medium){ dx=13f; }
        else if (size==AnimalSize.small){ dx=8f; }
        else { dx=16f; }

        return Actions.sequence(
                Actions.moveBy(dx/2,0,0.25f),
                Actions.moveBy(-dx, 0, 0.25f),
                Actions.moveBy(dx, 0, 0.25f),
                Actions.moveBy(-dx, 0, 0.25f),
                Actions.moveBy(dx/2, 0, 0.25f)
        );
    }

    /**
     * Runs animalActor's setStateToJumpingAction first and setStateToIdleAction last, so the state
     * switch brackets the shake; x goes -5, thirteen alternating 10s, then -5, and y goes up 5 and
     * back down.
     */
    public Action GetBodyShakingAction(AnimalActorBase animalActor){
        return Actions.sequence(
                animalActor.setStateToJumpingAction,
                Actions.moveBy(-5,5,0.05f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-10, 0, 0.1f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-10, 0, 0.1f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-10, 0, 0.1f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-10, 0, 0.1f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-10, 0, 0.1f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-10, 0, 0.1f),
                Actions.moveBy(10, 0, 0.1f),
                Actions.moveBy(-5,-5,0.05f),
                animalActor.setStateToIdleAction
        );
    }
}
