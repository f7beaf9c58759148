/*
 * Animal drawn as one whole-body region that is swapped per state instead of being split into
 * parts. SetState stores the state and picks the idle, found, jumping or reaction region into
 * _textureRegion, which draw renders at the region's own size. notMe reaction actions and the
 * delayed return to idle are queued on this actor itself.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimalBodyJumper extends AnimalActorBase
{
    /**
     * Stays null until the first SetState call, so SetState must run before the first draw.
     */
    private TextureRegion _textureRegion;
    private TextureRegion _bodyJump;
    private TextureRegion _bodyFound;

    public AnimalBodyJumper(
            TextureAtlas atlas,
            AssetManager assetManager,
            String directoryName,
            String animalName)
    {
        super(atlas, assetManager, directoryName, animalName);
        _bodyJump = atlas.findRegion(animalName + "Jumping");
        _bodyFound= atlas.findRegion(animalName + "Found");
        // Replaces the Body region from the base constructor with the plain animal-name region,
        // which also sets the actor size.
        _body = atlas.findRegion(animalName);
        hintRegion = atlas.findRegion(animalName);
        setSize(_body.getRegionWidth(), _body.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color actorColor = getColor();
        batch.setColor(actorColor.r,actorColor.g,actorColor.b, actorColor.a * parentAlpha);

        // Width and height come from the current region, so jump or found frames of another size
        // grow from the same bottom-left corner.
        batch.draw(_textureRegion,
                getX(),
                getY(),
                getOriginX(), getOriginY(),
                _textureRegion.getRegionWidth(), _textureRegion.getRegionHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public void SetState(AnimalState animalState)
    {
        this.animalState = animalState;
        switch (animalState)
        {
            case idle:
                _textureRegion = _body;
                break;

            case found:
                _textureRegion = _bodyFound;
                break;

            case jumping:
                _textureRegion = _bodyJump;
                break;

            case notMe:
                int index = GetNextNotMeState();
                NotMeState notMeState = notMeStates.get(index);
                _textureRegion = notMeState.textureRegion;
                notMeState.sound.play();

                switch (notMeState.state)
                {
                    case smirking:
                        // With no separate head, the head-oriented actions run on the whole body.
                        addAction(notMeState.GetHeadSmirkingAction());
                        break;

                    case laughing:
                        addAction(notMeState.GetLaughingAction());
                        break;

                    case makingSound:
                        addAction(notMeState.GetHeadMakingSoundAction());
                        break;
                }
                addAction(Actions.sequence(
                        Actions.delay(1.4f),
                        postNotMeAction));
                break;
        }
    }
}
