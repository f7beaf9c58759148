/*
 * Three size categories; ordinals follow declaration order, small first.
 */
package com.pelrozo.animalHideAndSeek.game;

enum AnimalSize
{
    small,
    medium,
    large
}
