package shape;

import q2.EdgeTreatment;

/**
 * The shape that ShapePathBuilder builds: each corner's size and shape, and the four edges, which
 * are drawn straight.
 */
public final class ShapeAppearance {

	public final CornerTreatment topRightSize;
	public final CornerTreatment bottomRightSize;
	public final CornerTreatment bottomLeftSize;
	public final CornerTreatment topLeftSize;
	public final EdgeTreatment topRightCorner;
	public final EdgeTreatment bottomRightCorner;
	public final EdgeTreatment bottomLeftCorner;
	public final EdgeTreatment topLeftCorner;
	public final Object rightEdge;
	public final Object bottomEdge;
	public final Object leftEdge;
	public final Object topEdge;

	/**
	 * The same size and corner for all four corners.
	 */
	public ShapeAppearance(CornerTreatment size, EdgeTreatment corner) {
		topRightSize = bottomRightSize = bottomLeftSize = topLeftSize = size;
		topRightCorner = bottomRightCorner = bottomLeftCorner = topLeftCorner = corner;
		rightEdge = bottomEdge = leftEdge = topEdge = new Object();
	}

}
