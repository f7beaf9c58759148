/*
 * A scene2d Action that, when it first acts, sets a stored AnimalState on its AnimalActorBase
 * target and finishes at once, so state changes can sit inside action sequences.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.scenes.scene2d.Action;

public class SetAnimalStateAction extends Action {

    private AnimalState _state;
    private boolean _playSound;
    public SetAnimalStateAction(AnimalState state, AnimalActorBase target, boolean playSound){
        _state = state;
        _playSound = playSound;

        this.setTarget(target);
    }

    @Override
    public boolean act(float v) {
        ((AnimalActorBase)this.getTarget()).SetState(_state);
        return true;
    }
}
