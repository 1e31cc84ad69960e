/*
 * Immutable pair of width and height dimensions. Each dimension is a float value with a unit
 * string, and both print readably through toString.
 */
package app.markdown;

public final class ImageSize
{

	/**
	 * Image width.
	 */
	public final ImageSize.Dimension width;

	/**
	 * Image height.
	 */
	public final ImageSize.Dimension height;

	/**
	 * Constructor.
	 */
	public ImageSize (final ImageSize.Dimension dimension_1, final ImageSize.Dimension dimension_2)
	{
		// The first argument is the width and the second is the height.
		this.width = dimension_1;
		this.height = dimension_2;
	}

	@Override
	public String toString()
	{
		return "ImageSize{"
			+ "width=" + this.width
			+ ", height=" + this.height
			+ '}';
	}

	/**
	 * Image dimension (either width or height).
	 */
	public static final class Dimension
	{

		/**
		 * Dimension value (width or height).
		 */
		public final float value;

		/**
		 * Dimension unit.
		 */
		public final String unit;

		/**
		 * Constructor.
		 */
		public Dimension (final String string, final float float_1)
		{
			// Dimension takes the unit first and the value second, the reverse of its field order.
			// For example, Dimension("px", 100f) prints as Dimension{value=100.0, unit='px'}.
			this.value = float_1;
			this.unit = string;
		}

		@Override
		public String toString()
		{
			return "Dimension{" +
				"value=" + this.value +
				", unit='" + this.unit + '\'' +
				'}';
		}
	}
}
