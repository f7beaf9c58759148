/*
 * Texture states of a hiding spot; HidingSpotActor maps each one to a region, and "moved" is
 * optional.
 */
package com.pelrozo.animalHideAndSeek.game;

enum HidingSpotState
{
	idle,
	moved
}
