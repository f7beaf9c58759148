/*
 * Scene actor an animal can hide behind. Its texture region follows its HidingSpotState, and it
 * can carry a separate untouchable "Stationary" image that is layered above or below it. The
 * constructor looks up regions by textureName plus a "Moved" or "Stationary" suffix.
 * SetPositionDeriveBounds centres the narrower of the two images horizontally over the wider one
 * on a shared bottom edge. SetToFront, SetToBack and setStateToIdleAction keep the pair together
 * in z-order.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import java.util.Dictionary;
import java.util.Hashtable;

public class HidingSpotActor extends ActorBase {
	/**
	 * Only states with an entry here change the drawn region. A spot built without a moved texture
	 * keeps its idle region in every state.
	 */
	private Dictionary<HidingSpotState, TextureRegion> _stateToRegion = new Hashtable<HidingSpotState, TextureRegion>();
	private AnimalActorBase _hiddenAnimal;

	/**
	 * Holds the x the actor itself ends up at after centring, which can differ from the x passed
	 * to SetPositionDeriveBounds.
	 */
	public float originalXLocation = 0.0f;
	public float originalYLocation = 0.0f;
	public boolean isDragged = false;
	public boolean isStationaryWider = false;
	public boolean isStationaryTaller = false;
	public DragListener dragListener;
	/**
	 * These are half the hidden animal's width and height, set in SetHiddenAnimal. A null animal
	 * leaves the previous values in place.
	 */
	public float revealedXOffset = 0.0f;
	public float revealedYOffset = 0.0f;	
	public boolean canMove = true;
	public Image stationary = null;
	public Vector2 spaceLocation;
	public HidingSpotState state = HidingSpotState.idle;
	private boolean isStationaryOnTop;

	public HidingSpotActor(TextureAtlas atlas, AssetManager manager, String sceneName, String textureName, boolean hasMovedTexture, boolean hasStationary, boolean isStationaryOnTop)
	{
		super(atlas.findRegion(textureName));
		
		this.isStationaryOnTop = isStationaryOnTop;
		
		_stateToRegion.put(HidingSpotState.idle, atlas.findRegion(textureName));
		
		if(hasMovedTexture)
		{
			_stateToRegion.put(HidingSpotState.moved, atlas.findRegion(textureName + "Moved"));
		}
		
		if(hasStationary)
		{
			stationary = new Image(atlas.findRegion(textureName + "Stationary"));
			// These flags feed GetLargestWidth and GetLargestHeight.
			isStationaryWider = stationary.getWidth() > textureRegion.getRegionWidth();
			isStationaryTaller = stationary.getHeight() > textureRegion.getRegionHeight();
			// The stationary image ignores touches, so hits fall through to the actors below it.
			stationary.setTouchable(Touchable.disabled);
		}
		
		this.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
	}
	
	public void SetPositionDeriveBounds(float newX, float newY)
	{
		originalXLocation = newX;
		originalYLocation = newY;
		
		if(stationary != null)
		{
			if(stationary.getWidth() > textureRegion.getRegionWidth())
			{
				// For example, a 100-wide stationary image over a 60-wide spot puts the spot at
				// newX + 20 and the image at newX. In the narrower case the image moves right
				// instead.
				originalXLocation += (stationary.getWidth() - textureRegion.getRegionWidth()) / 2.0f;
			}
			else if(stationary.getWidth() < textureRegion.getRegionWidth())
			{
				newX += (textureRegion.getRegionWidth() - stationary.getWidth()) / 2.0f;
			}
			
			stationary.setPosition(newX, newY);
		}
		
		setBounds(originalXLocation, newY, textureRegion.getRegionWidth(), textureRegion.getRegionHeight());

		// The centred origin makes scale and rotation actions pivot about the middle of the spot.
		setOrigin(textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2);
	}
	
	public void SetHiddenAnimal(AnimalActorBase animal)
	{
		_hiddenAnimal = animal;
		
		if(_hiddenAnimal != null)
		{
			revealedXOffset = _hiddenAnimal.getWidth() / 2;
			revealedYOffset = _hiddenAnimal.getHeight() / 2;
		}
	}
	
	public void SetToFront()
	{
		if(stationary != null)
		{
			// The actor moved last ends up on top. Calling stationary.toFront() second keeps the
			// stationary image drawn over the spot.
			if(isStationaryOnTop)
			{
				this.toFront();
				stationary.toFront();
			}
			else
			{
				stationary.toFront();
				this.toFront();					
			}
		}
		else
		{
			this.toFront();
		}
	}
	
	public void SetToBack()
	{
		if(stationary != null)
		{
			// The actor moved to the back last ends up lowest. Here the spot sits at the very back
			// with the stationary image just above it, so the image stays on top.
			if(isStationaryOnTop)
			{
				stationary.toBack();
				this.toBack();
			}
			else
			{
				this.toBack();
				stationary.toBack();
			}
		}
		else
		{
			this.toBack();
		}
	}
	
	public AnimalActorBase GetHiddenAnimal()
	{
		return _hiddenAnimal;
	}
	
	public void SetState(HidingSpotState newState)
	{
		state = newState;
		// A state with no mapped region updates state but keeps the current texture.
		if(_stateToRegion.get(newState) != null)
		{
			this.textureRegion = _stateToRegion.get(newState);
		}
	}

	/**
	 * Finishes in a single frame because act returns true. It restores the idle texture, then
	 * raises the spot while its animal is still hidden and unfound, and otherwise sends it behind.
	 */
	Action setStateToIdleAction = new Action()
	{
		@Override
		public boolean act(float delta) 
		{
			SetState(HidingSpotState.idle);
			
			if(_hiddenAnimal != null && !_hiddenAnimal.isFound)
				SetToFront();
			else
				SetToBack();
				
			return true;
		}
	};

	/**
	 * Reports whichever of the spot and its stationary image is wider, so it gives the full
	 * footprint for layout.
	 */
	public float GetLargestWidth() {
		if(isStationaryWider)
			return stationary.getWidth();
		
		return getWidth();
	}
	
	public float GetLargestHeight() {
		if(isStationaryTaller)
			return stationary.getHeight();
		
		return getHeight();
	}
}
