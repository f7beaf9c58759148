/*
 * Drives the menu of a freshly started game through GameDriver and checks the four tiles, the
 * music buttons, the close button and the back key. Each test builds its own driver, which clears
 * the game's preferences and plays until the menu shows, so no test sees another's taps.
 * Coordinates are world points on the 800 by 450 stage, with y up.
 */
package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
    /**
     * World positions of the three top-right buttons, play/stop, next song and close, which share
     * one row near the top edge.
     */
    static final float PLAY_X = 700, NEXT_X = 740, CLOSE_X = 780, BUTTON_Y = 430;

    @Test
    public void aTapOnTheFarmTileLoadsAndOpensTheFarm() {
        GameDriver driver = new GameDriver();
        MenuImageAndBackgroundActor farm = driver.tile(200, 337);
        driver.tap(200, 337);

        // Only the chosen tile and its image stay while the scene loads.
        assertEquals(2, driver.stage().getActors().size);
        // The tapped farm tile stays first in the stage's actor order, so the other remaining
        // actor is its image.
        assertSame(farm, driver.stage().getActors().get(0));
        driver.runUntil(() -> driver.screen() instanceof FarmScene, 15);
        // Only the last frame's GL calls are kept, so this checks the frame on which the screen
        // became the farm.
        assertFalse("the menu's stage is not drawn once disposed", GameDriver.lastFrameDrewAfterADispose());
    }

    @Test
    public void allFourTilesAreOnTheMenuAndOnlyFarmIsOpenUnpaid() {
        GameDriver driver = new GameDriver();
        // The four tiles sit at the centres of the stage's quarters; on fresh preferences only the
        // top-left farm tile is purchased.
        assertTrue(driver.tile(200, 337).isPurchased);
        assertFalse(driver.tile(600, 337).isPurchased);
        assertFalse(driver.tile(200, 112).isPurchased);
        assertFalse(driver.tile(600, 112).isPurchased);
        // The two bottom points must give different actors, so tile() is not returning one tile
        // for both.
        assertNotSame(driver.tile(600, 112), driver.tile(200, 112));
    }

    @Test
    public void playStopAndNextSongAreKeptInPreferences() {
        GameDriver driver = new GameDriver();
        HideAndSeekGame game = driver.game;

        driver.tap(PLAY_X, BUTTON_Y);
        // Each default is the opposite of the expected value, so the assertion fails if the key
        // was never written.
        assertFalse(game.preferences.getBoolean("IsMusicPlaying", true));
        driver.tap(PLAY_X, BUTTON_Y);
        assertTrue(game.preferences.getBoolean("IsMusicPlaying", false));

        driver.tap(NEXT_X, BUTTON_Y);
        // SongIndex counts from 0 and goes up by one with each tap on next.
        assertEquals(1, game.preferences.getInteger("SongIndex"));
        driver.tap(NEXT_X, BUTTON_Y);
        assertEquals(2, game.preferences.getInteger("SongIndex"));
        // Three songs: the next after the last is the first.
        driver.tap(NEXT_X, BUTTON_Y);
        assertEquals(0, game.preferences.getInteger("SongIndex"));
    }

    @Test
    public void closeNeedsTwoTapsWithinTwoSeconds() throws Exception {
        GameDriver driver = new GameDriver();
        // A hit test at the button's point gives the close actor itself, so its region can be
        // compared after the tap.
        CloseActor close = (CloseActor) driver.stage().hit(CLOSE_X, BUTTON_Y, true);
        int actorsBefore = driver.stage().getActors().size;

        // The first tap only arms the button: it swaps to the Close2 region and adds one hint
        // actor, and the game does not exit.
        driver.tap(CLOSE_X, BUTTON_Y);
        assertFalse(GameDriver.exited);
        assertEquals("the tap-twice hint shows", actorsBefore + 1, driver.stage().getActors().size);
        assertSame(driver.game.commonAtlas.findRegion("Close2"), close.textureRegion);

        // The hint goes and the button disarms after two seconds, so the next tap only arms it.
        Thread.sleep(2300);
        // The two seconds are waited out with a real sleep rather than game frames; one frame then
        // lets the menu drop the hint.
        driver.frame();
        assertEquals(actorsBefore, driver.stage().getActors().size);
        // This tap only arms the button again; the next one, well inside two seconds, exits.
        driver.tap(CLOSE_X, BUTTON_Y);
        assertFalse(GameDriver.exited);

        driver.tap(CLOSE_X, BUTTON_Y);
        assertTrue(GameDriver.exited);
    }

    @Test
    public void backOnTheMenuQuits() {
        GameDriver driver = new GameDriver();
        // The mocked input reports BACK as pressed only while this flag is set, and a single frame
        // is enough to quit.
        GameDriver.backPressed = true;
        driver.frame();
        assertTrue(GameDriver.exited);
    }

    @Test
    public void closeInAScenePullsTheMenuBack() {
        GameDriver driver = new GameDriver();
        driver.open(200, 337, FarmScene.class);
        // Taps 0.3 s apart, in step with the button's pulse while the menu loads: the scene
        // still closes only once.
        for (int tap = 0; tap < 3; tap++) {
            driver.tap(CLOSE_X, BUTTON_Y);
            driver.run(8 * GameDriver.FRAME);
        }
        // Allows up to 15 s of game time for the menu to load and the screen to switch back.
        driver.runUntil(() -> driver.screen() instanceof MenuScene, 15);
        assertFalse("the scene's stage is not drawn once disposed", GameDriver.lastFrameDrewAfterADispose());
        // Close inside a scene returns to the menu and does not exit the app.
        assertFalse(GameDriver.exited);
    }
}
