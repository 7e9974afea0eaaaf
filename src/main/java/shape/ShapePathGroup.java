/*
 * Holds a snapshot of one corner or edge: the operations it was built from, with the matrix they
 * were built under. draw ignores the matrix it is passed and draws each operation with the stored
 * one; every list element must be a ShapeDrawable, or the cast fails.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.material.shadow.ShadowRenderer;

public final class ShapePathGroup extends ShapeDrawable {
	public final List pathOperations;
	public final Matrix transform;
	public ShapePathGroup(ArrayList list, Matrix matrix) {
		this.pathOperations = list;
		this.transform = matrix;
	}
	@Override
	public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
		Iterator it = pathOperations.iterator();
		while(it.hasNext()) {
			((ShapeDrawable)it.next()).draw(transform, shadowRenderer, i, canvas);
		}
	}

}
