/*
 * Provides static comparisons that return a three-way Result. Floats and doubles count as equal
 * within an epsilon, and strings order null before any non-null value, with case optionally
 * ignored. objectsEqual and stringIsEmpty are null-tolerant helpers for equality and emptiness.
 */
package com.torvavo.flashcards.model.utils;

public class Compare {

	public enum Result {
		LESSER(-1), EQUAL(0), GREATER(1);

		private int mCompareIntValue;

		private Result(int compareIntValue) {
			this.mCompareIntValue = compareIntValue;
		}

		/**
		 * Gives the -1, 0 or 1 form that Comparator-style code expects.
		 */
		public int getCompareIntValue() {
			return mCompareIntValue;
		}

	}

	// Handling precision when comparing float numbers
	public static final float EPSILON_FLOAT = 1e-3f;

	public static Result floats(float a, float b) {
		return floats(a, b, EPSILON_FLOAT);
	}

	/**
	 * Double values use a tighter tolerance than floats.
	 */
	private static final double EPSILON_DOUBLE = 1e-4;

	public static Result floats(double a, double b) {
		return floats(a, b, EPSILON_DOUBLE);
	}

	public static Result floats(float a, float b,
			float epsilon) {
		// Example: 1.0f and 1.0005f differ by 0.0005, under 1e-3, so EQUAL; 1.0f and 1.002f give
		// LESSER.
		if (Math.abs(a - b) < epsilon) {
			return Result.EQUAL;
		} else if (a < b) {
			return Result.LESSER;
		} else {
			return Result.GREATER;
		}
	}

	public static Result floats(double a, double b,
			double epsilon) {
		if (Math.abs(a - b) < epsilon) {
			return Result.EQUAL;
		} else if (a < b) {
			return Result.LESSER;
		} else {
			return Result.GREATER;
		}
	}

	public static boolean objectsEqual(Object a, Object b) {
		return a == null && b == null || a != null && b != null && a.equals(b);
	}

	/**
	 * True for null as well as for a zero-length sequence.
	 */
	public static boolean stringIsEmpty(CharSequence string) {
		return !(string != null && string.length() > 0);
	}

	public static boolean stringsEqual(String a, String b,
			boolean ignoreCase) {
		// Two nulls are equal, and null never equals a string.
		return Result.EQUAL == strings(a, b, ignoreCase);
	}

	public static Result strings(String a, String b) {
		return strings(a, b, false);
	}

	public static Result strings(String a, String b,
			boolean ignoreCase) {
		// Null sorts before any string, and two nulls are equal.
		if (a == null && b == null) {
			return Result.EQUAL;
		} else if (a == null) {
			return Result.LESSER;
		} else if (b == null) {
			return Result.GREATER;
		}
		int result = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
		if (result == 0) {
			return Result.EQUAL;
		} else if (result < 0) {
			return Result.LESSER;
		} else {
			return Result.GREATER;
		}
	}

}
