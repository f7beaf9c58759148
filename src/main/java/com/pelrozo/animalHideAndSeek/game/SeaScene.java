/*
 * Builds an underwater hide-and-seek level on top of BaseHideNSeekScene. The constructor lays out
 * a ten-post fence that serves as the pen, a bubble that carries found animals, a small sub that
 * crosses the top forever, and a fishing line over sea grass that pulls items from a shuffled
 * list, then registers the hiding spots and animals with the base scene. RunFoundActions drives
 * one find: GetBubbleResizeAction must run first, because it sets _bubbleY, _bubbleYResizeOffset
 * and _bubbleResizeDelayTime, which AddLandingSpaceActions and the animal and head sequences then
 * read. Those sequences start at the same moment and stay in step only through matching delay
 * totals. A fishing cast shares _goFishingIndex between the touch handler, which peeks at the next
 * catch, and catchSomething, which consumes it; touch on the line stays off until the cast
 * finishes, so the peeked entry and the caught entry stay the same.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class SeaScene extends BaseHideNSeekScene{
    /**
     * _bubbleY is the height the bubble flies to above the found animal (animal y + 100).
     * _bubbleYResizeOffset is the extra height from scaling, height*scaleY - height; because the
     * bubble scales about its center, half of it is how far its bottom drops. For example, a
     * 100-high bubble scaled by 1.3 gives an offset of 30, so its bottom drops by 15.
     */
    private float _bubbleY, _bubbleYResizeOffset;
    /**
     * Either 0 or 0.8 seconds, set by GetBubbleResizeAction and added to the animal, head and
     * fence-post delays so they wait for the bubble to finish stretching.
     */
    private float _bubbleResizeDelayTime = 0;
    /**
     * Field initializers run after the super(...) call returns, so sceneAtlas is already set from
     * the atlas handed to the base constructor.
     */
    private ActorBase _smallBubbles = new ActorBase(sceneAtlas.findRegion("bubblePopped"), 0, 0);
    private ActorBase _bubblePoppedBackground = new ActorBase(sceneAtlas.findRegion("bubblePoppedBackground"), 0, 0);



    /**
     * Set when a spin starts and cleared by setSubTouchFlagToFalseAction once the 1-second
     * rotation ends, so taps during a spin are ignored.
     */
    private boolean _smallSubActionPlaying = false;
    /**
     * Toggled each time the sub's texture is mirrored. It decides whether a spin plays the
     * front-flip or the back-flip sound.
     */
    private boolean _isSmallSubFlipped = false;

    /**
     * _multiPenActor is the same object as the base field penActor, held under its MultiPartActor
     * type so its posts can be reached.
     */
    private MultiPartActor _multiPenActor, _grassActor;
    private ActorBase _smallSub, _fishingLineActor;
    private float _grassYPosition;
    /**
     * Base x for each grass blade, in the same order as _grassActor.actors. Each blade is reset to
     * its base x before every shake, so random shake amounts never pile up into drift.
     */
    private List<Integer> _grassXPositions = new ArrayList<Integer>();

    //Add one actor for false so when chosen false things have a lower chance of happening
    private List<ActorWithSound> _caughtActors = new ArrayList<ActorWithSound>();
    /**
     * One of these is picked at random and played on each cast.
     */
    private List<Sound> _fishingSounds = new ArrayList<Sound>();
    /**
     * Index of the next entry in _caughtActors to be caught. It is read by
     * HandleFishingLineTouched and advanced only by catchSomething.
     */
    private int _goFishingIndex = 0;
    /**
     * Invisible actor covering the fishing-line area, giving the thin line a larger touch target.
     * Its bounds are set once the grass and line exist.
     */
    private Actor _fishingLineAreaActor = new Actor();

    /**
     * Taken from the pool once in the constructor and reused in every stretch sequence that
     * GetBubbleResizeAction returns.
     */
    private SimpleSoundAction _playBubbleStretchAction;

    /**
     * Returns true, so it finishes in the same frame it first runs. It sits after the spin
     * rotation to unlock further sub taps.
     */
    private Action setSubTouchFlagToFalseAction = new Action() {
        public boolean act(float delta) {
            _smallSubActionPlaying = false;
            return true;
        }
    };

    /**
     * Runs when the bubble reaches the pen. The pop overlays are brought in front and the bubble
     * is hidden. Each overlay first gets alpha(1) to undo the previous fade-out: the background
     * fades over 0.25 s, while the small bubbles rise 30 units over 1.25 s and then fade.
     */
    private Action AddBubblePoppedActors = new Action() {
        public boolean act(float delta) {
            _bubblePoppedBackground.toFront();
            _smallBubbles.toFront();
            cloudActor.setVisible(false);
            sceneManager.get("SoundEffects/SeaScene/pop.mp3", Sound.class).play();
            _bubblePoppedBackground.addAction(Actions.sequence(Actions.alpha(1), Actions.fadeOut(0.25f)));
            _smallBubbles.addAction(Actions.sequence(Actions.alpha(1), Actions.moveBy(0, 30, 1.25f), Actions.fadeOut(0.25f)));

            return true;
        }
    };

    /**
     * Placed in the bubble sequence right after the bubble reaches the animal, so the bubble is
     * drawn over the animal, which was raised last when the sequence was set up.
     */
    private Action bringBubbleToFrontAction = new Action() {
        public boolean act(float delta) {
            cloudActor.toFront();
            return true;
        }
    };

    /**
     * Undoes any stretch from GetBubbleResizeAction and makes the bubble visible again, since
     * AddBubblePoppedActors hid it, before it flies back to cloudPosition.
     */
    private Action resetBubbleSizeAction = new Action() {
        public boolean act(float delta) {
            cloudActor.setScale(1.0f, 1.0f);
            cloudActor.setVisible(true);
            return true;
        }
    };

    /**
     * Ends every cast and also starts the first idle loop. It turns touch back on for the line,
     * its area and the grass, which HandleFishingLineTouched switched off. A coin flip picks one
     * idle motion: a sway of -4, +8, -4 degrees about the line's top (net 0 every 2 s), or an
     * eight-step drift whose x steps (-20-20+20+20+20+20-20-20) and y steps (alternating ±5) each
     * sum to 0, returning to the start every 12 s.
     */
    private Action fishingLineForeverAction = new Action() {
        public boolean act(float delta) {
            _fishingLineActor.setTouchable(Touchable.enabled);
            _fishingLineAreaActor.setTouchable(Touchable.enabled);
            _grassActor.setTouchable(Touchable.enabled);

            int rotateOrMove = game.random.nextInt(2);

            if (rotateOrMove == 0) {
                _fishingLineActor.addAction(forever(sequence(
                        rotateBy(-4, 0.5f),
                        rotateBy(8, 1),
                        rotateBy(-4, 0.5f)
                )));
            }
            else {
                _fishingLineActor.addAction(forever(sequence(
                        moveBy(-20, -5, 1.5f),
                        moveBy(-20, 5, 1.5f),
                        moveBy(20,-5, 1.5f),
                        moveBy(20, 5, 1.5f),
                        moveBy(20,-5, 1.5f),
                        moveBy(20,5, 1.5f),
                        moveBy(-20,-5, 1.5f),
                        moveBy(-20,5, 1.5f)

                )));
            }

            return true;
        }
    };
    /**
     * Consumes the entry at _goFishingIndex. A real item is added to the stage and rises 200 units
     * in 1 s, the same as the line's rise that follows, then removes itself. The null entry plays
     * the "nothing" sound instead.
     */
    private Action catchSomething = new Action() {
        public boolean act(float delta) {

            if (_caughtActors.get(_goFishingIndex) != null) {
                //Run add to stage and action
                stage.addActor(_caughtActors.get(_goFishingIndex));
                // These four toBack calls each move an actor to the back in turn. The final order
                // from the back is top-row background, sub, line, item, so the item draws over the
                // line and sub but behind everything else.
                _caughtActors.get(_goFishingIndex).toBack();
                _fishingLineActor.toBack();
                _smallSub.toBack();
                _topRowBackgroundActor.toBack();

                // Centers the item under the line. For example, a line at x 40 and 10 wide has its
                // center at 45, so an item 60 wide goes to x 15, starting at grass height.
                _caughtActors.get(_goFishingIndex).setPosition(
                        _fishingLineActor.getX() + _fishingLineActor.getWidth()/2 - _caughtActors.get(_goFishingIndex).getWidth()/2,
                        _grassYPosition
                );


                _caughtActors.get(_goFishingIndex).addAction(sequence(
                        moveBy(0, 200, 1),
                        removeActor()
                ));

                _caughtActors.get(_goFishingIndex).sound.play();


            }
            else {
                sceneManager.get("SoundEffects/SeaScene/nothing.mp3", Sound.class).play();
            }

            // After the last entry the list is reshuffled and restarts at 0. With 16 items plus
            // one null, each round of 17 casts catches every item once and comes up empty once, in
            // random order.
            _goFishingIndex++;
            if (_goFishingIndex >= _caughtActors.size()) {
                Collections.shuffle(_caughtActors);
                _goFishingIndex = 0;
            }
            return true;
        }
    };

    /**
     * Each time the sub finishes a crossing, this mirrors its texture, flips the flag and queues
     * the next crossing followed by itself again, so the patrol loops forever.
     */
    private Action flipSubAndContinueAction = new Action() {
        public boolean act(float delta) {
            _isSmallSubFlipped = !_isSmallSubFlipped;
            _smallSub.textureRegion.flip(true, false);
            _smallSub.addAction(sequence(GetSubMoveToAction(), flipSubAndContinueAction));
            return true;
        }
    };


    /**
     * Builds every actor before SetupBaseHideNSeekScene, then registers the hiding spots and
     * animals, and finally starts the countdown.
     */
    public SeaScene(HideAndSeekGame game, AssetManager assetManager) {
        super(game, assetManager, assetManager.get("seaScene.atlas", TextureAtlas.class));

        //--------------------------------------------------------------------
        //Actor Setup
        //--------------------------------------------------------------------

        cloudActor = new ActorBase(sceneAtlas.findRegion("bubble"));
        // Centers the bubble horizontally on x 400 and places it 10 units below the top. For
        // example, a region 200 wide gives x 300. This spot is also where the bubble returns after
        // each find.
        cloudPosition = new Vector2(400 - ((ActorBase)cloudActor).textureRegion.getRegionWidth()/2.0f,
                Constants.VIEWPORT_GUI_HEIGHT - ((ActorBase)cloudActor).textureRegion.getRegionHeight() - 10);
        cloudActor.setBounds(cloudPosition.x, cloudPosition.y,
                ((ActorBase)cloudActor).textureRegion.getRegionWidth(), ((ActorBase)cloudActor).textureRegion.getRegionHeight());
        // A center origin makes scaleTo grow the bubble evenly in all directions, which is why the
        // animal is lowered by only half of _bubbleYResizeOffset.
        cloudActor.setOrigin(cloudActor.getWidth() / 2, cloudActor.getHeight() / 2);


        // Assigns the base field penActor and also keeps it under its MultiPartActor type in
        // _multiPenActor.
        penActor = new MultiPartActor();
        _multiPenActor = (MultiPartActor)penActor;

        // The first post sits at x 500 and y _spaceHeight*2. Each later post starts at the
        // previous post's x plus its width, so the ten posts tile edge to edge with no gaps.
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost1"), 500,_spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost2"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost3"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost4"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost5"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost6"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost7"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost8"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost9"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));
        _multiPenActor.actors.add(new ActorBase(sceneAtlas.findRegion("fencePost10"),
                _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getX() + _multiPenActor.actors.get(_multiPenActor.actors.size() - 1).getWidth(),
                _spaceHeight * 2));

        // A bottom-center origin makes every post tilt about its base rather than its middle.
        for (int i = 0; i < _multiPenActor.actors.size(); i++) {
            _multiPenActor.actors.get(i).setOrigin(_multiPenActor.actors.get(i).getWidth()/2, 0);
        }

        // Fence touch handler. It wobbles the post that was hit and then forwards the touch to the
        // base scene.
        _multiPenActor.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // While a find is animating, the touch is still consumed (true), but the fence
                // neither sounds nor wobbles.
                if (_foundActionsRunning) {
                    return true;
                }

                sceneManager.get("SoundEffects/SeaScene/fenceTouch.mp3", Sound.class).play();

                float touchStageX = event.getStageX();
                float touchStageY = event.getStageY();

                for (int i = 0; i < _multiPenActor.actors.size(); i++) {

                    if (IsInActorBounds(_multiPenActor.actors.get(i), touchStageX, touchStageY)) {
                        // Clearing the running actions and zeroing the rotation first means a tap
                        // during a wobble restarts it upright, instead of adding onto a half-done
                        // tilt.
                        _multiPenActor.actors.get(i).clearActions();
                        _multiPenActor.actors.get(i).setRotation(0);
                        // The steps -10, +20, -20, +10 sum to 0 over 0.9 s, so the post ends
                        // upright.
                        _multiPenActor.actors.get(i).addAction(sequence(
                                rotateBy(-10, 0.15f),
                                rotateBy(20, 0.3f),
                                rotateBy(-20, 0.3f),
                                rotateBy(10, 0.15f)
                                                                       )
                                                              );
                        // Only the first post found is wobbled, even where two posts share an
                        // edge.
                        break;
                    }
                }

                // The base check gets the same stage coordinates whether or not a post was hit.
                SetAnimalStateToNotMeIfTouched(event.getStageX(), event.getStageY());
                return true;
            }
        });
        // The hit box starts 10 units left of the first post and is fixed at 300 by 80,
        // independent of the posts' real widths.
        penActor.setBounds(490, _spaceHeight * 2, 300, 80);

        // The sub starts at x 10, half a row below the top edge. Being on the left half, its first
        // crossing heads right.
        _smallSub = new ActorBase(sceneAtlas.findRegion("smallSub"), 10, Constants.VIEWPORT_GUI_HEIGHT - _spaceHeight/2.0f);
        _smallSub.setOrigin(_smallSub.getWidth()/2, _smallSub.getHeight()/2);
        extraActors.add(_smallSub);
        // Starts the endless patrol; see flipSubAndContinueAction.
        _smallSub.addAction(sequence(GetSubMoveToAction(), flipSubAndContinueAction));

        _smallSub.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                HandleSmallSubTouched();


                return true;
            }
        });

        // Grass baseline at 310. It is also where caught items start and the reference height for
        // how far the line dips.
        _grassYPosition = 310;
        _fishingSounds.add(sceneManager.get("SoundEffects/SeaScene/goFish.mp3", Sound.class));
        _fishingSounds.add(sceneManager.get("SoundEffects/SeaScene/hereFishy.mp3", Sound.class));
        _fishingSounds.add(sceneManager.get("SoundEffects/SeaScene/letsGoFishin.mp3", Sound.class));

        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("brownFish"),
                sceneManager.get("SoundEffects/SeaScene/brownFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("redFish"),
                sceneManager.get("SoundEffects/SeaScene/redFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("yellowFish"),
                sceneManager.get("SoundEffects/SeaScene/yellowFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("orangeFish"),
                sceneManager.get("SoundEffects/SeaScene/orangeFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("blueFish"),
                sceneManager.get("SoundEffects/SeaScene/blueFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("blackFish"),
                sceneManager.get("SoundEffects/SeaScene/blackFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("whiteFish"),
                sceneManager.get("SoundEffects/SeaScene/whiteFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("greyFish"),
                sceneManager.get("SoundEffects/SeaScene/greyFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("purpleFish"),
                sceneManager.get("SoundEffects/SeaScene/purpleFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("pinkFish"),
                sceneManager.get("SoundEffects/SeaScene/pinkFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("greenFish"),
                sceneManager.get("SoundEffects/SeaScene/greenFish.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("goldCoins"),
                sceneManager.get("SoundEffects/SeaScene/goldCoins.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("ring"),
                sceneManager.get("SoundEffects/SeaScene/ring.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("boot"),
                sceneManager.get("SoundEffects/SeaScene/boot.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("moss"),
                sceneManager.get("SoundEffects/SeaScene/moss.mp3", Sound.class)
        ));
        _caughtActors.add(new ActorWithSound(
                sceneAtlas.findRegion("tire"),
                sceneManager.get("SoundEffects/SeaScene/tire.mp3", Sound.class)
        ));


        _caughtActors.add(null);//So there is a less likely chance of catching something.
        // The first shuffle, so the first round of catches is already in random order.
        Collections.shuffle(_caughtActors);

        // The line starts at (40, 380). A top-center origin lets the sway rotate it like a
        // pendulum hanging from above.
        _fishingLineActor = new ActorBase(sceneAtlas.findRegion("fishingLine"), 40, 380);
        _fishingLineActor.setOrigin(_fishingLineActor.getWidth()/2, _fishingLineActor.getHeight());
        // Starts the first idle loop and enables touch on the line, area and grass.
        _fishingLineActor.addAction(fishingLineForeverAction);

        extraActors.add(_fishingLineActor);

        // Six base x values, one per blade, matched by index to seaGrass1 through seaGrass6.
        _grassXPositions.add(7);
        _grassXPositions.add(75);
        _grassXPositions.add(15);
        _grassXPositions.add(60);
        _grassXPositions.add(27);
        _grassXPositions.add(45);

        _grassActor = new MultiPartActor();
        _grassActor.actors.add(new ActorBase(sceneAtlas.findRegion("seaGrass1"), _grassXPositions.get(0), _grassYPosition));
        _grassActor.actors.add(new ActorBase(sceneAtlas.findRegion("seaGrass2"), _grassXPositions.get(1), _grassYPosition));
        _grassActor.actors.add(new ActorBase(sceneAtlas.findRegion("seaGrass3"), _grassXPositions.get(2), _grassYPosition));
        _grassActor.actors.add(new ActorBase(sceneAtlas.findRegion("seaGrass4"), _grassXPositions.get(3), _grassYPosition));
        _grassActor.actors.add(new ActorBase(sceneAtlas.findRegion("seaGrass5"), _grassXPositions.get(4), _grassYPosition));
        _grassActor.actors.add(new ActorBase(sceneAtlas.findRegion("seaGrass6"), _grassXPositions.get(5), _grassYPosition));

        // Hard-coded bounds around the six blades. The area actor below copies this x and width.
        _grassActor.setBounds(5, 310, 130, 65);
        // Shakes every blade by its own random amount. Unlike the fence, it does not check
        // _foundActionsRunning.
        _grassActor.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                sceneManager.get("SoundEffects/SeaScene/seaGrassMove.mp3", Sound.class).play();
                int moveAmount = 0;

                for (int i = 0; i < _grassActor.actors.size(); i++) {
                    // nextInt(5) + 2 gives 2 to 6. Integer halving makes the first and last steps
                    // cancel even when the amount is odd: for 5, the steps are -2, then +5 and -5
                    // three times each, then +2, for a net of 0 over 1.05 s.
                    moveAmount = game.random.nextInt(5) + 2;

                    _grassActor.actors.get(i).clearActions();
                    // Reset to the base x so an interrupted shake cannot leave a blade shifted.
                    _grassActor.actors.get(i).setPosition(_grassXPositions.get(i), _grassYPosition);

                    _grassActor.actors.get(i).addAction(sequence(
                            moveBy(-moveAmount / 2, 0, 0.075f),
                            moveBy(moveAmount, 0, 0.15f),
                            moveBy(-moveAmount, 0, 0.15f),
                            moveBy(moveAmount, 0, 0.15f),
                            moveBy(-moveAmount, 0, 0.15f),
                            moveBy(moveAmount, 0, 0.15f),
                            moveBy(-moveAmount, 0, 0.15f),
                            moveBy(moveAmount / 2, 0, 0.075f)
                                                             ));
                }

                // Passes the same stage coordinates to the base check, as the fence does.
                SetAnimalStateToNotMeIfTouched(event.getStageX(), event.getStageY());
                return true;
            }
        });

        extraActors.add(_grassActor);

        // The area starts at the grass x (5) and the line's y (380), is 20 narrower than the
        // grass, and is 10 taller than the line.
        _fishingLineAreaActor.setBounds(_grassActor.getX(), _fishingLineActor.getY(), _grassActor.getWidth() - 20, _fishingLineActor.getHeight()+10);
        _fishingLineAreaActor.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                float eventStageX = event.getStageX();
                float eventStageY = event.getStageY();

                // The area can overlap the sub's path. A touch on the sub spins it and only casts
                // if it also lands on the line itself. Any other touch in the area casts.
                if (IsInActorBounds(_smallSub, eventStageX, eventStageY)) {
                    HandleSmallSubTouched();

                    if (IsInActorBounds(_fishingLineActor, eventStageX, eventStageY)) {
                        HandleFishingLineTouched();
                    }
                } else {
                    HandleFishingLineTouched();
                }

                return true;
            }
        });
        extraActors.add(_fishingLineAreaActor);


        // Each color channel is written as a hex byte divided by 0xFF so it falls in the range 0
        // to 1.
        super.SetupBaseHideNSeekScene(new Color(1f, (float)0xe2/0xFF, (float)0x7d/0xFF, 1));

        //--------------------------------------------------------------------
        //Hiding Spot Setup
        //--------------------------------------------------------------------
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "seaPlant",
                                                          true,
                                                          false,
                                                          false
        ));

        // The ten spots differ only in name and in the three flags: the four plants use (true,
        // false, false); ship, boat, submarine and helmet use (false, true, true); anchor and
        // treasure use (true, true, true).
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "seaPlant2",
                                                          true,
                                                          false,
                                                          false
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "seaPlant3",
                                                          true,
                                                          false,
                                                          false
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "seaPlant4",
                                                          true,
                                                          false,
                                                          false
        ));

        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "ship",
                                                          false,
                                                          true,
                                                          true
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "boat",
                                                          false,
                                                          true,
                                                          true
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "submarine",
                                                          false,
                                                          true,
                                                          true
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "anchor",
                                                          true,
                                                          true,
                                                          true
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "treasure",
                                                          true,
                                                          true,
                                                          true
        ));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas,
                                                          sceneManager,
                                                          "SeaScene",
                                                          "helmet",
                                                          false,
                                                          true,
                                                          true
        ));

        //--------------------------------------------------------------------
        //Animal Setup
        //--------------------------------------------------------------------

        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager,
                                                                                              "SeaScene", "octopus", 50f, 82f, AnimalSize.large));
        // Twelve animals in all. Octopus, crab, turtle and jellyfish use the head-and-body factory
        // with two extra float arguments each; the other eight use the body-only factory. Every
        // animal gets an AnimalSize.
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "starfish", AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager,
                                                                                               "SeaScene", "crab", 31f, 20f, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "clam", AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "fish", AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager,
                                                                                               "SeaScene", "turtle", -7f, 26f, AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "shark", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "dolphin", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "whale", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager,
                                                                                       "SeaScene", "seahorse", AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager,
                                                                                               "SeaScene", "jellyfish", 2f, 54f, AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "stingray", AnimalSize.medium));

        //--------------------------------------------------------------------
        //Bubble actors setup
        //--------------------------------------------------------------------

        _bubblePoppedBackground.setTouchable(Touchable.disabled);
        // The overlays ignore touch, so they never block taps on the pen beneath them.
        _smallBubbles.setTouchable(Touchable.disabled);
        extraActors.add(_bubblePoppedBackground);
        extraActors.add(_smallBubbles);
        // Both start fully transparent. AddBubblePoppedActors sets alpha back to 1 on each pop.
        _bubblePoppedBackground.addAction(Actions.alpha(0));
        _smallBubbles.addAction(Actions.alpha(0));


        // Taken from the base pool and given the stretch sound once, then reused on each find.
        _playBubbleStretchAction = pool.obtain();
        _playBubbleStretchAction.sound = sceneManager.get("SoundEffects/SeaScene/bubbleStretch.mp3", Sound.class);

        //--------------------------------------------------------------------
        //Start CountDown
        //--------------------------------------------------------------------
        StartCountDown();

    }

    /**
     * Supplies the scene's whoosh sound when the base scene asks for one.
     */
    @Override
    protected Sound getWhooshSound() {
        return sceneManager.get("SoundEffects/SeaScene/whoosh.mp3", Sound.class);
    }


    /**
     * {@link BaseHideNSeekScene.RunFoundActions()}
     * */
    @Override
    protected void RunFoundActions(SimpleSoundAction cloudSoundAction) {

        //Note: xOffset centers the cloudActor over _foundAnimal
        float xOffset = (_foundAnimal.getWidth() - cloudActor.getWidth()) / 2;
        // The one whoosh instance appears twice in the bubble sequence: once as the bubble leaves
        // for the animal and once as it leaves for the pen.
        SimpleSoundAction whooshSoundAction = pool.obtain();
        SimpleSoundAction playFoundAnimalJumpOffActionSound = pool.obtain();

        whooshSoundAction.sound = sceneManager.get("SoundEffects/SeaScene/whoosh.mp3", Sound.class);
        // One jump sound is picked at random from the game's list for this find, and this instance
        // plays at both jumps.
        playFoundAnimalJumpOffActionSound.sound = game.jumpSounds.get(_rand.nextInt(game.jumpSounds.size()));

        // Must run before AddLandingSpaceActions and before the animal and head sequences are
        // built, because it sets _bubbleY, _bubbleYResizeOffset and _bubbleResizeDelayTime, which
        // all of them read.
        Action bubbleScaleAction = GetBubbleResizeAction();

        // The pop overlays wait where the bubble will stop: at the drop-off x (shifted by the same
        // xOffset) and on top of the pen.
        _bubblePoppedBackground.setPosition(_dropOffX + xOffset, penActor.getY() + penActor.getHeight());
        _smallBubbles.setPosition(_dropOffX + xOffset, penActor.getY() + penActor.getHeight());

        // Schedules the fence-post bounce for this landing; see AddLandingSpaceActions.
        AddLandingSpaceActions();


        // Bubble timeline: 0.25 s wait, the cloud sound, 0.75 s wait, whoosh, then a 1 s flight to
        // the animal, reaching it at 2 s. Then comes the optional stretch (0.8 s), a 0.4 s pause
        // while the animal jumps in, a 1 s flight to the pen, the pop, a 0.55 s wait, the size
        // reset and a 0.25 s return. xOffset centers it: an 80-wide animal under a 100-wide bubble
        // gives an offset of -10.
        cloudActor.addAction(sequence(
                delay(0.25f),
                cloudSoundAction,
                delay(0.75f),
                whooshSoundAction,//whoosh for cloud
                moveTo(_foundAnimal.getX() + xOffset, _bubbleY, 1, Interpolation.swing),
                bringBubbleToFrontAction,
                bubbleScaleAction,
                delay(0.4f),
                whooshSoundAction,
                moveTo(_dropOffX + xOffset, penActor.getY() + penActor.getHeight(), 1, Interpolation.swing),
                bringPenToFrontAction,
                AddBubblePoppedActors,
                delay(0.55f),
                resetBubbleSizeAction,
                moveTo(cloudPosition.x, cloudPosition.y, 0.25f),
                setUpNextFindAction
                                     )
                             );
        // The bubble is raised, then the animal above it. The animal stays drawn over the bubble
        // until bringBubbleToFrontAction runs on arrival.
        cloudActor.toFront();
        _foundAnimal.toFront();


        // Animal timeline, kept in step with the bubble: wait 2 s plus the stretch delay, jump 0.4
        // s into the bubble, ride 1 s to the drop-off, hop 0.4 s sideways to its landing x and 20
        // units up, then drop 0.15 s onto the pen. Its y inside the bubble is _bubbleY - offset/2
        // + 5; for example, an offset of 30 puts it 10 below _bubbleY, 5 above the stretched
        // bubble's bottom.
        _foundAnimal.addAction(sequence(
                delay(2),//delay for whoosh and moving the bubble
                delay(_bubbleResizeDelayTime),
                playFoundAnimalJumpOffActionSound,
                _foundAnimal.setStateToJumpingAction,
                moveTo(_foundAnimal.getX(), _bubbleY - (_bubbleYResizeOffset/2 ) + 5, 0.4f),
                _foundAnimal.setStateToIdleAction,
                _foundAnimal.GetOffsetModifiedMoveToActionForBody(_dropOffX, penActor.getY()+ penActor.getHeight() - (_bubbleYResizeOffset/2) + 5,
                        1, Interpolation.swing),
                playFoundAnimalJumpOffActionSound,
                _foundAnimal.setStateToJumpingAction,
                moveBy(_landingLocations.get(_animalToFindIndex) - _dropOffX, 20, 0.4f),
                _foundAnimal.GetOffsetModifiedMoveToActionForBody(_landingLocations.get(_animalToFindIndex),
                        penActor.getY(), 0.15f, Interpolation.swing),
                _foundAnimal.setStateToIdleAction
                                       )
                              );

        // The head is a separate actor, so it gets the same delays and moves as the body, minus
        // the sound and state changes. It is raised after the body so it draws above it.
        if (_foundAnimal instanceof AnimalBodyAndHeadActor) {
            ((AnimalBodyAndHeadActor)_foundAnimal).headActor.toFront();
            ((AnimalBodyAndHeadActor)_foundAnimal).headActor.addAction(sequence(
                    delay(2),//delay for whoosh and moving the bubble
                    delay(_bubbleResizeDelayTime),//0.8f when the bubble is resized
                    _foundAnimal.GetOffsetModifiedMoveToActionForHead(_foundAnimal.getX(), _bubbleY - (_bubbleYResizeOffset/2) + 5, 0.4f),
                    _foundAnimal.GetOffsetModifiedMoveToActionForHead(_dropOffX, penActor.getY()+ penActor.getHeight() - (_bubbleYResizeOffset/2) + 5,
                            1, Interpolation.swing),
                    moveBy(_landingLocations.get(_animalToFindIndex) - _dropOffX, 20, 0.4f),
                    _foundAnimal.GetOffsetModifiedMoveToActionForHead(_landingLocations.get(_animalToFindIndex),
                            penActor.getY(), 0.15f, Interpolation.swing)
                                                                                         )
                                                         );
        }


    }

    /**
     * Bounces the posts under the landing animal. A post left of the animal's center tilts +15
     * degrees and then back; any other post tilts -15 and then back. Example with 30-wide posts at
     * 500, 530, 560, 590: a 40-wide animal landing at 545 selects posts 1 and 2, whose centers
     * (545 and 575) lie either side of its center at 565.
     */
    private void AddLandingSpaceActions() {
        // The animal's center x, used only to choose each post's tilt direction.
        float foundAnimalCenterX = _landingLocations.get(_animalToFindIndex) + _foundAnimal.getWidth()/2;
        int leftFenceIndexInclusive = 0;
        int rightFenceIndexExclusive = 0;

        // Finds the first post starting right of the animal's left edge. Stepping back one then
        // gives the post under that edge. A landing left of every post stays at 0; a landing right
        // of every post ends on the last post.
        for (; leftFenceIndexInclusive < _multiPenActor.actors.size(); leftFenceIndexInclusive++) {
            if (_landingLocations.get(_animalToFindIndex) < _multiPenActor.actors.get(leftFenceIndexInclusive).getX()) {
                break;
            }
        }

        if (leftFenceIndexInclusive > 0) {
            leftFenceIndexInclusive--;
        }

        // The exclusive end is the first post, after the left one, starting right of the animal's
        // right edge, or the post count if there is none. At least one post is always included.
        for (rightFenceIndexExclusive = leftFenceIndexInclusive + 1; rightFenceIndexExclusive < _multiPenActor.actors.size(); rightFenceIndexExclusive++) {
            if (_landingLocations.get(_animalToFindIndex) + _foundAnimal.getWidth() < _multiPenActor.actors.get(rightFenceIndexExclusive).getX()) {
                break;
            }
        }

        //Add the rotate action to a delay, according to the time it takes
        //for the animal to reach it's height before dropping down again
        for (int i = leftFenceIndexInclusive; i < rightFenceIndexExclusive; i++) {
            // The 3.8 s delay is 2 + 0.4 + 1 + 0.4: the moment the animal tops its final hop, just
            // before its 0.15 s drop.
            if (_multiPenActor.actors.get(i).getX() + _multiPenActor.actors.get(i).getWidth()/2 < foundAnimalCenterX) {
                _multiPenActor.actors.get(i).addAction(sequence(
                        delay(_bubbleResizeDelayTime+3.8f),
                        rotateBy(15, 0.2f),
                        rotateBy(-15, 0.2f)
                                                               )
                                                      );
            }
            else {
                _multiPenActor.actors.get(i).addAction(sequence(
                        delay(_bubbleResizeDelayTime+3.8f),
                        rotateBy(-15, 0.2f),
                        rotateBy(15, 0.2f)
                                                               )
                                                      );
            }

        }
    }

    private Action GetBubbleResizeAction() {
        // The bubble flies to 100 units above the found animal's current y.
        _bubbleY = _foundAnimal.getY() + 100;
        float bubbleFinalSizeX;
        float bubbleFinalSizeY;

        // The scale needed for the animal plus a 10-unit margin, per axis, and never below 1. For
        // example, a 100×100 bubble and a 130×60 animal give x = 140/100 = 1.4 and y = 1.
        if (_foundAnimal.getWidth() + 10 > cloudActor.getWidth()) {
            bubbleFinalSizeX = (_foundAnimal.getWidth() + 10) / cloudActor.getWidth();
        }
        else {
            bubbleFinalSizeX = 1;
        }


        if (_foundAnimal.getHeight() + 10 > cloudActor.getHeight()) {
            bubbleFinalSizeY = (_foundAnimal.getHeight() + 10) / cloudActor.getHeight();
        }
        else {
            bubbleFinalSizeY = 1;
        }

        // The pop overlays take the same scale so the pop matches the stretched bubble.
        _bubblePoppedBackground.setScale(bubbleFinalSizeX, bubbleFinalSizeY);
        _smallBubbles.setScale(bubbleFinalSizeX, bubbleFinalSizeY);

        // Zero when no vertical stretch is needed, so the animal then sits 5 above the bubble's
        // bottom.
        _bubbleYResizeOffset = cloudActor.getHeight()*bubbleFinalSizeY - cloudActor.getHeight();


        // A stretch takes 0.4 s to scale plus a 0.4 s hold, hence 0.8 s of extra delay for the
        // animal, head and posts.
        if (bubbleFinalSizeX > 1 || bubbleFinalSizeY > 1) {
            _bubbleResizeDelayTime = 0.8f;//determined because of two sequences.
            return sequence(
                    _playBubbleStretchAction,
                    Actions.scaleTo(bubbleFinalSizeX, bubbleFinalSizeY, 0.4f),
                    delay(0.4f)
                           );
        }


        // No stretch: the zero delay keeps the bubble sequence's shape, and all other timings use
        // 0 extra.
        _bubbleResizeDelayTime = 0;
        return delay(0);
    }

    /**
     * Runs one cast: the line drops, wiggles, catches and rises, while the grass shakes.
     */
    private void HandleFishingLineTouched() {

        // Dips to 20 above the grass, or deeper for a tall next catch, so the catch starts level
        // with the hook.
        float lineWigglePosition = _grassYPosition + 20;
        float lineMoveUpPosition = lineWigglePosition;

        // Peeks at the same entry catchSomething will take, which holds because touch stays off
        // until the cast ends.
        if (_caughtActors.get(_goFishingIndex) != null) {
            lineMoveUpPosition = _grassYPosition + _caughtActors.get(_goFishingIndex).getHeight() - 20;
        }

        // Plays one cast call chosen at random.
        _fishingSounds.get(game.random.nextInt(_fishingSounds.size())).play();

        // Stops the idle loop. The absolute rotateTo and moveTo below then undo whatever tilt or
        // offset the loop left.
        _fishingLineActor.clearActions();

        // Touch stays off for the rest of the cast, which blocks a second cast from advancing
        // _goFishingIndex mid-way; fishingLineForeverAction turns it back on.
        _fishingLineAreaActor.setTouchable(Touchable.disabled);
        _fishingLineActor.setTouchable(Touchable.disabled);

        // The line straightens and drops in 0.5 s, wiggles ±3 twice (net 0, 1.2 s), catches, rises
        // 200 in 1 s beside the item, pauses 0.5 s, returns to (47, 380) and restarts its idle
        // loop.
        _fishingLineActor.addAction(sequence(
                parallel(rotateTo(0, 0.5f), moveTo(40, lineMoveUpPosition, 0.5f)),
                moveBy(-3, 0, 0.15f),
                moveBy(6, 0, 0.3f),
                moveBy(-3, 0, 0.15f),
                moveBy(-3, 0, 0.15f),
                moveBy(6, 0, 0.3f),
                moveBy(-3, 0, 0.15f),
                catchSomething,
                moveBy(0, 200, 1),
                delay(0.5f),
                moveTo(47, 380, 0.5f),
                fishingLineForeverAction
                                            )
                                   );

        int moveAmount = 0;

        // Each blade gets a random amount from 2 to 6 and is reset to its base x. The shake waits
        // 0.5 s, until the line reaches the grass, then runs 10 alternating full steps between two
        // half steps, for a net of 0 over 1.65 s.
        for (int i = 0; i < _grassActor.actors.size(); i++) {
            moveAmount = game.random.nextInt(5) + 2;
            _grassActor.setTouchable(Touchable.disabled);

            _grassActor.actors.get(i).clearActions();
            _grassActor.actors.get(i).setPosition(_grassXPositions.get(i), _grassYPosition);

            _grassActor.actors.get(i).addAction(sequence(
                    delay(0.5f),
                    moveBy(-moveAmount / 2, 0, 0.075f),
                    moveBy(moveAmount, 0, 0.15f),
                    moveBy(-moveAmount, 0, 0.15f),
                    moveBy(moveAmount, 0, 0.15f),
                    moveBy(-moveAmount, 0, 0.15f),
                    moveBy(moveAmount, 0, 0.15f),
                    moveBy(-moveAmount, 0, 0.15f),
                    moveBy(moveAmount, 0, 0.15f),
                    moveBy(-moveAmount, 0, 0.15f),
                    moveBy(moveAmount, 0, 0.15f),
                    moveBy(-moveAmount, 0, 0.15f),
                    moveBy(moveAmount / 2, 0, 0.075f)
                                                   ));
        }
    }

    /**
     * Returns one 6.5-second crossing. From the left half (x up to 400) the sub heads to the right
     * edge; otherwise it heads to x 0. The duration is fixed, whatever the distance.
     */
    private Action GetSubMoveToAction() {
        float toX = 0;

        if (_smallSub.getX() <= 400) {
            toX = Constants.VIEWPORT_GUI_WIDTH - _smallSub.getWidth();
        }

        // nextInt needs a positive bound, so _spaceHeight must exceed the sub's height by at least
        // 0.5 for this rounded value to reach 1; otherwise it throws IllegalArgumentException.
        int height = Math.round(_spaceHeight - _smallSub.getHeight());

        // The target y is the top edge minus the sub's height minus a random 0 to height-1, so
        // each crossing ends at a new height within the top row.
        return moveTo(toX, Constants.VIEWPORT_GUI_HEIGHT - _smallSub.getHeight() - _rand.nextInt(height), 6.5f);
    }

    /**
     * Spins the sub a full turn in 1 s, in a randomly chosen direction.
     */
    private void HandleSmallSubTouched() {
        // Drops the tap while a spin runs; the flag is cleared by the action at the end of the
        // spin.
        if (_smallSubActionPlaying) {
            return;
        }

        _smallSubActionPlaying = true;
        float rotateAmount = 360;

        // 0 spins clockwise (-360) and 1 counter-clockwise. Since a spin is a full 360, the sub
        // ends facing the way it started.
        int spinDirection = _rand.nextInt(2);

        switch (spinDirection) {//random 50/50 chance
            case 0:
                sceneManager.get("SoundEffects/SeaScene/subHit.mp3", Sound.class).play();
                rotateAmount *= -1;
                _smallSub.addAction(sequence(
                        rotateBy(rotateAmount, 1),
                        setSubTouchFlagToFalseAction
                                            )
                                   );

                // A mirrored sub reads as the opposite flip, so the flip sound depends on both the
                // direction and _isSmallSubFlipped: clockwise plays the back flip when mirrored
                // and the front flip otherwise.
                if (_isSmallSubFlipped) {
                    sceneManager.get("SoundEffects/SeaScene/backFlip.mp3", Sound.class).play();
                }
                else {
                    sceneManager.get("SoundEffects/SeaScene/frontFlip.mp3", Sound.class).play();
                }
                break;
            case 1:
                sceneManager.get("SoundEffects/SeaScene/subHit.mp3", Sound.class).play();
                _smallSub.addAction(sequence(
                        rotateBy(rotateAmount, 1),
                        setSubTouchFlagToFalseAction
                                            )
                                );

                // Counter-clockwise is the mirror case: front flip when mirrored, back flip
                // otherwise.
                if (_isSmallSubFlipped) {
                    sceneManager.get("SoundEffects/SeaScene/frontFlip.mp3", Sound.class).play();
                }
                else {
                    sceneManager.get("SoundEffects/SeaScene/backFlip.mp3", Sound.class).play();
                }
                break;
        }

    }

}
