package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.List;

/** A hide-and-seek round as the child plays it, in the farm. */
public class HideAndSeekRoundTest {
    private GameDriver driver;
    private BaseHideNSeekScene scene;

    private List<AnimalActorBase> toFind() {
        return driver.toFind();
    }

    /** A not-me reaction shows as notMe, or as jumping while a leg jumper's laugh shakes its body. */
    private static void assertReacts(AnimalActorBase animal) {
        AnimalState state = animal.animalState;
        assertTrue(state.name(), state == AnimalState.notMe || state == AnimalState.jumping);
    }

    @Test
    public void aWholeFarmRoundIsPlayedAndANewOneStarts() {
        // Each find below moves the wanted spot first, and so shows the star.
        driver = new GameDriver();
        scene = driver.open(200, 337, FarmScene.class);
        for (AnimalActorBase animal : toFind()) {
            assertFalse("spots stay put during the count", driver.spotHiding(animal).canMove);
        }
        // A tap before the eyelids close leaves its spot held too.
        driver.tap(driver.spotHiding(toFind().get(0)));
        assertFalse(driver.spotHiding(toFind().get(0)).canMove);
        driver.waitForTheCount();
        assertEquals(8, toFind().size());

        AnimalActorBase first = toFind().get(0);
        for (int found = 0; found < 8; found++) {
            driver.findTheWantedAnimal();
            if (found == 0) {
                // A found animal in the pen reacts when tapped.
                driver.tap(first);
                assertReacts(first);
                driver.run(1.5f);
            }
        }
        // All eight found: after the cheer a new round begins with its count.
        driver.runUntil(() -> !toFind().get(0).isFound, 10);
        assertEquals(0, scene._animalToFindIndex);
        driver.waitForTheCount();
    }

    @Test
    public void uncoveringAnotherAnimalMakesItSayNotMeAndATapShowsTheFinger() {
        driver = new GameDriver();
        scene = driver.open(200, 337, FarmScene.class);
        driver.waitForTheCount();

        HidingSpotActor other = driver.spotHiding(toFind().get(1));
        int actors = driver.stage().getActors().size;
        driver.tap(other);
        Actor finger = driver.stage().getActors().peek();
        assertEquals(actors + 1, driver.stage().getActors().size);
        assertSame(driver.game.commonAtlas.findRegion("finger"), ((ActorBase) finger).textureRegion);

        // The finger swoops up and fades within a second.
        driver.run(1.1f);
        assertEquals(actors, driver.stage().getActors().size);

        driver.uncover(other);
        assertReacts(toFind().get(1));
        assertFalse(toFind().get(1).isFound);
        // The spot slides home and the reaction ends.
        driver.run(2);
        assertEquals(other.originalYLocation, other.getY(), 0.01f);
        assertEquals(AnimalState.idle, toFind().get(1).animalState);
        assertEquals(0, scene._animalToFindIndex);

        // Another spot was moved first, so this find earns no star.
        driver.uncover(driver.spotHiding(toFind().get(0)));
        assertTrue(toFind().get(0).isFound);
        assertFalse(driver.starShows());
    }

    @Test
    public void theNotMeReactionNeverRepeatsTwiceRunning() {
        driver = new GameDriver();
        scene = driver.open(200, 337, FarmScene.class);
        for (AnimalActorBase animal : scene._availableAnimalActors) {
            if (animal.notMeStates.size() > 1) {
                int previous = -1;
                for (int i = 0; i < 50; i++) {
                    int next = animal.GetNextNotMeState();
                    assertNotEquals(previous, next);
                    previous = next;
                }
            }
        }
    }
}
