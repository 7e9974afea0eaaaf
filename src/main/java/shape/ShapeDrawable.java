package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * One shadow step of an outline, drawn in the frame that the transform places.
 */
public abstract class ShapeDrawable {

	/**
	 * Several steps may share one transform, so the edge steps copy it before changing it.
	 */
	public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int elevation, Canvas canvas);

}
