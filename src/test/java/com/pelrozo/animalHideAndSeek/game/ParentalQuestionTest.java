/*
 * Plays the parental question that stands before buying the locked sea tile, with test stores
 * whose callbacks each test sets. start() builds a game on fresh preferences and runs one more
 * frame. answer() taps the sea tile, sets the dialog's slider to the correct value or one more,
 * and taps Okay. A few frames later the menu shows the store's outcome, either as a message window
 * or as an unlocked tile.
 */
package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import org.junit.Test;

/** The parental question before the store, and what the menu does with the store's answers. */
public class ParentalQuestionTest {
    static final float SEA_X = 600, SEA_Y = 337;
    /**
     * The question is found on the stage by its window title.
     */
    static final String QUESTION = "Baby Proof Question";

    private GameDriver driver;

    private GameDriver start(PurchaseManager store) {
        driver = new GameDriver(store);
        driver.frame();
        return driver;
    }

    private void answer(boolean right) {
        driver.tap(SEA_X, SEA_Y);
        Window question = (Window) driver.find(QUESTION);
        assertNotNull(question);
        // The slider is searched inside the question window only, so no other slider on the stage
        // can be picked.
        Slider slider = (Slider) GameDriver.find(question, actor -> actor instanceof Slider);
        // The correct value plus one is never right, so passing false always gives a wrong answer.
        slider.setValue(right ? correctAnswer() : correctAnswer() + 1);
        // The question's button text has a space on each side, and find() compares text exactly.
        driver.tap(driver.find(" Okay "));
    }

    private void answerRightWhileTheStoreFails(GdxPayException error) {
        TestStore store = new TestStore();
        // Every purchase is answered with the given error, so these tests check only how the menu
        // reads that error.
        store.onPurchase = observer -> observer.handlePurchaseError(error);
        start(store);
        answer(true);
        driver.run(0.2f);
    }

    private int correctAnswer() {
        // The dialog is a private field of the menu screen, read by reflection from the running
        // game.
        return GameDriver.<KidProofQuestionDialog>field(driver.screen(), "_questionDialog").correctAnswer;
    }

    private boolean seaUnlocked() {
        // A tile counts as unlocked when its isPurchased flag is set.
        return driver.tile(SEA_X, SEA_Y).isPurchased;
    }

    @Test
    public void wrongAnswerShowsWrongAndKeepsTheSeaLocked() {
        start(new TestStore());
        answer(false);
        assertNotNull(driver.find("WRONG! -> "));
        // Within a second both the wrong-answer message and the question are gone.
        driver.run(1);
        assertNull(driver.find(QUESTION));
        assertFalse(seaUnlocked());
    }

    @Test
    public void cancelEscapeAndATapOnTheBackdropCloseTheQuestion() {
        start(new TestStore());
        driver.tap(SEA_X, SEA_Y);
        driver.tap(driver.find("Cancel"));
        assertNull(driver.find(QUESTION));

        driver.tap(SEA_X, SEA_Y);
        // ESCAPE is sent as a key release straight to the input processor, and one frame lets the
        // question close.
        Gdx.input.getInputProcessor().keyUp(Input.Keys.ESCAPE);
        driver.frame();
        assertNull(driver.find(QUESTION));

        driver.tap(SEA_X, SEA_Y);
        assertNotNull(driver.find(QUESTION));
        // A tap near the bottom-left corner, well away from the window, counts as a tap on the
        // backdrop.
        driver.tap(50, 50);
        assertNull(driver.find(QUESTION));
        // The menu takes taps again.
        driver.tap(SEA_X, SEA_Y);
        assertNotNull(driver.find(QUESTION));
    }

    @Test
    public void rightAnswerWithTheUnpaidBillingStandInKeepsTheSeaLocked() {
        // With a Google Play billing manager built with null, the question is expected to close,
        // the sea to stay locked and the purchase flag to be cleared.
        start(new com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling(null));
        answer(true);
        driver.run(0.5f);
        assertNull(driver.find(QUESTION));
        assertFalse(seaUnlocked());
        // With the flag cleared, the next tap on the tile opens the question again.
        assertFalse(driver.game.payHandler.isPurchasingOrRestoring);
        driver.tap(SEA_X, SEA_Y);
        assertNotNull(driver.find(QUESTION));
    }

    @Test
    public void rightAnswerWithAPaidStoreUnlocksTheSeaKeepsItAndAddsTheFourthSong() {
        start(new TestStore());
        answer(true);
        driver.run(0.5f);
        assertTrue(seaUnlocked());
        // The purchase is kept in preferences as a number, which paidGame relies on when it starts
        // a second game.
        assertEquals((int) Constants.SEA_SCENE_PURCHASED_INT, driver.game.preferences.getInteger(Constants.SEA_SCENE_PURCHASE_KEY));
        assertEquals(4, driver.songs().size());
        // The sea song is added fourth and becomes the current song, at index 3.
        assertEquals(3, driver.game.preferences.getInteger("SongIndex"));
    }

    @Test
    public void storeNotInstalledShowsNoNetworkConnectionUntilOkay() {
        TestStore store = new TestStore();
        // The store's install reports an error, and the menu answers the right answer with a
        // no-network message.
        store.onInstall = observer -> observer.handleInstallError(new GdxPayException("no store"));
        start(store);
        answer(true);
        driver.run(0.2f);
        assertNotNull(driver.find("No network connection"));
        // That message has its own Okay button, spelled without the question's spaces.
        driver.tap(driver.find("Okay"));
        driver.run(0.2f);
        assertNull(driver.find("No network connection"));
        assertFalse(seaUnlocked());
    }

    @Test
    public void restoreThatFindsNothingShowsRestoreFailed() {
        start(new com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling(null));
        driver.restore();
        assertNotNull(driver.find("Restore failed"));
        assertFalse(seaUnlocked());
    }

    @Test
    public void restoreThatHandsBackTheSeaUnlocksIt() {
        start(new TestStore());
        driver.restore();
        assertNull(driver.find("Restore failed"));
        assertTrue(seaUnlocked());
    }

    @Test
    public void alreadyOwnedAnswersUnlockTheSea() {
        // Each call starts a game on fresh preferences, so the second unlock cannot be carried
        // over from the first; the owned signal is read from the error's message or from its
        // cause's message.
        answerRightWhileTheStoreFails(new GdxPayException("ALREADY_PURCHASED"));
        assertTrue(seaUnlocked());

        answerRightWhileTheStoreFails(new GdxPayException("failed", new Exception("Response code=7")));
        assertTrue(seaUnlocked());
    }

    @Test
    public void aConnectivityErrorMarksTheStoreNotInstalled() {
        answerRightWhileTheStoreFails(
                new GdxPayException("There has been a Problem with your Internet connection. Please try again later"));
        // A connectivity message makes the pay handler mark the store as not installed.
        assertFalse(driver.game.payHandler.isIAPInstalled);
        assertNotNull(driver.find("No network connection"));
        assertFalse(seaUnlocked());
    }

    @Test
    public void questionAnswersRunFromTenToSixty() {
        GameDriver.boot();
        // The headless backend is booted before the dialog is built, and the fixed seed makes the
        // 300 draws repeat the same way on every run.
        KidProofQuestionDialog dialog = new KidProofQuestionDialog(new java.util.Random(1));
        java.util.Set<Integer> answers = new java.util.TreeSet<>();
        for (int i = 0; i < 300; i++) {
            dialog.ResetText();
            answers.add(dialog.correctAnswer);
        }
        // Every correct answer is a multiple of ten from 10 to 60, and 300 draws reach all six.
        assertEquals(java.util.Arrays.asList(10, 20, 30, 40, 50, 60), new java.util.ArrayList<>(answers));
        assertNotEquals(0, dialog.correctAnswer);
    }
}
