/*
 * Robolectric tests that open ElementDetail the way the table screen does, with "number" and
 * "type" extras, and then check the screen through its views by id. open() builds each activity,
 * and text(), visibility() and spanned() read single views from it. draw() renders a view onto a
 * recording canvas so that the shell diagram can be checked by its drawn circles and text. Two
 * tests change the environment partway through, by switching the locale qualifier or by writing a
 * shared preference, and the second activity they open reflects that change.
 */
package galnolix.apps.periodictable.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

/** Opens ElementDetail as the table screen does, with "number" and "type", and reads the screen. */
@RunWith(RobolectricTestRunner.class)
public class ElementDetailTest {

    /**
     * Atomic numbers. Iron has full data, mercury has marked-up charges, and oganesson lacks many
     * values.
     */
    private static final int IRON = 26, MERCURY = 80, OGANESSON = 118;
    /**
     * Category indices in ElementInfo's array order: 4 is the transition-metal colour and name,
     * and 9 is unknown properties.
     */
    private static final int TRANSITION_METAL = 4, UNKNOWN_PROPERTIES = 9;

    /**
     * setup() takes the activity through its creation and resume, so the views are filled in
     * before any test reads them.
     */
    private static ElementDetail open(int number, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElementDetail.class)
                .putExtra("number", number)
                .putExtra("type", type);
        return Robolectric.buildActivity(ElementDetail.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    // The parts of a row's text that carry a span of the given type, in reading order
    private static List<String> spanned(Activity activity, int id, Class<?> type) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        Object[] spans = text.getSpans(0, text.length(), type);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        List<String> parts = new ArrayList<>();
        for (Object span : spans)
            parts.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        return parts;
    }

    /**
     * The bitmap takes the view's current size, and a zero width or height cannot make a bitmap,
     * so the view must already have a size. The shadow keeps a history of every draw call.
     */
    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    @Test
    public void headerShowsTheElementAndItsCategory() {
        ElementDetail iron = open(IRON, TRANSITION_METAL);

        assertEquals("Iron (Fe)", text(iron, R.id.tvElementFullName));
        assertEquals("Transition metal", text(iron, R.id.tvElementType));
        assertEquals("26", text(iron, R.id.tvAtomicNumber));
        assertEquals("8", text(iron, R.id.tvGroup));
        assertEquals("4", text(iron, R.id.tvPeriod));
        assertEquals("d", text(iron, R.id.tvBlock));
        assertEquals("7439-89-6", text(iron, R.id.tvCasNumber));

        // The up arrow is shown and the title is not, because the header views carry the name
        // instead.
        int options = iron.getSupportActionBar().getDisplayOptions();
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(0, options & ActionBar.DISPLAY_SHOW_TITLE);
        ColorDrawable background = (ColorDrawable) iron.findViewById(R.id.toolbar).getBackground();
        // The toolbar is filled with the colour of the category passed in "type".
        assertEquals(iron.getResources().getColor(R.color.type_transition_metal), background.getColor());
    }

    @Test
    public void rowsReadLabelAndValueAndHideWithoutData() {
        ElementDetail iron = open(IRON, TRANSITION_METAL);

        assertEquals("Atomic weight: 55.845", text(iron, R.id.tvAtomicWeight));
        // Only the label and its following space are bold, and the value after them is plain.
        assertEquals(Arrays.asList("Atomic weight: "), spanned(iron, R.id.tvAtomicWeight, StyleSpan.class));
        Spanned weight = (Spanned) ((TextView) iron.findViewById(R.id.tvAtomicWeight)).getText();
        assertEquals(Typeface.BOLD, weight.getSpans(0, weight.length(), StyleSpan.class)[0].getStyle());
        assertEquals(View.VISIBLE, visibility(iron, R.id.tvAtomicWeight));

        ElementDetail oganesson = open(OGANESSON, UNKNOWN_PROPERTIES);
        // Oganesson has no atomic weight or Latin name, so those rows are removed from the layout
        // rather than left empty.
        assertEquals(View.GONE, visibility(oganesson, R.id.tvAtomicWeight));
        assertEquals(View.GONE, visibility(oganesson, R.id.tvLatinName));
        assertEquals("Discovery year: 2002", text(oganesson, R.id.tvDiscoveryYear));
    }

    @Test
    public void valuesAreWrittenForReading() {
        ElementDetail iron = open(IRON, TRANSITION_METAL);

        // Years before the common era are written with "BC".
        assertEquals("Discovery year: 5000 BC", text(iron, R.id.tvDiscoveryYear));
        assertEquals("Ionic charge: Fe2+, Fe3+", text(iron, R.id.tvIonicCharge));
        assertEquals(Arrays.asList("2+", "3+"), spanned(iron, R.id.tvIonicCharge, SuperscriptSpan.class));
        assertEquals("Electrons per shell: K2 L8 M14 N2", text(iron, R.id.tvElectronsPerShell));
        assertEquals("Electron configuration: 1s2 2s2 2p6 3s2 3p6 3d6 4s2", text(iron, R.id.tvElectronConfiguration));
        assertEquals(Arrays.asList("2", "2", "6", "2", "6", "6", "2"),
                spanned(iron, R.id.tvElectronConfiguration, SuperscriptSpan.class));

        // Mercury's charges keep the markup they are stored with
        ElementDetail mercury = open(MERCURY, TRANSITION_METAL);
        // The "2" in Hg22+ is a subscript and each "2+" is a superscript, which is why the plain
        // text reads "Hg22+".
        assertEquals("Ionic charge: Hg22+, Hg2+", text(mercury, R.id.tvIonicCharge));
        assertEquals(Arrays.asList("2"), spanned(mercury, R.id.tvIonicCharge, SubscriptSpan.class));
        assertEquals(Arrays.asList("2+", "2+"), spanned(mercury, R.id.tvIonicCharge, SuperscriptSpan.class));
    }

    @Test
    public void emptySectionsCollapseAndALonePanelLosesItsMargin() {
        ElementDetail oganesson = open(OGANESSON, UNKNOWN_PROPERTIES);
        // Oganesson has none of these five sections, so each one collapses.
        for (int id : new int[] {R.id.llAtomicProperties, R.id.llThermodynamicProperties,
                R.id.llMaterialProperties, R.id.llReactivity, R.id.llElectromagneticProperties})
            assertEquals(View.GONE, visibility(oganesson, id));
        for (int id : new int[] {R.id.llOverview, R.id.llNuclearProperties, R.id.llTopProperties, R.id.llBottomProperties})
            assertEquals(View.VISIBLE, visibility(oganesson, id));
        // With its neighbour gone, a remaining panel's right margin is zero, so it is not pushed
        // off-centre. Iron, which has both panels, keeps a positive margin on each.
        for (int row : new int[] {R.id.llTopProperties, R.id.llBottomProperties})
            for (int margin : rightMargins(oganesson, row))
                assertEquals(0, margin);

        ElementDetail iron = open(IRON, TRANSITION_METAL);
        for (int row : new int[] {R.id.llTopProperties, R.id.llBottomProperties})
            for (int margin : rightMargins(iron, row))
                assertTrue(margin > 0);
    }

    /**
     * Each child's layout params are cast to LinearLayout.LayoutParams, so the row must be a
     * LinearLayout.
     */
    private static List<Integer> rightMargins(Activity activity, int rowId) {
        ViewGroup row = activity.findViewById(rowId);
        List<Integer> margins = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++)
            margins.add(((LinearLayout.LayoutParams) row.getChildAt(i).getLayoutParams()).rightMargin);
        return margins;
    }

    @Test
    public void englishNameShowsOnlyOutsideEnglish() {
        assertEquals(View.GONE, visibility(open(IRON, TRANSITION_METAL), R.id.tvEnglishName));

        // Activities opened after this point use Russian resources, where the English name row
        // becomes visible.
        RuntimeEnvironment.setQualifiers("ru");
        ElementDetail iron = open(IRON, TRANSITION_METAL);
        assertEquals(View.VISIBLE, visibility(iron, R.id.tvEnglishName));
        assertEquals("English name: Iron", text(iron, R.id.tvEnglishName));
    }

    @Test
    public void diagramIsDrawnFromTheShellData() {
        ElementDetail iron = open(IRON, TRANSITION_METAL);
        AtomSystem atom = iron.findViewById(R.id.asElectronShell);
        assertEquals(View.VISIBLE, atom.getVisibility());

        ShadowCanvas drawn = draw(atom);
        // The nucleus, four rings and 2 + 8 + 14 + 2 electrons
        assertEquals(1 + 4 + 26, drawn.getCirclePaintHistoryCount());
        assertEquals(iron.getResources().getColor(R.color.type_transition_metal), drawn.getDrawnCircle(0).paint.getColor());
        // The only text drawn is the symbol, placed in the nucleus.
        assertEquals("Fe", drawn.getDrawnTextEvent(0).text);

        // Without shell data, the diagram is hidden.
        assertEquals(View.GONE, visibility(open(OGANESSON, UNKNOWN_PROPERTIES), R.id.asElectronShell));
    }

    @Test
    public void diagramTurnsOnlyWithTheExtraBundle() {
        assertFalse(electronsMove(open(IRON, TRANSITION_METAL)));

        // commit() writes the flag before the next open reads it, and that flag decides whether
        // applyWithoutExtraBundle is called.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_PT", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_EXTRA_BUNDLE", true).commit();
        assertTrue(electronsMove(open(IRON, TRANSITION_METAL)));
    }

    // Whether the first electron of the inner shell is elsewhere a second later
    private static boolean electronsMove(ElementDetail activity) {
        AtomSystem atom = activity.findViewById(R.id.asElectronShell);
        ShadowCanvas.CirclePaintHistoryEvent before = draw(atom).getDrawnCircle(2);
        // This advances Robolectric's clock, which SystemClock.uptimeMillis follows, by one second
        // and runs the frames posted by postInvalidateOnAnimation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowCanvas.CirclePaintHistoryEvent after = draw(atom).getDrawnCircle(2);
        return before.centerX != after.centerX || before.centerY != after.centerY;
    }

    @Test
    public void upButtonFinishesTheScreen() {
        ElementDetail iron = open(IRON, TRANSITION_METAL);
        Toolbar toolbar = iron.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child, and clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(iron.isFinishing());
    }
}
