/*
 * Builds the jungle scene from the jungleScene atlas. It places a vine swing that serves as the
 * base scene's cloud actor, a pen made of a railing and base, and a row of five tappable bongo
 * drums, and fills the hiding spot and animal lists. Each setup method writes fields or lists
 * inherited from BaseHideNSeekScene. The constructor then passes the background colour to
 * SetupBaseHideNSeekScene and starts the countdown. Touch listeners on the pen and bongos play
 * sounds fetched from sceneManager, so those sounds must already be loaded there.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class JungleScene extends BaseHideNSeekScene  
{
    /**
     * Groups the five drums so one listener on the group's bounds can handle taps on any of them.
     */
    private MultiPartActor _bongos = new MultiPartActor();

    JungleScene(HideAndSeekGame game, AssetManager sceneManager)
    {
        // AssetManager.get throws if the atlas is not already loaded, so sceneManager must finish
        // loading before this scene is built.
        super(game, sceneManager, sceneManager.get("jungleScene.atlas", TextureAtlas.class));

        setupCloudActor();
        setupPen();
        setupBongos();
        setupHidingSpots();
        setupAnimals();

        // The RGB channels are byte values scaled into the 0 to 1 range, giving a warm yellow.
        SetupBaseHideNSeekScene(new Color(1.0f, 226f / 255f, 125f / 255f, 1));
        StartCountDown();
    }

    @Override
    protected Sound getWhooshSound()
    {
        return sceneManager.get("SoundEffects/SeaScene/whoosh.mp3", Sound.class);
    }

    @Override
    float getAnimalToFindY(float offset)
    {
        // The offset is ignored, and the animal to find is placed 10 units above the swing's
        // bottom edge.
        return cloudActor.getY() + 10;
    }

    private void setupCloudActor()
    {
        cloudActor = new ActorBase(sceneAtlas.findRegion("vineSwing"));
        // The swing is centred horizontally at a fixed height. For example, a 200-wide region on
        // an 800-wide view gives x = 400 - 100 = 300.
        cloudPosition = new Vector2(Constants.VIEWPORT_GUI_WIDTH/2f - ((ActorBase) cloudActor).textureRegion.getRegionWidth()/2f, 375);
        cloudActor.setBounds(cloudPosition.x, cloudPosition.y, ((ActorBase) cloudActor).textureRegion.getRegionWidth(), ((ActorBase) cloudActor).textureRegion.getRegionHeight());
        // The centred origin makes the touch pulse grow from the middle of the swing.
        cloudActor.setOrigin(cloudActor.getWidth()/2, cloudActor.getHeight()/2);
    }

    @Override
    void addCloudActionOnTouch()
    {
        // Clearing actions and resetting the scale restarts the 0.5-second pulse from normal size,
        // so quick repeat taps do not stack their scaling.
        cloudActor.clearActions();
        cloudActor.setScale(1);
        cloudActor.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.25f), Actions.scaleTo(1, 1, 0.25f)));
    }

    private void setupHidingSpots()
    {
        // The flags are hasMovedTexture, hasStationary and isStationaryOnTop. The first four spots
        // have only a moved texture. The rest have a stationary image drawn on top, and two of
        // those (anchor and treasure) also have a moved texture.
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "seaPlant", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "seaPlant2", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "seaPlant3", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "seaPlant4", true, false, false));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "ship", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "boat", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "submarine", false, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "anchor", true, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "treasure", true, true, true));
        _availableHidingSpotActors.add(new HidingSpotActor(sceneAtlas, sceneManager, "SeaScene", "helmet", false, true, true));
    }

    private void setupAnimals()
    {
        // Twelve candidate animals are built from atlas regions named after each animal, each with
        // its own size class.
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "octopus", 50, 82, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "starfish", AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "crab", 31, 20, AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "clam", AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "fish", AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "turtle", -7, 26, AnimalSize.small));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "shark", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "dolphin", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "whale", AnimalSize.large));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "seahorse", AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithHeadWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "jellyfish", 2, 54, AnimalSize.medium));
        _availableAnimalActors.add(Utilities.GetBasicAnimalBodyJumperWithDefaultStates(sceneAtlas, sceneManager, "SeaScene", "stingray", AnimalSize.medium));
    }

    private void setupPen()
    {
        ActorBase penBase = new ActorBase(sceneAtlas.findRegion("treeBase"));
        penActor = new ActorBase(sceneAtlas.findRegion("treeRailing"));

        // The railing is right-aligned, and the base is centred under it. For example, with a
        // 120-wide railing and an 80-wide base, the base's x is railX + 20.
        penActor.setPosition(Constants.VIEWPORT_GUI_WIDTH - penActor.getWidth(), 375);
        penBase.setPosition(penActor.getX() + (penActor.getWidth() - penBase.getWidth())/2, 300);
        // This recomputes the same x and moves the railing's y to twice _spaceHeight. The base was
        // placed from the earlier x, so it stays aligned.
        penActor.setBounds(Constants.VIEWPORT_GUI_WIDTH - penActor.getWidth(), _spaceHeight * 2, penActor.getWidth(), penActor.getHeight());
        penActor.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // The fence sound plays only for hits inside the railing. The touch is still
                // passed to SetAnimalStateToNotMeIfTouched, and returning true claims the touch.
                if(IsInActorBounds(penActor, event.getStageX(), event.getStageY()))
                {
                    sceneManager.get("SoundEffects/SeaScene/fenceTouch.mp3", Sound.class).play();
                }

                SetAnimalStateToNotMeIfTouched(event.getStageX(), event.getStageY());
                return true;
            }
        });

        // Only the base goes into extraActors, while the railing is held in the inherited penActor
        // field.
        extraActors.add(penBase);
    }

    private void setupBongos()
    {
        // Each drum starts 5 units past the previous drum's right edge, and all drums share y =
        // 310.
        _bongos.actors.add(new ActorBase(sceneAtlas.findRegion("bongo1"), 10, 310));
        _bongos.actors.add(new ActorBase(sceneAtlas.findRegion("bongo2"), _bongos.actors.get(0).getX() + _bongos.actors.get(0).getWidth() + 5, 310));
        _bongos.actors.add(new ActorBase(sceneAtlas.findRegion("bongo3"), _bongos.actors.get(1).getX() + _bongos.actors.get(1).getWidth() + 5, 310));
        _bongos.actors.add(new ActorBase(sceneAtlas.findRegion("bongo4"), _bongos.actors.get(2).getX() + _bongos.actors.get(2).getWidth() + 5, 310));
        _bongos.actors.add(new ActorBase(sceneAtlas.findRegion("bongo5"), _bongos.actors.get(3).getX() + _bongos.actors.get(3).getWidth() + 5, 310));

        float totalWidth = 0;
        float maxHeight = 0;

        for(Actor a : _bongos.actors)
        {
            // The sum adds a 5-unit gap after every drum, including the last. Five 40-wide drums
            // give 225 even though the drums span 220 from x = 10.
            totalWidth += a.getWidth() + 5;
            if(a.getHeight() > maxHeight)
                maxHeight = a.getHeight();
        }

        _bongos.setBounds(10, 310, totalWidth, maxHeight);
        _bongos.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                float stageX = event.getStageX();
                float stageY = event.getStageY();

                // Only the first drum under the touch responds, because break stops the scan.
                // Index i plays bongo(i+1).mp3, so drum 0 plays bongo1.
                for(int i = 0; i < _bongos.actors.size(); i ++)
                {
                    if(IsInActorBounds(_bongos.actors.get(i), stageX, stageY))
                    {
                        sceneManager.get("SoundEffects/JungleScene/bongo" + (i + 1) + ".mp3", Sound.class).play();
                        // Resetting actions, rotation and scale lets a repeat tap restart the
                        // 0.3-second bounce cleanly.
                        _bongos.actors.get(i).clearActions();
                        _bongos.actors.get(i).setRotation(0);
                        _bongos.actors.get(i).setScale(1);
                        _bongos.actors.get(i).addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.15f), Actions.scaleTo(1f, 1f, 0.15f)));
                        break;
                    }
                }

                return true;
            }
        });

        extraActors.add(_bongos);
    }
}
