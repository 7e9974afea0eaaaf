package shape;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One drawing step of a PathSegment, in the segment's local frame.
 */
public abstract class PathOperation {

	/**
	 * Scratch matrix for subclasses, so addToPath must not run on two threads at once.
	 */
	public final Matrix tempMatrix = new Matrix();

	/**
	 * Adds this step to a path placed by the matrix.
	 */
	public abstract void addToPath(Matrix matrix, Path path);

}
