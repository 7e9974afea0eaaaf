package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of an outline in its own local frame, starting at x = 0. Shadow angles are in degrees,
 * 0 along +x and 270 along -y, and name the side that the shadow falls on.
 */
public final class PathSegment {

	public float startX;
	public float startY;
	public float endX;
	public float endY;
	/**
	 * The angle the last shadow step faces; flushShadow turns from here to the next edge's angle.
	 */
	public float shadowAngle;
	/**
	 * The shadow steps (ShapeDrawables), in order.
	 */
	public final List<ShapeDrawable> operations = new ArrayList<>();
	/**
	 * Outline steps, kept apart from the shadow steps and replayed by applyToPath.
	 */
	public final List<PathOperation> pathOperations = new ArrayList<>();

	/**
	 * Starts the piece afresh at (0, startY), its shadow facing shadowStartAngle.
	 */
	public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
		startX = endX = 0.0F;
		this.startY = endY = startY;
		shadowAngle = shadowStartAngle;
		operations.clear();
		pathOperations.clear();
	}

	/**
	 * Adds the line from the current end to (x, y), with its shadow 270 degrees turned by the
	 * line's direction, after the corner shadow that turns to it.
	 */
	public void lineTo(final float x, final float y) {
		final float fromX = endX;
		final float fromY = endY;
		pathOperations.add(new PathOperation() {
			@Override
			public void addToPath(Matrix matrix, Path path) {
				float[] point = {x, y};
				matrix.mapPoints(point);
				path.lineTo(point[0], point[1]);
			}
		});
		// Example: (0, 5) to (5, 0) gives direction -45 and a shadow facing (270 - 45 + 360) % 360
		// = 225, toward the cut-off corner.
		final float direction = (float) Math.toDegrees(Math.atan2(y - fromY, x - fromX));
		final float length = (float) Math.hypot(x - fromX, y - fromY);
		// Flushed before the edge step is added, so the corner shadow comes first in outline
		// order.
		flushShadow((270.0F + direction + 360.0F) % 360.0F);
		operations.add(new ShapeDrawable() {
			@Override
			public void draw(Matrix transform, ShadowRenderer shadowRenderer, int elevation, Canvas canvas) {
				// A copy, so the shared transform stays unchanged for the steps after this one.
				Matrix edgeTransform = new Matrix(transform);
				edgeTransform.preTranslate(fromX, fromY);
				edgeTransform.preRotate(direction);
				shadowRenderer.drawEdgeShadow(canvas, edgeTransform, new RectF(0.0F, 0.0F, length, 0.0F), elevation);
			}
		});
		// Moved only after the closures captured fromX and fromY, so each step keeps its own
		// start.
		endX = x;
		endY = y;
	}

	public void applyToPath(Matrix matrix, Path path) {
		for (PathOperation operation : pathOperations) {
			operation.addToPath(matrix, path);
		}
	}

	/**
	 * Where angle differs from shadowAngle, adds the corner shadow at the current end that turns
	 * from shadowAngle to angle.
	 */
	public void flushShadow(float angle) {
		// An exact float match adds no corner step.
		if (angle == shadowAngle) {
			return;
		}
		final float x = endX;
		final float y = endY;
		final float startAngle = shadowAngle;
		// Example: 180 to 225 sweeps 45, and 225 to 180 sweeps 315, not -45.
		final float sweepAngle = (angle - shadowAngle + 360.0F) % 360.0F;
		operations.add(new ShapeDrawable() {
			@Override
			public void draw(Matrix transform, ShadowRenderer shadowRenderer, int elevation, Canvas canvas) {
				// An empty rect at the end point centres the corner shadow there.
				shadowRenderer.drawCornerShadow(canvas, transform, new RectF(x, y, x, y), elevation, startAngle, sweepAngle);
			}
		});
		shadowAngle = angle;
	}

}
