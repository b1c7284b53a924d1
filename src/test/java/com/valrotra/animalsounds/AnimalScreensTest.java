/*
 * Robolectric tests run once for each row of screens(), where a row names an activity class and
 * the name, picture and sound of its first, second and last animal. Each test gets a fresh
 * controller from setUp and then either opens the screen fully through open() or drives the
 * lifecycle one step at a time. The screen's current MediaPlayer is read by reflection on every
 * call, so a test sees the replacement player after each switch. Switch checks combine the old
 * player's state, the new player's looping playback, the play button's background and the
 * direction of the flipper's slide animations.
 */
package com.valrotra.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Each job of the app, run on every one of the six screens, each with its own handlers. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AnimalScreensTest {

	/**
	 * The first column becomes the display name of each run, and the constructor takes all five
	 * columns in this order.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(new Object[][] {
			{"PetAnimal", PetAnimal.class, new Object[] {"Dog", R.drawable.dog, R.raw.animals_dog},
				new Object[] {"Cat", R.drawable.cat, R.raw.animals_cat},
				new Object[] {"Camel", R.drawable.camel, R.raw.animals_wielblad}},
			{"WildAnimals", WildAnimals.class, new Object[] {"Elephant", R.drawable.elephant, R.raw.animals_slon},
				new Object[] {"Hippo", R.drawable.hippo, R.raw.animals_hipopotam},
				new Object[] {"Jaguar", R.drawable.jaguar, R.raw.animals_jaguar}},
			{"ringtone1", ringtone1.class, new Object[] {"Penguin", R.drawable.penguin, R.raw.animals_pingwin},
				new Object[] {"Hen", R.drawable.hen, R.raw.animals_kura},
				new Object[] {"Peacock", R.drawable.peacock, R.raw.animals_paw}},
			{"WaterAnimals", WaterAnimals.class, new Object[] {"Dolphine", R.drawable.dolphine, R.raw.animals_delfin},
				new Object[] {"Frog", R.drawable.frog, R.raw.animals_zaba},
				new Object[] {"Orca", R.drawable.orca, R.raw.animals_orka}},
			{"ReptilesAnimals", ReptilesAnimals.class, new Object[] {"Crocodile", R.drawable.crocodile, R.raw.animals_krokodyl},
				new Object[] {"Snake", R.drawable.snake, R.raw.animals_waz},
				new Object[] {"Mouse", R.drawable.mouse, R.raw.animals_mouse}},
			{"InsectsAnimals", InsectsAnimals.class, new Object[] {"Mosquito", R.drawable.mosquito, R.raw.animals_komar},
				new Object[] {"Bee", R.drawable.bee, R.raw.animals_pszczola},
				new Object[] {"Wasp", R.drawable.wasp, R.raw.animals_osa}},
		});
	}

	private final Class<? extends Activity> screen;
	/** Name, picture and sound of the first, second and last animal of the screen. */
	private final Object[] first, second, last;
	/**
	 * Built anew in setUp but not yet created, so each test picks how far the lifecycle runs.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	public AnimalScreensTest(String name, Class<? extends Activity> screen, Object[] first, Object[] second,
			Object[] last) {
		this.screen = screen;
		this.first = first;
		this.second = second;
		this.last = last;
	}

	@Before
	public void setUp() {
		// The placeholder clips are real files, but Robolectric's MediaPlayer is told their length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// The media info provider is set before the activity is built, so a player made during
		// creation already reports the fixed length.
		controller = Robolectric.buildActivity(screen);
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible in one call.
	 */
	private void open() {
		activity = controller.setup().get();
	}

	/**
	 * getDeclaredField finds only a field declared on the screen class itself, and get without
	 * setAccessible works only if that field is not private.
	 */
	private MediaPlayer player() throws Exception {
		return (MediaPlayer) screen.getDeclaredField("mp").get(activity);
	}

	/**
	 * From here on the shadow AudioManager reports music as active; playFirst sets this only after
	 * the play click.
	 */
	private void musicActive() {
		shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Down at fromX and up at toX 10 ms later, at a fixed y of 50. For example, swipe(10, 200)
	 * moves 190 px to the right, and swipe(100, 100) does not move at all.
	 */
	private void swipe(float fromX, float toX) {
		View main = activity.findViewById(R.id.mainlayout);
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	/**
	 * Robolectric records the resource a drawable was loaded from, so it can be compared with
	 * R.drawable ids.
	 */
	private static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** The animal's name and picture, the flipper's only child, and a player of its sound. */
	private void assertShows(Object[] animal) throws Exception {
		assertEquals(animal[0], ((TextView) activity.findViewById(R.id.audioclipname)).getText().toString());
		ViewFlipper flipper = activity.findViewById(R.id.viewflipper);
		// Exactly one child must remain after any switch, not the old picture next to the new one.
		assertEquals(1, flipper.getChildCount());
		assertEquals(animal[1], resourceOf(((ImageView) flipper.getChildAt(0)).getDrawable()));
		assertEquals(animal[2], shadowOf(player()).getSourceResId());
		assertEquals(0.5f, shadowOf(player()).getLeftVolume(), 0f);
		assertEquals(0.5f, shadowOf(player()).getRightVolume(), 0f);
	}

	private void assertPlayButton(int drawable) {
		assertEquals(drawable, resourceOf(activity.findViewById(R.id.play).getBackground()));
	}

	/** A switch to another animal: the old sound released, the new one looping, the slide's side. */
	private void assertSwitchedTo(Object[] animal, MediaPlayer old, boolean fromRight) throws Exception {
		assertShows(animal);
		// END is the state a player reaches only after release(), so a player that was just
		// stopped or paused fails this check.
		assertEquals(State.END, shadowOf(old).getState());
		assertTrue(player().isPlaying());
		assertTrue(player().isLooping());
		assertPlayButton(R.drawable.pausebutton_ui);
		ViewFlipper flipper = activity.findViewById(R.id.viewflipper);
		// An in-animation that starts at a positive x brings the new picture in from the right.
		assertEquals(fromRight, startX(flipper.getInAnimation()) > 0);
		// When fromRight is false, the whole expression must be false, so an out-animation that
		// slides to the left fails a leftward switch.
		assertEquals(fromRight, startX(flipper.getOutAnimation()) == 0 && endX(flipper.getOutAnimation()) < 0);
	}

	private static float startX(Animation animation) {
		return translationAt(animation, 0);
	}

	private static float endX(Animation animation) {
		return translationAt(animation, animation.getDuration());
	}

	/**
	 * Samples the x translation of the animation at a given time, measured from a start time of 0.
	 * A slide that starts one full 100 px width to the right gives 100 at time 0.
	 */
	private static float translationAt(Animation animation, long time) {
		// Width, height, parent width and parent height are all 100 so that relative values
		// resolve to pixels.
		animation.initialize(100, 100, 100, 100);
		animation.setStartTime(0);
		Transformation transformation = new Transformation();
		animation.getTransformation(time, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	/**
	 * Returns the player of the first animal, left playing.
	 */
	private MediaPlayer playFirst() throws Exception {
		open();
		click(R.id.play);
		musicActive();
		return player();
	}

	@Test
	public void opensOnTheFirstAnimalWithItsSoundLoadedButNotPlaying() throws Exception {
		open();
		assertShows(first);
		// The sound is prepared but not started.
		assertEquals(State.PREPARED, shadowOf(player()).getState());
		assertPlayButton(R.drawable.playbutton_ui);
	}

	@Test
	public void playStartsTheSoundLoopingAndPressedAgainPausesIt() throws Exception {
		open();
		MediaPlayer loaded = player();
		click(R.id.play);
		assertSame(loaded, player());
		assertTrue(loaded.isPlaying());
		assertTrue(loaded.isLooping());
		assertPlayButton(R.drawable.pausebutton_ui);

		click(R.id.play);
		assertEquals(State.PAUSED, shadowOf(loaded).getState());
		assertPlayButton(R.drawable.playbutton_ui);
	}

	@Test
	public void nextReleasesTheSoundAndLoopsTheNextAnimalAndWrapsFromTheLast() throws Exception {
		MediaPlayer old = playFirst();
		click(R.id.next);
		assertSwitchedTo(second, old, true);

		// From the second animal, two backs pass the first and wrap around to the last.
		click(R.id.back);
		click(R.id.back);
		assertShows(last);
		old = player();
		click(R.id.next);
		assertSwitchedTo(first, old, true);
	}

	@Test
	public void backGoesFromTheFirstToTheLastAnimalAndThenToThePrevious() throws Exception {
		MediaPlayer old = playFirst();
		click(R.id.back);
		assertSwitchedTo(last, old, false);

		// From the last animal, two nexts wrap around to the first and then reach the second, so
		// one back returns to the first.
		click(R.id.next);
		click(R.id.next);
		old = player();
		click(R.id.back);
		assertSwitchedTo(first, old, false);
	}

	@Test
	public void swipeRightGoesBackSwipeLeftGoesOnAndATapChangesNothing() throws Exception {
		MediaPlayer old = playFirst();
		swipe(10, 200);
		assertSwitchedTo(last, old, false);

		old = player();
		swipe(200, 10);
		assertSwitchedTo(first, old, true);

		old = player();
		// A tap with no movement must keep the same player and the same animal.
		swipe(100, 100);
		assertSame(old, player());
		assertShows(first);
	}

	/**
	 * The old player must be released even when it never played or is paused.
	 */
	@Test
	public void aSwitchBeforePlayOrWhilePausedReleasesTheOldSound() throws Exception {
		open();
		MediaPlayer old = player();
		click(R.id.next);
		assertEquals(State.END, shadowOf(old).getState());

		click(R.id.play);
		old = player();
		click(R.id.back);
		assertEquals(State.END, shadowOf(old).getState());

		click(R.id.play);
		old = player();
		swipe(200, 10);
		assertEquals(State.END, shadowOf(old).getState());
	}

	@Test
	public void backKeyClosesTheScreenAndStopsTheSound() throws Exception {
		MediaPlayer playing = playFirst();
		// The back key is expected only to stop the player, giving STOPPED rather than END.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(State.STOPPED, shadowOf(playing).getState());
	}

	@Test
	public void resumeRightAfterOpeningKeepsThePlayerMadeOnOpening() throws Exception {
		// Only onCreate runs here, so the player made on creation can be compared after start and
		// resume.
		activity = controller.create().get();
		MediaPlayer made = player();
		controller.start().resume();
		assertSame(made, player());
		assertFalse(made.isPlaying());
	}

	@Test
	public void leavingWhilePlayingStopsTheSoundAndReturningGoesOnFromWhereItWas() throws Exception {
		MediaPlayer playing = playFirst();
		// Advancing the main looper's clock by 300 ms moves the playing shadow player forward to
		// at least 300 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		int position = playing.getCurrentPosition();
		controller.pause().stop();
		assertEquals(State.END, shadowOf(playing).getState());

		controller.restart().resume();
		// Runs the work posted during resume before the new player is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player().isPlaying());
		assertTrue(player().isLooping());
		assertTrue(position >= 300);
		assertEquals(position, player().getCurrentPosition());
		assertShows(first);
	}
}
