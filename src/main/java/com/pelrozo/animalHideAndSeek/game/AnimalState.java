/*
 * States the animal actors switch on to pick textures, sounds and actions.
 */
package com.pelrozo.animalHideAndSeek.game;

enum AnimalState
{
    idle,
    notMe,
    found,
    jumping
}
