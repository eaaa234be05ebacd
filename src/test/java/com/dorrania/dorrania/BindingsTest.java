/*
 * Checks the generated view-binding classes under Robolectric. Inflating each binding must give
 * fields that are the very views in its layout, and binding a hand-built tree that lacks required
 * views must fail with a message naming the missing ID.
 */
package com.dorrania.dorrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrania.dorrania.databinding.ActivityDisplayAlphabetBinding;
import com.dorrania.dorrania.databinding.ActivityDisplayAnimalsBinding;
import com.dorrania.dorrania.databinding.ActivityDisplayColorsBinding;
import com.dorrania.dorrania.databinding.ActivityDisplayFruitBinding;
import com.dorrania.dorrania.databinding.ActivityDisplayNumbersBinding;
import com.dorrania.dorrania.databinding.ActivityDisplayShapesBinding;
import com.dorrania.dorrania.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Shared by both tests; each inflate call builds a fresh view tree, so one inflation can't
     * disturb another.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void bindingsInflateTheirLayouts() {
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        // assertSame, not assertEquals: the field must be the same object found by ID in the
        // inflated tree.
        assertSame(main.imgbtnShapes, main.getRoot().findViewById(R.id.imgbtnShapes));
        assertEquals("Apni Punjabi", main.apinPunjabi.getText().toString());
        // For each slideshow layout only its pager is checked, the one view SlideshowTest looks up
        // through its pagerId parameter.
        assertEquals(R.id.pagerAlphabet, ActivityDisplayAlphabetBinding.inflate(inflater).pagerAlphabet.getId());
        assertEquals(R.id.pagerAnimals, ActivityDisplayAnimalsBinding.inflate(inflater).pagerAnimals.getId());
        assertEquals(R.id.pagerColors, ActivityDisplayColorsBinding.inflate(inflater).pagerColors.getId());
        assertEquals(R.id.pagerFruit, ActivityDisplayFruitBinding.inflate(inflater).pagerFruit.getId());
        assertEquals(R.id.pagerNumbers, ActivityDisplayNumbersBinding.inflate(inflater).pagerNumbers.getId());
        assertEquals(R.id.pagerShapes, ActivityDisplayShapesBinding.inflate(inflater).pagerShapes.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        // A tree holding just the title view with the apinPunjabi ID, so every other required view
        // is absent.
        RelativeLayout root = new RelativeLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setId(R.id.apinPunjabi);
        root.addView(title);
        try {
            ActivityMainBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            // The binding checks its required views in turn and throws at the first it can't find;
            // the title is present, so the message names backgroundImageMain.
            assertEquals("Missing required view with ID: com.dorrania.dorrania:id/backgroundImageMain", e.getMessage());
        }
        try {
            // The same root again: the shapes binding needs pagerShapes, which this tree never
            // had.
            ActivityDisplayShapesBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.dorrania.dorrania:id/pagerShapes", e.getMessage());
        }
    }
}
