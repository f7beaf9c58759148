/*
 * Builds four kinds of animal actor and fills each one's notMeStates list with NotMeState entries.
 * Each entry pairs a sound taken from the AssetManager with an atlas region, a state tag and the
 * given AnimalSize. Sound paths follow "SoundEffects/<difficulty>/<animal><State>.mp3", so each
 * sound must already be loaded when these methods run. The two head-bearing jumpers share
 * AddJumperNotMeStates, which uses head-only regions. The body jumper uses whole-body regions, and
 * the leg jumper gets a single laughing state with no region.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

class Utilities {
	static AnimalLegJumperWithHead GetBasicAnimalLegJumperWithHeadWithDefaultStates(TextureAtlas textureAtlas, AssetManager assetManager, String difficultyFolderName, String animalName, float headXOffset, float headYOffset, AnimalSize animalSize)
	{
		AnimalLegJumperWithHead animalLegJumperWithHead = new AnimalLegJumperWithHead(textureAtlas, assetManager, difficultyFolderName, animalName, headXOffset, headYOffset);

		// Head-bearing jumpers take the head-only regions from the shared helper instead of
		// whole-body regions.
		AddJumperNotMeStates(animalLegJumperWithHead, textureAtlas, assetManager, difficultyFolderName,
				animalName, animalSize);

		return animalLegJumperWithHead;
	}

	static AnimalLegJumper GetBasicAnimalLegJumperWithDefaultStates(TextureAtlas textureAtlas, AssetManager assetManager, String difficultyFolderName, String animalName, AnimalSize animalSize)
	{
		AnimalLegJumper animalLegJumper = new AnimalLegJumper(textureAtlas, assetManager, difficultyFolderName, animalName);
		// The leg jumper gets just one state, laughing, with a null region. For example,
		// animalName "Cat" with folder "Easy" loads "SoundEffects/Easy/CatLaughing.mp3".
		animalLegJumper.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "Laughing.mp3", Sound.class),
				null, AnimalNotMeState.laughing, animalSize));

		return animalLegJumper;
	}

	static AnimalBodyJumperWithHead GetBasicAnimalBodyJumperWithHeadWithDefaultStates(TextureAtlas textureAtlas, AssetManager assetManager, String difficultyFolderName, String animalName, float headXOffset, float headYOffset, AnimalSize animalSize)
	{
		AnimalBodyJumperWithHead animalBodyJumperWithHead = new AnimalBodyJumperWithHead(textureAtlas,
				assetManager, difficultyFolderName, animalName, headXOffset, headYOffset);

		AddJumperNotMeStates(animalBodyJumperWithHead, textureAtlas, assetManager, difficultyFolderName,
				animalName, animalSize);

		return animalBodyJumperWithHead;
	}

	static AnimalBodyJumper GetBasicAnimalBodyJumperWithDefaultStates(TextureAtlas textureAtlas, AssetManager assetManager, String difficultyFolderName, String animalName, AnimalSize animalSize)
	{
		AnimalBodyJumper animalBodyJumper = new AnimalBodyJumper(textureAtlas, assetManager, difficultyFolderName, animalName);

		// The three states are added in the order laughing, makingSound, smirking. Their regions
		// are named by the animal plus the state, e.g. "CatSmirking", with no "Head" part.
		animalBodyJumper.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "Laughing.mp3", Sound.class),
				textureAtlas.findRegion(animalName + "Laughing"), AnimalNotMeState.laughing, animalSize));
		animalBodyJumper.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "MakingSound.mp3", Sound.class),
				textureAtlas.findRegion(animalName + "MakingSound"), AnimalNotMeState.makingSound, animalSize));
		animalBodyJumper.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "Smirking.mp3", Sound.class),
				textureAtlas.findRegion(animalName + "Smirking"), AnimalNotMeState.smirking, animalSize));

		return animalBodyJumper;
	}

	/**
	 * The parameter is typed as AnimalActorBase so both head-bearing factories can share this
	 * helper. Region names insert "Head", e.g. "CatHeadLaughing". Entries are appended each time,
	 * so calling it twice on one actor adds each state twice.
	 */
	private static void AddJumperNotMeStates(AnimalActorBase animalActorBase, TextureAtlas textureAtlas, AssetManager assetManager,
											String difficultyFolderName, String animalName, AnimalSize animalSize)
	{
		animalActorBase.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "Laughing.mp3", Sound.class),
				textureAtlas.findRegion(animalName + "HeadLaughing"), AnimalNotMeState.laughing, animalSize));
		animalActorBase.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "MakingSound.mp3", Sound.class),
				textureAtlas.findRegion(animalName + "HeadMakingSound"), AnimalNotMeState.makingSound, animalSize));
		animalActorBase.notMeStates.add(new NotMeState(assetManager.get("SoundEffects/" + difficultyFolderName + "/" + animalName + "Smirking.mp3", Sound.class),
				textureAtlas.findRegion(animalName + "HeadSmirking"), AnimalNotMeState.smirking, animalSize));
	}
}
