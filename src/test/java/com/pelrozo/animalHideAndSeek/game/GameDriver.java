package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import org.mockito.invocation.Invocation;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.List;
import java.util.function.Predicate;

/**
 * Runs the real game on libGDX's headless backend, frame by frame from the test thread, with a
 * Mockito mock of GL20 that compiles and links every shader.
 */
class GameDriver {
    static final float FRAME = 1 / 30f;
    static boolean exited;
    static boolean backPressed;
    private static App app;

    private static class App extends HeadlessApplication {
        App(HeadlessApplicationConfiguration config) {
            super(new ApplicationAdapter() {
            }, config);
        }

        void awaitOwnLoop() throws InterruptedException {
            mainLoopThread.join();
        }

        @Override
        public void exit() {
            exited = true;
        }
    }

    HideAndSeekGame game;
    BaseHideNSeekScene scene;

    static synchronized void boot() {
        if (app != null) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate makes the backend's own loop end at once, so the tests drive the frames.
        config.updatesPerSecond = -1;
        // The tests' own preferences, apart from those of a game started on this machine.
        config.preferencesDirectory = ".prefs-animal-hide-and-seek-tests/";
        app = new App(config);
        try {
            app.awaitOwnLoop();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(inv -> statusParameter(inv.getArgument(1), inv.getArgument(2))).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(inv -> statusParameter(inv.getArgument(1), inv.getArgument(2))).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override
            public float getDeltaTime() {
                return FRAME;
            }

            @Override
            public int getWidth() {
                return 800;
            }

            @Override
            public int getHeight() {
                return 450;
            }
        };
        Gdx.input = new MockInput() {
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }

            @Override
            public boolean isKeyPressed(int key) {
                return key == Input.Keys.BACK && backPressed;
            }
        };
    }

    private static Object statusParameter(int name, IntBuffer result) {
        result.put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
        return null;
    }

    /** Starts a new game with the given store, on fresh preferences, and plays to the menu. */
    GameDriver(PurchaseManager store) {
        this(store, true);
    }

    private GameDriver(PurchaseManager store, boolean freshPreferences) {
        boot();
        exited = false;
        backPressed = false;
        if (freshPreferences) {
            Gdx.app.getPreferences("gamePreferences").clear();
            Gdx.app.getPreferences("gamePreferences").flush();
        }
        game = new HideAndSeekGame();
        game.purchaseManager = store;
        game.create();
        game.resize(800, 450);
        runUntil(() -> game.getScreen() instanceof MenuScene, 60);
    }

    GameDriver() {
        this(new PurchaseManagerGoogleBilling(null));
    }

    /**
     * A game started again after the sea scene was restored from a store made paid by code among
     * the tests, so that every tile is open.
     */
    static GameDriver paidGame() {
        new GameDriver(new TestStore()).restore();
        return new GameDriver(new TestStore(), false);
    }

    /** Opens the parental question on the locked sea tile and asks the store to restore. */
    void restore() {
        tap(600, 337);
        tap(find("Already purchased?"));
        run(0.2f);
    }

    void frame() {
        // Only the last frame's GL calls are kept, for lastFrameDrewAfterADispose.
        clearInvocations(Gdx.gl);
        app.executeRunnables();
        game.render();
        try {
            // Gives the asset manager's loading thread time, as real frames would.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the last frame bound a shader after deleting one, as drawing a disposed stage does. */
    static boolean lastFrameDrewAfterADispose() {
        boolean deleted = false;
        for (Invocation call : mockingDetails(Gdx.gl).getInvocations()) {
            String name = call.getMethod().getName();
            deleted |= name.equals("glDeleteProgram");
            if (deleted && name.equals("glUseProgram") && call.<Integer>getArgument(0) != 0) {
                return true;
            }
        }
        return false;
    }

    void run(float seconds) {
        for (int i = 0; i < Math.round(seconds / FRAME); i++) {
            frame();
        }
    }

    void runUntil(java.util.function.BooleanSupplier done, float maxSeconds) {
        for (int i = 0; i < Math.round(maxSeconds / FRAME); i++) {
            if (done.getAsBoolean()) {
                return;
            }
            frame();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not reached in " + maxSeconds + " s of game time");
        }
    }

    Screen screen() {
        return game.getScreen();
    }

    Stage stage() {
        return ((BaseMenuScene) game.getScreen()).stage;
    }

    /** The first actor under root, at any depth, that matches. */
    static Actor find(Group root, Predicate<Actor> match) {
        for (Actor actor : root.getChildren()) {
            if (match.test(actor)) {
                return actor;
            }
            if (actor instanceof Group) {
                Actor found = find((Group) actor, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first Label or TextButton on the stage showing text, or a Window so titled. */
    Actor find(String text) {
        return find(stage().getRoot(), actor -> actor instanceof Label && ((Label) actor).getText().toString().equals(text)
                || actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)
                || actor instanceof Window && ((Window) actor).getTitleLabel().getText().toString().equals(text));
    }

    void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /** The menu tile whose bounds hold the point, whatever lies above it. */
    MenuImageAndBackgroundActor tile(float x, float y) {
        for (Actor actor : stage().getActors()) {
            if (actor instanceof MenuImageAndBackgroundActor && actor.hit(x - actor.getX(), y - actor.getY(), false) != null) {
                return (MenuImageAndBackgroundActor) actor;
            }
        }
        return null;
    }

    List<?> songs() {
        return field(game.musicStreamer, "_songList");
    }

    /** A private field of the game's own code, read as the running game holds it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Drags from one world point to another in small steps, as a finger would, and lets go. */
    void drag(float fromX, float fromY, float toX, float toY) {
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(Math.round(fromX), Math.round(450 - fromY), 0, Input.Buttons.LEFT);
        frame();
        for (int step = 1; step <= 10; step++) {
            float x = fromX + (toX - fromX) * step / 10, y = fromY + (toY - fromY) * step / 10;
            input.touchDragged(Math.round(x), Math.round(450 - y), 0);
            frame();
        }
        input.touchUp(Math.round(toX), Math.round(450 - toY), 0, Input.Buttons.LEFT);
        frame();
    }

    /** Opens the scene behind the menu tile at the given point. */
    BaseHideNSeekScene open(float tileX, float tileY, Class<?> type) {
        tap(tileX, tileY);
        runUntil(() -> type.isInstance(screen()), 15);
        scene = (BaseHideNSeekScene) screen();
        return scene;
    }

    List<AnimalActorBase> toFind() {
        return field(scene, "_animalActorsToFind");
    }

    HidingSpotActor spotHiding(AnimalActorBase animal) {
        for (HidingSpotActor spot : scene._availableHidingSpotActors) {
            if (spot.getStage() != null && spot.GetHiddenAnimal() == animal) {
                return spot;
            }
        }
        throw new AssertionError("no spot hides " + animal);
    }

    void waitForTheCount() {
        runUntil(() -> spotHiding(toFind().get(0)).canMove, 30);
    }

    /** Drags the spot straight up until its animal is in the open, and lets go. */
    void uncover(HidingSpotActor spot) {
        float x = spot.getX() + spot.getWidth() / 2, y = spot.getY() + spot.getHeight() / 2;
        drag(x, y, x, y + 180);
    }

    void findTheWantedAnimal() {
        int index = scene._animalToFindIndex;
        AnimalActorBase wanted = toFind().get(index);
        HidingSpotActor spot = spotHiding(wanted);
        uncover(spot);
        assertTrue(wanted.isFound);
        assertEquals(HidingSpotState.moved, spot.state);
        assertTrue("the first spot moved was the right one", starShows());
        runUntil(() -> scene._animalToFindIndex != index, 10);
        // The clue has carried it to its place in the pen.
        assertEquals(scene.penActor.getY(), wanted.getY(), 0.01f);
        assertEquals(scene._landingLocations.get(index), wanted.getX() - offset(wanted), 0.01f);
    }

    /** Whether the star for a first-try find is on the stage. */
    boolean starShows() {
        for (Actor actor : stage().getActors()) {
            if (actor instanceof ActorBase && ((ActorBase) actor).textureRegion == game.commonAtlas.findRegion("Star")) {
                return true;
            }
        }
        return false;
    }

    static float offset(AnimalActorBase animal) {
        return animal instanceof AnimalBodyAndHeadActor ? ((AnimalBodyAndHeadActor) animal).bodyXOffset : 0;
    }

    /** A tap at world coordinates (y up), through the stage as the input processor gets it. */
    void tap(float x, float y) {
        Gdx.input.getInputProcessor().touchDown(Math.round(x), Math.round(450 - y), 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp(Math.round(x), Math.round(450 - y), 0, Input.Buttons.LEFT);
        frame();
    }
}
