/*
 * Builds the scene-selection menu: four tiles in a two-by-two grid, a close button and music
 * buttons. A click on a tile sets _touchDownActor. A purchased tile starts loading through
 * sceneLoader, while a locked tile shows a dim background and the question dialog. Each frame,
 * render polls the question dialog's state or the pay handler's isPurchasingOrRestoring flag and
 * moves _state along. When loading finishes, the tile fades and goToSelectedSceneAction disposes
 * this menu and sets the new screen. _touchDownActor is shared by every step and is cleared only
 * by ResetActorsToNormalState.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MenuScene extends BaseMenuScene{
    /**
     * One value per point where render waits. Render reads it every frame to decide what to poll.
     */
    private enum MenuState{
        normal, waitingForPurchase, waitingForRestore, waitingForOkDialog, waitingForQuestion, waitingForSceneLoad
    }

    private MenuState _state = MenuState.normal;
    /**
     * Tile last clicked. While it is non-null, further tile clicks are ignored, so only one
     * selection runs at a time.
     */
    private MenuImageAndBackgroundActor _touchDownActor = null;
    private ActorBase _semiTransparentBackground;
    /**
     * Purchase flag captured just before a restore request, so render can tell whether the restore
     * unlocked anything new.
     */
    private boolean _wasSeaScenePurchased;
    private final SimpleOkDialog _nothingRestoredDialog = new SimpleOkDialog("Restore failed", "Could not find previous purchases.\nEnsure network connection is enabled.\nPlease contact me at support@mail.example for questions");
    private final SimpleOkDialog _notConnectedDialog = new SimpleOkDialog("No network connection", "Could not communicate with the store!\nPlease connect to a network and try again");
    /**
     * Dialog shown in waitingForOkDialog. Render polls its isOkPressed flag.
     */
    private SimpleOkDialog _currentDialog = null;
    private final MenuImageAndBackgroundActor _farmBackgroundActor, _seaBackgroundActor, _jungleBackgroundActor, _safariBackgroundActor;
    private final KidProofQuestionDialog _questionDialog;
    private final CloseActor _closeActor;

    public MenuScene(Game game, AssetManager assetManager, boolean isStartUp) {
        super((HideAndSeekGame)game, assetManager, assetManager.get("menuScene.atlas", TextureAtlas.class));
        stage = new Stage(this.game.viewport);
        // Routes all input to this stage, which replaces the previous screen's processor.
        Gdx.input.setInputProcessor(stage);

        // The tiles are 400 by 225. Farm sits at (0,225) top left, sea at (400,225) top right,
        // jungle at (0,0) bottom left and safari at (400,0) bottom right.
        final float TILE_WIDTH = 400.0f;
        final float TILE_HEIGHT = 225.0f;
        _farmBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("farmMenuScene"), 0.0f, TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT, true, null);
        // Both sun images are placed relative to the farm image's top edge. The outer image turns
        // 260 degrees over 3 seconds once and then stops.
        _farmBackgroundActor.AddImage(sceneAtlas.findRegion("sunOutside"), 0.5f, 0.5f, 5.0f, _farmBackgroundActor.image.getImageY() + _farmBackgroundActor.image.getHeight() - 42.0f, Actions.rotateBy(260.0f, 3.0f));
        _farmBackgroundActor.AddImage(sceneAtlas.findRegion("sunFace"), 0.5f, 0.5f, 14.5f, _farmBackgroundActor.image.getImageY() + _farmBackgroundActor.image.getHeight() - 33.0f, null);

        // Read once at construction. A locked sea tile uses the "seaMenuSceneLocked" region until
        // UnlockScene swaps in the unlocked one.
        final boolean isSeaScenePurchased = this.game.payHandler.isSeaScenePurchased;
        if (isSeaScenePurchased){
            _seaBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("seaMenuScene"), TILE_WIDTH, TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT, isSeaScenePurchased, "pelrozo.animal.hide.and.seek.game.android.sea.scene_001");
            _jungleBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("jungleMenuScene"), 0f, 0f, TILE_WIDTH, TILE_HEIGHT, isSeaScenePurchased, "pelrozo.animal.hide.and.seek.game.android.sea.scene_001");
            _safariBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("safariMenuScene"), TILE_WIDTH, 0f, TILE_WIDTH, TILE_HEIGHT, isSeaScenePurchased, "pelrozo.animal.hide.and.seek.game.android.sea.scene_001");
        }
        else{
            // Starts the store install early, so it may already be ready when a locked tile is
            // clicked.
            TryToInstallIAPIfNeeded();
            _seaBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("seaMenuSceneLocked"), TILE_WIDTH, TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT, isSeaScenePurchased, "pelrozo.animal.hide.and.seek.game.android.sea.scene_001");
            _jungleBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("jungleMenuScene"), 0f, 0f, TILE_WIDTH, TILE_HEIGHT, isSeaScenePurchased, "pelrozo.animal.hide.and.seek.game.android.sea.scene_001");
            _safariBackgroundActor = new MenuImageAndBackgroundActor(sceneAtlas.findRegion("safariMenuScene"), TILE_WIDTH, 0f, TILE_WIDTH, TILE_HEIGHT, isSeaScenePurchased, "pelrozo.animal.hide.and.seek.game.android.sea.scene_001");
        }
        _questionDialog = new KidProofQuestionDialog(this.game.random);
        // Centers each window: x = (GUI width - window width) / 2, and the same for y.
        _questionDialog.questionWindow.setPosition((Constants.VIEWPORT_GUI_WIDTH - _questionDialog.questionWindow.getWidth()) / 2.0f, (Constants.VIEWPORT_GUI_HEIGHT - _questionDialog.questionWindow.getHeight()) / 2.0f);
        _nothingRestoredDialog.dialogWindow.setPosition((Constants.VIEWPORT_GUI_WIDTH - _nothingRestoredDialog.dialogWindow.getWidth()) / 2.0f, (Constants.VIEWPORT_GUI_HEIGHT - _nothingRestoredDialog.dialogWindow.getHeight()) / 2.0f);
        _notConnectedDialog.dialogWindow.setPosition((Constants.VIEWPORT_GUI_WIDTH - _notConnectedDialog.dialogWindow.getWidth()) / 2.0f, (Constants.VIEWPORT_GUI_HEIGHT - _notConnectedDialog.dialogWindow.getHeight()) / 2.0f);
        // Tiles are added before the close and music buttons, so those buttons are drawn above
        // them.
        setupSceneActor(_farmBackgroundActor);
        setupSceneActor(_seaBackgroundActor);
        setupSceneActor(_jungleBackgroundActor);
        setupSceneActor(_safariBackgroundActor);

        _closeActor = new CloseActor(this.game.commonAtlas, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, this, this.game, true, false);
        stage.addActor(_closeActor);

        // The next button sits one close-button width left of the close button, and play/stop sits
        // a further next-button width to its left.
        this.game.musicStreamer.AddNextButtonToStage(stage, _closeActor.getX() - _closeActor.getWidth(), _closeActor.getY());
        this.game.musicStreamer.AddPlayStopButtonToStage(stage, _closeActor.getX() - _closeActor.getWidth() - this.game.musicStreamer.GetNextButtonWidth(), _closeActor.getY());
        // The greeting plays only when the menu is the first screen.
        if (isStartUp){
            this.game.manager.get("CommonSoundEffects/letsPlayHideAndSeek.mp3", Sound.class).play();
        }
    }

    /**
     * Sets the state before loading starts. The final branch handles safari and any tile not
     * matched above.
     */
    private void startLoadingScene(){
        _state = MenuState.waitingForSceneLoad;
        if (_touchDownActor == _farmBackgroundActor){
            sceneLoader.loadFarmScene();
        }
        else if (_touchDownActor == _seaBackgroundActor){
            sceneLoader.loadSeaScene();
        }
        else if (_touchDownActor == _jungleBackgroundActor){
            sceneLoader.loadJungleScene();
        }
        else {
            sceneLoader.loadSafariScene();
        }
    }

    /**
     * Adds the tile, then its main image, then any extra images, so later actors are drawn on top.
     * The click listener is on the tile actor only.
     */
    private void setupSceneActor(final MenuImageAndBackgroundActor actor) {
        AddTouchListenerToActor(actor);
        stage.addActor(actor);
        stage.addActor(actor.image);
        if (actor.images != null && actor.images.size() > 0) {
            for (Image image : actor.images) {
                stage.addActor(image);
            }
        }
    }

    @Override
    public void render(float delta) {
        // Clears only the color buffer before the stage draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        switch (_state) {
            case waitingForQuestion:
                switch (_questionDialog.state) {
                    // Correct answer: removes the question window and requests a purchase for the
                    // clicked tile's sku. If the store still is not installed after a retry, the
                    // not-connected dialog is shown instead. The dim background stays until the
                    // reset.
                    case okPressedAnswerCorrect:
                        _state = MenuState.waitingForPurchase;
                        _questionDialog.questionWindow.remove();
                        TryToInstallIAPIfNeeded();
                        if (game.payHandler.isIAPInstalled) {
                            game.payHandler.requestPurchase(_touchDownActor.sku);
                        } else {
                            AddSimpleOKDialogAndSetState(_notConnectedDialog);
                        }
                        break;
                    case okPressedAnswerIncorrect:
                        // The window is removed 0.5 seconds later, but the reset runs now, so the
                        // menu returns to normal while the window is still visible.
                        _questionDialog.questionWindow.addAction(Actions.sequence(Actions.delay(0.5f), Actions.removeActor()));
                        ResetActorsToNormalState();
                        break;
                    case cancelPressed:
                        _questionDialog.questionWindow.remove();
                        ResetActorsToNormalState();
                        break;
                    case restorePressed:
                        // Snapshot taken before restoring. The restore branch compares against it
                        // once the pay handler finishes.
                        _wasSeaScenePurchased = game.payHandler.isSeaScenePurchased;
                        _questionDialog.questionWindow.remove();
                        TryToInstallIAPIfNeeded();
                        if (game.payHandler.isIAPInstalled) {
                            _state = MenuState.waitingForRestore;
                            game.payHandler.requestPurchaseRestore();
                        } else {
                            AddSimpleOKDialogAndSetState(_notConnectedDialog);
                        }
                        break;
                    // Any other dialog state means no answer yet, so the menu keeps waiting.
                    default:
                        break;
                }
                break;
            case waitingForPurchase:
                // Waits until the pay handler finishes. If the purchased tile is the sea tile, the
                // flag is written to preferences and the tile unlocks. The menu then resets, or
                // shows the not-connected dialog if the store dropped out.
                if (!game.payHandler.isPurchasingOrRestoring) {
                    if (_touchDownActor == _seaBackgroundActor && game.payHandler.isSeaScenePurchased) {
                        game.PutPreferencesInt("VxhpFh$ZM?[[b<66P", Constants.SEA_SCENE_PURCHASED_INT);
                        UnlockScene();
                    }
                    if (game.payHandler.isIAPInstalled) {
                        ResetActorsToNormalState();
                    } else {
                        AddSimpleOKDialogAndSetState(_notConnectedDialog);
                    }
                }
                break;
            case waitingForRestore:
                if (!game.payHandler.isPurchasingOrRestoring) {
                    boolean isSomethingRestored = false;
                    // A restore counts only if the sea scene changed from locked to purchased.
                    // Example: if it was already purchased before the restore, the "nothing
                    // restored" dialog appears. _touchDownActor is pointed at the sea tile so
                    // UnlockScene animates that tile.
                    if (!_wasSeaScenePurchased && game.payHandler.isSeaScenePurchased) {
                        isSomethingRestored = true;
                        _touchDownActor = _seaBackgroundActor;
                        UnlockScene();
                    }
                    if (!isSomethingRestored) {
                        AddSimpleOKDialogAndSetState(_nothingRestoredDialog);
                    } else {
                        ResetActorsToNormalState();
                    }
                }
                break;
            case waitingForOkDialog:
                // Set non-null by AddSimpleOKDialogAndSetState before this state is entered.
                if (_currentDialog.isOkPressed) {
                    ResetActorsToNormalState();
                }
                break;
            case normal:
                break;
            case waitingForSceneLoad:
                // _state is reset first, so this branch runs only once. clearActions stops the
                // endless pulse started on click before the 0.25 second fade and the scene switch.
                if (sceneLoader.isSceneLoaded(delta)){
                    _state = MenuState.normal;
                    _touchDownActor.image.clearActions();
                    _touchDownActor.image.addAction(Actions.sequence(Actions.fadeOut(0.25f), goToSelectedSceneAction));
                }
                break;
        }

        stage.act();
        // goToSelectedSceneAction disposes the menu during act, so its stage is not drawn then.
        if (game.getScreen() != this) return;
        stage.draw();

        // The base class renders after this stage has been drawn.
        super.render(delta);
    }

    /**
     * Installs at most once while the store remains installed. Later calls do nothing.
     */
    private void TryToInstallIAPIfNeeded() {
        if (!game.payHandler.isIAPInstalled) {
            game.payHandler.install();
        }
    }

    /**
     * Every caller is reached only after a locked-tile click has created
     * _semiTransparentBackground. The reset closes any OK dialog, clears its pressed flag for
     * reuse, and frees the tile selection.
     */
    private void ResetActorsToNormalState() {
        if (_currentDialog != null) {
            _currentDialog.dialogWindow.remove();
            _currentDialog.isOkPressed = false;
        }
        _currentDialog = null;
        _semiTransparentBackground.remove();
        _touchDownActor = null;
        _questionDialog.Reset();
        _state = MenuState.normal;
    }

    /**
     * The dialog is added last, so it draws above the dim background and the tiles.
     */
    private void AddSimpleOKDialogAndSetState(SimpleOkDialog dialog) {
        _state = MenuState.waitingForOkDialog;
        _currentDialog = dialog;
        stage.addActor(dialog.dialogWindow);
    }

    /**
     * Plays applause and re-adds the sea tile, which moves it above other actors. A star then
     * spins once around the tile's centre, and the image pulses to 1.25 times its size and back
     * over one second.
     */
    private void UnlockScene() {
        game.manager.get("CommonSoundEffects/kidsApplauseYay.mp3", Sound.class).play();
        _seaBackgroundActor.remove();
        final TextureRegion starRegion = game.commonAtlas.findRegion("Star");
        // The star's corner is the tile centre minus half the star plus 50. Its origin is half the
        // star minus 50, so the pivot lands exactly on the tile centre.
        final ActorBase star = new ActorBase(starRegion, _touchDownActor.getX() + _touchDownActor.getWidth() / 2.0f - (starRegion.getRegionWidth() / 2.0f) + 50.0f, _touchDownActor.getY() + _touchDownActor.getHeight() / 2.0f - (starRegion.getRegionHeight() / 2.0f) + 50.0f);
        star.setOrigin(starRegion.getRegionWidth() / 2.0f - 50.0f, starRegion.getRegionHeight() / 2.0f - 50.0f);
        star.addAction(Actions.sequence(Actions.rotateBy(360.0f, 1.0f), Actions.removeActor()));
        stage.addActor(star);
        _touchDownActor.image.addAction(Actions.sequence(Actions.scaleBy(0.25f, 0.25f, 0.5f), Actions.scaleBy(-0.25f, -0.25f, 0.5f)));
        stage.addActor(_touchDownActor);
        _touchDownActor.isPurchased = true;
        _semiTransparentBackground.remove();
        // The close button is brought above the re-added tile.
        _closeActor.toFront();
        if (_touchDownActor == _seaBackgroundActor){
            // Swaps the locked artwork for the unlocked region and starts a new song.
            _touchDownActor.imageRegion.setRegion(sceneAtlas.findRegion("seaMenuScene"));
            game.musicStreamer.AddAndPlayNewSong(Gdx.files.internal("Music/row-row-row-your-boat-harp_M18Ro4Eu.mp3"));
        }
    }

    /**
     * Clicks on a purchased tile start loading. Clicks on a locked tile open the question dialog.
     */
    private void AddTouchListenerToActor(final MenuImageAndBackgroundActor actor) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (_touchDownActor != null) {
                    return;// a scene is already selected
                }
                _touchDownActor = (MenuImageAndBackgroundActor) event.getTarget();
                if (_touchDownActor.isPurchased) {
                    // The stage is cleared so only the chosen tile and its image remain. Over 1.25
                    // seconds the image moves to the screen centre and grows by 1.0 scale, then
                    // pulses until render clears its actions.
                    stage.clear();
                    stage.addActor(_touchDownActor);
                    stage.addActor(_touchDownActor.image);
                    startLoadingScene();
                    _touchDownActor.image.addAction(Actions.sequence(Actions.parallel(Actions.moveTo((Constants.VIEWPORT_GUI_WIDTH - _touchDownActor.image.getWidth()) / 2.0f, (Constants.VIEWPORT_GUI_HEIGHT - _touchDownActor.image.getHeight()) / 2.0f, 1.25f), Actions.scaleBy(1.0f, 1.0f, 1.25f)), Actions.forever(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.25f), Actions.scaleBy(-0.05f, -0.05f, 0.25f)))));
                }
                else{
                    _questionDialog.ResetText();
                    _questionDialog.Reset();
                    // A new dim background is created on each locked click. Clicking it dismisses
                    // the dialog just like cancel.
                    _semiTransparentBackground = new ActorBase(game.commonAtlas.findRegion("semiTransparentBackground"), 0.0f, 0.0f);
                    _semiTransparentBackground.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            _questionDialog.questionWindow.remove();
                            ResetActorsToNormalState();
                        }
                    });
                    stage.addActor(_semiTransparentBackground);
                    _state = MenuState.waitingForQuestion;
                    stage.addActor(_questionDialog.questionWindow);
                }
            }
        });
    }

    /**
     * Run by stage.act after the fade. It disposes this menu before setting the new screen, and it
     * returns true so the action ends after a single run.
     */
    private final Action goToSelectedSceneAction = new Action() {
        @Override
        public boolean act(float delta) {
            if (_touchDownActor == _farmBackgroundActor) {
                dispose();
                game.setScreen(new FarmScene(game, sceneLoader.getAssetManager()));
            }
            else if (_touchDownActor == _seaBackgroundActor) {
                dispose();
                game.setScreen(new SeaScene(game, sceneLoader.getAssetManager()));
            }
            else if (_touchDownActor == _jungleBackgroundActor) {
                dispose();
                game.setScreen(new JungleScene(game, sceneLoader.getAssetManager()));
            }
            else if (_touchDownActor == _safariBackgroundActor) {
                dispose();
                game.setScreen(new SafariScene(game, sceneLoader.getAssetManager()));
            }
            return true;
        }
    };

    /**
     * Back on the menu closes the app.
     */
    @Override
    protected void handleBackPress() {
        Gdx.app.exit();
    }
}
