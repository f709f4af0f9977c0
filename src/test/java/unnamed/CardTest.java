/*
 * Robolectric tests for MaterialCardView and its CardViewHelper. Each card is built from an
 * attribute set with corner radius 10px, max elevation 4px, a corner family and a compat-padding
 * flag. The tests then check the helper's shapes, the checked-icon fade, the padding that the card
 * and its background report, and how a corner-size property moves a view's inset. Expected numbers
 * in several tests depend on the shared 10px radius and 4px elevation. The last test compares the
 * edge offsets of the treatments returned by AppHelpers.forMode.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.mobcloud.clickpro.R;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    /**
     * Robolectric's application context, shared by every view the tests build.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a card as layout inflation would, from an attribute set. The corner family is passed
     * as the raw string, "rounded" or "cut" in these tests, and the compat-padding flag as "true"
     * or "false".
     */
    private MaterialCardView card(String cornerFamily, boolean compatPadding) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cardCornerRadius, "10px")
                .addAttribute(R.attr.cardMaxElevation, "4px")
                .addAttribute(R.attr.cornerFamily, cornerFamily)
                .addAttribute(R.attr.cardUseCompatPadding, String.valueOf(compatPadding))
                .build();
        return new MaterialCardView(context, attrs);
    }

    @Test
    public void cornerRadiusReachesAllCornersOfEveryShape() {
        CardViewHelper helper = card("rounded", false).helper;
        // The 10px radius is read straight into cornerRadius; the delta of 0 demands an exact
        // match.
        assertEquals(10, helper.cornerRadius, 0);
        float[] tens = {10, 10, 10, 10};
        // Resolving against an empty RectF still gives 10 for each of the four corners, so the
        // corner size does not depend on the bounds.
        assertArrayEquals(tens, helper.backgroundShape.getShapeModel().resolve(new RectF()), 0);
        assertArrayEquals(tens, helper.foregroundShape.getShapeModel().resolve(new RectF()), 0);
        // With the rounded family, the background must also report itself as a round rect.
        assertTrue(helper.backgroundShape.isRoundRect());

        // Without the attribute the style gives no radius and the corners keep size 0.
        helper = new MaterialCardView(context, Robolectric.buildAttributeSet().build()).helper;
        // -1 is what cornerRadius holds when no radius attribute is given.
        assertEquals(-1, helper.cornerRadius, 0);
        assertEquals(0, helper.backgroundShape.getShapeModel().cornerSize0.resolve(new RectF()), 0);
    }

    @Test
    public void checkedIconShowsAndFadesFromCurrentProgress() {
        MaterialCardView card = new MaterialCardView(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.clickable, "true").build());
        // The field is set directly before the icon is given, so setCheckedIcon sees a checked
        // card; the icon then shows at full alpha with fadeProgress 1.
        card.checked = true;
        ColorDrawable icon = new ColorDrawable(Color.RED);
        card.helper.setCheckedIcon(icon);
        // The icon is placed in the helper's layer drawable under the checked layer id.
        assertSame(icon, card.helper.layerDrawable.findDrawableByLayerId(R.id.mtrl_card_checked_layer_id));
        assertEquals(255, icon.getAlpha());
        assertEquals(1, card.helper.fadeProgress, 0);

        // Checking again from 0.25 covers the remaining 0.75 of 300 ms; the fade sets the alpha.
        card.helper.fadeProgress = 0.25F;
        // Trace: the duration is 300 * (1 - 0.25) = 225 ms, and the animator starts from the
        // current progress of 0.25 instead of 0.
        card.helper.animateCheckedIcon(true, true);
        assertEquals(225, card.helper.animator.getDuration());
        assertEquals(0.25F, (float) card.helper.animator.getAnimatedValue(), 0);
        // Alpha 255 * 0.25 = 63, which ColorDrawable keeps as 255 * 63 >> 8 = 62.
        assertEquals(62, icon.getAlpha());
        // Idling the main looper for 300 ms covers the 225 ms fade, so the animation ends with
        // progress 1 and alpha 255.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, card.helper.fadeProgress, 0);
        assertEquals(255, icon.getAlpha());
    }

    @Test
    public void compatPaddingSetsContentAndShadowPadding() {
        // Round corners of 10 under max elevation 4: shadow padding ceil(2.93 + 4) = 7 across and
        // ceil(1.5 * 4 + 2.93) = 9 down, no content offset.
        MaterialCardView round = card("rounded", true);
        // Round corners give no content offset, so contentPadding stays an empty Rect.
        assertEquals(new Rect(), round.contentPadding);
        assertEquals(new Rect(7, 9, 7, 9), padding(round));
        Rect insets = new Rect();
        // Through getPadding, the background drawable reports the same 7 and 9 insets that the
        // card sets on itself.
        round.getBackground().getPadding(insets);
        assertEquals(new Rect(7, 9, 7, 9), insets);

        // Cut corners add 5 - 2.93, truncated to 2, to every side.
        MaterialCardView cut = card("cut", true);
        assertEquals(new Rect(2, 2, 2, 2), cut.contentPadding);
        // Cut corners with compat padding add both amounts: 7 + 2 = 9 across and 9 + 2 = 11 down.
        assertEquals(new Rect(9, 11, 9, 11), padding(cut));

        // Without compat padding the cut corners' whole 5 pads the card, and nothing else does.
        assertEquals(new Rect(5, 5, 5, 5), padding(card("cut", false)));
        // Rounded corners without compat padding add nothing, so all four paddings are 0.
        assertEquals(new Rect(), padding(card("rounded", false)));
    }

    /**
     * Gathers the four view paddings into a Rect in left, top, right, bottom order, so one
     * assertEquals can compare them.
     */
    private static Rect padding(MaterialCardView card) {
        return new Rect(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom());
    }

    @Test
    public void cornerSizePropertyMovesTheViewInset() {
        ShapedDrawable shape = new ShapedDrawable();
        // The view is built around the shape, so writes through CornerSizeProperty reach the
        // view's cornerInset and padding.
        CornerAwareView view = new CornerAwareView(context, shape);
        // The constructor argument picks one corner of the shape; 20 becomes that corner's size.
        new CornerSizeProperty(2).setValue(shape, 20);
        // (20 - 0) / 2 * 0.11 truncates to 1, and a second corner of 20 gives 2.
        assertEquals(1, view.cornerInset);
        new CornerSizeProperty(3).setValue(shape, 20);
        assertEquals(2, view.cornerInset);
        // The same inset also becomes the view's top padding.
        assertEquals(2, view.getPaddingTop());
        // Reading corner 3 back gives the 20 just written.
        assertEquals(20, new CornerSizeProperty(3).getValue(shape), 0);

        // A shape whose corners do not animate reads 0 and ignores writes.
        ShapedDrawable still = new ShapedDrawable();
        new CornerSizeProperty(0).setValue(still, 20);
        assertEquals(0, new CornerSizeProperty(0).getValue(still), 0);
    }

    @Test
    public void modeOneIsTheCutTreatment() {
        // Modes 0 and 2 give the same offset as the rounded card at radius 10. Mode 1 gives the 5
        // that the cut card pads with. A null treatment gives 0.
        assertEquals(2.93F, CardViewHelper.edgeOffset(AppHelpers.forMode(0), 10), 0.01F);
        assertEquals(5, CardViewHelper.edgeOffset(AppHelpers.forMode(1), 10), 0);
        assertEquals(2.93F, CardViewHelper.edgeOffset(AppHelpers.forMode(2), 10), 0.01F);
        assertEquals(0, CardViewHelper.edgeOffset(null, 10), 0);
    }
}
