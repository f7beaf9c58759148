/*
 * Head sprite that starts with its body's idle head image and keeps a link to that body.
 */
package com.pelrozo.animalHideAndSeek.game;

public class HeadActor extends ActorBase {

    AnimalBodyAndHeadActor bodyActor;

    public HeadActor(AnimalBodyAndHeadActor bodyActor) {
        super(bodyActor.headIdle);
        this.bodyActor = bodyActor;
    }
}
