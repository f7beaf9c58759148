/*
 * Builds one hide-and-seek scene on top of BaseHideNSeekScene: it loads this scene's atlas, then
 * builds a jeep-shaped cloud actor, a pen with a shrub, a tappable tree, and the lists of hiding
 * spots and animals. It then passes a background colour to the base setup and starts the
 * countdown. Tapping the tree runs a chain of Action fields: the sway ends in dropFruit, dropFruit
 * hands off to eatFruit, and resetFruitFlag re-enables taps. These actions share state through
 * _droppedFruit, _fruitIndex, _alligator and _droppingFruit.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SafariScene extends BaseHideNSeekScene {
    private ActorBase _fruitTree;
    /**
     * Items the tree can drop, in a shuffled order that is reshuffled after every full pass.
     */
    private List<ActorWithSound> _fruitActors = new ArrayList<ActorWithSound>();
    /**
     * Next position in _fruitActors to drop. dropFruit advances it and wraps it to zero.
     */
    private int _fruitIndex;
    private ActorBase _alligator;
    /**
     * Item picked by the latest dropFruit, which may be null. eatFruit and
     * changeAlligatorToChompedTexture read it later.
     */
    private ActorWithSound _droppedFruit;
    /**
     * Set on a tree tap and cleared only by resetFruitFlag at the end of the eating sequence, so
     * taps in between are ignored.
     */
    private boolean _droppingFruit;

    SafariScene(HideAndSeekGame game, AssetManager sceneManager) {
        super(game, sceneManager, sceneManager.get("safariScene.atlas", TextureAtlas.class));

        setupCloudActor();
        setupPen();
        setupFruitTree();
        setupHidingSpots();
        setupAnimals();

        // Color takes channels in 0..1, so the 0-255 values are divided by 255, giving about (1,
        // 0.886, 0.49, 1). The setup calls above have already filled cloudActor, penActor,
        // extraActors and both lists by this point.
        SetupBaseHideNSeekScene(new Color(255f / 255f, 226f / 255f, 125f / 255f, 1));
        StartCountDown();
    }

    @Override
    void addCloudActionOnTouch() {
        // Clearing the actions and resetting the scale to 1 makes rapid taps restart the pulse
        // from normal size instead of stacking. The pulse goes 1 to 1.2 over 0.25 s, then back
        // over 0.25 s.
        cloudActor.clearActions();
        cloudActor.setScale(1);
        cloudActor.addAction(
                Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .25f), Actions.scaleTo(1, 1, .25f))
        );
    }

    @Override
    protected Sound getWhooshSound() {
        return sceneManager.get("SoundEffects/SeaScene/whoosh.mp3", Sound.class);
    }

    @Override
    float getAnimalToFindY(float animalYIncludingPosition) {
        // Ignores its argument and always places the found animal on top of the cloud: cloud Y
        // plus cloud height.
        return cloudActor.getY()+cloudActor.getHeight();
    }

    private void setupCloudActor()
    {
        MultiPartActor cloud = new MultiPartActor();

        ActorBase jeepBody = new ActorBase(sceneAtlas.findRegion("jeepBody"));
        ActorBase jeepFrontWheel = new ActorBase(sceneAtlas.findRegion("jeepFrontWheel"));
        ActorBase jeepRearWheel = new ActorBase(sceneAtlas.findRegion("jeepRearWheel"));

        cloud.actors.add(jeepBody);
        cloud.actors.add(jeepFrontWheel);
        cloud.actors.add(jeepRearWheel);

        // The body is centred on x = 400 at y = 325. Each wheel is inset 5 units from its end of
        // the body and hangs half its height below the body's bottom edge.
        jeepBody.setPosition(400f - jeepBody.getWidth() / 2, 325);
        jeepFrontWheel.setPosition(jeepBody.getX() + 5, jeepBody.getY() - jeepFrontWheel.getHeight()/2);
        jeepRearWheel.setPosition(jeepBody.getX() + jeepBody.getWidth() - jeepRearWheel.getWidth() - 5, jeepBody.getY() - jeepRearWheel.getHeight()/2);

        // The bounds run from the rear wheel's bottom to the body's top. That gives a height of
        // body height plus half a wheel, which covers the part of the wheels that hangs below the
        // body.
        cloud.setBounds(jeepBody.getX(), jeepRearWheel.getY(), jeepBody.getWidth(), jeepBody.getHeight() + jeepRearWheel.getHeight() / 2);

        cloudActor = cloud;
        cloudPosition = new Vector2(cloud.getX(), cloud.getY());

        // With the origin at the centre, the touch pulse grows outward from the middle of the
        // jeep.
        cloudActor.setOrigin(cloudActor.getWidth() / 2, cloudActor.getHeight() / 2);
    }

    private void setupHidingSpots()
    {
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "seaPlant", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "seaPlant2", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "seaPlant3", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "seaPlant4", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "ship", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "boat", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "submarine", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "anchor", true, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "treasure", true, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(
                sceneAtlas, sceneManager, "SeaScene", "helmet", false, true, true));
    }

    private void setupAnimals()
    {
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "octopus", 50f, 82f ,AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "starfish", AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "crab", 31f, 20f ,AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "clam", AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "fish", AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "turtle", -7f, 26f ,AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "shark", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "dolphin", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "whale", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "seahorse", AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "jellyfish", 2f, 54f ,AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "stingray", AnimalSize.medium));
    }

    private void setupPen()
    {
        ActorBase shrub = new ActorBase(sceneAtlas.findRegion("treeBase"));
        penActor = new ActorBase(sceneAtlas.findRegion("treeRailing"));
        // The pen is right-aligned to the viewport width, and the shrub is centred horizontally
        // under it at y = 300. The setBounds call then fixes the pen's final y at _spaceHeight *
        // 2.
        penActor.setPosition(Constants.VIEWPORT_GUI_WIDTH - penActor.getWidth(), 375);
        shrub.setPosition(penActor.getX() + (penActor.getWidth() - shrub.getWidth()) / 2, 300);
        penActor.setBounds(Constants.VIEWPORT_GUI_WIDTH - penActor.getWidth(), _spaceHeight * 2, penActor.getWidth(), penActor.getHeight());

        penActor.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The fence sound plays only when the stage point falls inside the pen. Every
                // touch is still passed to SetAnimalStateToNotMeIfTouched, and returning true
                // claims it.
                if(IsInActorBounds(penActor, event.getStageX(), event.getStageY())){
                    sceneManager.get("SoundEffects/SeaScene/fenceTouch.mp3", Sound.class).play();
                }

                SetAnimalStateToNotMeIfTouched(event.getStageX(), event.getStageY());

                return true;
            }
        });

        // Only the shrub goes into extraActors here, because the pen is held in the base class's
        // penActor field.
        extraActors.add(shrub);
    }

    private void setupFruitTree() {
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("brownFish"), sceneManager.get("SoundEffects/SeaScene/brownFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("redFish"), sceneManager.get("SoundEffects/SeaScene/redFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("yellowFish"), sceneManager.get("SoundEffects/SeaScene/yellowFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("orangeFish"), sceneManager.get("SoundEffects/SeaScene/orangeFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("blueFish"), sceneManager.get("SoundEffects/SeaScene/blueFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("blackFish"), sceneManager.get("SoundEffects/SeaScene/blackFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("whiteFish"), sceneManager.get("SoundEffects/SeaScene/whiteFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("greyFish"), sceneManager.get("SoundEffects/SeaScene/greyFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("purpleFish"), sceneManager.get("SoundEffects/SeaScene/purpleFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("pinkFish"), sceneManager.get("SoundEffects/SeaScene/pinkFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("greenFish"), sceneManager.get("SoundEffects/SeaScene/greenFish.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("goldCoins"), sceneManager.get("SoundEffects/SeaScene/goldCoins.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("ring"), sceneManager.get("SoundEffects/SeaScene/ring.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("boot"), sceneManager.get("SoundEffects/SeaScene/boot.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("moss"), sceneManager.get("SoundEffects/SeaScene/moss.mp3", Sound.class)));
        _fruitActors.add(new ActorWithSound(sceneAtlas.findRegion("tire"), sceneManager.get("SoundEffects/SeaScene/tire.mp3", Sound.class)));
        _fruitActors.add(null);// a null entry means nothing drops

        // There are 16 items plus the null entry, 17 in all, so each pass of 17 taps drops every
        // item once, in random order.
        Collections.shuffle(_fruitActors);

        float fruitTreeY = _spaceHeight * 2;

        _fruitTree = new ActorBase(sceneAtlas.findRegion("treeBase"), 50, fruitTreeY);

        _fruitTree.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // This guard keeps overlapping taps from starting a second sway, drop or
                // _alligator.
                if (_droppingFruit) return true;
                _droppingFruit = true;

                sceneManager.get("SoundEffects/SeaScene/seaGrassMove.mp3", Sound.class).play();
                // Gives a sway distance from 2 to 6. The half-moves use integer division, so for 5
                // the moves are -2, +5, -5, +5, -5, +5, -5, +2, which net to zero even for odd
                // values.
                int swayDistance = game.random.nextInt(5) + 2;

                _fruitTree.clearActions();
                // Restores the resting position before each sway so the tree cannot drift between
                // taps.
                _fruitTree.setPosition(50, fruitTreeY);
                // The sway lasts 2 × 0.075 + 6 × 0.15 = 1.05 s, and then dropFruit runs as its
                // final step.
                _fruitTree.addAction(Actions.sequence(
                        Actions.moveBy(-swayDistance / 2, 0, .075f),
                        Actions.moveBy(swayDistance, 0, .15f),
                        Actions.moveBy(-swayDistance, 0, .15f),
                        Actions.moveBy(swayDistance, 0, .15f),
                        Actions.moveBy(-swayDistance, 0, .15f),
                        Actions.moveBy(swayDistance, 0, .15f),
                        Actions.moveBy(-swayDistance, 0, .15f),
                        Actions.moveBy(swayDistance / 2, 0, .075f),
                        dropFruit));

                // A new _alligator is created on every tap and starts just off the left edge, 10
                // below the tree's base, then slides in 30 units. The isFlipX check flips the
                // region only when it is unflipped, so repeated taps cannot toggle it back.
                _alligator = new ActorBase(sceneAtlas.findRegion("shark"));
                if(!_alligator.textureRegion.isFlipX()) _alligator.textureRegion.flip(true, false);
                _alligator.setPosition(-_alligator.getWidth(), fruitTreeY - 10);
                _alligator.addAction(Actions.moveBy(30, 0, .5f));
                stage.addActor(_alligator);

                return true;
            }
        });

        extraActors.add(_fruitTree);
    }

    private Action dropFruit = new Action() {
        @Override
        public boolean act(float v) {
            // The post-increment reads the current slot and then advances, so the wrap check below
            // sees the new value.
            _droppedFruit = _fruitActors.get(_fruitIndex++);

            if (_droppedFruit != null) {
                stage.addActor(_droppedFruit);
                // The dropped item was just added to the stage and would draw over the _alligator,
                // so the _alligator is brought to the front.
                _alligator.toFront();
                // The item starts at the top of the viewport, centred over the tree. It falls for
                // 1 s to 5 below the tree's y, bounces twice by 10 units, and then runs eatFruit.
                _droppedFruit.setPosition(_fruitTree.getX() + _fruitTree.getWidth()/2 - _droppedFruit.getWidth()/2, Constants.VIEWPORT_GUI_HEIGHT);

                _droppedFruit.addAction(Actions.sequence(
                        Actions.moveTo(_droppedFruit.getX(), _fruitTree.getY() - 5, 1),
                        Actions.moveBy(0, 10, .15f), Actions.moveBy(0, -10, .15f),
                        Actions.moveBy(0, 10, .15f), Actions.moveBy(0, -10, .15f),
                        eatFruit));
                // The item's sound plays as the fall begins. eatFruit plays it again at the chomp.
                _droppedFruit.sound.play();
            }
            else
            {
                // With nothing dropped, eatFruit is attached to the tree and runs on its next act,
                // where it takes its null branch.
                _fruitTree.addAction(eatFruit);
            }

            // After the 17th drop the index is 17, so the list is reshuffled and the next tap
            // starts a new pass from slot 0.
            if (_fruitIndex >= _fruitActors.size()) {
                Collections.shuffle(_fruitActors);
                _fruitIndex = 0;
            }

            return true;
        }
    };

    private Action eatFruit = new Action() {
        @Override
        public boolean act(float v) {
            if (_droppedFruit != null) {
                // A SimpleSoundAction is taken from the base scene's pool and given the dropped
                // item's sound, so that sound plays at the chomp step of the sequence.
                SimpleSoundAction soundOfEating = pool.obtain();
                soundOfEating.sound = _droppedFruit.sound;

                // findRegion is looked up again for the new texture, so the same flip check is
                // repeated to keep it facing the same way.
                _alligator.textureRegion = sceneAtlas.findRegion("sharkLaughing");
                if(!_alligator.textureRegion.isFlipX()) _alligator.textureRegion.flip(true, false);

                // The target x puts the _alligator's right edge at the tree's centre plus the
                // item's width. It then chomps, plays the sound, retreats off the left edge in
                // 0.75 s, clears the tap flag and removes itself.
                _alligator.addAction(Actions.sequence(
                        Actions.moveTo(_fruitTree.getX() + _fruitTree.getWidth() / 2 - _alligator.getWidth() + _droppedFruit.getWidth(),
                                _alligator.getY(), 0.3f),
                        changeAlligatorToChompedTexture, soundOfEating,
                        Actions.moveTo(-_alligator.getWidth(), _alligator.getY(), 0.75f),
                        resetFruitFlag, Actions.removeActor()));
            }
            else
            {
                // With no item, the _alligator just plays the empty sound and leaves, still
                // clearing the flag before its removal.
                sceneManager.get("SoundEffects/SeaScene/nothing.mp3", Sound.class).play();
                _alligator.addAction(Actions.sequence(Actions.moveTo(-_alligator.getWidth(), _alligator.getY(), 0.75f), resetFruitFlag, Actions.removeActor()));
            }

            return true;
        }
    };

    /**
     * Swaps in the smiling region and removes the dropped item from the stage, so the item
     * disappears at the moment of the chomp.
     */
    private Action changeAlligatorToChompedTexture = new Action() {
        @Override
        public boolean act(float v) {
            _alligator.textureRegion = sceneAtlas.findRegion("sharkSmiling");
            if(!_alligator.textureRegion.isFlipX()) _alligator.textureRegion.flip(true, false);
            _droppedFruit.remove();
            return true;
        }
    };

    private Action resetFruitFlag = new Action() {
        @Override
        public boolean act(float v) {
            // Runs just before the _alligator is removed, so the next tree tap is accepted only
            // once the whole sequence has finished.
            _droppingFruit = false;
            return true;
        }
    };
}
