package shape;

import android.graphics.RectF;

/**
 * A corner's size; this plainest form holds a fixed size for any bounds.
 */
public class CornerSize {

	public final float size;

	public CornerSize(float size) {
		this.size = size;
	}

	/**
	 * bounds is ignored, so every shape gets the same size.
	 */
	public float getSize(RectF bounds) {
		return size;
	}

}
