package shape;

import android.graphics.RectF;

/**
 * A corner's size; this plainest form holds a fixed size for any bounds.
 */
public class CornerTreatment {

	public final float size;

	public CornerTreatment(float size) {
		this.size = size;
	}

	public float getSize(RectF bounds) {
		return size;
	}

}
