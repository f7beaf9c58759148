/*
 * Checks the game after loading, driven through GameDriver: the menu comes up, and the sea scene's
 * purchase state decides the song count and which tiles are marked purchased.
 */
package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void loadingHandsOverToTheMenuWithThreeSongsAndTheSeaLocked() {
        // Builds a driver with nothing paid; compare with GameDriver.paidGame below.
        GameDriver driver = new GameDriver();
        HideAndSeekGame game = driver.game;

        assertTrue(driver.screen() instanceof MenuScene);
        assertFalse("the splash stage is not drawn once disposed", GameDriver.lastFrameDrewAfterADispose());
        assertEquals(3, driver.songs().size());
        assertFalse(game.payHandler.isSeaScenePurchased);
        // The key is stored but differs from the purchased value, so the lock is written out, not
        // just absent.
        assertTrue(game.preferences.contains(Constants.SEA_SCENE_PURCHASE_KEY));
        assertNotEquals((int) Constants.SEA_SCENE_PURCHASED_INT, game.preferences.getInteger(Constants.SEA_SCENE_PURCHASE_KEY));
    }

    @Test
    public void loadingReadsAKeptPurchaseAndAddsTheFourthSong() {
        GameDriver driver = GameDriver.paidGame();

        assertTrue(driver.game.payHandler.isSeaScenePurchased);
        // One more song than the unpaid start's three.
        assertEquals(4, driver.songs().size());
        assertTrue(driver.tile(600, 337).isPurchased);
        assertTrue(driver.tile(200, 112).isPurchased);
        assertTrue(driver.tile(600, 112).isPurchased);
    }
}
