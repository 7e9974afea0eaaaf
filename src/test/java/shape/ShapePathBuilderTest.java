/*
 * Builds a cut-corner outline with ShapePathBuilder and checks its bounds, which points it covers,
 * that every piece's flag is cleared, and that the recorded shadow steps paint just outside it. It
 * also checks the failure on a null corner and where ArcPath lands under a matrix.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.google.android.material.shadow.ShadowRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathBuilderTest {

	/**
	 * Cuts every corner 10 deep. ShapeAppearance's fields are final, so all tests can share this
	 * one instance.
	 */
	private static final ShapeAppearance CUT_10 = new ShapeAppearance(new CornerSize(10), new CornerTreatment());

	@Test
	public void cutCornersGiveTheOutlineAndShadowsJustOutsideIt() {
		RectF bounds = new RectF(20, 20, 120, 120);
		ShapeState state = new ShapeState();
		// Bits 0 to 7 mark all four corners and all four edges, so every piece's shadow steps are
		// expected to be recorded for the drawing loop below.
		state.operationFlags.set(0, 8);
		Path path = new Path();
		new ShapePathBuilder().appendShapePath(CUT_10, 1.0F, bounds, new ShapeCallback(state), path);

		RectF outline = new RectF();
		path.computeBounds(outline, true);
		assertEquals(bounds, outline);
		Region region = new Region();
		region.setPath(path, new Region(0, 0, 140, 140));
		int[][] inside = {{70, 70}, {70, 21}, {118, 70}, {70, 118}, {21, 70}};
		// The top-left cut runs from (20, 30) to (30, 20), so the shape keeps only points with x +
		// y >= 50 there. (21, 21) sums to 42 and falls outside; the other corners mirror this.
		int[][] cutOff = {{21, 21}, {118, 21}, {118, 118}, {21, 118}};
		for (int[] p : inside) {
			assertTrue(p[0] + "," + p[1], region.contains(p[0], p[1]));
		}
		for (int[] p : cutOff) {
			assertTrue(p[0] + "," + p[1], !region.contains(p[0], p[1]));
		}

		assertTrue("every piece's flag is cleared", state.operationFlags.isEmpty());
		Bitmap bitmap = Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		ShadowRenderer renderer = new ShadowRenderer();
		for (int i = 0; i < 4; i++) {
			state.cornerOperations[i].draw(new Matrix(), renderer, 10, canvas);
			state.edgeOperations[i].draw(new Matrix(), renderer, 10, canvas);
		}
		// At elevation 10 the shadows reach a few pixels past the outline, e.g. (70, 17) is three
		// above the top edge.
		int[][] justOutside = {{70, 17}, {123, 70}, {70, 123}, {17, 70}, {22, 22}, {113, 14}};
		for (int[] p : justOutside) {
			assertNotEquals(p[0] + "," + p[1], 0, Color.alpha(bitmap.getPixel(p[0], p[1])));
		}
		assertEquals(0, Color.alpha(bitmap.getPixel(70, 70)));
	}

	@Test(expected = NullPointerException.class)
	public void aNullCornerThrows() {
		new ShapePathBuilder().appendShapePath(new ShapeAppearance(new CornerSize(10), null), 1.0F,
				new RectF(0, 0, 100, 100), null, new Path());
	}

	@Test
	public void arcPathAddsALocalArcPlacedByTheMatrix() {
		Matrix matrix = new Matrix();
		matrix.setTranslate(100, 50);
		Path path = new Path();
		path.moveTo(110, 50);
		ArcPath arc = new ArcPath(-10, -10, 10, 10);
		arc.sweepAngle = 90;
		arc.addToPath(matrix, path);
		RectF placed = new RectF();
		path.computeBounds(placed, true);
		// These are the bounds of the quarter arc from local (10, 0) to (0, 10), moved by (100,
		// 50).
		assertEquals(new RectF(100, 50, 110, 60), placed);
	}

}
