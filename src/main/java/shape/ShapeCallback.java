package shape;

/**
 * Hands the outline builder the ShapeState to fill.
 */
public final class ShapeCallback {

	/**
	 * The builder fills this state in place, and the caller reads the results from it.
	 */
	public final ShapeState state;

	public ShapeCallback(ShapeState state) {
		this.state = state;
	}

}
