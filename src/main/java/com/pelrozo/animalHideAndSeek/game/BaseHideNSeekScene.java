/*
 * Runs a hide-and-seek round on a scene2d stage. Each round puts eight animals behind eight hiding
 * spots, one per cell of a four-by-two grid, closes the eyelids, counts to ten, then shows one
 * animal at a time in the cloud for the player to uncover by dragging hiding spots away. Control
 * passes through chained actions: StartCountDown, eyesClosedAction, CountDown repeated by
 * singleCountFinishedAction, countDownOverAction, the drag listener, RunFoundActions,
 * setUpNextFindAction, and finally gameFinishedAction, which starts the next round. The listeners
 * and actions share _animalToFindIndex, _foundActionsRunning, _countDownOver and _gameOver.
 * penActor and cloudActor must be set before SetupBaseHideNSeekScene, which must run before
 * StartCountDown.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class BaseHideNSeekScene extends BaseMenuScene {
	
	/**
	 * Drives the shuffles, the choice of countdown animation, the found-you and jump sound picks,
	 * and positions within cells.
	 */
	Random _rand = new Random();

	private ParticleEffectActor _starSplashActor;
	private ActorBase _topEyelid;
	private ActorBase _bottomEyelid;
	private CloseActor _closeActor;
	/**
	 * Bottom-left corners of the eight cells, filled as four columns by two rows of _spaceWidth by
	 * _spaceHeight; entry 5, for example, is (200, 150).
	 */
	private List<Vector2> _locations = new ArrayList<Vector2>();
	/**
	 * Animal whose found sequence is running or last ran; RunFoundActions and setUpNextFindAction
	 * both read it.
	 */
	AnimalActorBase _foundAnimal;
	private Color _backgroundColor;
	private float _backgroundColorHeight;
	private float _backgroundColorWidth;
	/**
	 * Cell size; GetRandomLocationInLocation keeps each hidden pair inside its cell using these.
	 */
	float _spaceHeight;
	private float _spaceWidth;
	ActorBase _topRowBackgroundActor;
	/**
	 * Resting position the cloud returns to at the end of each found sequence.
	 */
	Vector2 cloudPosition;
	/**
	 * X at which the cloud hangs centred over the pen when dropping off a found animal.
	 */
	float _dropOffX;
	/**
	 * Eight x positions across the pen, shuffled each round; the animal found at
	 * _animalToFindIndex lands at the entry with that index.
	 */
	List<Float> _landingLocations = new ArrayList<Float>();
	/**
	 * Only the first eight entries after shuffling are used each round, so this list and the
	 * hiding spot list each need at least eight.
	 */
	List<AnimalActorBase> _availableAnimalActors = new ArrayList<AnimalActorBase>();
	List<HidingSpotActor> _availableHidingSpotActors = new ArrayList<HidingSpotActor>();
	/**
	 * Numerals one to ten in order, indexed by _countdownIndex.
	 */
	private List<ActorWithSound> _countDownActors = new ArrayList<ActorWithSound>();
	/**
	 * Entries that are a MultiPartActor or an Actor are added to the stage each round; any other
	 * object is skipped.
	 */
	List<Object> extraActors = new ArrayList<Object>();
	/**
	 * One drawable is shared by every hint; swapping its region lets the same Image show each new
	 * animal.
	 */
	private TextureRegionDrawable _regionToFind = new TextureRegionDrawable();
	private Image _animalToFindImage = new Image(_regionToFind);
	/**
	 * Position of the current target in _animalActorsToFind; it equals the list size once every
	 * animal is found.
	 */
	int _animalToFindIndex = 0;
	/**
	 * The round's eight animals in the order they must be found, shuffled apart from their
	 * placement.
	 */
	private List<AnimalActorBase> _animalActorsToFind = new ArrayList<AnimalActorBase>();
	Actor cloudActor;
	/**
	 * First hiding spot dragged since the last find; finding the animal with that same spot earns
	 * the star bonus.
	 */
	private HidingSpotActor _firstMoved = null;
	/**
	 * Set once all animals are found, which stops the drag listener checking for reveals.
	 */
	private boolean _gameOver = false;
	private ShapeRenderer _renderer = new ShapeRenderer();
	Actor penActor;
	/**
	 * True from a find until setUpNextFindAction; meanwhile only the found animal's spot may move
	 * and tap hints are suppressed.
	 */
	boolean _foundActionsRunning = false;
	/**
	 * Set by every drag event and cleared on touchDown, so touchUp can tell a drag from a tap.
	 */
	private boolean _dragOccurred = false;
	/**
	 * False during the countdown; touchUp restores canMove only after this turns true.
	 */
	private boolean _countDownOver = false;
	/**
	 * Cell indices 0 to 7, shuffled each round so every hiding spot gets a different cell.
	 */
	private List<Integer> _locationIndices = new ArrayList<Integer>();
	
	/**
	 * Runs when a single countdown number has finished its actions and moves on
	 * to the next number.
	 */
	private Action singleCountFinishedAction = new Action() {
		@Override
		public boolean act (float delta) {
			// Advancing before CountDown chains the numerals; at index 10 CountDown opens the
			// eyelids instead.
			_countdownIndex++;			
			CountDown();
			
			return true;
		}
	};
		
	private int _countdownIndex = 0;
	
	/**
	 * Runs at the end of the cloud's found sequence and prepares the next animal to
	 * find, or finishes the game once all animals have been found.
	 */
	Action setUpNextFindAction = new Action() {
		@Override
		public boolean act (float delta) {
			// Lets the player tap an animal already in the pen to get its notMe reaction;
			// SetUpHideAndSeek clears these listeners next round.
			_foundAnimal.addListener(new ClickListener(){
				
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					// The cast relies on the touched actor being the animal itself; heads are
					// handled separately below.
					AnimalActorBase baseActor = (AnimalActorBase)event.getTarget();
					if (baseActor.animalState == AnimalState.idle){
						baseActor.SetState(AnimalState.notMe);
					}
					return true;
		           }
				
			});
			

			// A two-part animal's head maps back to its body through bodyActor, so tapping either
			// part reacts.
			if (_foundAnimal instanceof AnimalBodyAndHeadActor){
				((AnimalBodyAndHeadActor)_foundAnimal).headActor.addListener(new ClickListener(){
					
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						AnimalActorBase baseActor = ((HeadActor)event.getTarget()).bodyActor;
						if (baseActor.animalState == AnimalState.idle){
							baseActor.SetState(AnimalState.notMe);
						}
						return true;
			           }
					
				});
			}
			
			// The index advances only here, so the landing spot chosen in RunFoundActions still
			// used the old index.
			_animalToFindIndex++;
			_foundActionsRunning = false;

			// With eight animals the eighth find makes the index 8, plays the applause, and after
			// 2.5 s gameFinishedAction restarts.
			if (_animalToFindIndex == _animalActorsToFind.size()){
				_gameOver = true;
				game.manager.get("CommonSoundEffects/youFoundAllOfThem.mp3", Sound.class).play();
				game.manager.get("CommonSoundEffects/Clapping.mp3", Sound.class).play();
				actor.addAction(sequence(delay(2.5f),gameFinishedAction));				
			} else {
				SetAnimalToFindImageAndPlayActions();
			}
			
			// Cleared so the next target's star bonus depends only on the first spot dragged from
			// now on.
			_firstMoved = null;
			
			// Keeps the close and music buttons above the cloud, animal and pen brought forward
			// during the found sequence.
			_closeActor.toFront();
			game.musicStreamer.BringButtonsToFront();
			
			return true;
		}
	};
	/**
	 * Runs once the eyelids meet: adds the star splash, starts the count at one, and snaps each
	 * hiding spot back to its original location while the screen is covered.
	 */
	private Action eyesClosedAction = new Action(){

		@Override
		public boolean act(float delta) {
			
			stage.addActor(_starSplashActor);
			
			_countdownIndex = 0;
			CountDown();

			for (int i = 0; i < _availableHidingSpotActors.size(); i++){
				_availableHidingSpotActors.get(i).setPosition(_availableHidingSpotActors.get(i).originalXLocation, _availableHidingSpotActors.get(i).originalYLocation);
			}
			
			return true;
		}		
	};
	
	/**
	 * Placed in every countdown sequence so the splash restarts as each numeral arrives.
	 */
	private Action startStarParticleEffectAction = new Action(){

		@Override
		public boolean act(float delta) {
			_starSplashActor.reset();
			return true;
		}
		
	};
	
	/**
	 * Lets the cloud's sequence raise the pen and hiding spots once the animal is over the pen.
	 */
	Action bringPenToFrontAction = new Action(){

		@Override
		public boolean act(float delta) {
			BringPenToFrontThenHidingSpots();
			return true;
		}		
	};
	
	/**
	 * Runs after the eyelids reopen: frees every hiding spot to move, marks the count over and
	 * shows the first hint.
	 */
	private Action countDownOverAction = new Action(){
		
		public boolean act(float delta) {
			
			for (int i = 0; i < _availableHidingSpotActors.size(); i++){
				_availableHidingSpotActors.get(i).canMove = true;
			}
			_countDownOver = true;
			
			SetAnimalToFindImageAndPlayActions();
			
			return true;
		}		
	};
	
	/**
	 * Clears the stage and rebuilds the round; the flags are reset after StartCountDown, but
	 * nothing acts until the next frame, so they are false before any listener sees them.
	 */
	private Action gameFinishedAction = new Action(){

		@Override
		public boolean act(float delta) {
			stage.clear();
			StartCountDown();
			_gameOver = false;
			_countDownOver = false;
			game.manager.get("CommonSoundEffects/letsPlayAgain.mp3", Sound.class).play();
			return true;
		}
		
	};
	
	/**
	 * Supplies the SimpleSoundAction used in each countdown numeral and each found sequence; each
	 * caller sets its sound after obtaining it.
	 */
	Pool<SimpleSoundAction> pool = new Pool<SimpleSoundAction>(){

		@Override
		protected SimpleSoundAction newObject() {
			return new SimpleSoundAction();
		}		
	};

	/**
	 * Builds only the stage; SetupBaseHideNSeekScene, with penActor and cloudActor set, must run
	 * before StartCountDown can place actors.
	 */
	public BaseHideNSeekScene(HideAndSeekGame game, AssetManager manager, TextureAtlas atlas) {
		super(game, manager, atlas);

		this.stage = new Stage(game.viewport);
		Gdx.input.setInputProcessor(stage);
		_spaceWidth = 200f;
		_spaceHeight = 150f;
		
		game.manager.get("CommonSoundEffects/illCountYouHide.mp3", Sound.class).play();		
	}

	/**
	 * Scales the hint so its longer side is at most 45 while keeping its shape, then centres it in
	 * the cloud: a 90x60 region becomes 45x30, a 60x60 region takes the second branch and becomes
	 * 45x45, and a 30x40 region stays at scale 1.
	 */
	private void SetAnimalToFindImageAndPlayActions() {
		TextureRegion realImageRegion = _animalActorsToFind.get(_animalToFindIndex).hintRegion;
		
		float imageScaling;
		float desiredSize = 45f;
		
		if (realImageRegion.getRegionWidth() > realImageRegion.getRegionHeight() &&
				realImageRegion.getRegionWidth() > desiredSize){
			imageScaling = desiredSize / realImageRegion.getRegionWidth();
		} else if (realImageRegion.getRegionHeight() >= realImageRegion.getRegionWidth() &&
				realImageRegion.getRegionHeight() > desiredSize){
			imageScaling = desiredSize / realImageRegion.getRegionHeight();
		} else {
			imageScaling = 1f;
		}
		
		float scaledWidth = realImageRegion.getRegionWidth() * imageScaling;
		float scaledHeight = realImageRegion.getRegionHeight() * imageScaling;
		
		// The origin is set to the centre so the pulse in PlayAnimalToFindSoundAndActions grows
		// from the middle.
		_regionToFind.setRegion(_animalActorsToFind.get(_animalToFindIndex).hintRegion);
		_animalToFindImage.setBounds(cloudActor.getX() + ((cloudActor.getWidth() - scaledWidth)/2f), getAnimalToFindY(scaledHeight), scaledWidth, scaledHeight);
		_animalToFindImage.setOrigin(_animalToFindImage.getWidth()/2f, _animalToFindImage.getHeight()/2f);
		// Re-added for each target because a find removes the image from the stage.
		stage.addActor(_animalToFindImage);
		PlayAnimalToFindSoundAndActions();
		// A find clears the cloud and image listeners, so they are added again for each new
		// target.
		AddCloudClickListener();		
	}
	float getAnimalToFindY(float scaledHeight) {
		// For example, a cloud at y 300 that is 100 high with a 30-high hint gives 335.
		return cloudActor.getY() + ((cloudActor.getHeight() - scaledHeight)/2f);
	}

	private void PlayAnimalToFindSoundAndActions(){
		// Replays on every cloud or hint tap: the sound, a pulse from scale 1 to 2 and back over
		// 0.5 s, and a cloud spin.
		_animalActorsToFind.get(_animalToFindIndex).findTheSound.play();
		_animalToFindImage.addAction(sequence(
				scaleBy(1f,1f,0.25f),
				scaleBy(-1f,-1f,0.25f)
				));
		addCloudActionOnTouch();		
	}

	void addCloudActionOnTouch() {
		// One full turn in half a second.
		cloudActor.addAction(rotateBy(360f, 0.5f));
	}

	void SetupBaseHideNSeekScene(Color color){
		// Builds the actors reused by every round; it reads penActor and cloudActor geometry, so
		// both must already exist.
		_backgroundColor = color;
		_starSplashActor = new ParticleEffectActor(game.manager, "SquareStarSplash.p");
		// The same point, (400, 225), that every countdown numeral is centred on.
		_starSplashActor.effect.setPosition(400f, 225f);
		// The eyelids start just off screen above and below and slide to (0, 0) to close.
		_topEyelid = new ActorBase(game.commonAtlas.findRegion("TopEyelid"), 0, Constants.VIEWPORT_GUI_HEIGHT);
		_bottomEyelid = new ActorBase(game.commonAtlas.findRegion("BottomEyelid"), 0, -Constants.VIEWPORT_GUI_HEIGHT);
		_closeActor = new CloseActor(game.commonAtlas, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, this, game, false, true);
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("One"),game.manager.get("CommonSoundEffects/One.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Two"),game.manager.get("CommonSoundEffects/Two.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Three"),game.manager.get("CommonSoundEffects/Three.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Four"),game.manager.get("CommonSoundEffects/Four.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Five"),game.manager.get("CommonSoundEffects/Five.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Six"),game.manager.get("CommonSoundEffects/Six.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Seven"),game.manager.get("CommonSoundEffects/Seven.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Eight"),game.manager.get("CommonSoundEffects/Eight.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Nine"),game.manager.get("CommonSoundEffects/Nine.mp3", Sound.class)));
		_countDownActors.add(new ActorWithSound(game.commonAtlas.findRegion("Ten"),game.manager.get("CommonSoundEffects/Ten.mp3", Sound.class)));

		// One index per cell in _locations.
		for (int i = 0; i < 8; i++){
			_locationIndices.add(i);
		}
		
		_backgroundColorWidth = Constants.VIEWPORT_GUI_WIDTH;
		_backgroundColorHeight = 300f;
		_topRowBackgroundActor = new ActorBase(this.sceneAtlas.findRegion("topRowBackground"), 0, _backgroundColorHeight);
		// For example, a pen 450 wide gives a gap of 50, so landing x values run from pen x + 5 to
		// pen x + 355.
		float landingGap = (penActor.getWidth() - 50f)/8f; //we'll be splitting up the pen into 8 areas
		_landingLocations.add(penActor.getX() + 5f);
		_landingLocations.add(penActor.getX() + 5f + landingGap);
		_landingLocations.add(penActor.getX() + 5f + (landingGap *2));
		_landingLocations.add(penActor.getX() + 5f + (landingGap *3));
		_landingLocations.add(penActor.getX() + 5f + (landingGap *4));
		_landingLocations.add(penActor.getX() + 5f + (landingGap *5));
		_landingLocations.add(penActor.getX() + 5f + (landingGap *6));
		_landingLocations.add(penActor.getX() + 5f + (landingGap *7));
		// Centres the cloud over the pen: a pen at x 100 that is 450 wide with a 150-wide cloud
		// gives 250.
		_dropOffX = penActor.getX() + ((penActor.getWidth() - cloudActor.getWidth())/2f);
		
		//add locations
		
		_locations.add(new Vector2(0,0));
		_locations.add(new Vector2(_spaceWidth, 0));
		_locations.add(new Vector2(_spaceWidth * 2, 0));
		_locations.add(new Vector2(_spaceWidth * 3, 0));
		_locations.add(new Vector2(0,_spaceHeight));
		_locations.add(new Vector2(_spaceWidth, _spaceHeight));
		_locations.add(new Vector2(_spaceWidth * 2, _spaceHeight));
		_locations.add(new Vector2(_spaceWidth * 3, _spaceHeight));
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		// The band is drawn in camera space and before the stage, so every actor draws over it.
		_renderer.setProjectionMatrix(game.camera.combined);
		_renderer.begin(ShapeRenderer.ShapeType.Filled);
		_renderer.setColor(_backgroundColor);
		_renderer.rect(0, 0, _backgroundColorWidth, _backgroundColorHeight);
		_renderer.end();
		
		// Stage.act() with no argument uses the frame delta, capped at 1/30 s. A close during act
		// disposes this scene and hands over to the menu, so its stage is not drawn then.
		stage.act();
		if (game.getScreen() != this) return;
		stage.draw();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		_renderer.dispose();
	}
	
	void StartCountDown(){
		// The eyelids are added after SetUpHideAndSeek so they cover every actor it places; they
		// close over 2 s after a 1 s wait, and the bottom eyelid's sequence fires
		// eyesClosedAction.
		stage.addActor(_topRowBackgroundActor);
		SetUpHideAndSeek();
		stage.addActor(_topEyelid);
		stage.addActor(_bottomEyelid);
		
		_topEyelid.addAction(sequence(delay(1f), moveTo(0,0, 2f)));
		_bottomEyelid.addAction(sequence(delay(1f), moveTo(0,0, 2f), eyesClosedAction));
	}
	
	private void CountDown(){
		
		// Indices 0 to 9 show numerals one to ten; index 10 plays the ready line, reopens the
		// eyelids and then runs countDownOverAction.
		if (_countdownIndex < 10){			
			ActorWithSound countDownActor = _countDownActors.get(_countdownIndex);
			// Centred on (400, 225) at natural size; an 80x100 numeral sits at (360, 175).
			countDownActor.setBounds(400 - (countDownActor.textureRegion.getRegionWidth()/2f), 225 - (countDownActor.textureRegion.getRegionHeight()/2f), countDownActor.textureRegion.getRegionWidth(), countDownActor.textureRegion.getRegionHeight());
			countDownActor.addAction(GetCountDownActionSequence(countDownActor));
			stage.addActor(countDownActor);
		} else {
			game.manager.get("CommonSoundEffects/ReadyOrNot.mp3", Sound.class).play();
			_topEyelid.addAction(moveTo(0,Constants.VIEWPORT_GUI_HEIGHT, 2f));
			_bottomEyelid.addAction(sequence(moveTo(0,-Constants.VIEWPORT_GUI_HEIGHT, 2f), countDownOverAction));	
		}
	}
	
	private SequenceAction GetCountDownActionSequence(ActorWithSound countDownActor){
		// Picks, with even odds, a pop-in from scale 0 or a drop from above the view; the sound
		// and the star splash fire as the numeral arrives.
		SimpleSoundAction soundAction = pool.obtain();
		soundAction.sound = countDownActor.sound;
		SequenceAction seqAction;
		if (_rand.nextInt(2) != 0){
			countDownActor.setScale(0, 0);
			seqAction = sequence(
					scaleTo(1, 1, 0.5f), //grow in
					soundAction,
					startStarParticleEffectAction,
					scaleTo(1.5f, 1.5f, 0.2f),
					scaleTo(1, 1, 0.3f));		
		} else {
			float originalY = countDownActor.getY();
			// The actor starts one view height higher and drops back to originalY, keeping its x.
			countDownActor.moveBy(0, Constants.VIEWPORT_GUI_HEIGHT);
			seqAction = sequence(
					moveTo(countDownActor.getX(), Constants.VIEWPORT_GUI_HEIGHT, 0), //move above stage
					moveTo(countDownActor.getX(), originalY, 0.3f), //move down to original location
					soundAction,
					startStarParticleEffectAction,
					moveTo(countDownActor.getX(), originalY, 0.2f), 
					moveTo(countDownActor.getX(), 0 - countDownActor.getHeight(), 0.3f) //move off screen
			);
		}
		seqAction.addAction(alpha(1.0f, 0.25f));
		// The next numeral is started only after this one's animation; removeActor then takes this
		// one off the stage.
		seqAction.addAction(singleCountFinishedAction);
		seqAction.addAction(removeActor());
		return seqAction;
	}
	
	private void SetUpHideAndSeek() {
		
		// Cleared because gameFinishedAction replays rounds and this list is refilled below.
		_animalActorsToFind.clear();
		
		for (int i = 0; i < extraActors.size(); i++){
			if (extraActors.get(i) instanceof MultiPartActor){
				stage.addActor((MultiPartActor)extraActors.get(i));
			} else if (extraActors.get(i) instanceof Actor){
				stage.addActor((Actor)extraActors.get(i));
			}
		}
		
		stage.addActor(cloudActor);
		stage.addActor(penActor);

		Collections.shuffle(_availableAnimalActors);
		Collections.shuffle(_locationIndices);
		Collections.shuffle(_availableHidingSpotActors);
		Collections.shuffle(_landingLocations);
		
		// Pairs the i-th shuffled animal, hiding spot, cell and landing spot for each of the eight
		// slots.
		for(int i = 0; i < 8; i++){			
			Vector2 spaceVector = _locations.get(_locationIndices.get(i));
			AnimalActorBase animalActor = _availableAnimalActors.get(i);
			// Drops listeners from earlier rounds, including those setUpNextFindAction added.
			animalActor.clearListeners();
			animalActor.SetState(AnimalState.idle);
			animalActor.isFound = false;
			_animalActorsToFind.add(animalActor);			
				
			// Stands the animal in the pen first; its pre-countdown actions later take it to its
			// spot.
			animalActor.SetBodyAndHeadPosition(_landingLocations.get(i), penActor.getY()); //position it for the pre-countdown actions
			
			stage.addActor(animalActor);
			
			boolean isBodyAndHead = (animalActor instanceof AnimalBodyAndHeadActor);				

			if (isBodyAndHead) {
				AnimalBodyAndHeadActor animalBodyAndHeadActor = (AnimalBodyAndHeadActor)animalActor;
				animalBodyAndHeadActor.headActor.clearListeners();
				stage.addActor(animalBodyAndHeadActor.headActor);
			}
			
			float totalAnimalWidth = animalActor.getWidth();
			float totalAnimalHeight = animalActor.getHeight();

			// For a two-part animal the width includes the body offset and the height is the full
			// height.
			if (isBodyAndHead){
				AnimalBodyAndHeadActor bodyActor = (AnimalBodyAndHeadActor)animalActor;
				totalAnimalWidth += bodyActor.bodyXOffset;
				totalAnimalHeight = bodyActor.fullHeight;
			}
			
			HidingSpotActor selectedHidingSpot = _availableHidingSpotActors.get(i); 
			selectedHidingSpot.clearListeners();
			selectedHidingSpot.canMove = false;
			selectedHidingSpot.spaceLocation = new Vector2(spaceVector.x, spaceVector.y);
			
			float totalHidingSpotWidth = selectedHidingSpot.GetLargestWidth();
			float totalHidingSpotHeight = selectedHidingSpot.GetLargestHeight();
			float largestHeight = totalHidingSpotHeight > totalAnimalHeight ? totalHidingSpotHeight : totalAnimalHeight;
			float animalXOffset = 0f;
			float hidingSpotXOffset = 0f;

			// The narrower one is centred on the wider: a spot 100 wide over an animal 60 wide
			// shifts the animal by 20.
			if (totalHidingSpotWidth > totalAnimalWidth){
				animalXOffset = (totalHidingSpotWidth - totalAnimalWidth)/2;
			} else {
				hidingSpotXOffset = (totalAnimalWidth - totalHidingSpotWidth)/2;
				totalHidingSpotWidth = animalActor.getWidth();
			}
				
			// The box used is wide enough for the wider of the pair and tall enough for the
			// taller, so both stay in the cell.
			Vector2 randomVector = GetRandomLocationInLocation(spaceVector, totalHidingSpotWidth, largestHeight);
			
			selectedHidingSpot.clearActions();
			selectedHidingSpot.SetPositionDeriveBounds(randomVector.x + hidingSpotXOffset, randomVector.y);
			selectedHidingSpot.SetState(HidingSpotState.idle);
			animalActor.AddPreCountdownActions(randomVector.x + animalXOffset, randomVector.y);
			animalActor.setOrigin(animalActor.getWidth()/2f,animalActor.getHeight()/2f);
			// This link is what the drag listener tests for a reveal.
			selectedHidingSpot.SetHiddenAnimal(animalActor);
			AddEventHandlersToHidingSpot(selectedHidingSpot);
			stage.addActor(selectedHidingSpot);
			
			if (selectedHidingSpot.stationary != null){
				stage.addActor(selectedHidingSpot.stationary);
			}
		}
		
		// Shuffled again so the find order does not follow placement order.
		Collections.shuffle(_animalActorsToFind);
		_animalToFindIndex = 0;
		
		// Pen above the animals, spots above the pen, so the spots cover the animals.
		BringPenToFrontThenHidingSpots();
		
		stage.addActor(_closeActor);			
		// The next button sits just left of the close button and the play/stop button to its left.
		game.musicStreamer.AddNextButtonToStage(stage, _closeActor.getX() - _closeActor.getWidth(), _closeActor.getY());
		game.musicStreamer.AddPlayStopButtonToStage(stage, _closeActor.getX() - _closeActor.getWidth() - game.musicStreamer.GetNextButtonWidth(), _closeActor.getY());		
	}
	
	private void BringPenToFrontThenHidingSpots() {
		penActor.toFront();
		// Only the spots in use this round, one per animal to find, are raised.
		for (int i = 0; i < _animalActorsToFind.size(); i++){
			_availableHidingSpotActors.get(i).SetToFront();
		}
	}
	
	private void AddEventHandlersToHidingSpot(HidingSpotActor selectedHidingSpot) {
		// The drag listener moves a spot and checks for reveals; the click listener tells a tap
		// from a drag and sends a dragged spot home.
		selectedHidingSpot.addListener(
				new DragListener() {
					public void drag (InputEvent event, float x, float y, int pointer) {
		                HidingSpotActor target = (HidingSpotActor)event.getTarget();
		                
		                _dragOccurred = true;
					
						// A rejected drag clears canMove, and touchUp then restores it, once the
						// count is over, without sliding the spot back.
						if ((_foundActionsRunning && (target.GetHiddenAnimal() != _animalActorsToFind.get(_animalToFindIndex)))
								|| !target.canMove){ //while another animal's found actions run, only its own hiding spot may move
							
							target.canMove = false;
							return;
						}
						
						if (_firstMoved == null){
							_firstMoved = target;
						}
						
						if (target.state != HidingSpotState.moved) {
							target.SetState(HidingSpotState.moved);
							target.toFront();
						}

						// Drag coordinates are local to the spot, so moving by their offset from
						// its centre keeps the spot centred under the finger.
						target.moveBy(x-target.getWidth()/2f, y-target.getHeight()/2f);

						//check for touching hidden animal here
						if (!_gameOver){
							if (target.GetHiddenAnimal() != null && 
									!(target.getX() < target.GetHiddenAnimal().getRight() - target.revealedXOffset && target.getRight() > target.GetHiddenAnimal().getX() + target.revealedXOffset &&
									target.getY() < target.GetHiddenAnimal().getTop() - target.revealedYOffset && target.getTop() > target.GetHiddenAnimal().getY() + target.revealedYOffset)){
								if (target.GetHiddenAnimal() == _animalActorsToFind.get(_animalToFindIndex)){ //check for a found animal
									if (!target.GetHiddenAnimal().isFound){
										// Stops hint taps from replaying during the found
										// sequence; SetAnimalToFindImageAndPlayActions adds them
										// back.
										cloudActor.clearListeners();
										_animalToFindImage.clearListeners();
										_foundAnimal = target.GetHiddenAnimal();
										_foundAnimal.SetState(AnimalState.found);
										game.manager.get("CommonSoundEffects/gasp.mp3", Sound.class).play();
										
										// Each other spot snaps back to its original location so
										// only the found animal's spot stays moved.
										for (int i = 0; i < _availableHidingSpotActors.size(); i++){ //put everything back in original positions										
											if (_availableHidingSpotActors.get(i) != target){												
												_availableHidingSpotActors.get(i).setPosition(_availableHidingSpotActors.get(i).originalXLocation, _availableHidingSpotActors.get(i).originalYLocation);
											}
										}
											
										SimpleSoundAction soundAction = pool.obtain();
										int index = _rand.nextInt(game.foundYouSounds.size());
										soundAction.sound = game.foundYouSounds.get(index);										
										
										// Star bonus only when the first spot dragged since the
										// last find uncovers the target.
										if (_firstMoved == target){
											ActorBase starActor = new ActorBase(game.commonAtlas.findRegion("Star"));
											starActor.setBounds(_foundAnimal.getX() + ((_foundAnimal.getWidth() - starActor.textureRegion.getRegionWidth())/2f), _foundAnimal.getY(), starActor.textureRegion.getRegionWidth(), starActor.textureRegion.getRegionHeight());
											starActor.setOrigin(starActor.textureRegion.getRegionWidth()/2, starActor.textureRegion.getRegionHeight()/2);
											starActor.addAction(sequence(parallel(
													moveBy(0, 125, 0.5f),
													rotateBy(180, 0.5f)
													), alpha(0.0f, 0.25f), removeActor())
											);
											stage.addActor(starActor);											
											game.manager.get("CommonSoundEffects/sparkle.mp3", Sound.class).play();
										}
										// Marking the animal found stops this block running again
										// while the spot is still being dragged.
										_foundAnimal.isFound = true;										
										_foundActionsRunning = true;
										_animalToFindImage.remove();
										RunFoundActions(soundAction);	
									}
								} else if (target.GetHiddenAnimal().animalState == AnimalState.idle){
									target.GetHiddenAnimal().SetState(AnimalState.notMe);
								}
							}
						}
					}
				});
		selectedHidingSpot.addListener(new ClickListener(){
			
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Cleared at every touch so a tap with no drag shows the finger hint.
				_dragOccurred = false;
				return true;
	           }
			
		public void touchUp (InputEvent event,float x, float y, int pointer, int button) {
					
				HidingSpotActor target = (HidingSpotActor)event.getTarget();					
				
				// After a rejected drag, or during the count, the spot regains movement only once
				// the count is over, without gliding home.
				if (!target.canMove){
					target.canMove = _countDownOver;
					return;
				}
				
															
				if (target.GetHiddenAnimal() != null){
					// Unlinks a found animal so later drags of this spot cannot reveal it again.
					if (target.GetHiddenAnimal().isFound){						
						target.SetHiddenAnimal(null);	
					}
				}		                
				
				if (_dragOccurred){
					// A dragged spot glides back over 0.5 s, then returns to idle.
					target.addAction(sequence(
							moveTo(target.originalXLocation, target.originalYLocation, 0.5f),
							target.setStateToIdleAction
							));						
				} else if (target.canMove && !_foundActionsRunning){ //if it wasn't dragged show a finger swooping up from the hiding spot and fading out
					TextureRegion fingerRegion = game.commonAtlas.findRegion("finger");
					ActorBase fingerActor = new ActorBase(fingerRegion, target.getX() + target.getWidth()/2f - 10f, target.getY() + target.getHeight()/2f - fingerRegion.getRegionHeight());
					stage.addActor(fingerActor);
					fingerActor.addAction(sequence(
							moveBy(50f, 50f, 0.75f),
							parallel(
								moveBy(16.6f, 16.6f, 0.25f),
								fadeOut(0.25f)									
							),
							removeActor()
							)
					);						
				}
			}
		});
	}
	
	private Vector2 GetRandomLocationInLocation(Vector2 spaceVector, float actorWidth, float actorHeight) {
		// Picks a corner so a box of the given size fits in the cell: a width of 120 leaves 80, so
		// x runs from the cell's x to 79 past it; a box as wide as the cell or wider sits at the
		// cell corner.
		int xspace = Math.round(_spaceWidth - actorWidth);
		int yspace = Math.round(_spaceHeight - actorHeight);
		float xActorLocation = xspace > 0 ? spaceVector.x + _rand.nextInt(xspace) : spaceVector.x;
		float yActorLocation = yspace > 0 ? spaceVector.y + _rand.nextInt(yspace) : spaceVector.y;
		return new Vector2(xActorLocation,yActorLocation);
	}
	
	private void AddCloudClickListener() {
		// Tapping either the cloud or the hint replays the sound and animation.
		cloudActor.addListener(new ClickListener(){
			
            public void clicked (InputEvent event, float x, float y) {
				PlayAnimalToFindSoundAndActions();
            }
		});
		_animalToFindImage.addListener(new ClickListener(){
			
            public void clicked (InputEvent event, float x, float y) {
				PlayAnimalToFindSoundAndActions();
            }
		});
	}	
	protected void RunFoundActions(SimpleSoundAction cloudSoundAction){
		// Centres the cloud on the animal: an 80-wide animal under a 120-wide cloud gives -20.
		float cloudOffset = (_foundAnimal.getWidth() - cloudActor.getWidth())/2f;
		
		SimpleSoundAction animalWhooshSoundAction = pool.obtain();
		SimpleSoundAction animalJumpSoundAction = pool.obtain();
		
		animalWhooshSoundAction.sound = getWhooshSound();
		animalJumpSoundAction.sound = game.jumpSounds.get(_rand.nextInt(game.jumpSounds.size()));
		
		// The cloud reaches the animal at 2.0 s and the drop-off at 3.55 s, matching the animal's
		// hop and carry, then returns and runs setUpNextFindAction at about 4.35 s.
		cloudActor.addAction(sequence(delay(0.25f), 
				cloudSoundAction, 
				delay(0.75f), 
				animalWhooshSoundAction, 
				moveTo(_foundAnimal.getX() + cloudOffset, _foundAnimal.getY() + 25f, 1f, Interpolation.swing),
				delay(0.55f), 
				animalWhooshSoundAction, 
				moveTo(_dropOffX + cloudOffset, penActor.getY() + penActor.getHeight(), 1f, Interpolation.swing),
				bringPenToFrontAction,
				delay(0.55f),
				moveTo(cloudPosition.x, cloudPosition.y, 0.25f),
				setUpNextFindAction				
				));
		// The cloud, then the animal, come forward so the animal draws above the cloud.
		cloudActor.toFront();
		_foundAnimal.toFront();		
		// The animal waits 2 s, hops up 50 and settles 10, rides to the drop-off by 3.55 s, then
		// jumps to its landing spot by 4.1 s, before the next find is set up.
		_foundAnimal.addAction(sequence(
				delay(2.0f),
				animalJumpSoundAction,
				_foundAnimal.setStateToJumpingAction,
				moveBy(0f, 50f, 0.4f),
				moveBy(0f, -10f, 0.15f),
				_foundAnimal.setStateToIdleAction,
				_foundAnimal.GetOffsetModifiedMoveToActionForBody(_dropOffX, penActor.getY() + penActor.getHeight() + 15f, 1f, Interpolation.swing),
				animalJumpSoundAction,
				_foundAnimal.setStateToJumpingAction,
				moveBy(((_landingLocations.get(_animalToFindIndex) - _dropOffX)), 20f, 0.4f),
				_foundAnimal.GetOffsetModifiedMoveToActionForBody(_landingLocations.get(_animalToFindIndex), penActor.getY(), 0.15f),
				_foundAnimal.setStateToIdleAction
				));
		
		// The head copies the body's moves and timing but plays no sounds and changes no state.
		if (_foundAnimal instanceof AnimalBodyAndHeadActor){
			((AnimalBodyAndHeadActor)_foundAnimal).headActor.toFront();
			((AnimalBodyAndHeadActor)_foundAnimal).headActor.addAction(
					sequence(
						delay(2.0f),
						moveBy(0f, 50f, 0.4f),
						moveBy(0f, -10f, 0.15f),
						_foundAnimal.GetOffsetModifiedMoveToActionForHead(_dropOffX, penActor.getY() + penActor.getHeight() + 15f, 1f, Interpolation.swing),
						moveBy(((_landingLocations.get(_animalToFindIndex) - _dropOffX)), 20f, 0.4f),
						_foundAnimal.GetOffsetModifiedMoveToActionForHead(_landingLocations.get(_animalToFindIndex), penActor.getY(), 0.15f)
					)
			);
		}
	}
	
	void SetAnimalStateToNotMeIfTouched(float stageX, float stageY){
		// Only idle, already found animals react, and only to a point strictly inside their
		// bounds.
		for (int i = 0; i < _animalActorsToFind.size(); i++){
			if (_animalActorsToFind.get(i).isFound && _animalActorsToFind.get(i).animalState == AnimalState.idle){
				if (_animalActorsToFind.get(i).getX() < stageX && _animalActorsToFind.get(i).getX() + _animalActorsToFind.get(i).getWidth() > stageX &&
						_animalActorsToFind.get(i).getY() < stageY && _animalActorsToFind.get(i).getY() + _animalActorsToFind.get(i).getHeight() > stageY){
					_animalActorsToFind.get(i).SetState(AnimalState.notMe);
				}
			}
		}	
	}
	
	boolean IsInActorBounds(Actor actor, float stageX, float stageY) {
		// The left and bottom edges count as inside; the right and top edges do not.
		return actor.getX() <= stageX && actor.getX() + actor.getWidth() > stageX &&
				actor.getY() <= stageY && actor.getY() + actor.getHeight() > stageY;	 
	}

	/**
	 * Returns no sound here; the found sequence plays whatever this returns as its whoosh.
	 */
	protected Sound getWhooshSound() {return null;}
}
