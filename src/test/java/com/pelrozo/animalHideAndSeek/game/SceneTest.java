/*
 * Opens each scene from the menu and taps its extras, checking them through the scene's private
 * fields read by reflection. The farm runs on an unpaid game; the sea, jungle and safari use
 * GameDriver.paidGame, which restores the purchase once and starts again so their tiles are open.
 * Times are game seconds run as 1/30 s frames, so each wait is a fixed number of frames.
 */
package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What each scene offers beside the round, tapped as a child would. */
public class SceneTest {
    private GameDriver driver;

    /**
     * Reads a private field of the scene last opened through the driver.
     */
    private <T> T field(String name) {
        return GameDriver.field(driver.scene, name);
    }

    @Test
    public void farmTractorGoesFastStopsAndGoesOnAndTurnsAtTheFieldsEnds() {
        driver = new GameDriver();
        driver.open(200, 337, FarmScene.class);
        ActorBase front = field("_tractorFrontWheel"), rear = field("_tractorRearWheel");
        // After 6.5 s the tractor has reached the right end and turned, which shows as the front
        // wheel lying left of the rear one.
        driver.run(6.5f);
        assertTrue("heading left after the right end", front.getX() < rear.getX());
        driver.waitForTheCount();

        // Three taps cycle the movement duration: 0.333 s for fast, then 0 for stopped, then 2 s
        // for going on.
        driver.tap(field("_tractorActor"));
        assertEquals(0.333f, (float) field("_movementDuration"), 0);
        driver.run(0.5f);
        float stopAt = front.getX();
        driver.tap(field("_tractorActor"));
        assertEquals(0f, (float) field("_movementDuration"), 0);
        driver.run(1);
        // Stopped means no movement at all over a whole second.
        assertEquals(stopAt, front.getX(), 0);
        driver.tap(field("_tractorActor"));
        assertEquals(2f, (float) field("_movementDuration"), 0);
        driver.run(1);
        // Moving again, the wheel ends more than half a unit away from where it stopped.
        assertNotEquals(stopAt, front.getX(), 0.5f);
    }

    @Test
    public void farmSunChangesItsFaceWhenTapped() {
        driver = new GameDriver();
        driver.open(200, 337, FarmScene.class);
        ActorBase face = field("_sunFace");
        // The plain face region is read before the tap, so the two can be compared afterwards.
        Object plain = field("_sunFaceRegion");
        driver.tap(field("_sunOutside"));
        assertNotSame(plain, face.textureRegion);
        assertTrue(((List<?>) field("_otherSunFaces")).contains(face.textureRegion));
    }

    @Test
    public void seaFishingCatchesEachThingOnceAndMissesOnceInARoundOf17() {
        // The sea tile is locked on an unpaid game, so a paid one is started.
        driver = GameDriver.paidGame();
        driver.open(600, 337, SeaScene.class);
        driver.waitForTheCount();
        List<String> caught = new ArrayList<>();
        ActorBase line = field("_fishingLineActor");
        // 17 casts give 16 different things and one miss, and the sorted list proves that none
        // repeats.
        for (int cast = 0; cast < 17; cast++) {
            driver.tap(line);
            // 2.2 s lets the line go down and come back; a catch shows as an ActorWithSound on the
            // stage.
            driver.run(2.2f);
            String thing = "nothing";
            for (Actor actor : driver.stage().getActors()) {
                // The atlas region's name tells what was caught; with no such actor the cast
                // counts as nothing, and with several the last one wins.
                if (actor instanceof ActorWithSound) {
                    thing = ((TextureAtlas.AtlasRegion) ((ActorWithSound) actor).textureRegion).name;
                }
            }
            caught.add(thing);
            // Another 1.8 s, making 4 s per cast, before the next tap.
            driver.run(1.8f);
        }
        Collections.sort(caught);
        assertEquals("[blackFish, blueFish, boot, brownFish, goldCoins, greenFish, greyFish, moss, nothing, orangeFish, "
                + "pinkFish, purpleFish, redFish, ring, tire, whiteFish, yellowFish]", caught.toString());
    }

    @Test
    public void seaSubmarineTurnsAtTheEdgesAndSpinsWhenTapped() {
        driver = GameDriver.paidGame();
        driver.open(600, 337, SeaScene.class);
        ActorBase sub = field("_smallSub");
        // After 6.6 s the sub is past x 700 and has turned, shown by both the flag and its flipped
        // region.
        driver.run(6.6f);
        assertTrue(sub.getX() > 700);
        assertTrue((boolean) field("_isSmallSubFlipped"));
        assertTrue(sub.textureRegion.isFlipX());
        driver.waitForTheCount();

        // The sub is tapped where nothing else lies over it.
        driver.runUntil(() -> {
            // The hit is taken at the sub's centre; the fishing line's area on top is accepted as
            // well.
            Actor top = driver.stage().hit(sub.getX() + sub.getWidth() / 2, sub.getY() + sub.getHeight() / 2, true);
            return top == sub || top == field("_fishingLineAreaActor");
        }, 10);
        driver.tap(sub);
        driver.run(0.5f);
        // The cosine of the rotation is negative past a quarter turn, so at 0.5 s the sub is more
        // than 90 degrees round; at 1.1 s it is 1 again, a whole turn.
        assertTrue("half way round", Math.cos(Math.toRadians(sub.getRotation())) < 0);
        driver.run(0.6f);
        assertEquals("once round", 1, Math.cos(Math.toRadians(sub.getRotation())), 1e-4);
        assertFalse((boolean) field("_smallSubActionPlaying"));
    }

    @Test
    public void seaBubbleGrowsToFitALargeAnimalOnly() {
        driver = GameDriver.paidGame();
        driver.open(600, 337, SeaScene.class);
        // The scene's cloud actor is the bubble that holds each found animal.
        Actor bubble = driver.scene.cloudActor;
        boolean largeSeen = false;
        // Rounds are played, at most three, until a large animal has been wanted at least once.
        for (int round = 0; round < 3 && !largeSeen; round++) {
            driver.waitForTheCount();
            for (int found = 0; found < 8; found++) {
                AnimalActorBase wanted = driver.toFind().get(driver.scene._animalToFindIndex);
                // An animal is large when, with a 10 unit margin, it is wider or taller than the
                // bubble.
                boolean large = wanted.getWidth() + 10 > bubble.getWidth() || wanted.getHeight() + 10 > bubble.getHeight();
                float biggest = 1;
                driver.uncover(driver.spotHiding(wanted));
                int index = driver.scene._animalToFindIndex;
                // Frames run until the index moves on, and the bubble's largest scale meanwhile is
                // kept, starting from 1.
                while (driver.scene._animalToFindIndex == index) {
                    driver.frame();
                    biggest = Math.max(biggest, Math.max(bubble.getScaleX(), bubble.getScaleY()));
                }
                // The bubble grows past scale 1 for large animals and only for them.
                assertEquals(wanted.toString(), large, biggest > 1);
                largeSeen |= large;
            }
            // After eight finds, waits for the next round to reset the first animal.
            driver.runUntil(() -> !driver.toFind().get(0).isFound, 10);
        }
        assertTrue(largeSeen);
    }

    @Test
    public void jungleBongoPulsesAloneWhenTapped() {
        driver = GameDriver.paidGame();
        driver.open(200, 112, JungleScene.class);
        // The bongos are the parts of a MultiPartActor, and the third one is tapped.
        List<Actor> bongos = ((MultiPartActor) field("_bongos")).actors;
        driver.tap(bongos.get(2));
        driver.run(0.1f);
        for (int i = 0; i < bongos.size(); i++) {
            // After 0.1 s only the tapped bongo is scaled up; 0.3 s later it is back at exactly 1.
            assertEquals(i == 2, bongos.get(i).getScaleX() > 1);
        }
        driver.run(0.3f);
        assertEquals(1, bongos.get(2).getScaleX(), 0);
    }

    @Test
    public void safariTreeDropsTheNextThingForTheAlligatorAndIgnoresTapsMeanwhile() {
        driver = GameDriver.paidGame();
        driver.open(600, 112, SafariScene.class);
        ActorBase tree = field("_fruitTree");
        List<ActorWithSound> things = field("_fruitActors");
        ActorWithSound next = things.get(0);

        // The first tap puts the alligator on the stage at once.
        driver.tap(tree);
        ActorBase alligator = field("_alligator");
        assertNotNull(alligator.getStage());
        driver.run(0.3f);
        driver.tap(tree);
        // A tap 0.3 s later leaves the same alligator, so the drop under way is not restarted.
        assertSame("a tap during the drop is ignored", alligator, field("_alligator"));
        driver.run(1.2f);
        // After 1.5 s the first fruit actor has dropped and the index points at the next one.
        assertSame(next, field("_droppedFruit"));
        assertEquals(1, (int) field("_fruitIndex"));

        driver.run(4);
        assertNull(alligator.getStage());
        // A null entry has no actor whose removal could be checked.
        if (next != null) {
            assertNull("eaten", next.getStage());
        }
        assertFalse((boolean) field("_droppingFruit"));
    }

    @Test
    public void sceneLoaderReportsLoadedAfterTenSecondsEvenWhenUnfinished() {
        GameDriver.boot();
        SceneLoader loader = new SceneLoader();
        // Loading starts the ten-second limit; the seconds passed to isSceneLoaded add up, so 9.9
        // plus 0.1 reaches ten.
        loader.loadSeaScene();
        assertFalse(loader.isSceneLoaded(9.9f));
        assertTrue(loader.isSceneLoaded(0.1f));
        // The asset manager is still unfinished, so the true result came from the ten seconds
        // alone.
        assertFalse(loader.getAssetManager().isFinished());
        // The next load gets ten seconds of its own.
        loader.loadFarmScene();
        // A new load restarts the count, so 0.1 s is again far short of ten.
        assertFalse(loader.isSceneLoaded(0.1f));
    }
}
