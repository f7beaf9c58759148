/*
 * Scene2d actor that plays a particle effect from the asset manager for a fixed half second after
 * each reset(). It starts out finished, so it neither updates nor draws until reset() is called.
 * The effect file must already be loaded under the ParticleEffects folder before construction.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleEffectActor extends Actor {
    private float _timeToCompletion=0.5f;
    private float _timePassed=0f;
    private boolean _finished=true;

    public ParticleEffect effect;

    public ParticleEffectActor(AssetManager assetManager,String particleEffectFileName){
        effect= assetManager.get("ParticleEffects/"+particleEffectFileName, ParticleEffect.class);
    }

    @Override
    public void act(float delta) {
        // While finished, neither the effect nor the actor's own actions advance, so added actions
        // pause too.
        if(!_finished){
            effect.update(delta);
            super.act(delta);
            _timePassed+=delta;

            // Stops after 0.5 seconds of accumulated deltas even if particles are still alive;
            // they simply stop being drawn.
            if(_timePassed>=_timeToCompletion){
                _finished=true;
            }
        }
    }

    public void reset(){
        // Restarts the effect and the timer together, so calling it mid-play starts a fresh
        // half-second run.
        effect.reset();
        _timePassed=0f;
        _finished=false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!_finished){
            effect.draw(batch);
        }
    }
}
