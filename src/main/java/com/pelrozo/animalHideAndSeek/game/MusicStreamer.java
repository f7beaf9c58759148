/*
 * Plays looping background music from a song list and offers play/stop and optional next buttons
 * as actors that any stage can show. The playing flag and current song index are kept in
 * Preferences and read at construction. SetupAndPlaySong disposes any previous Music before
 * creating the next, so at most one instance lives at a time. Each button shows a pressed region
 * on touch down and switches to the region for its new state on touch up.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

public class MusicStreamer {
    private final static String IS_PLAYING_KEY = "IsMusicPlaying";
    private final static String SONG_INDEX_KEY = "SongIndex";

    private ActorBase _nextSongActor = null;
    private ActorBase _playStopActor;
    private boolean _isPlaying;
    private Music _music;
    private List<FileHandle> _songList;
    private int _index;
    private Preferences _gamePreferences;
    private TextureAtlas _atlas;

    public MusicStreamer(TextureAtlas atlas, List<FileHandle> songList, Preferences gamePreferences, final boolean shouldAddNextButton){
        _gamePreferences = gamePreferences;
        _isPlaying = _gamePreferences.getBoolean(IS_PLAYING_KEY, true);
        // Example: a stored index of 5 with three songs is clamped to 2 by the loop below.
        _index = _gamePreferences.getInteger(SONG_INDEX_KEY, 0);
        _atlas = atlas;
        _songList = songList;
        // clamp a stored index that is beyond the current song list
        while (_index >= 0 && _index >= _songList.size()){
            --_index;
        }

        if (_isPlaying){
            // The button shows the action it will perform, so "stop" appears while music plays.
            _playStopActor = new ActorBase(atlas.findRegion("stop"));
            SetupAndPlaySong();
        }
        else{
            _playStopActor = new ActorBase(atlas.findRegion("play"));
            if (_music != null && _music.isPlaying()) {
                _music.pause();
            }
        }
        AddPlayStopListener();
        // Without the next button, AddNextButtonToStage, BringButtonsToFront and
        // GetNextButtonWidth must not be called.
        if (shouldAddNextButton){
            _nextSongActor = new ActorBase(atlas.findRegion("next"));
            AddNextListener();
        }
    }

    /**
     * The same actors are reused on every screen. In scene2d, adding an actor to a new stage
     * detaches it from its old parent.
     */
    public void AddPlayStopButtonToStage(final Stage stage, final float x, final float y){
        _playStopActor.setPosition(x, y);
        stage.addActor(_playStopActor);
    }

    public void AddNextButtonToStage(final Stage stage, final float x, final float y){
        _nextSongActor.setPosition(x, y);
        stage.addActor(_nextSongActor);
    }
    public void BringButtonsToFront(){
        _nextSongActor.toFront();
        _playStopActor.toFront();
    }

    public float GetNextButtonWidth(){
        return _nextSongActor.getWidth();
    }

    /**
     * Appends the song and makes it current. Example: with three songs it becomes index 3. Playing
     * is forced on and both preferences are updated.
     */
    public void AddAndPlayNewSong(FileHandle song){
        if (_music != null && _music.isPlaying()) {
            _music.stop();
        }
        _songList.add(song);
        _index = _songList.size() - 1;
        _isPlaying = true;
        _playStopActor.textureRegion = _atlas.findRegion("stop");
        _gamePreferences.putBoolean(IS_PLAYING_KEY, true);
        _gamePreferences.putInteger(SONG_INDEX_KEY, _index);
        SetupAndPlaySong();
    }

    /**
     * Requires _index to point into _songList.
     */
    private void SetupAndPlaySong(){
        if (_music != null){
            _music.dispose();
        }
        _music = Gdx.audio.newMusic(_songList.get(_index));
        _music.setLooping(true);
        _music.play();
    }

    private void AddPlayStopListener() {
        _playStopActor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true makes the listener receive the matching touchUp.
                if (_isPlaying) {
                    _playStopActor.textureRegion = _atlas.findRegion("stopPressed");
                } else {
                    _playStopActor.textureRegion = _atlas.findRegion("playPressed");
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Pausing keeps the position, so pressing play resumes the same song. _music is
                // null after a next press while stopped, so the song is created fresh.
                if (_isPlaying) {
                    _playStopActor.textureRegion = _atlas.findRegion("play");
                    _isPlaying = false;
                    if (_music.isPlaying()) {
                        _music.pause();
                    }
                    _gamePreferences.putBoolean(IS_PLAYING_KEY, false);
                    _gamePreferences.flush();
                } else {
                    _playStopActor.textureRegion = _atlas.findRegion("stop");
                    _isPlaying = true;
                    _gamePreferences.putBoolean(IS_PLAYING_KEY, true);
                    _gamePreferences.flush();
                    if (_music == null) {
                        SetupAndPlaySong();
                    } else {
                        _music.play();
                    }
                }
            }
        });
    }

    private void AddNextListener() {
        _nextSongActor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                _nextSongActor.textureRegion = _atlas.findRegion("nextPressed");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                _nextSongActor.textureRegion = _atlas.findRegion("next");

                // Wraps at the end. Example: with three songs, index 2 becomes 3 and then 0. While
                // playing, the new song starts at once. Otherwise the old Music is dropped, so the
                // next play loads the new index.
                ++_index;
                if (_index == _songList.size()){
                    _index = 0;
                }
                if (_music != null && _music.isPlaying()){
                    _music.stop();
                    SetupAndPlaySong();
                }
                else{
                    if (_music != null){
                        _music.dispose();
                    }
                    _music = null;
                }
                _gamePreferences.putInteger(SONG_INDEX_KEY, _index);
                _gamePreferences.flush();
            }
        });
    }

    /**
     * Releases the current Music, if any.
     */
    public void Dispose() {
        if (_music != null) {
            _music.dispose();
        }
    }
}
