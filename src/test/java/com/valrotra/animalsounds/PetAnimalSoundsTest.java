/*
 * Opens PetAnimal and clicks next eight times to reach the ninth animal, then checks the names and
 * sounds of the last three, clicking next after each check.
 */
package com.valrotra.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** The last pets, past the ones that AnimalScreensTest visits, each with its own sound. */
@RunWith(RobolectricTestRunner.class)
public class PetAnimalSoundsTest {

	@Test
	public void sheepGoatAndCamelPlayTheirOwnSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		PetAnimal screen = Robolectric.setupActivity(PetAnimal.class);
		// Eight clicks from index 0 reach index 8, Sheep. Goat is at 9 and Camel at 10, and Camel
		// is the last pet in AnimalScreensTest, which puts eleven animals on this screen.
		for (int step = 0; step < 8; step++) {
			screen.findViewById(R.id.next).performClick();
		}
		String[] names = {"Sheep", "Goat", "Camel"};
		int[] sounds = {R.raw.animals_owca, R.raw.animals_koza, R.raw.animals_wielblad};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) screen.findViewById(R.id.audioclipname)).getText().toString());
			// Reads the mp field directly, which needs it to be visible within this package.
			assertEquals(sounds[i], shadowOf(screen.mp).getSourceResId());
			screen.findViewById(R.id.next).performClick();
		}
	}
}
