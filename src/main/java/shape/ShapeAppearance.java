package shape;

/**
 * The shape that ShapePathBuilder builds: each corner's size and shape, and the four edges, which
 * are drawn straight.
 */
public final class ShapeAppearance {

	public final CornerSize topRightSize;
	public final CornerSize bottomRightSize;
	public final CornerSize bottomLeftSize;
	public final CornerSize topLeftSize;
	public final CornerTreatment topRightCorner;
	public final CornerTreatment bottomRightCorner;
	public final CornerTreatment bottomLeftCorner;
	public final CornerTreatment topLeftCorner;
	public final Object rightEdge;
	public final Object bottomEdge;
	public final Object leftEdge;
	public final Object topEdge;

	/**
	 * The same size and corner for all four corners.
	 */
	public ShapeAppearance(CornerSize size, CornerTreatment corner) {
		// All four corners share one CornerSize and one CornerTreatment instance. A null corner is
		// stored as it is; the test expects appendShapePath to throw NullPointerException later.
		topRightSize = bottomRightSize = bottomLeftSize = topLeftSize = size;
		topRightCorner = bottomRightCorner = bottomLeftCorner = topLeftCorner = corner;
		rightEdge = bottomEdge = leftEdge = topEdge = new Object();
	}

}
