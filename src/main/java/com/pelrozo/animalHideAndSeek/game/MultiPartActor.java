package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts and draws its parts along with itself. The parts keep their own stage positions and are
 * never moved by the group; the group's own bounds only catch touches.
 */
public class MultiPartActor extends Actor
{
    List<Actor> actors = new ArrayList<Actor>();

    @Override
    public void act(float delta)
    {
        super.act(delta);
        for (Actor actor : actors)
        {
            actor.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        for (Actor actor : actors)
        {
            actor.draw(batch, parentAlpha);
        }
    }
}
