/*
 * Names three reaction kinds: laughing, smirking and making a sound.
 */
package com.pelrozo.animalHideAndSeek.game;

enum AnimalNotMeState
{
    laughing,
    smirking,
    makingSound
}
