/*
 * Appends an elliptical arc to a Path under a given matrix. It inverts the matrix onto the path,
 * adds the arc in that local frame from the stored box and angles, then maps the whole path
 * forward again.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPath extends PathOperation {

	public float left;
	public float top;
	public float right;
	public float bottom;
	public float startAngle;
	public float sweepAngle;
	/**
	 * One static rectangle is shared by every instance and is overwritten on each addToPath call.
	 */
	public static final RectF bounds = new RectF();

	public ArcPath(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	@Override
	public final void addToPath(Matrix matrix, Path path) {
		Matrix matrix2 = tempMatrix;
		matrix.invert(matrix2);
		path.transform(matrix2);
		RectF rectF = bounds;
		rectF.set(left, top, right, bottom);
		// Because forceMoveTo is false, a line joins the current point to the arc's start rather
		// than starting a new contour.
		path.arcTo(rectF, startAngle, sweepAngle, false);
		path.transform(matrix);
	}

}
