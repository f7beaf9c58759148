/*
 * Builds the farm level: it places the clue cloud and the pen, then adds two tappable decorations
 * and fills the animal and hiding-spot lists before starting the countdown. The sun is a ring that
 * spins forever with a face in the middle; a tap swaps the face and plays a short animation, and
 * _isSunActionPlaying blocks further taps until reusable action objects clear it and restore the
 * default face. The tractor is a group plus a body and two wheels that each get matching move
 * actions. Only the body's sequence ends in flipTractorAction, which snaps every part to the far
 * end of the field and queues the next pass. Taps on the tractor change _movementDuration, which
 * the flip reads when it builds later passes.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class FarmScene extends BaseHideNSeekScene {
    private ActorBase _sunFace;
    private ActorBase _sunOutside;
    private ActorBase _tractorFrontWheel;
    private ActorBase _tractorRearWheel;
    private ActorBase _tractorBody;
    private MultiPartActor _tractorActor = new MultiPartActor();
    private TextureRegion _sunFaceRegion;
    private List<TextureRegion> _otherSunFaces = new ArrayList<TextureRegion>();
    /**
     * Set when a sun animation starts and cleared by sunActionFinishedAction from inside that
     * animation; while it is true, taps on the sun are ignored.
     */
    private boolean _isSunActionPlaying = false;
    /**
     * A pass is three moveBy steps of this many pixels, so it covers 46 * 3 = 138 pixels, rising
     * by _tractorYMovement in the first step and falling back in the last.
     */
    private float _tractorXMovement = 46;
    private float _tractorYMovement = 5;
    /**
     * Seconds per step, and also the speed mode: 2 is normal (6 s per pass), 0.333f is fast (about
     * 1 s per pass) and 0 is stopped. ChangeTractorSpeedOnTouch compares it exactly against these
     * literals, so it must only be set to them.
     */
    private float _movementDuration = 2;
    /**
     * Right and left limits that flipTractorAction snaps the parts to; when heading left, the
     * parts are mirrored from _fieldRight using the offsets below.
     */
    private float _fieldRight = 220;
    private float _fieldLeft = 30;
    /**
     * Offsets of the body and the front wheel from the rear wheel's x when the tractor faces
     * right, e.g. rear wheel at 30, body at 35, front wheel at 66.
     */
    private float _tractorBodyXOffset = 5;
    private float _tractorFrontWheelXOffset = 36;
    private float _tractorWheelY = 340;
    private float _tractorBodyY = _tractorWheelY + 10;


    public FarmScene(HideAndSeekGame game, AssetManager sceneManager) {
        // The atlas must already be loaded in the AssetManager; get throws if it is not.
        super(game, sceneManager, sceneManager.get("farmScene.atlas", TextureAtlas.class));

        cloudActor = new ActorBase(sceneAtlas.findRegion("clueCloud"));
        penActor = new ActorBase(sceneAtlas.findRegion("fence"));
        // Centres the cloud on x = 400 and leaves 10 pixels between it and the top of the GUI
        // viewport, e.g. a 300-wide region starts at x = 250.
        cloudPosition = new Vector2(400f - ((ActorBase) cloudActor).textureRegion.getRegionWidth() / 2f,
                                    Constants.VIEWPORT_GUI_HEIGHT - ((ActorBase) cloudActor).textureRegion.getRegionHeight() - 10f);
        cloudActor.setBounds(cloudPosition.x, cloudPosition.y,
                             ((ActorBase) cloudActor).textureRegion.getRegionWidth(), ((ActorBase) cloudActor).textureRegion.getRegionHeight());
        cloudActor.setOrigin(cloudActor.getWidth() / 2, cloudActor.getHeight()/ 2);
        // Right-aligns the pen with a 10-pixel margin and puts its bottom at twice _spaceHeight.
        penActor.setBounds(Constants.VIEWPORT_GUI_WIDTH - ((ActorBase) penActor).textureRegion.getRegionWidth() - 10f, _spaceHeight * 2,
                           ((ActorBase) penActor).textureRegion.getRegionWidth(), ((ActorBase) penActor).textureRegion.getRegionHeight());

        // The colour is an RGBA8888 value, the same format libGDX's Color(int) constructor
        // expects.
        SetupBaseHideNSeekScene(new Color(0x4ead11ff));

        MultiPartActor sunGroup = new MultiPartActor();
        TextureRegion sunOutside = sceneAtlas.findRegion("sunOutside");
        _sunOutside = new ActorBase(sunOutside, 0, Constants.VIEWPORT_GUI_HEIGHT - sunOutside.getRegionHeight());
        _sunOutside.setOrigin(_sunOutside.getWidth() / 2, _sunOutside.getHeight() / 2);
        _sunFaceRegion = sceneAtlas.findRegion("sunFace");
        _otherSunFaces.add(sceneAtlas.findRegion("sunFaceMad"));
        _otherSunFaces.add(sceneAtlas.findRegion("sunFaceSunglasses"));
        _otherSunFaces.add(sceneAtlas.findRegion("sunFaceSurprised"));
        _sunFace = new ActorBase(_sunFaceRegion);
        // Centres the face over the ring so that both turn about the same middle point.
        _sunFace.setBounds(_sunOutside.getX() + (_sunOutside.getWidth() - _sunFace.textureRegion.getRegionWidth()) / 2,
                            _sunOutside.getY() + (_sunOutside.getWidth() - _sunFace.textureRegion.getRegionHeight()) / 2,
                            _sunFace.textureRegion.getRegionWidth(), _sunFace.textureRegion.getRegionHeight());
        _sunFace.setOrigin(_sunFace.getWidth() / 2, _sunFace.getHeight() / 2);
        // A negative angle in libGDX turns clockwise, so the ring makes one clockwise turn every
        // 10 seconds, with no end.
        _sunOutside.addAction(Actions.forever(Actions.rotateBy(-360, 10)));

        sunGroup.actors.add(_sunOutside);
        sunGroup.actors.add(_sunFace);
        // The group takes the ring's bounds, so a tap anywhere on the ring reaches the listener
        // below.
        sunGroup.setBounds(_sunOutside.getX(), _sunOutside.getY(), _sunOutside.getWidth(), _sunOutside.getHeight());
        sunGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(_isSunActionPlaying)
                {
                    return;
                }
                super.clicked(event, x, y);
                // The index picks both the new face from _otherSunFaces and the matching case
                // below, so the list order must match the cases.
                int randomFace = _rand.nextInt(_otherSunFaces.size());
                Action sunFaceAction = null;
                SequenceAction sunAction = null;
                // Returns the ring to full size before an animation that scales by relative
                // amounts.
                _sunOutside.setScale(1);
                _isSunActionPlaying = true;

                switch (randomFace) {
                    // Both ring and face shrink to half size over 0.3 s and grow back; afterwards
                    // the ring resumes its slow spin and the face is reset and taps unlocked.
                    case 0: {
                        _sunOutside.clearActions();
                        sceneManager.get("SoundEffects/FarmScene/oww.mp3", Sound.class).play();
                        sunAction = Actions.sequence(Actions.scaleBy(-0.5f, -0.5f, 0.3f), Actions.scaleBy(0.5f, 0.5f, 0.3f), Actions.forever(Actions.rotateBy(-360, 10)));
                        sunFaceAction = Actions.sequence(Actions.scaleBy(-0.5f, -0.5f, 0.3f), Actions.scaleBy(0.5f, 0.5f, 0.3f), resetSunFaceAction, sunActionFinishedAction);
                        break;
                    }
                    case 1:
                        _sunOutside.clearActions();

                        // The face is still the default unless an earlier sunglasses tap took this
                        // branch, which never queues a reset, so the sunglasses stay on until the
                        // next tap.
                        if (_sunFace.textureRegion == _sunFaceRegion) {

                            // The ring spins 580 degrees the other way in 1 second, unlocks taps
                            // and then resumes its slow spin; the face is left untouched.
                            sunAction = Actions.sequence(Actions.rotateBy(580, 1), sunActionFinishedAction, Actions.forever(Actions.rotateBy(-360, 10)));
                            sceneManager.get("SoundEffects/FarmScene/sunglasses.mp3", Sound.class).play();
                        }
                        else {
                            // Instant actions inside a parallel finish on its first frame, so the
                            // default face and tap unlocking return at once while the face turns a
                            // full circle in 1 second.
                            sunFaceAction = Actions.parallel(Actions.rotateBy(360, 1), resetSunFaceAction, sunActionFinishedAction);
                            sunAction = Actions.sequence(Actions.rotateBy(-580, 1), Actions.forever(Actions.rotateBy(-360, 10)));
                            sceneManager.get("SoundEffects/FarmScene/cork.mp3", Sound.class).play();
                        }
                        break;
                    // The ring keeps its current spin and is not cleared; only the face turns
                    // twice, in 0.5 s and then 0.3 s, before taps unlock and the face resets.
                    case 2: {
                        sunFaceAction = Actions.sequence(Actions.rotateBy(360, 0.5f), Actions.rotateBy(360, 0.3f), sunActionFinishedAction, resetSunFaceAction);
                        sceneManager.get("SoundEffects/FarmScene/sunSpinSound.mp3", Sound.class).play();
                        break;
                    }
                }
                // Runs for every case, after any branch has read the old face above; the queued
                // reset action puts the default face back later.
                _sunFace.textureRegion = _otherSunFaces.get(randomFace);

                // Case 2 leaves sunAction null and the first branch of case 1 leaves sunFaceAction
                // null, so each is only added when set.
                if(sunAction != null) {
                    _sunOutside.addAction(sunAction);
                }
                if(sunFaceAction != null) {
                    _sunFace.addAction(sunFaceAction);
                }
            }
        });

        extraActors.add(sunGroup);

        // All parts start laid out for travel to the right, with the rear wheel at _fieldLeft and
        // the body 10 pixels above the wheels.
        _tractorBody = new ActorBase(sceneAtlas.findRegion("tractorBody"), _fieldLeft + _tractorBodyXOffset, _tractorBodyY);
        _tractorRearWheel = new ActorBase(sceneAtlas.findRegion("tractorRearWheel"), _fieldLeft, _tractorWheelY);
        _tractorFrontWheel = new ActorBase(sceneAtlas.findRegion("tractorFrontWheel"), _fieldLeft + _tractorFrontWheelXOffset, _tractorWheelY);
        _tractorRearWheel.setOrigin(_tractorRearWheel.getWidth() / 2, _tractorRearWheel.getHeight() / 2);
        _tractorFrontWheel.setOrigin(_tractorFrontWheel.getWidth() / 2, _tractorFrontWheel.getHeight() / 2);
        _tractorActor.actors.add(_tractorBody);
        _tractorActor.actors.add(_tractorRearWheel);
        _tractorActor.actors.add(_tractorFrontWheel);
        // The group spans from the rear wheel's left edge to the front wheel's right edge and from
        // the wheel bottoms to the body's top. It moves with the parts, so the tap area follows
        // the tractor.
        _tractorActor.setBounds(_tractorRearWheel.getX(), _tractorRearWheel.getY(),
                                _tractorFrontWheel.getX() + _tractorFrontWheel.getWidth() - _tractorRearWheel.getX(),
                                _tractorBody.getY() + _tractorBody.getHeight() - _tractorRearWheel.getY());
        _tractorActor.setOrigin(_tractorActor.getWidth()/2, _tractorActor.getHeight()/2);
        _tractorActor.addAction(Actions.sequence(Actions.moveBy(_tractorXMovement, _tractorYMovement, _movementDuration),
                Actions.moveBy(_tractorXMovement, 0,  _movementDuration),
                Actions.moveBy(_tractorXMovement, -_tractorYMovement,  _movementDuration)));
        // Only the body's pass ends with flipTractorAction. All four sequences last 3 *
        // _movementDuration, so the flip fires once, when the other parts also finish.
        _tractorBody.addAction(Actions.sequence(Actions.moveBy(_tractorXMovement, _tractorYMovement, _movementDuration),
                Actions.moveBy(_tractorXMovement, 0,  _movementDuration),
                Actions.moveBy(_tractorXMovement, -_tractorYMovement,  _movementDuration),
                flipTractorAction));
        // Each wheel turns one full clockwise circle over the whole pass while it follows the same
        // three moves as the body.
        _tractorRearWheel.addAction(
                Actions.sequence(
                        Actions.parallel(Actions.rotateBy(-360,  _movementDuration * 3),
                                Actions.sequence(Actions.moveBy(_tractorXMovement, _tractorYMovement, _movementDuration),
                                        Actions.moveBy(_tractorXMovement, 0,  _movementDuration),
                                        Actions.moveBy(_tractorXMovement, -_tractorYMovement,  _movementDuration)))));
        _tractorFrontWheel.addAction(
                Actions.sequence(
                    Actions.parallel(Actions.rotateBy(-360,  _movementDuration * 3),
                            Actions.sequence(Actions.moveBy(_tractorXMovement, _tractorYMovement, _movementDuration),
                                    Actions.moveBy(_tractorXMovement, 0,  _movementDuration),
                                    Actions.moveBy(_tractorXMovement, -_tractorYMovement,  _movementDuration)))));

        _tractorActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                ChangeTractorSpeedOnTouch();
            }
        });

        extraActors.add(_tractorActor);

        // Ten candidate animals for the base scene; the numbers and size are passed on to
        // Utilities unchanged.
        _availableAnimalActors.add(Utilities.GetBasicAnimalLegJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "pig", 9, 17, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalLegJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "sheep", -5, 33, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "horse", -8, 60, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "cow", -19, 20, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "chicken", 10, 38, AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "cat", 0, 32, AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "mouse", 1, 18, AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "dog", -5, 21, AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "duck", 10, 51, AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalLegJumperWithDefaultStates(sceneAtlas, sceneManager, "FarmScene", "egg", AnimalSize.small));

        // Eleven candidate hiding spots, each with three flags that are passed on to
        // HidingSpotActor.
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "flowers", true, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "haystack", true, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "rock", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "log", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "barn", false, true, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "tree", true, true, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "solidFence", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "truck", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "bale", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "combine", false, false, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "FarmScene", "corn", true, false, false));

        penActor.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                sceneManager.get("SoundEffects/FarmScene/fenceTouch.mp3", Sound.class).play();
                // Stage coordinates are passed, not the pen-local x and y, so the touch can be
                // compared with actors across the whole scene.
                SetAnimalStateToNotMeIfTouched(event.getStageX(), event.getStageY());
                return true;
            }
        });

        // Comes last, once both candidate lists are filled.
        StartCountDown();
    }

    /**
     * Instance initializers run before the constructor body, so this and the actions below already
     * exist when the constructor and listeners put them in sequences. Returning true ends the
     * action on its first act.
     */
    private Action resetSunFaceAction = new Action() {
        @Override
        public boolean act(float delta) {
            _sunFace.textureRegion = _sunFaceRegion;
            return true;
        }
    };

    private Action sunActionFinishedAction = new Action() {
        @Override
        public boolean act(float delta) {
            _isSunActionPlaying = false;
            return true;
        }
    };

    // At the end of the field the tractor is turned around and drives back the other way
    private Action flipTractorAction = new Action() {
        @Override
        public boolean act(float delta) {
            // Stops every part so the new pass starts from the snapped positions below and not
            // from partly run moves.
            ClearTractorActions();
            float direction;
            float spin;

            // Front wheel to the right of the rear means the tractor was heading right, so it is
            // rebuilt facing left at the right end. For example, the rear wheel's right edge lands
            // on 220 and direction becomes -46 per step. Setting y to the fixed values also undoes
            // any partial climb.
            if(_tractorFrontWheel.getX() > _tractorRearWheel.getX()) {
                _tractorFrontWheel.setPosition(_fieldRight - _tractorFrontWheelXOffset - _tractorFrontWheel.getWidth(), _tractorWheelY);
                _tractorRearWheel.setPosition(_fieldRight - _tractorRearWheel.getWidth(), _tractorWheelY);
                _tractorBody.setPosition(_fieldRight - _tractorBodyXOffset - _tractorBody.getWidth(), _tractorBodyY);
                _tractorActor.setPosition(_fieldRight - _tractorActor.getWidth(), _tractorWheelY);
                direction = (-1 * _tractorXMovement);
                spin = 360;
            }
            else {
                _tractorFrontWheel.setPosition(_fieldLeft + _tractorFrontWheelXOffset, _tractorWheelY);
                _tractorRearWheel.setPosition(_fieldLeft, _tractorWheelY);
                _tractorBody.setPosition(_fieldLeft + _tractorBodyXOffset, _tractorBodyY);
                _tractorActor.setPosition(_fieldLeft, _tractorWheelY);
                direction = _tractorXMovement;
                spin = -360;
            }
            // flip toggles the region each time, so the body alternates facing on every pass.
            _tractorBody.textureRegion.flip(true, false);
            // The new pass ends with this same action again, which keeps the tractor going back
            // and forth for as long as it is not cleared.
            AddNormalTractorActions(direction, spin);

            return true;
        }
    };

    private void ClearTractorActions()
    {
        _tractorActor.clearActions();
        _tractorBody.clearActions();
        _tractorRearWheel.clearActions();
        _tractorFrontWheel.clearActions();
    }

    /**
     * Builds one pass like the constructor's, but with a signed step and wheel turn. It reads
     * _movementDuration at call time, so fast mode carries over to later passes.
     */
    private void AddNormalTractorActions(float direction, float spin)
    {
        _tractorActor.addAction(Actions.sequence(Actions.moveBy(direction, _tractorYMovement, _movementDuration),
                Actions.moveBy(direction, 0,  _movementDuration),
                Actions.moveBy(direction, -_tractorYMovement,  _movementDuration)));
        _tractorBody.addAction(Actions.sequence(Actions.moveBy(direction, _tractorYMovement, _movementDuration),
                Actions.moveBy(direction, 0,  _movementDuration),
                Actions.moveBy(direction, -_tractorYMovement,  _movementDuration),
                flipTractorAction));
        _tractorRearWheel.addAction(
                Actions.sequence(
                        Actions.parallel(Actions.rotateBy(spin,  _movementDuration * 3),
                                Actions.sequence(Actions.moveBy(direction, _tractorYMovement, _movementDuration),
                                        Actions.moveBy(direction, 0,  _movementDuration),
                                        Actions.moveBy(direction, -_tractorYMovement,  _movementDuration)))));
        _tractorFrontWheel.addAction(
                Actions.sequence(
                        Actions.parallel(Actions.rotateBy(spin,  _movementDuration * 3),
                                Actions.sequence(Actions.moveBy(direction, _tractorYMovement, _movementDuration),
                                        Actions.moveBy(direction, 0,  _movementDuration),
                                        Actions.moveBy(direction, -_tractorYMovement,  _movementDuration)))));
    }

    // Cycles the tractor between normal speed, fast and stopped
    private void ChangeTractorSpeedOnTouch() {
        // At normal speed 138 pixels take 6 seconds and at fast speed about 1, so the time for the
        // rest of the field is speedFactor * distance / 138.
        float speedFactor = 6f;

        // Modes cycle normal, then fast, then stopped: normal switches to fast, stopped goes back
        // to normal in the inner else, and fast falls to the outer else.
        if(_movementDuration != 0.333f) {
            if (_movementDuration == 2) {
                speedFactor = 1;
                _movementDuration = 0.333f;
                sceneManager.get("SoundEffects/FarmScene/tractorEngine.mp3", Sound.class).play();
            } else {
                _movementDuration = 2;
                sceneManager.get("SoundEffects/FarmScene/tractorNormalSpeed.mp3", Sound.class).play();
            }

            float direction;
            float duration;
            float wheelRotation;

            // Heading right, the front wheel drives straight to _fieldRight. For example, from x =
            // 100 that is 120 pixels, which takes 120 / 138 ≈ 0.87 s fast or 6 * 120 / 138 ≈ 5.2 s
            // normal. Heading left the distance is negative, so the duration is negated to stay
            // positive.
            if (_tractorFrontWheel.getX() > _tractorRearWheel.getX()) {
                direction = _fieldRight - _tractorFrontWheel.getX();
                duration = speedFactor * direction / (_tractorXMovement * 3);
            } else {
                direction = _fieldLeft - _tractorFrontWheel.getX();
                duration = -speedFactor * direction / (_tractorXMovement * 3);
            }
            // The wheel turn is in proportion to the distance and opposite in sign, e.g. 120
            // pixels right gives about -257 degrees, clockwise.
            wheelRotation = -2.142857f * direction;
            // Brings the parts back down to wheel height, cancelling any part of the 5-pixel
            // climb, while the body keeps its 10-pixel lift.
            float yMovement = _tractorWheelY - _tractorFrontWheel.getY();
            // Cleared only after the positions above were read, so the partly run pass still
            // counts toward the distance.
            ClearTractorActions();

            _tractorActor.addAction(Actions.moveBy(direction, yMovement, duration));
            // One straight move to the field end; the flip then rebuilds normal three-step passes
            // at the new _movementDuration.
            _tractorBody.addAction(Actions.sequence(Actions.moveBy(direction, yMovement, duration),
                    flipTractorAction));
            _tractorRearWheel.addAction(Actions.parallel(Actions.rotateBy(wheelRotation, duration),
                                Actions.moveBy(direction, yMovement, duration)));
            _tractorFrontWheel.addAction(Actions.parallel(Actions.rotateBy(wheelRotation, duration),
                                Actions.moveBy(direction, yMovement, duration)));
        }
        else
        {
            // With 0 the next tap takes the inner else and returns to normal speed. The parts stay
            // where they stopped because no action is left to move them.
            _movementDuration = 0;
            ClearTractorActions();
            sceneManager.get("SoundEffects/FarmScene/tractorStop.mp3", Sound.class).play();
        }
    }

    @Override
    protected Sound getWhooshSound() {
        return sceneManager.get("SoundEffects/FarmScene/whoosh.mp3", Sound.class);
    }
}
