/*
 * Single-region animal actor whose texture and sound come from two tables keyed by AnimalState,
 * filled once in the constructor for the idle and found states. SetState swaps the drawn region
 * and can play the matching sound. laughOrGrowlOverAction restores the idle look without sound and
 * clears isShaking, so it can close an action sequence.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.Dictionary;
import java.util.Hashtable;

public class AnimalActor extends ActorBase
{
    private Dictionary<AnimalState, TextureRegion> _stateToRegion = new Hashtable<AnimalState, TextureRegion>();
    private Dictionary<AnimalState, Sound> _stateToSound = new Hashtable<AnimalState, Sound>();
    public float hidingSpotXPosition;
    public float hidingSpotYPosition;
    public boolean isShaking = false;
    public boolean isFound = false;

    public AnimalActor(TextureAtlas atlas, AssetManager manager, String directoryName, String animalName)
    {
        super(atlas.findRegion(animalName + "Idle"));
        _stateToRegion.put(AnimalState.idle, atlas.findRegion(animalName + "Idle"));
        _stateToRegion.put(AnimalState.found, atlas.findRegion(animalName + "Found"));
        // get only returns assets already loaded into the manager, so both mp3 files must be
        // queued and finished loading before this constructor runs.
        _stateToSound.put(AnimalState.idle, manager.get("SoundEffects/" + directoryName + "/" + animalName + "Idle.mp3", Sound.class));
        _stateToSound.put(AnimalState.found, manager.get("SoundEffects/" + directoryName + "/" + animalName + "Found.mp3", Sound.class));
    }

    public void SetState(AnimalState animalState, Boolean playSound)
    {
        textureRegion = _stateToRegion.get(animalState);

        if(playSound)
            _stateToSound.get(animalState).play();
    }

    /**
     * Returns true on its first act, so a sequence moves past it in the same step.
     */
    public Action laughOrGrowlOverAction = new Action()
    {
        @Override
        public boolean act(float delta)
        {
            SetState(AnimalState.idle, false);
            isShaking = false;
            return true;
        }
    };
}
