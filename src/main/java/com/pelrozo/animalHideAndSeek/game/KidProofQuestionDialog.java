/*
 * Builds a window that asks an adult to answer "N + 1" by dragging a slider from 1 to 64. The
 * result is reported by the public state field, which the owner reads and returns to normal with
 * Reset(). OK sets state to correct or incorrect and replaces the question with "WRONG! -> " on a
 * miss. Cancel and Escape set cancelPressed and remove the window, and the cyan label sets
 * restorePressed. ResetText draws a new question for another attempt.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

public class KidProofQuestionDialog
{
	/**
	 * The owner reads these outcomes; normal means nothing is pending.
	 */
	public enum QuestionState
	{
		okPressedAnswerCorrect,
		okPressedAnswerIncorrect,
		cancelPressed,
		restorePressed,
		normal,
	}
	
	public Window questionWindow;
	
	private Label _question;
	private final Slider _slider;
	/**
	 * answer starts at 0 even though the slider and label start at 1. Pressing OK before moving
	 * the slider therefore counts as wrong, because correctAnswer is never 0.
	 */
	public int answer;
	public QuestionState state = QuestionState.normal;
	private String _questionText;
	public int correctAnswer;
	private Random _random;
	
	public KidProofQuestionDialog(Random random)
	{
		_random = random;
		
        Skin skin = new Skin(Gdx.files.internal("Skin/uiskin.json"));
        
        questionWindow = new Window("Baby Proof Question", skin);
        questionWindow.pack();
        
        Table container = new Table(skin);

        GenerateQuestion();
        
        _question = new Label(_questionText, skin);
        _question.setFontScale(1.25f);
        final Label sliderValue = new Label("1", skin);
        sliderValue.setFontScale(1.25f);
        
        // The range 1 to 64 in steps of 1 covers every possible answer, which runs from 10 to 60.
        _slider = new Slider(1, 64, 1, false, skin);
        
        // The enlarged knob and track minimums give the slider a bigger touch area than the skin
        // default.
        _slider.getStyle().knob.setMinHeight(40);
        _slider.getStyle().knob.setMinWidth(30);

        _slider.getStyle().background.setMinHeight(30);
        
        TextButton ok = new TextButton(" Okay ", skin);
        TextButton cancel = new TextButton("Cancel", skin);
        
        ok.getLabel().setFontScale(1.5f);
        ok.setScale(1.5f);
        
        cancel.getLabel().setFontScale(1.5f);
        cancel.setScale(1.5f);
        
        Label restore = new Label("Already purchased?", skin);
        restore.setFontScale(1.3f);
        
        HorizontalGroup buttonHolder = new HorizontalGroup();
        buttonHolder.addActor(ok);
        buttonHolder.addActor(cancel);
        
        HorizontalGroup questionHolder = new HorizontalGroup();
        questionHolder.addActor(_question);
        questionHolder.addActor(sliderValue);
        
        container.add(questionHolder).width(500).padTop(10);
        container.row();
        container.add(_slider).height(40).width(500).padBottom(15).padTop(10);
        container.row();
        container.add(buttonHolder).expand().right().padBottom(10);
        container.row();
        restore.setColor(Color.CYAN);
        container.add(restore).expand().right().padBottom(10);
        
        questionWindow.add(container);
        
        questionWindow.setWidth(540);
        questionWindow.setHeight(223);
        
        _slider.addListener(new ChangeListener()
        {
            @Override
            public void changed (ChangeEvent event, Actor actor)
            {
				// Every change to the slider, including programmatic setValue calls, keeps answer
				// and the value label in step.
				answer = (int)_slider.getValue();
				sliderValue.setText(String.valueOf((int)_slider.getValue()));
            }
        });
        
        restore.addListener(new ClickListener(){
        	@Override
			public void clicked(InputEvent event, float x, float y) 
        	{
				state = QuestionState.restorePressed;
			}
        });
        
        ok.addListener(new ClickListener(){
        	@Override
			public void clicked(InputEvent event, float x, float y) 
        	{
				CheckAnswerAndCloseWindow();
			}
        });
        
        cancel.addListener(new ClickListener(){
        	@Override
			public void clicked(InputEvent event, float x, float y) 
        	{
				CancelAndCloseWindow();
			}
        });
        
        // Enter and Escape do the same as OK and Cancel. A Stage delivers key events to the
        // keyboard-focus actor and its ancestors, so this fires only when focus is inside the
        // window.
        questionWindow.addListener(new InputListener(){

			@Override
			public boolean keyUp(InputEvent event, int keycode) 
			{
				if (keycode == Input.Keys.ENTER)
				{
					CheckAnswerAndCloseWindow();
				}
				else if (keycode == Input.Keys.ESCAPE)
				{
					CancelAndCloseWindow();
				}
				
				return false;
			}
        });
	}

	private void CheckAnswerAndCloseWindow() {
		// The window is left open in both cases, and only state and the question text change.
		if(answer == correctAnswer)
		{
			state = QuestionState.okPressedAnswerCorrect;
		}
		else
		{
			state = QuestionState.okPressedAnswerIncorrect;
			_question.setText("WRONG! -> ");
		}
	}
	
	private void CancelAndCloseWindow() {
		state = QuestionState.cancelPressed;
		questionWindow.remove();
	}
	
	private void GenerateQuestion() 
	{
		// nextInt(6) yields 0 to 5, so firstNumber is one of 9, 19, ..., 59. For example, a draw
		// of 2 gives 29, with correctAnswer 30.
		int firstNumber = ((_random.nextInt(6) + 1) * 10) - 1;
		correctAnswer = firstNumber + 1;
		_questionText = "Slide to answer. What is " + firstNumber + " + 1?  ";
	}

	public void Reset()
	{
		// The question text and slider position are kept; use ResetText for a fresh question.
		state = QuestionState.normal;
	}
	
	public void ResetText()
	{
		// A new question also replaces any "WRONG!" text.
		GenerateQuestion();
		_question.setText(_questionText);
		// The slider clamps 0 to its minimum of 1. When that changes the value, the change
		// listener sets answer and the label to 1.
		_slider.setValue(0);
	}
}
